package game.ui;

// A map cell's extra record (MapLoader reads them after the tiles; getCellInfo finds a cell's): its code and two
// values, as the twin game.ui2 Point3 holds them
public class Coordinate {
    public short code;
    public int value1;
    public int value2;

    public Coordinate(short code, int value1, int value2) {
        this.code = code;
        this.value1 = value1;
        this.value2 = value2;
    }
}
