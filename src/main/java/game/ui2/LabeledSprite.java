package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class LabeledSprite extends MapSprite {

    public String label2;

    private byte frame;
    public static TileSprite overlay;

    static {
        Bootstrap.register(134);
        cinitclone();
    }

    public LabeledSprite(String label, int x, int y) {
        super(x, y, 0);

        this.x = (short) x;
        this.y = (short) y;
        this.label2 = label;
        this.frame = (byte) GameAssets.randomBelow(8);
    }

    public final void updateBubble() {
    }

    public final void paint(Graphics g) {
        frame++;
        if (frame >= 8) {
            frame = 0;
        }

        g.drawImage(GameAssets.backgroundImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
        if (overlay != null) {
            overlay.drawFrame(0, x, y - 10 + frame / 2, 0, Graphics.HCENTER | Graphics.BOTTOM, g);
        }
        Fonts.instance.drawText(g, label2, x, y - 32 + (frame / 2), 2);
    }

    public static void cinitclone() {
    }

    public static void clears() {
        LabeledSprite.overlay = null;
    }
    public int x;
    public short y;
}
