/*
 * Pairs two edit fields so that one is active at a time.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class PanelSwitcher extends Widget {

    private final EditField left;
    private final EditField right;

    PanelSwitcher(EditField left, EditField right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Key 2 or 8 swaps which field is active and points the dialog's right soft item at the newly
     * active field's softMenu. Both fields tick every frame either way.
     */
    public final void tick() {
        if (GameCanvas.consumeKey(2) || GameCanvas.consumeKey(8)) {
            if (this.left.active) {
                this.left.active = false;
                this.right.active = true;
                ((BaseScreen2) DialogScreen.getInstance()).rightItem = this.right.softMenu;
            } else {
                this.left.active = true;
                this.right.active = false;
                ((BaseScreen2) DialogScreen.getInstance()).rightItem = this.left.softMenu;
            }
        }

        this.left.tick();
        this.right.tick();
    }

    /**
     * Every key press goes to both fields.
     */
    public final void onKeyPressed(int keyCode) {
        this.left.keyPressed(keyCode);
        this.right.keyPressed(keyCode);
    }

    /**
     * Draws two labels, then the left field, then the right field under a 140x100 clip that stays
     * set after paint returns.
     */
    public final void paint(Graphics g) {
        Fonts.font.drawString(g, Strings.get(""), 10, 26, 0);
        Fonts.font.drawString(g, Strings.get(""), 10, 61, 0);
        this.left.drawField(g);
        g.setClip(0, 0, 140, 100);
        this.right.drawField(g);
    }

}
