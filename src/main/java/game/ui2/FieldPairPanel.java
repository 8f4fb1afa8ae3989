/*
 * A panel holding two edit fields where either key code 2 or 8 moves focus between them, giving
 * the dialog screen's right soft item to whichever field gains focus. Every tick drives both
 * fields, key presses go to both, and painting draws two fixed labels and then the fields.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
 * 含两个输入框的编辑面板，上下键切换焦点。
 */

public final class FieldPairPanel extends Widget {
    private final EditField firstField;
    private final EditField secondField;

    FieldPairPanel(BattleScreen screen, EditField a, EditField b) {
        this.firstField = a;
        this.secondField = b;
    }

    public final void tick() {
        // Either key toggles, so with only two fields "up" and "down" both land on the other
        // field.
        if (GameCanvas.consumeKey(2) || GameCanvas.consumeKey(8)) {
            if (this.firstField.active) {
                this.firstField.active = false;
                this.secondField.active = true;
                ((BaseScreen2) DialogScreen.getInstance()).rightItem = this.secondField.softMenu;
            } else {
                this.firstField.active = true;
                this.secondField.active = false;
                ((BaseScreen2) DialogScreen.getInstance()).rightItem = this.firstField.softMenu;
            }
        }
        // Both fields tick whatever the focus, after the focus swap above.
        this.firstField.tick();
        this.secondField.tick();
    }

    public final void onKeyPressed(int key) {
        this.firstField.keyPressed(key);
        this.secondField.keyPressed(key);
    }

    public final void paint(Graphics g) {
        Fonts.mainFont.drawText(g, LabelText.Q(""), 10, 26, 0);
        Fonts.mainFont.drawText(g, LabelText.Q(""), 10, 61, 0);
        this.firstField.drawField(g);
        // The second field is drawn with its clip set to the 140 by 100 panel area.
        g.setClip(0, 0, 140, 100);
        this.secondField.drawField(g);
    }
}
