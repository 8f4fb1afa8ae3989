/*
 * Shows an on-screen keypad across the bottom of a pointer screen and turns taps on it into key
 * events for GameCanvas. The constructor sizes the panel and takes its height away from
 * GameCanvas.screenHeight. tick is then polled to read and consume the shared pointer flags, and
 * paint draws the current layout. In the default mode a 4x2 grid sends fixed key codes with
 * matching releases, and a hold on cell 2 cycles TextEditor's case mode. In touch mode a 4x3 grid
 * sends digit presses or runs special actions, with labels from the page that selectLabelSet
 * picks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class KeypadGrid {
    private int scrollOffset;
    /**
     * Top of the panel in screen pixels; it equals the reduced GameCanvas.screenHeight.
     */
    private int baseY;
    private int panelWidth;
    private int panelHeight;
    /**
     * Cell size of the 4x2 default-mode grid.
     */
    private int cellWidth;
    private int cellHeight;
    private int gridX;
    private int gridY;
    /**
     * Row height and column width of the 4x3 touch-mode grid, whose top-left corner is gridX,
     * gridY.
     */
    private int rowHeight;
    private int colWidth;
    private int cols;
    private int rows;
    private int activeCols;
    private int activeRows;
    /**
     * Eight labels, one per default-mode cell, indexed left to right, then top to bottom.
     */
    private String[] labels;
    /**
     * Twelve-entry pages for the 4x3 grid; activeLabels points at one of them.
     */
    private String[] labelsPageA;
    private String[] labelsPageB;
    private String[] labelsPageC;
    private String[] activeLabels;
    /**
     * Key code for each default-mode cell, indexed like labels; entry 2 is never sent, because
     * cell 2 is the hold key.
     */
    private byte[] keyCodes;
    /**
     * Cell under the pointer while it is held, or -1 when nothing is pressed; paint also uses it
     * for the highlight.
     */
    private int focusedIndex;
    /**
     * Static, so the mode is shared and stays set until cinitclone or clears resets it.
     */
    public static boolean touchMode;
    private static boolean holdArmed;
    /**
     * Press time of cell 2 in hundredths of a second (milliseconds / 10), or -1 before any press.
     */
    private long pressStartTime;
    public static SpriteSheet4 spriteSheet;

    public KeypadGrid() {
        this.focusedIndex = -1;
        // Without pointer support every field keeps its default and the label arrays stay null.
        if(GameCanvas.hasPointer) {
            GameCanvas.keypadVisible = false;
            this.panelWidth = GameCanvas.screenWidth;
            // Two sixths of the height, rounded down per sixth: for a height of 320, 53 << 1 =
            // 106.
            this.panelHeight = (GameCanvas.screenHeight / 6) << 1;
            this.gridX = 0;
            // Shrinks the shared screen height so the game area ends where the panel begins: 320 -
            // 106 = 214 becomes both screenHeight and baseY.
            this.baseY = GameCanvas.screenHeight -= this.panelHeight;
            this.scrollOffset = 0;
            this.gridY = this.baseY;
            // Default mode uses 4 columns by 2 rows; a width of 240 gives cells of 60 x 53.
            this.cellWidth = this.panelWidth / 4;
            this.cellHeight = this.panelHeight / 2;
            // Touch mode uses 4 columns by 3 rows over the same panel.
            this.colWidth = this.panelWidth / 4;
            this.rowHeight = this.panelHeight / 3;
            this.activeRows = 3;
            this.activeCols = 4;
            this.cols = 4;
            this.rows = 2;
            this.labels = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
            this.labelsPageA = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
            this.labelsPageB = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
            this.labelsPageC = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
            this.keyCodes = new byte[]{-6, -1, 0, -7, -3, -2, -4, -5};
            this.pressStartTime = -1L;
            // Needs the label pages above to exist, since it points activeLabels at one of them.
            this.selectLabelSet();
        }
    }

    public final void tick() {
        if(!touchMode) {
            // Settles a pending hold on cell 2 when the pointer goes up, even if that happens
            // outside the panel.
            if(holdArmed && GameCanvas.pointerReleased) {
                holdArmed = false;
                // More than 40 hundredths means a hold over 400 ms, which cycles the case mode and
                // refreshes the labels; a shorter tap switches to touch mode instead.
                if(System.currentTimeMillis() / 10L - this.pressStartTime > 40L) {
                    TextEditor.cycleCaseMode();
                    this.selectLabelSet();
                } else {
                    this.focusedIndex = -1;
                    touchMode = true;
                }
            }

            if(GameCanvas.isPointerInRect(0, this.baseY, this.panelWidth, this.panelHeight)) {
                if(GameCanvas.pointerPressed) {
                    // Row times 4 plus column, with the column clamped to 3: 60 pixels below baseY
                    // with a cellHeight of 53 is row 1, and x = 100 with a cellWidth of 60 is
                    // column 1, giving cell 5 and key code -2.
                    int index = this.focusedIndex = (GameCanvas.pointerY - this.baseY) / this.cellHeight * cols + Math.min(GameCanvas.pointerX / this.cellWidth, cols - 1);
                    // cell 2 switches the label set on a long press and enters touch mode on a short one
                    if(index == 2) {
                        this.pressStartTime = System.currentTimeMillis() / 10L;
                        holdArmed = true;
                    } else {
                        GameCanvas.instance.KeyPressed(this.keyCodes[this.focusedIndex]);
                    }
                    // Clearing both flags consumes the event, so the next tick does not handle it
                    // again.
                    GameCanvas.pointerPressed = false;
                    GameCanvas.pointerReleased = false;
                }

                if(GameCanvas.pointerReleased && this.focusedIndex != -1) {
                    int released;
                    // Cell 2 sent no press, so it gets no release; every other cell releases the
                    // same code it pressed.
                    if((released = this.focusedIndex) != 2 && released < this.keyCodes.length) {
                        GameCanvas.instance.KeyReleased(this.keyCodes[released]);
                    }
                    this.focusedIndex = -1;
                    GameCanvas.pointerReleased = false;
                }
            }
        } else {
            // Covers the same rectangle as default mode, because the constructor sets gridX to 0
            // and gridY to baseY.
            if(GameCanvas.isPointerInRect(this.gridX, this.gridY, this.panelWidth, this.panelHeight)) {
                if(GameCanvas.pointerPressed) {
                    // Row and column are both clamped, to 2 and 3, so an edge tap still lands on
                    // one of the 12 cells.
                    this.focusedIndex = Math.min((GameCanvas.pointerY - this.gridY) / this.rowHeight, this.activeRows - 1) * this.activeCols + Math.min((GameCanvas.pointerX - this.gridX) / this.colWidth, this.activeCols - 1);
                    int pressed;
                    // Columns 0 to 2 are digit keys; only cells 3, 7 and 11 in column 3 reach the
                    // switch below.
                    if((pressed = this.focusedIndex) % 4 != 3) {
                        // On the plain game screen, with no overlay, the music player idle and the
                        // map hidden, a digit tap opens the menu with empty text instead of
                        // sending the key.
                        if(GameCanvas.currentScreen == GameCanvas.gameScreen && GameCanvas.overlay == null && !GameCanvas.musicPlayer.playing && !GameCanvas.gameScreen.mapShown) {
                            GameCanvas.gameScreen.openMenu();
                            GameCanvas.gameScreen.menu.setText("");
                        } else {
                            // 48 is the '0' key code, so cell 0 gives 49 ('1'), cell 4 gives 4 + 1
                            // + 48 - 1 = 52 ('4') and cell 10 gives 57 ('9').
                            GameCanvas.instance.KeyPressed(pressed + 1 + 48 - pressed / 4);
                        }
                    } else {
                        switch(pressed) {
                            case 3:
                                // With the map shown this deletes from the menu text; otherwise it
                                // runs the right soft item's action, but only when that item's
                                // label matches the decrypted string.
                                if(GameCanvas.gameScreen.mapShown) {
                                    GameCanvas.gameScreen.menu.backspace();
                                } else if(GameCanvas.currentScreen.rightItem != null && (GameCanvas.currentScreen.rightItem).label.equals(KeyScheduleThread.decrypt(""))) {
                                    GameCanvas.currentScreen.rightItem.action.execute();
                                }
                                break;
                            case 7: //fall through case
                            case 9:
                                // Returns to the default 4x2 keypad.
                                touchMode = false;
                                break;
                            case 10:
                                GameCanvas.instance.KeyPressed(48);
                                break;
                            case 11:
                                GameCanvas.instance.KeyPressed(48);
                                break;
                            default:
                                break;
                        }
                    }

                    GameCanvas.pointerPressed = false;
                    GameCanvas.pointerReleased = false;
                }

                // A release in touch mode sends no key release; it only clears the highlight.
                if(GameCanvas.pointerReleased && this.focusedIndex != -1) {
                    this.focusedIndex = -1;
                    GameCanvas.pointerReleased = false;
                    return;
                }
            }
        }
    }

    private void selectLabelSet() {
        // Case modes 0 and 1 share page A; a mode outside 0 to 3 leaves activeLabels unchanged.
        switch(TextEditor.caseMode) {
            case 0: //fall through case
            case 1:
                this.activeLabels = this.labelsPageA;
                break;
            case 2:
                this.activeLabels = this.labelsPageB;
                break;
            case 3:
                this.activeLabels = this.labelsPageC;
            default:
                break;
        }
    }

    public final void paint(Graphics g) {
        int i;
        // Cancels any translation so all drawing below uses absolute screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if(!touchMode) {
            // Clipping to the panel keeps the drawing out of the game area above it.
            g.setClip(0, this.baseY, this.panelWidth, this.panelHeight);
            g.setColor(1064233);
            g.fillRect(0, this.baseY, this.panelWidth, this.panelHeight);
            g.setColor(547893);
            g.drawRect(0, this.baseY, this.panelWidth - 1, this.panelHeight - 1);

            // Grid lines are 1-pixel fills in the border color: 3 vertical lines and 1 horizontal
            // line for the 4x2 grid.
            for(i = 1; i < this.cols; ++i) {
                g.fillRect(0 + i * this.cellWidth, this.baseY, 1, this.panelHeight);
            }

            for(i = 1; i < this.rows; ++i) {
                g.fillRect(0, this.baseY + i * this.cellHeight, this.panelWidth, 1);
            }

            for(i = 0; i < this.labels.length; ++i) {
                if(this.focusedIndex == i) {
                    g.setColor(1302143);
                    // The highlight is inset by 1 pixel on each side so the grid lines stay
                    // visible.
                    g.fillRect(0 + i % this.cols * this.cellWidth + 1, this.baseY + i / this.cols * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
                }

                // Some labels act as markers: one is replaced by the current case-mode name and
                // four by sprite-sheet frames, and any other label is drawn as text.
                if(this.labels[i].equals(CipherTableWorker.decryptString(""))) {
                    Fonts.fonts[0].drawText(g, TextEditor.caseLabels[TextEditor.caseMode], 0 + i % this.cols * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.cols * this.cellHeight - 5 + this.cellHeight / 2, 2);
                } else if(this.labels[i].equals(CipherTableWorker.decryptString(""))) {
                    spriteSheet.draw(0, 0 + i % this.cols * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.cols * this.cellHeight + this.cellHeight / 2, 4, 3, g);
                } else if(this.labels[i].equals(CipherTableWorker.decryptString(""))) {
                    spriteSheet.draw(0, 0 + i % this.cols * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.cols * this.cellHeight + this.cellHeight / 2, 7, 3, g);
                } else if(this.labels[i].equals(CipherTableWorker.decryptString(""))) {
                    spriteSheet.draw(0, 0 + i % this.cols * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.cols * this.cellHeight + this.cellHeight / 2, 0, 3, g);
                } else if(this.labels[i].equals(CipherTableWorker.decryptString(""))) {
                    spriteSheet.draw(0, 0 + i % this.cols * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.cols * this.cellHeight + this.cellHeight / 2, 2, 3, g);
                } else {
                    Fonts.fonts[0].drawText(g, this.labels[i], 0 + i % this.cols * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.cols * this.cellHeight - 5 + this.cellHeight / 2, 2);
                }
            }
        } else {
            g.setClip(this.gridX, this.gridY, this.panelWidth, this.panelHeight);
            g.setColor(1064233);
            g.fillRect(this.gridX, this.gridY, this.panelWidth, this.panelHeight);
            g.setColor(547893);
            g.drawRect(this.gridX, this.gridY, this.panelWidth - 1, this.panelHeight - 1);

            for(i = 1; i < this.activeCols; ++i) {
                g.fillRect(this.gridX + i * this.colWidth, this.gridY, 1, this.panelHeight);
            }

            for(i = 1; i < this.activeRows; ++i) {
                g.fillRect(this.gridX, this.gridY + i * this.rowHeight, this.panelWidth, 1);
            }

            // Every page holds 12 entries, so this length also bounds activeLabels.
            for(i = 0; i < this.labelsPageB.length; ++i) {
                // Clips to one cell, extended 5 pixels upward to match the label's 5-pixel lift
                // above the cell center, so the text cannot spill into neighboring cells.
                g.setClip(this.gridX + i % this.activeCols * this.colWidth, this.gridY + i / this.activeCols * this.rowHeight - 5, this.colWidth, this.rowHeight + 5);
                if(this.focusedIndex == i) {
                    g.setColor(1302143);
                    g.fillRect(this.gridX + i % this.activeCols * this.colWidth + 1, this.gridY + i / this.activeCols * this.rowHeight + 1, this.colWidth - 2, this.rowHeight - 2);
                }

                Fonts.fonts[0].drawText(g, this.activeLabels[i], this.gridX + i % this.activeCols * this.colWidth + this.colWidth / 2, this.gridY + i / this.activeCols * this.rowHeight - 5 + this.rowHeight / 2, 2);
            }
        }

    }

    /**
     * Resets to the default mode with no hold pending; the static initializer also runs this.
     */
    public static void cinitclone() {
        touchMode = false;
        holdArmed = false;
    }

    /**
     * Does the same reset as cinitclone and also drops the shared sprite sheet.
     */
    public static void clears() {
        touchMode = false;
        holdArmed = false;
        spriteSheet = null;
    }

    static {
        Loader.register(141);
        cinitclone();
    }
}
