package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen
extends BaseScreen {
    public int width;
    public int height;
    public int cursor;
    public int columns = 7;
    public int rows;
    public int cellWidth;
    public int rowHeight;
    public boolean menuLocked;
    public boolean choosing;
    public static int count;
    public static int scrollX;
    public static int stateIndex;
    public static byte[] cellTypes;
    private Vector pendingItems;
    public Vector bagItems;
    public Vector fileItems;
    public Vector entries;
    public Vector historyItems;
    public Vector boardUnits;
    private Unit[] slots;
    private short[][] cellOffsets;
    public static byte tabIndex;
    public static byte gold;
    public static byte flagA;
    public static byte flagD;
    public static byte flagB;
    public static byte flagC;
    private int bagScrollY;
    private String[] tabTitles;

    private void buildMenuItems() {
        if (this.menuLocked) {
            return;
        }
        Vector vector = new Vector();
        if (this.rows != 1) {
            if (this.cursor % this.columns >= 0 && this.cursor % this.columns < this.boardUnits.size()) {
                Unit unit = (Unit)this.boardUnits.elementAt(this.cursor % this.columns);
                if (this.countNullSlots() > -1) {
                    vector.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new PlaceItemAction2(this, unit)));
                }
                vector.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new RefreshViewAction(this)));
            } else if ((this.cursor - this.boardUnits.size()) % this.columns >= 0 && (this.cursor - this.boardUnits.size()) % this.columns < this.fileItems.size()) {
                ItemRecord2 itemRecord2 = (ItemRecord2)this.fileItems.elementAt((this.cursor - this.boardUnits.size()) % this.columns);
                vector.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new BuyItemAction(this, itemRecord2)));
                vector.addElement(this.createEntryCommand(itemRecord2, this.cursor % this.columns * 20 + 4, 86));
            }
        } else if (this.cursor > 5) {
            ItemRecord2 itemRecord2;
            if (this.cursor % 6 >= 0 && this.cursor % 6 < this.entries.size() && (itemRecord2 = (ItemRecord2)this.entries.elementAt(this.cursor % 6)) != null) {
                vector.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new UseItemAction(this, itemRecord2)));
            }
        } else {
            Unit unit;
            if (this.cursor >= 0 && this.cursor < this.slots.length && (unit = this.slots[this.cursor]) != null) {
                vector.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new SlotClearTask(this, unit)));
            }
        }
        BattleCanvas.musicPlayer.showList(vector, 2);
    }

    final int countItems(boolean bl) {
        int n = 0;
        if (bl) {
            for (int i = 0; i < this.slots.length; ++i) {
                if (this.slots[i] == null) continue;
                ++n;
            }
            return n;
        }
        int n2 = this.entries.size();
        for (int i = 0; i < n2; ++i) {
            n += ((ItemRecord2)this.entries.elementAt((int)i)).quantity;
        }
        return n;
    }

    private void drawItemRow(Graphics graphics, int n, int n2) {
        int n3 = this.fileItems.size();
        for (int i = 0; i < n3; ++i) {
            if (flagD == 1) {
                graphics.setColor(3276851);
                graphics.fillRect(n * 20, n2, 17, 17);
            }
            if (this.rows != 1 && this.cursor % this.columns == n && flagD == 1) {
                graphics.setColor(10595790);
                graphics.fillRect(this.cursor % this.columns * 20, 5 * this.rowHeight + 1, 17, 16);
            }
            graphics.drawImage(GameResources.cellImage, n * 20, n2, 0);
            ItemRecord2 itemRecord2 = (ItemRecord2)this.fileItems.elementAt(i);
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, n * 20 + 10, n2 + 10);
            // the last character of the animation name may be a digit shown in the cell corner
            Animation animation;
            String string = (animation = GameResources.findItemByKey(itemRecord2.itemId)).name.substring(animation.name.length() - 1);
            try {
                int n4 = Integer.parseInt(string);
                Fonts.numberFaces[3].drawString(graphics, new StringBuffer(String.valueOf(n4)).toString(), n * 20, n2 - 2, 0);
            }
            catch (Exception exception) {
            }
            Fonts.numberFaces[3].drawString(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), n * 20 + 14, n2 + 15, 1);
            ++n;
        }
    }

    private void drawPartyTab(Graphics graphics) {
        graphics.setClip(0, 0, this.width - 4, this.height + 4);
        for (int i = 0; i < 5; ++i) {
            graphics.drawImage(GameResources.cellImage, this.cellOffsets[i][0], this.cellOffsets[i][1], 0);
        }
        graphics.setColor(10595790);
        if (this.rows == 1 && this.cursor < 5) {
            graphics.fillRect(this.cellOffsets[this.cursor][0] + 1, this.cellOffsets[this.cursor][1] + 1, 16, 16);
        }
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] == null) continue;
            this.drawSprite(graphics, this.slots[i], this.cellOffsets[i][0] + 10, this.cellOffsets[i][1] + 10);
        }
        int n = 3;
        if (tabIndex == 3) {
            n = 2;
        } else if (tabIndex == 2) {
            n = 1;
        }
        Fonts.labelFaces[n].drawString(graphics, new StringBuffer().append(this.tabTitles[n]).toString(), this.cellOffsets[2][0] + 10, this.cellOffsets[1][1], 2);
        Fonts.labelFaces[0].drawString(graphics, new StringBuffer(CipherTableWorker.decryptString("")).append(gold).toString(), this.cellOffsets[2][0] + 10, 3 * this.rowHeight, 2);
        if (this.rows == 1 && this.cursor >= 6 && this.cursor < 12) {
            graphics.fillRect(this.cursor % 6 * 20 + 5, 4 * this.rowHeight - 4, 16, 16);
        }
        for (int i = 0; i < 6; ++i) {
            graphics.drawImage(GameResources.cellImage, i * 20 + 4, 4 * this.rowHeight - 5, 0);
        }
        int n2 = this.entries.size();
        for (int i = 0; i < n2; ++i) {
            ItemRecord2 itemRecord2;
            Animation animation;
            String string;
            int n3 = Integer.parseInt(string = (animation = GameResources.findItemByKey((itemRecord2 = (ItemRecord2)this.entries.elementAt(i)).itemId)).name.substring(animation.name.length() - 1));
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, i % 6 * 20 + this.cellWidth / 2 + 3, 4 * this.rowHeight + 3);
            Fonts.numberFaces[3].drawString(graphics, new StringBuffer(String.valueOf(n3)).toString(), i % 6 * 20 + 5, 4 * this.rowHeight - 7, 0);
            Fonts.numberFaces[3].drawString(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), i % 6 * 20 + this.cellWidth / 2 + 10, 4 * this.rowHeight + 8, 1);
        }
        graphics.translate(-scrollX, 0);
        if (this.rows != 1) {
            graphics.fillRect(this.cursor % this.columns * 20, 5 * this.rowHeight + 1, 17, 16);
        }
        int n4 = 0;
        for (int i = 0; i < this.boardUnits.size(); ++i) {
            Unit unit = (Unit)this.boardUnits.elementAt(i);
            graphics.drawImage(GameResources.cellImage, n4 * 20, 5 * this.rowHeight, 0);
            unit.drawIcon(graphics, n4 * 20 + 8, this.rowHeight * 5 + 8);
            ++n4;
        }
        this.drawItemRow(graphics, n4, 5 * this.rowHeight);
        for (int i = n4 + this.fileItems.size(); i < 6; ++i) {
            graphics.drawImage(GameResources.cellImage, i * 20, 5 * this.rowHeight, 0);
        }
    }

    private void drawStatusTab(Graphics graphics) {
        int n = 0;
        graphics.setClip(0, 0, this.width, this.height);
        for (int i = 0; i < this.historyItems.size(); ++i) {
            ItemData itemData = (ItemData)this.historyItems.elementAt(i);
            Fonts.labelFaces[0].drawString(graphics, new StringBuffer(String.valueOf(itemData.text)).append(CipherTableWorker.decryptString("")).append(itemData.amount).append(CipherTableWorker.decryptString("")).toString(), 0, i * 13 + 2, 0);
        }
        graphics.setColor(16766498);
        graphics.fillRect(0, 4 + this.historyItems.size() * 13, this.width, 2);
        graphics.fillRect(0, 4 + this.rowHeight * 3 + this.historyItems.size() * 13, this.width, 2);
        graphics.setColor(10595790);
        if (this.cursor / this.columns < 2) {
            graphics.translate(-scrollX, 0);
            graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.historyItems.size() * 13 + this.cursor / this.columns * this.cellWidth + 13, 17, 17);
        }
        int n2 = 0;
        // at least six cells per row
        int n3 = this.entries.size() / 2;
        if (n3 < 6) {
            n3 = 6;
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            ItemRecord2 itemRecord2 = (ItemRecord2)this.entries.elementAt(i);
            graphics.drawImage(GameResources.cellImage, i % n3 * this.cellWidth + 4, this.historyItems.size() * 13 + i / n3 * this.cellWidth + 13, 0);
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, i % n3 * this.cellWidth + this.cellWidth / 2 + 4, this.historyItems.size() * 13 + 13 + i / n3 * this.cellWidth + this.cellWidth / 2);
            Fonts.numberFaces[3].drawString(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), i % n3 * this.cellWidth + this.cellWidth / 2 + 4, this.historyItems.size() * 13 + 13 + i / n3 * this.cellWidth + this.cellWidth / 2, 1);
            ++n2;
        }
        while (n2 < 12) {
            graphics.drawImage(GameResources.cellImage, n2 % 6 * this.cellWidth + 4, this.historyItems.size() * 13 + n2 / 6 * this.cellWidth + 13, 0);
            ++n2;
        }
        if (this.cursor / this.columns < 2) {
            graphics.translate(scrollX, 0);
        }
        if (this.cursor / this.columns >= 2) {
            graphics.translate(-scrollX, 0);
            graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.rowHeight * 5, 17, 17);
        }
        this.drawSlotRow(graphics, 0, this.rowHeight * 5);
        for (int i = n + this.fileItems.size(); i < 6; ++i) {
            graphics.drawImage(GameResources.cellImage, i * 20 + 4, 5 * this.rowHeight, 0);
        }
    }

    private static void drawCursor(Graphics graphics, int n, int n2) {
        graphics.setColor(10595790);
        graphics.fillRect(n, n2, 16, 16);
    }

    private void drawEquipTab(Graphics graphics) {
        graphics.setClip(0, 0, this.width, this.height);
        int n = 0;
        int n2 = 0;
        // left three columns scroll by count, right three by bagScrollY
        if (this.cursor % this.columns < 3) {
            graphics.translate(0, -count);
            if (!this.choosing) {
                InventoryScreen.drawCursor(graphics, this.cursor % this.columns * 18 + 1, this.cursor / this.columns * 18 + 1);
            }
        } else {
            graphics.translate(0, -this.bagScrollY);
        }
        for (int i = 0; i < this.rows; ++i) {
            for (int j = 0; j < 3; ++j) {
                graphics.drawImage(GameResources.cellImage, j * 18, i * 18, 0);
            }
        }
        for (int i = 0; i < GameState.units.size(); ++i) {
            int n3 = i % 3 * 18;
            int n4 = i / 3 * 18;
            Unit unit = (Unit)GameState.units.elementAt(i);
            if (unit.highlighted) {
                graphics.setColor(7706352);
                graphics.fillRect(n3 + 2, n4 + 2, 14, 14);
            }
            unit.drawIcon(graphics, n3 + 9, n4 + 9);
        }
        int n5 = GameState.units.size();
        for (int i = 0; i < Backpack.carried.size(); ++i) {
            int n6 = n5 % 3 * 18;
            int n7 = n5 / 3 * 18;
            ItemRecord2 itemRecord2 = (ItemRecord2)Backpack.carried.elementAt(i);
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, n6 + 9, n7 + 9);
            Fonts.numberFaces[3].drawString(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), n6 + 18, n7 + 18 - Fonts.numberFaces[3].getHeight(), 1);
            ++n5;
        }
        if (this.cursor % this.columns > 2) {
            graphics.translate(0, this.bagScrollY);
            graphics.translate(0, -count);
        } else {
            graphics.translate(0, count);
            graphics.translate(0, -this.bagScrollY);
        }
        for (int i = 0; i < this.rows; ++i) {
            for (int j = 0; j < 3; ++j) {
                graphics.setColor(6568449);
                graphics.fillRect(j * 18 + 54, i * 18, 18, 18);
                graphics.drawImage(GameResources.cellImage, j * 18 + 54, i * 18, 0);
            }
        }
        if (this.cursor % this.columns > 2 && !this.choosing) {
            InventoryScreen.drawCursor(graphics, this.cursor % this.columns * 18 + 1, this.cursor / this.columns * 18 + 1);
        }
        Object object = null;
        Vector vector = InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 22 ? GameState.bagEntries : this.bagItems;
        for (int i = 0; i < vector.size(); ++i) {
            Unit unit;
            if (vector.elementAt(i) instanceof Unit) {
                unit = (Unit)vector.elementAt(i);
                unit.drawIcon(graphics, i % 3 * 18 + 54 + 9, i / 3 * 18 + 9);
                continue;
            }
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(((ItemData2)vector.elementAt(i)).level).frame, i % 3 * 18 + 54 + 9, i / 3 * 18 + 9);
        }
    }

    private void drawListTab(Graphics graphics) {
        graphics.setClip(4, 0, this.width - 8, this.height);
        for (int i = 0; i < 5; ++i) {
            graphics.drawImage(GameResources.cellImage, this.cellOffsets[i][0], this.cellOffsets[i][1], 0);
        }
        graphics.setColor(10595790);
        if (this.rows == 1 && this.cursor < 5) {
            graphics.fillRect(this.cellOffsets[this.cursor][0] + 1, this.cellOffsets[this.cursor][1] + 1, 16, 16);
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(((ItemData2)this.entries.elementAt(i)).level).frame, this.cellOffsets[i][0] + 10, this.cellOffsets[i][1] + 10);
        }
        graphics.translate(-scrollX, 0);
        if (this.rows != 1) {
            graphics.fillRect(this.cursor % this.columns * 20 + 4, 5 * this.rowHeight + 1, 16, 16);
        }
        this.drawSlotRow(graphics, 0, this.rowHeight * 5);
        for (int i = 0 + this.fileItems.size(); i < 6; ++i) {
            graphics.drawImage(GameResources.cellImage, i * 20 + 4, 5 * this.rowHeight, 0);
        }
    }

    private void drawSlotRow(Graphics graphics, int n, int n2) {
        for (int i = 0; i < this.fileItems.size(); ++i) {
            if (flagA == 1 && cellTypes[stateIndex] == 28 || flagB == 1 && cellTypes[stateIndex] == 21 || flagC == 1 && cellTypes[stateIndex] == 25) {
                graphics.setColor(3276851);
                graphics.fillRect(n * 20 + 4, n2, 17, 17);
            }
            if (flagA == 1 && this.cursor / this.columns >= 2 && this.cursor % this.columns == n) {
                graphics.setColor(10595790);
                graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.rowHeight * 5, 17, 17);
            }
            if (this.cursor / this.columns == 4 && flagB == 1 && cellTypes[stateIndex] == 21 && this.cursor % this.columns == n) {
                graphics.setColor(10595790);
                graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, 4 * this.rowHeight + 1, 17, 17);
            }
            if (this.cursor / this.columns == 4 && flagC == 1 && cellTypes[stateIndex] == 25 && this.cursor % this.columns == n) {
                graphics.setColor(10595790);
                graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, 4 * this.rowHeight + 1, 17, 17);
            }
            graphics.drawImage(GameResources.cellImage, n * 20 + 4, n2, 0);
            ItemRecord2 itemRecord2 = (ItemRecord2)this.fileItems.elementAt(i);
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, n * 20 + 10 + 4, n2 + 8);
            if (cellTypes[stateIndex] != 21) {
                Animation animation;
                String string = (animation = GameResources.findItemByKey(itemRecord2.itemId)).name.substring(animation.name.length() - 1);
                try {
                    int n3 = Integer.parseInt(string);
                    Fonts.numberFaces[3].drawString(graphics, new StringBuffer(String.valueOf(n3)).toString(), n * 20 + 4, n2, 0);
                }
                catch (Exception exception) {
                }
            }
            Fonts.numberFaces[3].drawString(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), n * 20 + 16 + 4, n2 + 10, 1);
            ++n;
        }
    }

}
