/*
 * Draws up to three soft-key labels along the bottom of the screen and turns taps, key presses and
 * key releases into calls on each label's action. paint places the left, center and right items at
 * fixed x positions on one baseline, then adds a status icon and the shared corner image.
 * handleInput checks, in order, a right-edge strip, the top-center corner area, the three bottom
 * buttons and then the keys. Along the way it reads and clears shared flags on MainCanvas, so one
 * tap or key press fires one action. The static cornerImage is shared by every subclass and is
 * dropped by clears.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ActionMenu {
    public MenuItem2 leftButton;
    public MenuItem2 centerButton;
    public MenuItem2 rightButton;
    public static Image cornerImage;
    boolean letterPending = false;

    public void paint(Graphics graphics) {
        MainCanvas.setupClip(graphics);
        if (leftButton != null) {
            // The left label starts 5 pixels from the left edge, the center label sits at centerX
            // and the right label at screenWidth - 5. All three use the same baseline,
            // bottomMargin above the bottom edge, and differ only in the anchor value passed to
            // drawText.
            Fonts.fonts[0].drawText(graphics, leftButton.label, 5, MainCanvas.screenHeight - BaseScreen.bottomMargin, 0);
        }
        if (centerButton != null) {
            Fonts.fonts[0].drawText(graphics, centerButton.label, MainCanvas.centerX, MainCanvas.screenHeight - BaseScreen.bottomMargin, 2);
        }
        if (rightButton != null) {
            Fonts.fonts[0].drawText(graphics, rightButton.label, MainCanvas.screenWidth - 5, MainCanvas.screenHeight - BaseScreen.bottomMargin, 1);
        }
        if (ChatScreen.needsRedraw > 0) {
            // Graphics anchor 3 is HCENTER|VCENTER, so the icon is centered 7 pixels in from the
            // top-right corner.
            graphics.drawImage(GameAssets.menuImage, MainCanvas.screenWidth - 7, 7, 3);
        }
        // The corner image is hidden while any banner is queued. Anchor 17 (TOP|HCENTER) hangs it
        // from the top edge at the screen center.
        if (BattleScreen.banners.size() <= 0 && cornerImage != null) {
            graphics.drawImage(cornerImage, MainCanvas.centerX, 0, 17);
        }
    }

    public void handleInput() {
        // A 50 by 30 strip on the right edge, vertically centered, opens a five-entry popup while
        // a pictogram is set. This test sits before and outside the tapReleased check below.
        if (SunScreen.pictogram != null && MainCanvas.isPointerInRect(MainCanvas.screenWidth - 50, MainCanvas.screenHeight / 2 - 15, 50, 30)) {
            Vector vector = new Vector();
            // The first entry depends on whether the battle screen has a current object. If it
            // does, the entry shows that object's description and runs LoginTask(3); if not, it
            // shows a fixed label and runs LoginTask(1).
            if (MainCanvas.battleScreen.current != null) {
                vector.addElement(new MenuItem2(CipherWorker.decrypt("") + MainCanvas.battleScreen.current.describe(), new LoginTask(3)));
            } else {
                vector.addElement(new MenuItem2(Labels.get(""), new LoginTask(1)));
            }
            vector.addElement(new MenuItem2(Labels.get(""), new GameThread(MenuPage.toInt(Labels.get("")))));
            vector.addElement(new MenuItem2(Labels.get(""), new ListLoader(MenuPage.toInt(Labels.get("")), null)));
            vector.addElement(new MenuItem2(Labels.get(""), new ListLoader(MenuPage.toInt(Labels.get("")), null)));
            vector.addElement(new MenuItem2(Labels.get(""), new ActionThread3(null, MenuPage.toInt(Labels.get("")))));
            MainCanvas.loader.show(vector, 3);
        }
        if (MainCanvas.tapReleased) {
            // The 80 by 20 area at top center, where cornerImage is drawn, toggles panelOpen. The
            // one exception is the battle screen with the panel closed, where it opens a
            // three-entry popup of return, reset and resume tasks instead.
            if (cornerImage != null && MainCanvas.isPointerInRect(MainCanvas.centerX - 40, 0, 80, 20)) {
                if (MainCanvas.currentScreen == MainCanvas.battleScreen) {
                    if (!MainCanvas.panelOpen) {
                        Vector vector = new Vector();
                        vector.addElement(new MenuItem2(Labels.get(""), new ReturnTask(this)));
                        vector.addElement(new MenuItem2(Labels.get(""), new ResetTask2(this)));
                        vector.addElement(new MenuItem2(Labels.get(""), new ResumeTask(this)));
                        MainCanvas.loader.show(vector, 3);
                    } else {
                        // Closing the panel hands a letter held in letterPending back to
                        // TextField2.letterTyped.
                        if (letterPending) {
                            TextField2.letterTyped = true;
                        }
                        MainCanvas.panelOpen = !MainCanvas.panelOpen;
                        MainCanvas.instance.sizeChanged(0, 0);
                        MainCanvas.tapReleased = false;
                    }
                } else {
                    // Opening the panel moves a true TextField2.letterTyped into letterPending and
                    // clears it. Closing the panel copies it back.
                    if (!MainCanvas.panelOpen) {
                        if (TextField2.letterTyped) {
                            letterPending = true;
                            TextField2.letterTyped = false;
                        }
                    } else if (letterPending) {
                        TextField2.letterTyped = true;
                    }
                    MainCanvas.panelOpen = !MainCanvas.panelOpen;
                    MainCanvas.instance.sizeChanged(0, 0);
                    // Cleared so that later handlers do not act on the same release again.
                    MainCanvas.tapReleased = false;
                }
            }
            // A release counts as a button tap only if the pointer ended within 10 pixels of the
            // press point on both axes. For example, a press at (20, 300) and a release at (28,
            // 305) passes, while a release at (20, 315) does not.
            if (Math.abs(MainCanvas.pressX - MainCanvas.pointerX) <= 10 && Math.abs(MainCanvas.pressY - MainCanvas.pointerY) <= 10) {
                switch (MainCanvas.getTouchedButton()) {
                    case 0:
                        if (leftButton != null && leftButton.action != null) {
                            leftButton.action.execute();
                            MainCanvas.tapReleased = false;
                        }
                        break;
                    case 1:
                        if (centerButton != null && centerButton.action != null) {
                            // Pending key events are cleared before the center action runs.
                            MainCanvas.clearKeyEvents();
                            centerButton.action.execute();
                            MainCanvas.tapReleased = false;
                        }
                        break;
                    case 2:
                        if (rightButton != null && rightButton.action != null) {
                            rightButton.action.execute();
                            MainCanvas.tapReleased = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Keys are checked in the order 5, 12, 13, and at most one branch runs per call. Key 13
        // fires on release in text mode and on press otherwise. Key 5 is cleared before its action
        // runs, keys 12 and 13 after.
        if (MainCanvas.keysPressed[5]) {
            if (centerButton != null && centerButton.action != null) {
                MainCanvas.keysPressed[5] = false;
                centerButton.action.execute();
                return;
            }
        } else if (MainCanvas.keysPressed[12]) {
            if (leftButton != null && leftButton.action != null) {
                leftButton.action.execute();
                MainCanvas.keysPressed[12] = false;
                return;
            }
        } else if (MainCanvas.textMode) {
            if (MainCanvas.keysReleased[13] && rightButton != null && rightButton.action != null) {
                rightButton.action.execute();
                MainCanvas.keysReleased[13] = false;
                return;
            }
        } else if (MainCanvas.keysPressed[13] && rightButton != null && rightButton.action != null) {
            rightButton.action.execute();
            MainCanvas.keysPressed[13] = false;
        }
    }

    public static void cinitclone() {
    }

    /**
     * With the shared image gone, nothing is drawn in the corner and the top-center tap area stops
     * responding until cornerImage is set again.
     */
    public static void clears() {
        cornerImage = null;
    }

    static {
        Bootstrap.init(92);
        cinitclone();
    }

    public Command2 command;
    public Command2 handler;
    public boolean pendingRefresh;
}
