package game.ui;

// a mark on a unit (Mover.spawnParticle) that lasts until its time (its twin unnamed Effect2): blocking while it lasts,
// done after; its pictures are hidden, so it draws nothing
public class Particle {
    public int offsetY;
    public boolean blocking;
    public boolean done;
    public int id;
    public long time;
    public Particle(int id, long time, boolean relY, boolean spin, boolean static_, int offsetY, byte lifetime) {
        this(id, time);
        this.offsetY = offsetY;
    }
    public Particle(int id, long time) {
        this.id = id;
        this.time = time;
        this.blocking = true;
    }
    public void drawAt(javax.microedition.lcdui.Graphics g, int x, int y) {
    }
    public void drawAtBack(javax.microedition.lcdui.Graphics g, int x, int y) {
    }
    public void setKind(byte kind) {
    }
    public void update() {
        this.done = System.currentTimeMillis() > this.time;
        this.blocking = !this.done;
    }
}
