/*
 * Subclasses fill the three items; paint draws each non-null label, and handleInput runs an item's
 * action on a tap or key, skipping items that are null or lack an action.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

// Soft-key base of the screens and overlays: left, centre and right items, drawn at the bottom and run by key or tap
public abstract class BaseScreen2 {
    public boolean dirty;
    public MenuItem leftItem;
    public MenuItem centerItem;
    public MenuItem rightItem;

    static {
        // Runs once when the class is loaded, before any screen is built.
        Bootstrap.init(92);
    }

    public void paint(Graphics g) {
        GameCanvas.resetClip(g);
        // All labels share one baseline, topMargin pixels above the bottom edge.
        int y = GameCanvas.screenHeight - BaseScreen.topMargin;
        if (leftItem != null) {
            Fonts.fonts[0].drawText(g, leftItem.label, 5, y, 0);
        }
        if (centerItem != null) {
            Fonts.fonts[0].drawText(g, centerItem.label, GameCanvas.centerX, y, 2);
        }
        if (rightItem != null) {
            Fonts.fonts[0].drawText(g, rightItem.label, GameCanvas.screenWidth - 5, y, 1);
        }
    }

    public void handleInput() {
        if (GameCanvas.pointerTapped && GameCanvas.isTapped()) {
            MenuItem touched = null;
            switch (GameCanvas.getTouchedButton()) {
                case 0:
                    touched = leftItem;
                    break;
                case 1:
                    touched = centerItem;
                    break;
                case 2:
                    touched = rightItem;
                    break;
            }
            if (touched != null && touched.action != null) {
                // Cleared before the action runs so the tap isn't handled twice; a tap on an empty
                // key leaves it set.
                GameCanvas.pointerTapped = false;
                touched.action.execute();
            }
        }
        // One key per call, centre then left then right: a pressed centre key blocks the others
        // even when the centre item is null.
        if (GameCanvas.keysPressed[5]) {
            if (centerItem != null && centerItem.action != null) {
                GameCanvas.keysPressed[5] = false;
                centerItem.action.execute();
            }
        } else if (GameCanvas.keysPressed[12]) {
            if (leftItem != null && leftItem.action != null) {
                GameCanvas.keysPressed[12] = false;
                leftItem.action.execute();
            }
        } else if (GameCanvas.keysPressed[13] && rightItem != null && rightItem.action != null) {
            GameCanvas.keysPressed[13] = false;
            rightItem.action.execute();
        }
    }
}
