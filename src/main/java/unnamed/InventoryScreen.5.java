package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Multi-tab screen: scrolling item grids, stat panels and a title marquee.
public final class InventoryScreen extends BaseScreen {

    private int offsetX, offsetY;
    public int width, height;
    public int cursor, columns = 7, rows, cellWidth, cellHeight;
    private int shakeX, shakeY, frameValue;
    private int[][] frames;
    public int frameIndex;
    public String marqueeText;
    private String marqueeSuffix;
    public Vector items, entries2;
    public boolean tipVisible, choosing;
    private boolean showStats;
    private static int countTarget;
    public static int count;
    private static int countVelocity, countDelta, scrollLimit;
    private static int dragStart, dragOffset, dragVelocity, dragDelta;
    public static int mouseX, scrollX;
    private static int scrollVelocity, scrollDelta;
    public static int maxScroll;
    public static int stateIndex;
    private static int slideOffset, suffixSlot;
    // cell types by screen index (see switch in paint)
    public static byte[] cellTypes;
    private Vector pendingItems;
    public int pageTotal;
    public Vector bagItems, fileItems, entries;
    public Vector historyItems, carriedItems;
    private Unit[] slots;
    private short[][] cellOffsets;
    private static byte colSpacing, iconShift;
    public static GameState secondaryStatus;
    int lastPageIndex;
    private int remainderCount, totalCount;
    int pageNumber, lastIndex;
    private int savedScroll;
    int marqueeX, marqueeStep;
    private static byte[] fontData;
    private static byte[][] extraData;

    protected final void showActionMenu() {
        if (GameState.chosenItems.size() > 0) {
            UiElement el = GameCanvas.gameScreen.currentScreen;
            Vector entries = new Vector();
            if (el.levelLimit == el.selectedIndex) {
                entries.addElement(new MenuItem2(Messages.get(""), new RefreshSlotAction(this)));
                entries.addElement(new MenuItem2(Messages.get(""), new ShowMenuTask(this)));
            } else {
                entries.addElement(new MenuItem2(Messages.get(""), new RemoveItemAction3(this)));
            }
            GameCanvas.menu.showList(entries, 2);
        }
    }

    private void moveCursor(int dir, boolean wrap) {
        if (dir == -1) {
            if (this.rows != 1) {
                this.rows = 1;
                this.cursor = 6;
                this.columns = 5;
                countTarget = 0;
                mouseX = 0;
                count = 0;
                scrollX = 0;
                return;
            }
            if (this.cursor == 2) {
                this.cursor = 0;
                return;
            }
            if (this.cursor == 3) {
                this.cursor = 2;
                return;
            }
            if (this.cursor == 4) {
                this.cursor = 1;
                return;
            }
            if (this.cursor < 6 || this.cursor >= 12) {
                return;
            }
            this.cursor = 4;
            return;
        }
        if (this.cursor != 3 && this.cursor != 4) {
            if (this.cursor == 2) {
                this.cursor = 3;
                return;
            }
            if (this.cursor != 0) {
                if (this.cursor == 1) {
                    this.cursor = 4;
                    return;
                } else if (this.cursor < 6 || this.cursor >= 12) {
                    return;
                } else {
                    resetPaging(-1);
                    return;
                }
            }
            this.cursor = 2;
            return;
        } else if (wrap) {
            this.cursor = 6;
            this.columns = 6;
            countTarget = 0;
            mouseX = 0;
            count = 0;
            scrollX = 0;
            return;
        } else {
            this.columns = this.fileItems.size();
            this.columns = this.columns < 6 ? 6 : this.columns;
            this.rows = 5;
            this.cursor = (this.rows - 1) * this.columns;
            maxScroll = (this.columns * 20 - (this.width - 8));
            maxScroll = maxScroll < 0 ? 0 : maxScroll;
            countTarget = 0;
            mouseX = 0;
            count = 0;
            scrollX = 0;
            return;
        }
    }

    public final boolean scrollPage(int dir) {
        // crossing between the two halves of the grid swaps in the scroll position saved for the other half
        int previousScroll = count;
        int size = cellTypes[stateIndex] == 22 ? GameState.allRecords.size() : this.bagItems.size();
        this.rows = (GameState.ownedRecords.size() + BattleCanvas.waitingItems.size()) < size ? (size / 3) + 1 : ((GameState.ownedRecords.size() + BattleCanvas.waitingItems.size()) / 3) + 1;
        this.rows = this.rows < 5 ? 5 : this.rows;
        if ((this.cursor % this.columns == 2 && dir == 1) || (this.cursor % this.columns == 3 && dir == -1)) {
            if (dir == -1) {
                scrollLimit = (((GameState.ownedRecords.size() + BattleCanvas.waitingItems.size()) / 3) + 1) * this.cellWidth - this.height;
            } else {
                scrollLimit = ((size / 3) + 1) * this.cellWidth - this.height;
            }
            scrollLimit = scrollLimit < 0 ? 0 : scrollLimit;
            int rowOffset = this.cursor / this.columns - count / this.cellWidth;
            count = countTarget = this.savedScroll;
            this.cursor = (count / this.cellWidth + rowOffset) * this.columns + this.cursor % this.columns;
            this.savedScroll = previousScroll;
            return true;
        }
        scrollLimit = (this.rows * this.cellWidth) - this.height;
        scrollLimit = scrollLimit < 0 ? 0 : scrollLimit;
        return false;
    }

    private void clampToPageEnd(int dir) {
        int col = (this.cursor % this.columns) - (scrollX / 18);
        col = col < 0 ? 0 : col;
        int row = this.cursor / this.columns;
        if ((row + 2) == this.rows && dir == 1) {
            int extraColumns = 0;
            for (int i = 0; i < BattleCanvas.levels.length; i++) {
                if (BattleCanvas.levels[i].required - BattleCanvas.levels[i].earned > 0 && BattleCanvas.levels[i].unlocked) {
                    extraColumns++;
                }
            }
            this.columns = GameState.ownedRecords.size() + extraColumns;
            this.columns = this.columns < 6 ? 6 : this.columns;
            maxScroll = (this.columns * 18 - this.width);
        } else {
            this.columns = 6;
            maxScroll = 0;
        }
        col = col < this.columns ? col : this.columns - 1;
        this.cursor = row * this.columns + col;
        countTarget = 0;
        mouseX = 0;
        count = 0;
        scrollX = 0;
    }

    private void clampToPageStart(int dir) {
        int col = (this.cursor % this.columns) - (scrollX / 20);
        col = col < 0 ? 0 : col;
        int row = this.cursor / this.columns;
        if ((row + 2) == 5 && dir == 1) {
            this.columns = GameState.ownedRecords.size() + this.fileItems.size();
            this.columns = this.columns < 6 ? 6 : this.columns;
            maxScroll = ((this.columns * 20 - this.width) + 6);
            maxScroll = maxScroll < 0 ? 0 : maxScroll;
        } else {
            this.columns = 3;
            maxScroll = 0;
        }
        col = col < this.columns ? col : this.columns - 1;
        this.cursor = row * this.columns + col;
        countTarget = 0;
        mouseX = 0;
        count = 0;
        scrollX = 0;
    }

    public final void onEnter() {
        GameCanvas.gameScreen.onEnter();
        if (count != countTarget) {
            countDelta = (countTarget - count) << 2;
            countVelocity += countDelta;
            count += countVelocity >> 4;
            countVelocity = countVelocity & 15;
        }
        if (scrollX != mouseX) {
            scrollDelta = (mouseX - scrollX) << 2;
            scrollVelocity += scrollDelta;
            scrollX += scrollVelocity >> 4;
            scrollVelocity = scrollVelocity & 15;
        }
        if (Math.abs(countTarget - count) < 15 && count < 0) {
            countTarget = 0;
        }
        if (Math.abs(countTarget - count) < 10 && count > scrollLimit) {
            countTarget = scrollLimit;
        }
        if (0 != slideOffset) {
            slideOffset += (0 - slideOffset) / 2;
            if (Trig.abs(slideOffset) <= 1) {
                slideOffset = 0;
            }
        }
        if (dragOffset != dragStart) {
            dragDelta = (dragStart - dragOffset) << 2;
            dragVelocity += dragDelta;
            dragOffset += dragVelocity >> 4;
            dragVelocity = dragVelocity & 15;
        }
        if (cellTypes[stateIndex] == 31 && secondaryStatus != null && secondaryStatus.spriteSheet != null) {
            int frameCount;
            if (GameCanvas.frameCounter % secondaryStatus.blinkPeriod == 0) {
                this.frameIndex++;
                frameCount = this.frames[secondaryStatus.variant == 3 ? 0 : 1].length;
                if (this.frameIndex > frameCount - 1) {
                    this.frameIndex = 0;
                }
            }
            this.frameValue = this.frames[secondaryStatus.variant == 3 ? 0 : 1][this.frameIndex];
        }
        if (GameCanvas.menu.visible) {
            advanceAnimation();
        }
        if (cellTypes[stateIndex] == 0 && this.items != null && this.items.size() > 0) {
            this.lastPageIndex = GameCanvas.gameScreen.currentScreen.pageTotal - 1;
            this.lastPageIndex = this.lastPageIndex <= 0 ? 0 : this.lastPageIndex;
            this.remainderCount = this.items.size() % 42;
            this.totalCount = this.items.size();
        }
    }

    public final void paint(Graphics g) {
        GameCanvas.gameScreen.paint(g);
        g.translate(this.offsetX, this.offsetY);
        GameResources.drawBorder(g, -10, -10);
        if (cellTypes[stateIndex] == 0) {
            Fonts.largeFont.drawText(g, new StringBuffer(String.valueOf(this.pageNumber + 1)).append(CipherTableWorker.decryptString("")).append(GameCanvas.gameScreen.currentScreen.pageTotal).toString(), 64, 28, 2);
        }
        if (showStats) {
            int i = 139;
            if (GameCanvas.screenHeight < 196) {
                i = 126;
            }
            Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.goldCount)).append(CipherTableWorker.decryptString("")).toString(), 122, i, 1);
            Fonts.fonts[1].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.unitCount)).append(CipherTableWorker.decryptString("")).toString(), 5, i, 0);
            if (GameCanvas.gameScreen.currentScreen.bonusValue > -1) {
                if (GameCanvas.screenHeight > 190) {
                    Fonts.fonts[1].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.bonusValue)).append(CipherTableWorker.decryptString("")).toString(), 63, 130, 2);
                } else {
                    Fonts.fonts[1].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.bonusValue)).append(CipherTableWorker.decryptString("")).toString(), 5, 28, 0);
                }
            }
        }
        g.drawImage(GameResources.tickImage, 6 - iconShift, 18, 3);
        g.drawRegion(GameResources.tickImage, 0, 0, 11, 7, 2, 122 + colSpacing, 19, 3);
        if (iconShift > 0) {
            iconShift--;
        }
        if (colSpacing > 0) {
            colSpacing--;
        }
        g.setColor(7961465);
        g.fillRect(21, 11, 88, 16);
        g.fillRect(20, 12, 90, 14);
        g.setColor(this.choosing ? 30611 : 2368548);
        g.fillRect(21, 12, 88, 14);
        g.setClip(21, 11, 88, 16);
        g.translate(-slideOffset, 0);
        int textWidth = Fonts.outlineFonts[0].stringWidth(this.marqueeText);
        if (textWidth > 88) {
            this.marqueeX -= this.marqueeStep;
            if (Trig.abs(this.marqueeX) > (5 + ((textWidth - 88) / 2))) {
                this.marqueeStep = -this.marqueeStep;
            }
        }
        Fonts.outlineFonts[0].drawText(g, this.marqueeText, 66 + this.marqueeX, 12, 2);
        if (slideOffset != 0) {
            Fonts.outlineFonts[0].drawText(g, this.marqueeSuffix, 66 + (suffixSlot * 100), 12, 2);
        }
        g.translate(slideOffset, 0);
        g.translate(this.shakeX, this.shakeY);
        g.setClip(-100, -100, 300, 300);
        switch (cellTypes[stateIndex]) {
            case 1:
                drawBackground(g);
                break;
            case 2:
                // stat panel: highlight bar on the cursor row, panel image, then six values of the current screen
                if (!this.choosing) {
                    g.setColor(7278866);
                    g.fillRect(5, cursor * 19, 119, 18);
                }
                g.drawImage(GameResources.panelImages[1], 0, -20, 0);
                Fonts.largeFont.drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statAttack)).toString(), 107, -11, 2);
                Fonts.largeFont.drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statDefense)).toString(), 107, 8, 2);
                Fonts.largeFont.drawText(g, new StringBuffer(String.valueOf(((GameState) GameCanvas.gameScreen.currentScreen).statSpeed)).toString(), 107, 27, 2);
                Fonts.largeFont.drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statMagic)).toString(), 107, 46, 2);
                Fonts.largeFont.drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statLuck)).toString(), 107, 65, 2);
                Fonts.largeFont.drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statCharm)).toString(), 107, 84, 2);
                break;
            case 3:
                drawStats(g);
                break;
            case 4:
                drawHelp(g);
                break;
            case 5:
                drawScores(g);
                break;
            case 6:
                drawSections(g);
                break;
            case 7:
                drawDetail(g);
                break;
            case 8:
                drawTray(g);
                break;
            case 21:
            case 25:
                drawBoard(g);
                break;
            case 22:
            case 23:
                drawEquipTab(g);
                break;
            case 26:
                drawListTab(g);
                break;
            case 27:
                drawText(g);
                break;
            case 28:
                drawStatusTab(g);
                break;
            case 31:
                drawGrid(g);
                break;
            case 32:
                drawPartyTab(g);
                break;
            default:
                g.setClip(0, 0, (this.columns * this.cellWidth) + 1, (5 * this.cellHeight) + 1);
                g.translate(0, -count);
                int firstRow = count / this.cellHeight;
                firstRow = firstRow < 0 ? 0 : firstRow;
                int last = firstRow + (this.width / this.cellHeight);
                if (cellTypes[stateIndex] == 0 && last > 42) {
                    last = 42;
                }
                for (int r = firstRow; r < last; r++) {
                    for (int ci = 0; ci < this.columns; ci++) {
                        int cx = ci * this.cellWidth;
                        int cy = r * this.cellHeight;
                        g.setColor(6513507);
                        g.drawRect(cx, cy, this.cellWidth, this.cellHeight);
                        g.setColor(8684162);
                        g.drawRect(cx + 1, cy + 1, this.cellWidth - 2, this.cellHeight - 2);
                    }
                }
                if (!this.choosing) {
                    g.setColor(10595790);
                    g.fillRect((this.cursor % this.columns) * this.cellWidth + 1, (this.cursor / this.columns) * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
                }
                if (cellTypes[stateIndex] != 0) {
                    drawItemList(g);
                    break;
                } else {
                    drawItemsPage(g);
                    break;
                }
        }
        if (this.tipVisible) {
            GameCanvas.resetGraphics(g);
            drawTip(g);
        }
        super.paint(g);
    }

    private int countNullSlots() {
        int count = -1;
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] == null) {
                count++;
            }
        }
        return count;
    }

    // grid layout cursor helper: reposition cursor after a page/scroll update
    public final void resetPaging(int dir) {
        this.columns = this.carriedItems.size() + this.fileItems.size();
        this.columns = this.columns < 6 ? 6 : this.columns;
        this.rows = 5;
        if (dir == -1) {
            this.cursor = (this.rows - 1) * this.columns;
        } else {
            this.cursor -= this.rows;
            this.cursor = this.cursor > ((this.rows * this.columns) - 1) ? (this.rows * this.columns) - 1 : this.cursor;
            this.cursor = this.cursor < ((this.rows - 1) * this.columns) ? (this.rows - 1) * this.columns : this.cursor;
            mouseX = ((this.cursor % this.columns) * this.cellWidth) - (this.width / 2);
            mouseX = mouseX < 0 ? 0 : mouseX;
            mouseX = mouseX > maxScroll ? maxScroll : mouseX;
            scrollX = mouseX;
        }
        maxScroll = (this.columns * 20 - (this.width - 8));
        maxScroll = maxScroll < 0 ? 0 : maxScroll;
        if (dir == -1) {
            countTarget = 0;
            mouseX = 0;
            count = 0;
            scrollX = 0;
        }
    }

    public final void applyCursorItem() {
        int i = this.cursor % this.columns;
        applyItemData((Unit) this.carriedItems.elementAt(i), false, (i * 20) + 4, 86);
    }
}
