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
    public EffectSprite2(int value, long time) {}
    public EffectSprite2(int value, long time, boolean flag, boolean flag2, boolean flag3, int value2, byte kind) {}
    public void advance() {}
    public void paintBehind(javax.microedition.lcdui.Graphics g, int x, int y) {}
    public void paintFront(javax.microedition.lcdui.Graphics g, int x, int y) {}
    public int setKind(byte kind) { return 0; }
}
