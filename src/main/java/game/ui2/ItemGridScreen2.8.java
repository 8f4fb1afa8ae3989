package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemGridScreen2 extends BaseScreen {
    public static ItemGridScreen2 instance;
    public static Actor activeOverlay;
    private int baseX;
    private int baseY;
    public int columns = 7;
    private int popupX, popupY, popupWidth, popupHeight;
    public int cellWidth, cellHeight;
    private int shiftX, shiftY;
    public int visibleRows;
    public boolean aborted;

    private Unit2[] slots;
    private String[] lines;
    private byte[] scratch;

    public static int scrollY;
    private static int bgTarget;
    private static int baseScrollX;
    private static int overflow;
    public static int scrollX;

    int page;
    private int frameStride;
    public Vector items;
    public int cursor;
    public boolean popupOpen;
    public boolean showStats;
    public boolean cursorHidden;

    public Vector footerItems;
    public static int currentCategory;
    private int lastIndex;
    private int totalCount;
    public int lineOffset;
    Image icon;
    public int viewWidth;

    private static int[] cellXs;
    private static int[] cellYs;
    private static byte[][] layoutBytes;

    private void drawFrame(Graphics g) {
        activeOverlay.renderFrame(g, (short) 58, (short) 90);
        // the icon blinks: shown during half of every 16 ticks
        if (this.icon != null && GameCanvas.frameTick % 16 >= 8) {
            g.drawImage(this.icon, this.viewWidth / 2, 0, 17);
        }
        g.drawImage(GameAssets.iconImages[0], 0, 0, 0);
        g.drawImage(GameAssets.panelImage, 25, 83, 0);
        if (!this.cursorHidden && GameCanvas.frameTick % 10 > 3) {
            g.setColor(10595790);
            if (this.cursor % 3 != 1 && this.cursor != 4) {
                g.fillRect(3 + (this.cursor % this.columns - (this.cursor % this.columns > 0 ? 1 : 0)) * this.cellWidth, 3 + this.cursor / this.columns * 21, 16, 16);
            } else if (this.cursor == 4) {
                g.fillRect(26, 84, 16, 16);
            } else {
                g.fillRect(this.cellWidth - 23, 84, 16, 16);
            }
        }
        if (activeOverlay.children != null) {
            int n = activeOverlay.children.size();
            for (int i = 0; i < n; i++) {
                Unit2 child;
                ItemData2 tpl = GameAssets.findUnitTemplate((child = (Unit2) activeOverlay.children.elementAt(i)).templateId);
                if (tpl.cellIndex == 8) {
                    if (child.variant == 1) {
                        drawSlot(g, child, 107, 52);
                    } else {
                        drawSlot(g, child, 107, 73);
                    }
                } else {
                    drawSlot(g, child, cellXs[tpl.cellIndex], cellYs[tpl.cellIndex]);
                }
            }
        }
        if (((Actor)activeOverlay).linkId > -1 && !GameCanvas.playScreen.hud.paused) {
            IconCache.drawIcon(g, (short)(((Actor)activeOverlay).iconBase + 7500), 82, 92);
        }
    }

    private void drawGrid(Graphics g) {
        if (activeOverlay != null && activeOverlay.sheet != null
                && (activeOverlay.targetId != -1 || activeOverlay.selectedId > -1)) {
            g.drawRegion(activeOverlay.sheet, 0, activeOverlay.frameHeight * this.frameStride, activeOverlay.frameWidth,
                    activeOverlay.frameHeight, 0, GameAssets.iconImages[0].getWidth() / 2,
                    GameAssets.iconImages[0].getHeight() / 2, 3);
        }
        g.drawImage(GameAssets.iconImages[0], 0, 0, 0);
        g.setColor(2368548);
        for (byte i = 0; i < 10; i++) {
            g.fillRect(3 + i % 2 * this.cellWidth, 3 + i / 2 * 21, 16, 16);
        }
        if (!this.cursorHidden && GameCanvas.frameTick % 10 > 3) {
            g.setColor(10595790);
            g.fillRect(3 + this.cursor % this.columns * this.cellWidth, 3 + this.cursor / this.columns * 21, 16, 16);
        }
        if (activeOverlay != null) {
            if (activeOverlay.targetChildren != null && (activeOverlay.targetId != -1
                    || activeOverlay.selectedId > -1)) {
                int n = activeOverlay.targetChildren.size();
                for (int i = 0; i < n; i++) {
                    Unit2 child;
                    if ((child = (Unit2) activeOverlay.targetChildren.elementAt(i)) != null) {
                        ItemData2 tpl;
                        if ((tpl = GameAssets.findUnitTemplate(child.templateId)) != null) {
                            drawSlot(g, child, cellXs[tpl.cellIndex], cellYs[tpl.cellIndex]);
                        }
                    }
                }
            }
            if (((Actor)activeOverlay).linkId > -1 && activeOverlay != null && (activeOverlay.targetId != -1
                    || activeOverlay.selectedId > -1)) {
                IconCache.drawIcon(g, (short)(((Actor)activeOverlay).iconBase + 7500), 82, 92);
            }
        }
    }

    private static void drawSlot(Graphics g, Unit2 slot, int x, int y) {
        IconCache.drawIcon(g, GameAssets.findUnitTemplate(slot.templateId).iconId, x, y);
    }

    private void drawBadge(Graphics g) {
        g.setColor(25695);
        g.fillRect(this.popupX, this.popupY, this.popupWidth, this.popupHeight + this.lineOffset * 15);
        g.setColor(16774720);
        g.drawRect(this.popupX, this.popupY, this.popupWidth - 1, this.popupHeight - 1 + this.lineOffset * 15);
        short yOff = 0;
        g.setClip(this.popupX, this.popupY, this.popupWidth,
                this.popupHeight + this.lineOffset * 15 - 2);
        g.translate(0, -baseScrollX);
        for (int i = 0; i < this.lines.length + this.lineOffset; i++) {
            if (i == 1 && this.scratch != null && this.scratch.length > 0) {
                for (int j = 0; j < this.scratch.length; j++) {
                    g.drawImage(GameAssets.wallImage, this.popupX + 12 + j * 20,
                            this.popupY + 12 + yOff, 3);
                    if (this.scratch[j] != -1) {
                        GameAssets.drawFace(g, this.scratch[j], this.popupX + 12 + j * 20,
                                this.popupY + 12 + yOff);
                    }
                }
                yOff += 18;
            }
            if (!this.lines[i].equals("")) {
                // a leading digit selects the font for the line and is not drawn
                byte font = (byte)(this.lines[i].charAt(0) - 48);
                byte skip = 1;
                if (!isDigit(this.lines[i].charAt(0))) {
                    font = 0;
                    skip = 0;
                }
                (Fonts.fonts[font >= (byte)6 ? (byte)0 : font]).drawText(g,
                        this.lines[i].substring(skip), this.popupX + 4, this.popupY + 4 + yOff, 0);
                yOff += 15;
            }
        }
        if (this.lineOffset < 0) {
            this.lineOffset++;
        }
    } public static boolean isDigit(char c) { return (c >= 48 && c <= 57) ? true : false; }

    private void drawGrid2(Graphics g) {
        try {
            int startRow = scrollY / this.cellHeight;
            int start = startRow * this.columns;
            if (start < 0) start = 0;

            int end = start + this.columns * this.visibleRows;
            if (end > 42) end = 42;

            if (this.page * 42 + 42 > this.totalCount) end = this.lastIndex;
            int i = start;
            while (i < end) {
                if (!this.aborted) {
                    int itemIdx = i + (this.page * 42);
                    if (itemIdx < this.items.size()) {
                        MenuItem item = (MenuItem)this.items.elementAt(itemIdx);
                        if (item != null) {
                            int cx = i % this.columns * this.cellWidth + (this.cellWidth / 2);
                            int cy = i / this.columns * this.cellHeight + (this.cellHeight / 2);
                            item.paint(g, cx, cy);
                        }
                    }
                    i++; continue;
                } return;
            }
        } catch (Exception e) {
        }
    }

    private void drawAllCells(Graphics g) {
        try {
            int startRow = scrollY / this.cellHeight;
            int start = startRow * this.columns;
            if (start < 0) start = 0;

            int end = start + this.columns * this.visibleRows;
            if (end > this.items.size()) end = this.items.size();

            int i = start;
            while (i < end) {
                if (!this.aborted) {
                    MenuItem item = (MenuItem)this.items.elementAt(i);
                    item.paint(g, i % this.columns * this.cellWidth + (this.cellWidth / 2),
                            i / this.columns * this.cellHeight + (this.cellHeight / 2));
                    i++; continue;
                } return;
            }
        } catch (Exception e) {
        }
    }

    private void buildLevelButtons() {
        this.items.removeAllElements();

        for (int i = 0, n = GameAssets.itemList.size(); i < n; i++) {
            Palette r = (Palette)GameAssets.itemList.elementAt(i);
            int j = i;
            if (r.tintRed == currentCategory && r.visible) {
                this.items.addElement(new LevelButton(this, "", new PlayerInfoAction(this, r, j), r));
            }
        }
    }

    public final void clearPopup() {
        this.popupOpen = false;
        this.scratch = null;
    }

    private void showText(String text, int x, int y) {
        if (!this.popupOpen) {
            this.popupOpen = true;

            String str = text.replace('Â', 'â');

            this.popupX = (this.popupWidth = 125);
            this.popupX = x + this.baseX + this.shiftX - this.popupWidth / 2 + 9;
            this.popupY = y + this.baseY + this.shiftY + 18;
            this.lines = Fonts.mainFont.wrapText(str, this.popupWidth - 10);
            this.popupHeight = 8;
            this.popupHeight += this.lines.length * 15;
            this.popupHeight += (this.scratch != null) ? 16 : 0;
            this.popupX -= scrollX;

            if (1 + this.popupX + this.popupWidth > GameCanvas.screenWidth) {
                this.popupX = GameCanvas.screenWidth - this.popupWidth - 1;
            } else if (1 + this.popupX < 0) {
                this.popupX = -1;
            }

            this.popupY -= scrollY;

            if (this.lineOffset == 0) {
                this.lineOffset = -(this.lines.length - 1);
            }

            overflow = 0;
            baseScrollX = bgTarget = overflow;

            // the popup is capped at 100 px; the rest is kept as overflow
            if (this.popupHeight > 100) {
                overflow = (this.popupHeight - 100 < 0) ? 0 : (this.popupHeight - 100);
                this.popupHeight = 100;
            }

            if (this.popupY + this.popupHeight > GameCanvas.screenHeight - 20) {
                this.popupY = GameCanvas.screenHeight - 20 - this.popupHeight;
            }

        } else {
            this.lineOffset = 0;
            clearPopup();
        }
    }

    private Vector buildEntries() {
        Vector list = new Vector();
        int idx = 0;
        int count = PathFollower.tiles.length;
        int i;

        for (i = 1; i < count; i++) {
            int iconId = i;
            if (slotCount(i) > 0) {
                list.addElement(new IconButton2(this, "",
                        new DrawTileAction2(this, iconId, idx), iconId));
                idx++;
            }
        }

        for (i = 0, count = PathFollower.bagItems.size(); i < count; i++) {
            ItemRecord entry = (ItemRecord)PathFollower.bagItems.elementAt(i);
            list.addElement(new UnitMenuItem(this, "", new IndexedAction(this, entry, idx), entry));
            idx++;
        }

        for (i = 0, count = PathFollower.equipped.size(); i < count; i++) {
            int slot = idx;
            ItemRecord entry = (ItemRecord)PathFollower.equipped.elementAt(i);
            Palette def = GameAssets.findItem(entry.id);
            list.addElement(new SlotView(this, "", new PlaceItemAction3(this, entry, slot), entry, slot, def));
            idx++;
        }

        for (i = 0, count = PathFollower.consumables.size(); i < count; i++) {
            int slot = idx;
            ItemRecord entry = (ItemRecord)PathFollower.consumables.elementAt(i);
            Palette def = GameAssets.findItem(entry.id);
            list.addElement(new CounterItem(this, "", new MoveCursorAction(this, entry, slot), entry, def));
            idx++;
        }

        for (i = 0, count = Actor.itemKinds.size(); i < count; i++) {
            int slot = idx;
            ItemData label = (ItemData)Actor.itemKinds.elementAt(i);
            list.addElement(new LabelItem(this, "", new DrawTimeLabelAction(this, label, slot), label));
            idx++;
        }

        for (i = 0, count = Actor.units.size(); i < count; i++) {
            int slot = idx;
            Unit2 actor = (Unit2)Actor.units.elementAt(i);
            list.addElement(new SelectableCell(this, "", new DrawTileAction(this, actor, slot), actor));
            idx++;
        }

        if (PathFollower.heights != null) {
            i = 0;
            count = PathFollower.heights.length;
            while (i < count) {
                if (PathFollower.heights[i] > 0) {
                    int slot = idx;
                    int iconId = TextLabel.iconIds[i] + 8000;
                    String s = new StringBuffer().append(PathFollower.heights[i]).toString();
                    list.addElement(new IconMenuItem(this, "", new TileDrawAction(this, i, slot), iconId, s));
                }
                i++;
            }

        }
        return list;
    }

    protected final void drawCellIcon(short itemId, int x, int y) {
        Palette def = GameAssets.findItem(itemId);
        String detail = Unit2.joinWithPrefix(def.label, LabelText.text(""));
        detail = new StringBuffer(String.valueOf(detail)).append(Unit2.joinWithPrefix(def.detail, LabelText.text(""))).toString();

        if (this.showStats)
            detail = new StringBuffer(String.valueOf(detail)).append(Unit2.joinWithPrefix(new StringBuffer(LabelText.text("")).append(def.weight / 5).toString(), LabelText.text(""))).toString();
        showText(detail, x, y);
    }

    protected final void drawItemName(short itemId, int x, int y) {
        Palette item = GameAssets.findItem(itemId);
        String str = Unit2.joinWithPrefix(item.label, Strings.get(""));
        str = new StringBuffer(String.valueOf(str)).append(Strings.get("")).toString();
        str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(item.detail, Strings.get(""))).toString();

        if (this.showStats)
            str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(new StringBuffer(Strings.get("")).append(item.weight / 5).toString(), Strings.get(""))).toString();
        showText(str, x, y);
    }

    protected final void drawSlotInfo(GridPoint record, int x, int y) {
        Palette item = GameAssets.findItem(record.posY);
        String str = Unit2.joinWithPrefix(item.label, Strings.get(""));
        str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(item.detail, Strings.get(""))).toString();

        if (this.showStats)
            str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(new StringBuffer(Strings.get("")).append(record.count).toString(), Strings.get(""))).toString();
        showText(str, x, y);
    }

    protected final void drawItemDetail(short itemId, int index) {
        Palette item = GameAssets.findItemByCode(itemId);
        String str = Unit2.joinWithPrefix(item.label, CipherWorker.decrypt(""));
        str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(item.detail, CipherWorker.decrypt(""))).toString();

        if (this.showStats)
            str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(new StringBuffer(CipherWorker.decrypt("")).append(GameCanvas.formatNumber(item.weight / 5)).toString(), CipherWorker.decrypt(""))).toString();
        showText(str, index % this.columns * 18, index / this.columns * 18);
    }

    public static String describeSlot(int slotIndex) {
        String str = new StringBuffer(CipherWorker.decrypt("")).append(TextLabel.texts[slotIndex]).toString();
        return str = new StringBuffer(String.valueOf(str)).append(CipherWorker.decrypt("")).append(PathFollower.heights[slotIndex]).toString();
    }

    public static int slotCount(int idx) {
        return GameCanvas.playScreen.hud.slotCounts[idx];
    }
}
