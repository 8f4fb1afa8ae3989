/*
 * Screen with two text fields, one under the other. Key 2 or 8 moves focus between them and points
 * the dialog's right button at the focused field's popup. Each tick advances both fields' timers,
 * and every key press goes to both fields.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ToggleRow extends BaseScreen2 {
    private final TextField2 left;
    private final TextField2 right;

    ToggleRow(TextField2 left, TextField2 right) {
        this.left = left;
        this.right = right;
    }

    public final void tick() {
        // Keys 2 and 8 move the focus between the two fields
        if (MainCanvas.consumeKey(2) || MainCanvas.consumeKey(8)) {
            // If left is not focused, including when neither field is, focus goes to left; only a
            // focused left hands focus to right.
            if (this.left.focused) {
                this.left.focused = false;
                this.right.focused = true;
                ((ActionMenu)DialogScreen.getInstance()).rightButton = this.right.popup;
            } else {
                this.left.focused = true;
                this.right.focused = false;
                ((ActionMenu)DialogScreen.getInstance()).rightButton = this.left.popup;
            }
        }

        // Both fields' timers advance on every tick, focused or not.
        this.left.updateTimers();
        this.right.updateTimers();
    }

    public final void onKey(int keyCode) {
        // Each key goes to both fields; this method does not filter by focus.
        this.left.keyPressed(keyCode);
        this.right.keyPressed(keyCode);
    }

    public final void paint(Graphics graphics) {
        // The labels are drawn at y 26 and 61, ahead of the fields.
        Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), 10, 26, 0);
        Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), 10, 61, 0);
        this.left.paint(graphics);
        // The clip is set only before the right field is painted and is still in place after paint
        // returns.
        graphics.setClip(0, 0, 140, 100);
        this.right.paint(graphics);
    }
}
