/*
 * Shows a popup list of MenuItem labels, sized and placed from the label widths and an alignment
 * code. The user can move a highlight with keys or the pointer and run the center item. setItems
 * must run before input or painting, since both read items; it sets the geometry, resets selection
 * and scroll, and sets active. handleInput updates selectedIndex and targetOffset, while paint3
 * eases offset toward targetOffset and then draws the panel and rows. The left and center items
 * share one CloseDialogAction, so tapping a row runs the same action as the left item.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SelectionListScreen extends BaseScreen2 {

    public boolean active;
    public Vector items;
    // the highlighted row (CloseDialogAction runs it; the add-on sets it)
    public int selectedIndex;
    /**
     * contentTop is the y where rows start. setItems puts it near the bottom edge, and
     * settleContent moves it to listY. savedOffset holds offset at the start of a drag.
     */
    private int listX, listY, listWidth, listHeight, contentTop,
            savedOffset = 0;
    private boolean dragging;
    /**
     * offset is the drawn scroll and targetOffset is where it is heading. maxOffset stops
     * scrolling once only the last four rows remain below the top.
     */
    private int scrollForce, scrollVelocity, targetOffset, offset = 0,
            maxOffset = 0;

    public SelectionListScreen() {
        leftItem = new MenuItem(StringPool.Decoder.decode(""),
                new CloseDialogAction(this));
        centerItem = new MenuItem("", leftItem.action);
        rightItem = new MenuItem(StringPool.Decoder.decode(""),
                new ResetFlagAction(this));
    }

    /**
     * Picks a row at random and aims the scroll two rows above it, clamped to 0..maxOffset. With
     * BaseScreen.contentTop at 20, row 5 gives 100 - 40 = 60.
     */
    public final void pickRandom() {
        if (items == null) {
            return;
        }
        this.selectedIndex = BattleScreen.random.nextInt(items.size());
        this.targetOffset = this.selectedIndex * BaseScreen.contentTop
                - (BaseScreen.contentTop << 1);
        if (this.targetOffset < 0) {
            this.targetOffset = 0;
        }
        if (this.targetOffset > this.maxOffset) {
            this.targetOffset = this.maxOffset;
        }
    }

    public final void setItems(Vector vector, int align) {
        // An empty vector or a set ModalState.blocked leaves the current list and all state
        // unchanged.
        if (vector.size() <= 0 || ModalState.blocked) {
            return;
        }
        items = vector;
        listWidth = 0;
        listHeight = 0;
        for (int i1 = 0; i1 < vector.size(); i1++) {
            MenuItem item = (MenuItem) vector.elementAt(i1);
            int width = Fonts.fonts[0].stringWidth(item.label);
            // Only a label wider than the current, already enlarged width changes it, growing the
            // width to 1.5 times that label. For example, labels of 60 then 80 pixels give 90, and
            // 80 is not above 90, so the width stays 90.
            if (width > listWidth) {
                listWidth = width * 15 / 10;
            }
            listHeight += BaseScreen.contentTop;
        }
        listWidth += 10;
        if (listWidth < 100) {
            listWidth = 100;
        }
        // Height is capped at eight rows, then 4 pixels of padding are added.
        if (listHeight > BaseScreen.contentTop * 8) {
            listHeight = BaseScreen.contentTop * 8;
        }
        listHeight += 4;
        // By default the panel sits 27 pixels above the bottom edge. Align 0 puts it at the left
        // and 1 at the right; 2 centres it both ways, and any other value centres it horizontally
        // only.
        listY = GameCanvas.screenHeight - 27 - listHeight;
        if (align == 0) {
            listX = 2;
        } else if (align == 1) {
            listX = GameCanvas.screenWidth - listWidth - 2;
        } else if (align == 2) {
            listX = (GameCanvas.screenWidth >> 1) - (listWidth >> 1);
            listY = GameCanvas.screenHeight - listHeight >> 1;
        } else {
            listX = (GameCanvas.screenWidth >> 1) - (listWidth >> 1);
        }
        if (GameCanvas.screenHeight < 200) {
            listY += 10;
        }
        contentTop = GameCanvas.screenHeight - BaseScreen.contentTop;
        active = true;
        selectedIndex = 0;
        // For example, 10 items leave room to scroll six rows.
        maxOffset = (items.size() - 4) * BaseScreen.contentTop;
        if (maxOffset < 0) {
            maxOffset = 0;
        }
        selectedIndex = 0;
        offset = 0;
        targetOffset = 0;
        if (GameCanvas.debugMode) {
            GameCanvas.clearKeyEvents();
        }
    }

    /**
     * Moves the selection with wrap-around at both ends, so moving up from row 0 goes to the last
     * row. It then aims the scroll two rows above the new row, as pickRandom does.
     */
    private void moveSelection(int delta) {
        selectedIndex += delta;
        if (selectedIndex < 0) {
            selectedIndex = items.size() - 1;
        }
        if (selectedIndex > items.size() - 1) {
            selectedIndex = 0;
        }

        this.targetOffset = this.selectedIndex * BaseScreen.contentTop
                - (BaseScreen.contentTop << 1);
        if (this.targetOffset < 0) {
            this.targetOffset = 0;
        }
        if (this.targetOffset > this.maxOffset) {
            this.targetOffset = this.maxOffset;
        }
    }

    public final void handleInput() {
        if (GameCanvas.consumeKey(2)) {
            moveSelection(-1);
        } else if (GameCanvas.consumeKey(8)) {
            moveSelection(+1);
        }

        int i;
        // While a press is held inside the panel, the row under it is highlighted. Any vertical
        // movement turns the press into a drag: targetOffset moves from savedOffset by the pointer
        // distance, and the highlight is cleared with -1.
        if (GameCanvas.pressHeld) {
            if (GameCanvas.isTouchIn(listX, listY, listWidth,
                    listHeight)) {
                if (!dragging) {
                    savedOffset = offset;
                    dragging = true;
                    // Setting offset to targetOffset at drag start stops any easing in progress,
                    // because paint3 eases only while the two differ.
                    offset = targetOffset;
                }

                i = contentTop + 2;
                // The row under the press is pressY relative to the first row, plus the scroll
                // target, divided by the row step, then clamped to the item range.
                i = (targetOffset + GameCanvas.pressY - i)
                        / BaseScreen.contentTop;
                if (i < 0) {
                    i = 0;
                }

                if (i > items.size() - 1) {
                    i = items.size() - 1;
                }

                selectedIndex = i;
                if (Math.abs(GameCanvas.pointerY - GameCanvas.pressY) != 0) {
                    this.targetOffset = savedOffset + (GameCanvas.pointerY - GameCanvas.pressY);
                    if (this.targetOffset < 0) {
                        this.targetOffset = 0;
                    }
                    if (this.targetOffset > this.maxOffset) {
                        this.targetOffset = this.maxOffset;
                    }

                    selectedIndex = -1;
                }
            }
        }
        // A tap always ends a drag. Inside the panel, it runs the center action only when the
        // pointer moved 10 pixels or less and offset has reached targetOffset. Taps outside the
        // panel leave pointerTapped set.
        if (GameCanvas.pointerTapped) {
            dragging = false;
            if (GameCanvas.isTouchIn(listX, listY, listWidth,
                    listHeight)) {
                GameCanvas.pointerTapped = false;
                i = contentTop + 2;
                i = (targetOffset + GameCanvas.pressY - i)
                        / BaseScreen.contentTop;
                if (i < 0) {
                    i = 0;
                }

                if (i > items.size() - 1) {
                    i = items.size() - 1;
                }

                if (Math.abs(GameCanvas.pointerY - GameCanvas.pressY) <= 10 && offset == targetOffset) {
                    selectedIndex = i;
                    if (selectedIndex != -1 && centerItem != null) {
                        centerItem.action.execute();
                    }
                }
            }
        }
        super.handleInput();
    }

    public final void paint3(Graphics g) {
        GameCanvas.resetClip(g);
        if (offset != targetOffset) {
            // This uses the same easing as the scrolling list screen: four times the gap is added
            // to the velocity, the offset moves by a sixteenth of it, and the remainder below 16
            // is kept.
            this.scrollForce = this.targetOffset - this.offset << 2;
            this.scrollVelocity += this.scrollForce;
            this.offset += this.scrollVelocity >> 4;
            this.scrollVelocity &= 0xf;
            if (this.offset < 0) {
                this.offset = 0;
            }
        }

        g.setColor(43520);
        // The outer fill frames the panel by 2 pixels, and the row area is filled from contentTop,
        // so while contentTop is above the bottom the rows appear to slide up inside the frame.
        g.fillRect(listX - 2, listY - 2, listWidth + 4, listHeight + 5);
        g.setColor(0);
        g.fillRect(listX, contentTop, listWidth, listHeight);
        g.setClip(listX - 2, listY, listWidth + 5,
                listHeight + 3);
        // Rows are drawn 5 pixels in from the left, and row i sits at i times the row step minus
        // offset.
        g.translate(listX + 5, contentTop + 2);
        for (int i1 = 0; i1 < items.size(); i1++) {
            Fonts r = Fonts.textRenderer;
            if (selectedIndex != -1 && i1 == selectedIndex) {
                g.setColor(16733440);
                g.fillRect(-3, i1 * BaseScreen.contentTop
                        - this.offset, listWidth - 4, BaseScreen.contentTop);
                r = Fonts.fonts[0];
            }
            // In debug mode, labels use the title renderer centred at GameCanvas.centerX and get
            // no selection prefix.
            if (GameCanvas.debugMode) {
                Fonts.titleRenderer.draw(g,
                        ((MenuItem) items.elementAt(i1)).label,
                        GameCanvas.centerX, 3 + i1 * BaseScreen.contentTop
                        - this.offset, 2);
            } else if (selectedIndex != -1 && i1 == selectedIndex) {
                r.draw(g,
                        CipherWorker.decrypt("") + ((MenuItem) items.elementAt(i1)).label, 0,
                        3 + i1 * BaseScreen.contentTop - this.offset, 0);
            } else {
                r.draw(g,
                        ((MenuItem) items.elementAt(i1)).label, 0,
                        3 + i1 * BaseScreen.contentTop - this.offset, 0);
            }
        }
        super.paint(g);
    }

    /**
     * Whatever the halving step computes, the last line sets contentTop to listY, so a single call
     * moves the rows straight to the panel top.
     */
    public final void settleContent() {
        if (contentTop > listY) {
            int d = contentTop - listY >> 1;
            if (d < 1) {
                d = 1;
            }
            contentTop -= d;
        }
        contentTop = listY;
    }
    public boolean blanked;
    public boolean busy;
    public boolean done;
    public boolean ready;
    public int refreshMode;
    public boolean responseReceived;
    public boolean running;
    public int score;
    public int selectedLevel;
    public int selectedValue;
    public boolean visible;
    /**
     * Each of these three wrappers only forwards to setItems, passing value as the alignment code.
     */
    public void showList(java.util.Vector items, int value) { setItems(items, value); }
    public void showOptions(java.util.Vector items, int value) { setItems(items, value); }
    public void showSelection(java.util.Vector items, int value) { setItems(items, value); }
}
