package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends BaseScreen {
    public static InventoryScreen instance;
    private int   offsetX;
    private int   offsetY;
    public int    width;
    public int cursor;
    public int    columns = 7;
    public int    rows;
    private int   boxX;
    private int   boxY;
    private int   boxWidth;
    private int   boxHeight;
    public int cellWidth;
    public int cellHeight;
    private int   baseX;
    private int   baseY;
    private int   frameIndex;
    private String[]  itemNameRecords;
    public Vector  items;
    public Vector  secondaryItems;
    public boolean tipVisible;
    public boolean descriptive;
    public boolean choosing;
    public static int   scrollY;
    private static int   tipScrollTimer;
    private static int   dragOffset;
    private static int   tipOverflow;
    public static int   x;
    public static int   selectedCategory;
    private Vector itemList;
    public int    textOffset;
    public Vector menuEntries;
    public static GameState sprite;
    private byte[]  descBuffer;
    public boolean paused;
    private int   lastIndex;
    private int   maxPageOffset;
    int   pageOffset;
    Image badgeImage;
    private static int[] iconX;
    private static int[] iconY;
    private static byte[][] heights;

    protected final void drawItemTip(final short n, final int n2, final int n3) {
        final Animation itemByKey = GameResources.findItemByKey(n);
        String concat = Unit.formatParts(itemByKey.label, CipherTableWorker.decryptString(""));
        concat = new StringBuffer(String.valueOf(concat))
                .append(Unit.formatParts(itemByKey.description, CipherTableWorker.decryptString(""))).toString();
        if (this.descriptive) {
            concat = new StringBuffer(String.valueOf(concat))
                    .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString(""))
                    .append(itemByKey.amount / 5).toString(), CipherTableWorker.decryptString(""))).toString();
        }
        this.showTip(concat, n2, n3);
    }

    protected final void drawItemDetail(final short n, final int n2, final int n3) {
        final Animation itemByKey = GameResources.findItemByKey(n);
        String concat = Unit.formatParts(itemByKey.label, KeyScheduleThread.decrypt(""));
        String string = new StringBuffer(String.valueOf(concat))
                .append(KeyScheduleThread.decrypt(""))
                .toString();
        concat = new StringBuffer(String.valueOf(string))
                .append(Unit.formatParts(itemByKey.description, KeyScheduleThread.decrypt(""))).toString();
        if (this.descriptive) {
            concat = new StringBuffer(String.valueOf(concat))
                    .append(Unit.formatParts(new StringBuffer(KeyScheduleThread.decrypt(""))
                    .append(itemByKey.amount / 5).toString(), KeyScheduleThread.decrypt(""))).toString();
        }
        this.showTip(concat, n2, n3);
    }

    protected final void drawStackTip(final ItemStack stack, final int n2, final int n3) {
        final Animation itemByKey = GameResources.findItemByKey(stack.itemKey);
        String concat = Unit.formatParts(itemByKey.label, CipherTableWorker.decryptString(""));
        concat = new StringBuffer(String.valueOf(concat))
                .append(Unit.formatParts(itemByKey.description, CipherTableWorker.decryptString(""))).toString();
        if (this.descriptive) {
            concat = new StringBuffer(String.valueOf(concat))
                    .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString(""))
                    .append(stack.c).toString(), CipherTableWorker.decryptString(""))).toString();
        }
        this.showTip(concat, n2, n3);
    }

    private Vector buildMenuEntries() {
        final Vector list = new Vector<>();
        int n3 = 0;
        final int length = BattleCanvas.levels.length;
        int i = 1;
        while (i < length) {
            final int level = i;
            if (InventoryScreen.countOf(i) > 0) {
                list.addElement(new ItemData3(this, "", new InventorySlotCommand(this, level, n3), level));
                ++n3;
            }
            ++i;
        }
        final int size = BattleCanvas.equipped.size();
        int j = 0;
        while (j < size) {
            final ItemRecord2 slotRecord = (ItemRecord2) BattleCanvas.equipped.elementAt(j);
            list.addElement(new ItemMenuEntry(this, "", new ApplyAction3(this, slotRecord, n3), slotRecord));
            ++n3;
            ++j;
        }
        final int size2 = BattleCanvas.inventory.size();
        int k = 0;
        while (k < size2) {
            final int index = n3;
            final ItemRecord2 inventoryRecord = (ItemRecord2) BattleCanvas.inventory.elementAt(k);
            final Animation inventoryItem = GameResources.findItemByKey(inventoryRecord.itemId);
            list.addElement(new ItemSlotView(this, "", new PlaceItemAction4(this, inventoryRecord, index), inventoryRecord, index, inventoryItem));
            ++n3;
            ++k;
        }
        final int size3 = BattleCanvas.reserve.size();
        int l = 0;
        while (l < size3) {
            final int index2 = n3;
            final ItemRecord2 reserveRecord = (ItemRecord2) BattleCanvas.reserve.elementAt(l);
            final Animation reserveItem = GameResources.findItemByKey(reserveRecord.itemId);
            list.addElement(new BadgeItem(this, "", new PlaceItemAction5(this, reserveRecord, index2), reserveRecord, reserveItem));
            ++n3;
            ++l;
        }
        final int size4 = GameState.materials.size();
        int n4 = 0;
        while (n4 < size4) {
            final int index3 = n3;
            final MaterialEntry material = (MaterialEntry) GameState.materials.elementAt(n4);
            list.addElement(new PaintableOption(this, "", new LabelDrawAction(this, material, index3), material));
            ++n3;
            ++n4;
        }
        final int size5 = GameState.recipes.size();
        int n5 = 0;
        while (n5 < size5) {
            final int index4 = n3;
            final Unit recipeSlot = (Unit) GameState.recipes.elementAt(n5);
            list.addElement(new HighlightedCell(this, "", new GridCellAction(this, recipeSlot, index4), recipeSlot));
            ++n3;
            ++n5;
        }
        if (BattleCanvas.route != null) {
            final int length2 = BattleCanvas.route.length;
            int n6 = 0;
            while (n6 < length2) {
                final int index5 = n6;
                if (BattleCanvas.route[n6] > 0) {
                    final int position = n3;
                    final int iconKey = TextLabel.flags[n6] + 8000;
                    final String amount = new StringBuffer().append(BattleCanvas.route[n6]).toString();
                    list.addElement(new IconMenuItem(this, "", new SlotPainter(this, index5, position), iconKey, amount));
                }
                ++n6;
            }
            return list;
        }
        return list;
    }

    public static int countOf(final int n) {
        return GameCanvas.gameScreen.screen.tierCounts[n];
    }

    private void makeDetailedIcons(Graphics graphics) {
        if (sprite != null && sprite.sheetImage != null && (sprite.selectedSlot != -1 || sprite.pendingSlot > -1)) {
            graphics.drawRegion(sprite.sheetImage, 0, sprite.cellSize * this.frameIndex, sprite.sheetWidth, sprite.cellSize, 0, GameResources.tiles[0].getWidth() / 2, GameResources.tiles[0].getHeight() / 2, 3);
        }
        graphics.drawImage(GameResources.tiles[0], 0, 0, 0);
        graphics.setColor(2368548);
        for (int i = 0; i < 10; ++i) {
            graphics.fillRect(3 + i % 2 * this.cellWidth, 3 + i / 2 * 21, 16, 16);
        }
        if (!this.choosing && GameCanvas.tick % 10 > 3) {
            graphics.setColor(10595790);
            graphics.fillRect(3 + this.cursor % this.columns * this.cellWidth, 3 + this.cursor / this.columns * 21, 16, 16);
        }
        if (sprite != null) {
            if (sprite.secondaryItems != null && (sprite.selectedSlot != -1 || sprite.pendingSlot > -1)) {
                for (int i = sprite.secondaryItems.size(), j = 0; j < i; ++j) {
                    final Unit stackData;
                    final TowerType type;
                    if ((stackData = (Unit) sprite.secondaryItems.elementAt(j)) != null && (type = GameResources.findLevel(stackData.levelId)) != null) {
                        drawSprite(graphics, stackData, InventoryScreen.iconX[type.typeIndex], InventoryScreen.iconY[type.typeIndex]);
                    }
                }
            }
            if (sprite.activeTarget > -1 && sprite != null && (sprite.selectedSlot != -1 || sprite.pendingSlot > -1)) {
                ImageCache.drawSprite(graphics, (short)(sprite.spriteId + 7500), 82, 92);
            }
        }
    }

    private void buildItemsForSlot() {
        this.items.removeAllElements();
        for (int i = GameResources.allItems.size(), j = 0; j < i; ++j) {
            final Animation itemData = (Animation) GameResources.allItems.elementAt(j);
            final int index = j;
            if (itemData.category == selectedCategory && itemData.available) {
                this.items.addElement(new LevelBadge(this, "", new CellInfoAction(this, itemData, index), itemData));
            }
        }
    }

    public final void hideTip() {
        this.tipVisible = false;
        this.descBuffer = null;
    }

    // Opens the tip box for the given text near the given cell, or closes it if it is already open.
    private void showTip(final String text, final int n, final int n2) {
        if (!this.tipVisible) {
            this.tipVisible = true;
            final String converted = text.replace('\u00c2', '\u00e2');
            this.boxWidth = 125;
            this.boxX = n + this.offsetX + this.baseX - this.boxWidth / 2 + 9;
            this.boxY = n2 + this.offsetY + this.baseY + 18;
            this.itemNameRecords = Fonts.bigFont.wrapText(converted, this.boxWidth - 10);
            this.boxHeight = this.itemNameRecords.length * 15 + 8 + (this.descBuffer != null ? 16 : 0);
            this.boxX -= x;
            // Keep the box inside the screen.
            if (1 + this.boxX + this.boxWidth > GameCanvas.w) {
                this.boxX = GameCanvas.w - this.boxWidth - 1;
            }
            else if (1 + this.boxX < 0) {
                this.boxX = -1;
            }
            this.boxY -= scrollY;
            if (this.textOffset == 0) {
                this.textOffset = -(this.itemNameRecords.length - 1);
            }
            tipScrollTimer = 0;
            dragOffset = 0;
            tipOverflow = 0;
            if (this.boxHeight > 100) {
                if ((tipOverflow = this.boxHeight - 100) < 0) {
                    tipOverflow = 0;
                }
                this.boxHeight = 100;
            }
            if (this.boxY + this.boxHeight > GameCanvas.h - 20) {
                this.boxY = GameCanvas.h - 20 - this.boxHeight;
            }
            return;
        }
        this.textOffset = 0;
        this.hideTip();
    }

    protected final void drawSlotTip(final short n, final int n2) {
        final Animation itemByKey = GameResources.findSpriteByKey(n);
        String concat = Unit.formatParts(itemByKey.label, CipherTableWorker.decryptString(""));
        concat = new StringBuffer(String.valueOf(concat))
                .append(Unit.formatParts(itemByKey.description, CipherTableWorker.decryptString(""))).toString();
        if (this.descriptive) {
            concat = new StringBuffer(String.valueOf(concat))
                    .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString(""))
                    .append(GameCanvas.formatNumber(itemByKey.amount / 5)).toString(), CipherTableWorker.decryptString(""))).toString();
        }
        this.showTip(concat, n2 % this.columns * 18, n2 / this.columns * 18);
    }

    private void blendColor(Graphics graphics) {
        sprite.drawFrame(graphics, (short)58, (short)90);
        if (this.badgeImage != null && GameCanvas.tick % 16 >= 8) {
            graphics.drawImage(this.badgeImage, this.width / 2, 0, 17);
        }
        graphics.drawImage(GameResources.tiles[0], 0, 0, 0);
        graphics.drawImage(GameResources.BOTTOMLOGO, 25, 83, 0);
        if (!this.choosing && GameCanvas.tick % 10 > 3) {
            graphics.setColor(10595790);
            if (this.cursor % 3 == 1 || this.cursor == 4) {
                if (this.cursor == 4) {
                    graphics.fillRect(26, 84, 16, 16);
                }
                else {
                    graphics.fillRect(this.cellWidth - 23, 84, 16, 16);
                }
            }
            else {
                graphics.fillRect(3 + (this.cursor % this.columns - ((this.cursor % this.columns > 0) ? 1 : 0)) * this.cellWidth, 3 + this.cursor / this.columns * 21, 16, 16);
            }
        }
        if (sprite.primaryItems != null) {
            for (int size = sprite.primaryItems.size(), i = 0; i < size; ++i) {
                final Unit stackData;
                final TowerType type = GameResources.findLevel((stackData = (Unit) sprite.primaryItems.elementAt(i)).levelId);
                if (type.typeIndex == 8) {
                    if (stackData.variant == 1) {
                        drawSprite(graphics, stackData, 107, 52);
                    }
                    else {
                        drawSprite(graphics, stackData, 107, 73);
                    }
                }
                else {
                    drawSprite(graphics, stackData, InventoryScreen.iconX[type.typeIndex], InventoryScreen.iconY[type.typeIndex]);
                }
            }
        }
        if (sprite.activeTarget > -1 && !GameCanvas.gameScreen.screen.hideSprites) {
            ImageCache.drawSprite(graphics, (short)(sprite.spriteId + 7500), 82, 92);
        }
    }

    private static void drawSprite(final Graphics graphics, final Unit stackData, final int n, final int n2) {
        ImageCache.drawSprite(graphics, GameResources.findLevel(stackData.levelId).spriteKey, n, n2);
    }

    private void drawTip(Graphics graphics) {
        graphics.setColor(25695);
        graphics.fillRect(this.boxX, this.boxY, this.boxWidth, this.boxHeight + this.textOffset * 15);
        graphics.setColor(16774720);
        graphics.drawRect(this.boxX, this.boxY, this.boxWidth - 1, this.boxHeight - 1 + this.textOffset * 15);
        int offset = 0;
        graphics.setClip(this.boxX, this.boxY, this.boxWidth, this.boxHeight + this.textOffset * 15 - 2);
        graphics.translate(0, -dragOffset);
        for (int i = 0; i < this.itemNameRecords.length + this.textOffset; ++i) {
            if (i == 1 && this.descBuffer != null && this.descBuffer.length > 0) {
                for (int j = 0; j < this.descBuffer.length; ++j) {
                    graphics.drawImage(GameResources.slotFrame, this.boxX + 12 + j * 20, this.boxY + 12 + offset, 3);
                    if (this.descBuffer[j] != -1) {
                        GameResources.drawIconAt(graphics, this.descBuffer[j], this.boxX + 12 + j * 20, this.boxY + 12 + offset);
                    }
                }
                offset += 18;
            }
            if (!this.itemNameRecords[i].equals("")) {
                // A leading digit picks the font for the line.
                byte b = (byte)(this.itemNameRecords[i].charAt(0) - 48);
                int n2 = 1;
                if (!isDigit(this.itemNameRecords[i].charAt(0))) {
                    b = 0;
                    n2 = 0;
                }
                Fonts.fontSet[b >= 6 ? (byte) 0 : b].drawString(graphics, this.itemNameRecords[i].substring(n2), this.boxX + 4, this.boxY + 4 + offset, 0);
                offset += 15;
            }
        }
        if (this.textOffset < 0) {
            ++this.textOffset;
        }
    }

    public static boolean isDigit(final char c) {
        return c >= '0' && c <= '9';
    }

    private void drawItems(final Graphics graphics) {
        try {
            int startIndex;
            if ((startIndex = scrollY / this.cellHeight * this.columns) < 0) {
                startIndex = 0;
            }
            int n = startIndex + this.columns * this.rows;
            if (n > 42) {
                n = 42;
            }
            if (this.pageOffset * 42 + 42 > this.maxPageOffset) {
                n = this.lastIndex;
            }
            for (int i = startIndex; i < n; ++i) {
                if (this.paused) {
                    return;
                }
                final int i2 = i + this.pageOffset * 42;
                final MenuItem2 menuItem2;
                if (i2 < this.items.size() && (menuItem2 = (MenuItem2) this.items.elementAt(i2)) != null) {
                    menuItem2.paint(graphics, i % this.columns * this.cellWidth + this.cellWidth / 2, i / this.columns * this.cellHeight + this.cellHeight / 2);
                }
            }
        }
        catch (Exception ex) {}
    }

    private void drawMenuItems(final Graphics graphics) {
        try {
            int startIndex;
            if ((startIndex = scrollY / this.cellHeight * this.columns) < 0) {
                startIndex = 0;
            }
            int n = startIndex + this.columns * this.rows;
            if (n > this.items.size()) {
                n = this.items.size();
            }
            for (int i = startIndex; i < n; ++i) {
                if (this.paused) {
                    return;
                }
                final MenuItem2 menuItem2 = (MenuItem2) this.items.elementAt(i);
                menuItem2.paint(graphics, i % this.columns * this.cellWidth + this.cellWidth / 2, i / this.columns * this.cellHeight + this.cellHeight / 2);
            }
        }
        catch (Exception ex) {}
    }

    public static String formatRouteEntry(final int n) {
        final String label = new StringBuffer(StringTable.decode("")).append(TextLabel.names[n]).toString();
        return new StringBuffer(String.valueOf(label))
                .append(StringTable.decode(""))
                .append(BattleCanvas.route[n]).toString();
    }
}
