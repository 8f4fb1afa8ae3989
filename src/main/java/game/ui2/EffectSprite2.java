package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class EffectSprite2 {
    public boolean active;
    public boolean done;
    public long endTime;
    public short id;
    public int ownerId;
    public int posX;
    public int posY;
    public int yOffset;
    public EffectSprite2(int a0, long a1) {}
    public EffectSprite2(int a0, long a1, boolean a2, boolean a3, boolean a4, int a5, byte a6) {}
    public void advance() {}
    public void paintBehind(javax.microedition.lcdui.Graphics a0, int a1, int a2) {}
    public void paintFront(javax.microedition.lcdui.Graphics a0, int a1, int a2) {}
    public int setKind(byte a0) { return 0; }
}
