package game.ui;

// a point that moves: the turret screen's sparks (offset, velocity, life) and the waypoints Monster2 walks to
public class ItemStats {
    public int life;
    public int offsetX;
    public int offsetY;
    public int velY;
    public int width;
    public ItemStats(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }
}
