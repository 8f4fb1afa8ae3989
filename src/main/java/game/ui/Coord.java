package game.ui;

public class Coord {

    int x;
    int y;

    Coord(int x, int y) {
        this.x = x;
        this.y = y;
    }

}
