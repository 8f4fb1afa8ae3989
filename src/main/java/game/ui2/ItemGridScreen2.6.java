package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGridScreen2 extends BaseScreen {
    public int viewWidth, height;
    public int cursor;
    public int columns = 7;
    public int rowCount;
    public int cellWidth;
    public int cellHeight;
    public boolean locked;
    public boolean cursorHidden;
    public static int scrollY;
    public static int scrollX;
    public static int currentCategory;
    public static byte[] imageData;
    private Vector pendingItems;
    public Vector rowItems;
    public Vector columnItems;
    public Vector entries;
    public Vector footerItems;
    public Vector units;
    private Unit2[] slots;
    /** 每格 [x, y] */
    private short[][] cellFlags;
    public static byte tabIndex;
    public static byte coinCount;
    public static byte flag28;
    public static byte highlight;
    public static byte flag21;
    public static byte flag25;
    private int lowerScroll;
    private String[] statLabels;

    /**
     * Show action menu for currently selected item.
     */
    private void showActionMenu() {
        if (locked) return;

        // Build menu items based on game state
        Vector menuItems = new Vector();

        if (rowCount != 1) {
            // Selection is on a unit
            if (cursor%columns >= 0 && cursor%columns < units.size()) {
                Unit2 unit = (Unit2) units.elementAt(cursor%columns);
                if (countFreeSlots() > -1) {
                    menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                        new PlaceItemAction2(this, unit)));
                }
                menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                    new RefreshMenuAction(this)));
            // Selection is on a bag item
            } else if ((cursor-units.size())%columns >= 0 && (cursor-units.size())%columns < columnItems.size()) {
                ItemRecord item = (ItemRecord) columnItems.elementAt((cursor-units.size())%columns);
                menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                    new BuyAction(this, item)));
                menuItems.addElement(makeItemButton(item, cursor%columns*20+4, 86));
            }

        } else {
            if (cursor > 5) {
                // Entry row
                if (cursor%6 >= 0 && cursor%6 < entries.size()) {
                    ItemRecord item = (ItemRecord) entries.elementAt(cursor%6);
                    if (item != null) {
                        menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                            new UseItemAction(this, item)));
                    }
                }
            }
            // Slot cells
            else if (cursor >= 0 && cursor < slots.length) {
                Unit2 slotUnit = slots[cursor];
                if (slotUnit != null) {
                    menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                        new RemoveCellAction(this, slotUnit)));
                }
            }
        }

        GameCanvas.menu.show(menuItems, 2);

    }

    /** Count items: mode=true counts filled cells, mode=false sums quantities */
    final int countItems(boolean mode) {
        int count = 0;
        if (mode) {
            // Count filled cells
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != null) count++;
            }
        } else {
            // Sum all item quantities
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                count += ((ItemRecord) entries.elementAt(i)).quantity;
            }
        }
        return count;
    }

    /** Render item grid row: bag slots + selected items with quantities */
    private void drawBag(Graphics g, int startCol, int rowY) {
        int itemCount = columnItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (highlight == 1) {
                g.setColor(0x320033);
                g.fillRect(startCol * 20, rowY, 17, 17);
            }
            if (rowCount != 1 && cursor%columns == startCol && highlight == 1) {
                g.setColor(0xA1ADCE);
                g.fillRect(cursor%columns * 20, 5 * cellHeight + 1, 17, 16);
            }

            // Slot frame
            g.drawImage(GameAssets.frameImage, startCol * 20, rowY, 0);

            ItemRecord item = (ItemRecord) columnItems.elementAt(i);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, startCol * 20 +  10,  rowY + 10);
            // Last character of the label, drawn when it is a digit
            Palette palette = GameAssets.findSkill(item.id);
            String label = palette.label.substring(palette.label.length() - 1);
            try {
                int str = Integer.parseInt(label);
                Fonts.fonts[3].drawString(g, String.valueOf(str), startCol * 20, rowY - 2, 0);
            } catch (Exception e) {
            }

            // Draw quantity
            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), startCol * 20 + 14, rowY + 15, 1);

            startCol++;
        }
    }

    /** Slot cells, stat labels, the entry row and the unit/bag row. */
    private void drawOverlayB(Graphics g) {
        g.setClip(0, 0, viewWidth - 4, height + 4);

        // Slot cells 0-4
        for (int i = 0; i < 5; i++) {
            g.drawImage(GameAssets.frameImage, cellFlags[i][0], cellFlags[i][1], 0);
        }
        // Highlight selected slot
        g.setColor(0xA1ADCE);
        if (rowCount == 1 && cursor < 5) {
            g.fillRect(cellFlags[cursor][0] + 1, cellFlags[cursor][1] + 1, 16, 16);
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                paintItem(g, slots[i], cellFlags[i][0] + 10, cellFlags[i][1] + 10);
            }
        }
        // Stat label chosen by tab
        int statIdx = 3;
        if (tabIndex == 3) statIdx = 2;
        else if (tabIndex == 2) statIdx = 1;
        Fonts.titleFonts[statIdx].drawString(g, String.valueOf(statLabels[statIdx]), cellFlags[2][0] + 10, cellFlags[1][1], 2);
        Fonts.titleFonts[0].drawString(g, StringTable.decrypt("") + String.valueOf(coinCount), cellFlags[2][0] + 10, 3 * cellHeight, 2);

        // Entry row
        if (rowCount == 1 && cursor >= 6 && cursor < 12) {
            g.fillRect((cursor%6)*20 + 5, 4 * cellHeight - 4, 16, 16);
        }
        for (int i = 0; i < 6; i++) {
            g.drawImage(GameAssets.frameImage, i * 20 + 4, 4 * cellHeight - 5, 0);
        }
        // Entry icons + quantities
        int entryCount = entries.size();
        for (int i = 0; i < entryCount; i++) {
            ItemRecord item = (ItemRecord) entries.elementAt(i);
            Palette pal = GameAssets.findSkill(item.id);
            String label = pal.label.substring(pal.label.length() - 1);
            int str = Integer.parseInt(label);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, i % 6 * 20 + cellWidth/2 + 3, 4 * cellHeight + 3);
            Fonts.fonts[3].drawString(g, String.valueOf(str), i % 6 * 20 + 5, 4 * cellHeight - 7, 0);
            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), i % 6 * 20 + cellWidth/2 + 10, 4 * cellHeight + 8, 1);
        }

        g.translate(-scrollX, 0);

        // Unit portraits + bag row
        if (rowCount != 1) {
            g.fillRect(cursor % columns * 20, 5 * cellHeight + 1, 17, 16);
        }
        int bagOffset = 0;

        // Draw unit portraits
        for (int i = 0; i < units.size(); i++) {
            Unit2 unit = (Unit2) units.elementAt(i);
            g.drawImage(GameAssets.frameImage, bagOffset * 20, 5 * cellHeight, 0);
            unit.paintIcon(g, bagOffset * 20 + 8, cellHeight * 5 + 8);
            bagOffset++;
        }
        // Draw bag items after the units
        drawBag(g, bagOffset, 5 * cellHeight);
        // Empty bag slots
        for (int i = bagOffset + columnItems.size(); i < 6; i++) {
            g.drawImage(GameAssets.frameImage, i * 20, 5 * cellHeight, 0);
        }
    }

    /** Footer text lines, entry grid and bag row. */
    private void drawDetails(Graphics g) {
        int totalRows, j;
        // Set clip region
        g.setClip(0, 0, viewWidth, height);
        // Footer text lines
        for (int i = 0; i < footerItems.size(); i++) {
            ParsedRecord pos = (ParsedRecord) footerItems.elementAt(i);
            Fonts.titleFonts[0].drawString(g, new StringBuffer(String.valueOf(pos.label)).append(StringTable.decrypt("")).append(pos.suffix).append(StringTable.decrypt("")).toString(), 0, i * 13 + 2, 0);
        }
        // Separator lines
        g.setColor(0xFFD622);
        g.fillRect(0, 4 + footerItems.size() * 13, viewWidth, 2);
        g.fillRect(0, 4 + cellHeight * 3 + footerItems.size() * 13, viewWidth, 2);
        g.setColor(0xA1ADCE);
        if (cursor / columns < 2) {
            g.translate(-scrollX, 0);
            g.fillRect(cursor%columns * cellWidth + 4, footerItems.size() * 13 + cursor/columns * cellWidth + 13, 17, 17);
        }
        // Entry grid: at least 6 cells per row
        int size = 0;
        totalRows = entries.size() / 2;
        if (totalRows < 6) totalRows = 6;
        for (j = 0; j < entries.size(); j++) {
            ItemRecord item = (ItemRecord) entries.elementAt(j);
            g.drawImage(GameAssets.frameImage, j % totalRows * cellWidth + 4, footerItems.size() * 13 + j/totalRows * cellWidth + 13, 0);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, j % totalRows * cellWidth + cellWidth / 2 + 4, footerItems.size() * 13 + 13 + j/totalRows * cellWidth + cellWidth / 2);

            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), j % totalRows * cellWidth + cellWidth / 2 + 4, footerItems.size() * 13 + 13 + j/totalRows * cellWidth + cellWidth / 2, 1);
            size++;
        }
        // Fill up to 12 empty cells
        for (; size < 12; size++) {
            g.drawImage(GameAssets.frameImage, size % 6 * cellWidth + 4, footerItems.size() * 13 + size/6 * cellWidth + 13, 0);
        }
        if (cursor/columns < 2) g.translate(scrollX, 0);

        if (cursor/columns >= 2) {
            g.translate(-scrollX, 0);
            g.fillRect(cursor%columns * cellWidth + 4, (5 * cellHeight), 17, 17);
        }
        drawBagItems(g, 0, 5 * cellHeight);
        for (size = 0 + columnItems.size(); size < 6; size++) {
            g.drawImage(GameAssets.frameImage, size * 20 + 4, 5 * cellHeight, 0);
        }

    }

    private static void fillCursor(Graphics g, int x, int y) {
        g.setColor(0xA1ADCE);
        g.fillRect(x, y, 16, 16);
    }

    private void drawDialogB(Graphics g) {
        // Set clip region
        g.setClip(0, 0, viewWidth, height);
        // ── Left panel tile grid + selected marks ──
        if (cursor % columns < 3) {
            g.translate(0, -scrollY);
            if (!cursorHidden) {
                fillCursor(g, cursor % columns * 18 + 1, cursor / columns * 18 + 1);
            }
        } else {
            g.translate(0, -lowerScroll);
        }
        // Left panel: draw grid tiles (col 0-2)
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < 3; col++) {
                g.drawImage(GameAssets.frameImage, col * 18 + 0, row * 18, 0);
            }
        }
        // Units, with a mark behind selected ones
        for (int i = 0; i < Actor.units.size(); i++) {
            int x = i % 3 * 18;
            int y = i / 3 * 18;
            Unit2 unit = (Unit2) Actor.units.elementAt(i);
            if (unit.selected) {
                g.setColor(0x7596F0);
                g.fillRect(x + 2, y + 2, 14, 14);
            }
            unit.paintIcon(g, x + 9, y + 9);
        }
        // Extra items follow the units, with quantities
        int invCols = Actor.units.size();
        for (int i = 0; i < PathFollower.extraItems.size(); i++) {
            int x = invCols % 3 * 18;
            int y = invCols / 3 * 18;
            ItemRecord item = (ItemRecord) PathFollower.extraItems.elementAt(i);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, x + 9, y + 9);
            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), x + 18, y + 18 - Fonts.fonts[3].getHeight(), 1);
            invCols++;
        }
        // ── Right panel tile grid ──
        // Undo the left panel scroll and apply the other one
        if (cursor % columns >2) {
            g.translate(0, lowerScroll);
            g.translate(0, -scrollY);
        } else {
            g.translate(0, scrollY);
            g.translate(0, -lowerScroll);
        }
        // Right panel tile grid (col 3-5)
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < 3; col++) {
                g.setColor(0x643A01);
                g.fillRect(col * 18 + 54, row * 18, 18, 18);
                g.drawImage(GameAssets.frameImage, col * 18 + 54, row * 18, 0);
            }
        }
        // Selection cursor for right panel (col 3 and up)
        if (cursor % columns >2 && !cursorHidden) {
            fillCursor(g, cursor % columns * 18 + 1, cursor / columns * 18 + 1);
        }

        {
            // Category 22 shows the actor's bag entries, else the row items
            Vector crystals;
            if (imageData[currentCategory] == 22) crystals = Actor.bagEntries; else crystals = rowItems;
            for (int j = 0; j < crystals.size(); j++) {
                if (crystals.elementAt(j) instanceof Unit2) {
                    Unit2 unit = (Unit2) crystals.elementAt(j);
                    unit.paintIcon(g, j % 3 * 18 + 54 + 9, j / 3 * 18 + 9);
                } else {
                    GameAssets.drawFace(g, GameAssets.findSkill(((GridPoint) crystals.elementAt(j)).posY).iconIndex, j % 3 * 18 + 54 + 9, j / 3 * 18 + 9);
                }
            }
        }
    }


    private void drawSkillPanel(Graphics g) {

        // 边框
        // Set clip region
        g.setClip(4, 0, viewWidth - 8, height);
        for (int i = 0; i < 5; i++) {
            g.drawImage(GameAssets.frameImage, cellFlags[i][0], cellFlags[i][1], 0);
        }
        g.setColor(0xA1ADCE);
        if (rowCount == 1 && cursor < 5) {
            g.fillRect(cellFlags[cursor][0] + 1, cellFlags[cursor][1] + 1, 16, 16);
        }
        // 技能
        for (int i = 0; i < entries.size(); i++) {
            GameAssets.drawFace(g, GameAssets.findSkill(((GridPoint) entries.elementAt(i)).posY).iconIndex, cellFlags[i][0] + 10, cellFlags[i][1] + 10);
        }
        // 物品栏
        g.translate(-scrollX, 0);
        if (rowCount != 1)
            g.fillRect(cursor % columns * 20 + 4, 5 * cellHeight + 1, 16, 16);
        drawBagItems(g, 0, 5 * cellHeight);
        for (int size = 0 + columnItems.size(); size < 6; size++) {
            g.drawImage(GameAssets.frameImage, size * 20 + 4, 5 * cellHeight, 0);
        }
    }

    private void drawBagItems(Graphics g, int bagOffset, int bagY) {
        int itemCount = columnItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (flag28 == 1 && imageData[currentCategory]==28
                    || flag21 == 1 && imageData[currentCategory]==21
                    || flag25 == 1 && imageData[currentCategory]==25) {
                g.setColor(0x320033);
                g.fillRect(bagOffset * 20 + 4, bagY, 17, 17);
            }
            if (flag28 == 1 && cursor/columns >= 2 && cursor%columns == bagOffset) {
                g.setColor(0xA1ADCE);
                g.fillRect(cursor%columns * cellWidth + 4, (5 * cellHeight), 17, 17);
            }
            if (cursor/columns == 4 && flag21 == 1 && imageData[currentCategory]==21 && cursor%columns == bagOffset) {
                g.setColor(0xA1ADCE);
                g.fillRect(cursor%columns * cellWidth + 4, 4 * cellHeight + 1, 17, 17);
            }
            if (cursor/columns == 4 && flag25 == 1 && imageData[currentCategory]==25 && cursor%columns == bagOffset) {
                g.setColor(0xA1ADCE);
                g.fillRect(cursor%columns * cellWidth + 4, 4 * cellHeight + 1, 17, 17);
            }
            g.drawImage(GameAssets.frameImage, bagOffset * 20 + 4, bagY, 0);

            ItemRecord item = (ItemRecord) columnItems.elementAt(i);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, bagOffset * 20 +  10 + 4,  bagY + 8);
            // Category 21 shows no label digit
            if (imageData[currentCategory] != 21){
                Palette palette = GameAssets.findSkill(item.id);
                String label = palette.label.substring(palette.label.length() - 1);
                try {
                    int str = Integer.parseInt(label);
                    Fonts.fonts[3].drawString(g, String.valueOf(str), bagOffset * 20 + 4, bagY, 0);
                } catch (Exception e) {
                }
            }

            // Draw item quantity
            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), bagOffset * 20 + 16 + 4, bagY + 10, 1);
            bagOffset++;
        }
    }
}
