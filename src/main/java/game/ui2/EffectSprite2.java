package game.ui2;

public class EffectSprite2 {
    public boolean active;
    public boolean done;
    public long endTime;
    public short id;
    public int ownerId;
    public int posX;
    public int posY;
    public int yOffset;
    // a timed effect's mark on a sprite (Sprite2's particles): its id and end time, as its twin unnamed Effect2
    public EffectSprite2(int id, long endTime) {
        this.id = (short) id;
        this.endTime = endTime;
        this.active = true;
    }
    public EffectSprite2(int id, long endTime, boolean behind, boolean show, boolean appendTime, int yOffset, byte kind) {
        this(id, endTime);
        this.yOffset = yOffset;
    }
    // the mark ends at its time (then Sprite2 drops it)
    public void advance() {
        done = System.currentTimeMillis() > endTime;
        active = !done;
    }
    public void paintBehind(javax.microedition.lcdui.Graphics g, int x, int y) {}
    public void paintFront(javax.microedition.lcdui.Graphics g, int x, int y) {}
    public int setKind(byte kind) { return 0; }
}
