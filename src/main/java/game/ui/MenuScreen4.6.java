package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen4 extends BaseScreen {

    // --- Runtime layout ---
    public static MenuScreen4 instance;
    private int baseX;
    private int baseY;
    public int width;
    public int selected;
    public int columns = 7;
    public int visibleRows;

    // --- Tooltip ---
    private int tooltipX;
    private int tooltipY;
    private int tooltipWidth;
    private int tipHeight;

    public int cellWidth;
    public int cellHeight;
    private int paddingX;
    private int paddingY;
    private int animFrame;
    private String[] lines;

    // --- Shared item arrays ---
    public Vector items;

    public boolean tooltipShown;
    public boolean showQuantity;
    public boolean disabled;
    public static int scrollY;
    private static int tipScrollStep;
    private static int tipScrollOffset;
    private static int tipScrollMax;
    public static int x;
    public static int currentTab;
    public int tipScroll;
    public Vector entries;

    public static Actor controller;
    private byte[] rawBytes;

    public boolean aborted;
    private int lastRowLimit;
    private int itemTotal;
    int pageIndex;
    Image banner;
    private static int[] cellOffsetX;
    private static int[] cellOffsetY;
    private static byte[][] layoutData;

    private void paintItems(Graphics g) {
        controller.draw(g, (short) 58, (short) 90);

        if (banner != null && (MainCanvas.frameCount % 16) >= 8) {
            g.drawImage(banner, width / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }

        // Border
        g.drawImage(GameAssets.pressImages[0], 0, 0, 0);
        g.drawImage(GameAssets.logoImage, 25, 83, 0);

        // Selection cursor
        if (!disabled && (MainCanvas.frameCount % 10) > 3) {
            g.setColor(10595790);
            if (selected % 3 != 1 && selected != 4) {
                g.fillRect(3 + ((selected % columns) - (selected % columns > 0 ? 1 : 0)) * cellWidth, 3 + (selected / columns) * 21, 16, 16);
            } else if (selected == 4) {
                g.fillRect(26, 84, 16, 16);
            } else {
                g.fillRect(cellWidth - 23, 84, 16, 16);
            }
        }

        if (controller.carriedItems != null) {
            int numButtons = controller.carriedItems.size();
            for (int i = 0; i < numButtons; i += 1) {
                Item2 item = (Item2) controller.carriedItems.elementAt(i);
                ItemTemplate template = GameAssets.findTemplate(item.itemId);
                if (template.kind == 8) {
                    if (item.option == 1) {
                        paintItem(g, item, 107, 52);
                    } else {
                        paintItem(g, item, 107, 73);
                    }
                } else {
                    paintItem(g, item, cellOffsetX[template.kind], cellOffsetY[template.kind]);
                }
            }
        }

        if (controller.targetId > -1 && !MainCanvas.mainMenu.menu.aborted) {
            SpriteCache.drawItem(g, (short) (controller.tileId + 7500), 82, 92);
        }
    }

    private void paintGrid(Graphics g) {
        if (controller != null && controller.image != null && (controller.selectedSlot != -1 || controller.focusSlot > -1)) {
            g.drawRegion(controller.image, 0, controller.frameHeight * animFrame, controller.frameWidth, controller.frameHeight, 0,
                    GameAssets.pressImages[0].getWidth() / 2, GameAssets.pressImages[0].getHeight() / 2, 3);
        }

        g.drawImage(GameAssets.pressImages[0], 0, 0, 0);

        // Slot backgrounds
        g.setColor(2368548);
        for (int i = 0; i < 10; i += 1) {
            g.fillRect(3 + (i % 2) * cellWidth, 3 + (i / 2) * 21, 16, 16);
        }

        // Selection cursor
        if (!disabled && (MainCanvas.frameCount % 10) > 3) {
            g.setColor(10595790);
            g.fillRect(3 + (selected % columns) * cellWidth, 3 + (selected / columns) * 21, 16, 16);
        }

        if (controller != null) {
            if (controller.equippedItems != null && (controller.selectedSlot != -1 || controller.focusSlot > -1)) {
                int numButtons = controller.equippedItems.size();
                for (int i = 0; i < numButtons; i += 1) {
                    Item2 item = (Item2) controller.equippedItems.elementAt(i);
                    if (item != null) {
                        ItemTemplate template = GameAssets.findTemplate(item.itemId);
                        if (template != null) {
                            paintItem(g, item, cellOffsetX[template.kind], cellOffsetY[template.kind]);
                        }
                    }
                }
            }

            if (controller.targetId > -1 && controller != null && (controller.selectedSlot != -1 || controller.focusSlot > -1)) {
                SpriteCache.drawItem(g, (short) (controller.tileId + 7500), 82, 92);
            }
        }
    }

    private static void paintItem(Graphics g, Item2 item, int x, int y) {
        SpriteCache.drawItem(g, GameAssets.findTemplate(item.itemId).spriteId, x, y);
    }

    // ====================== Tooltip ======================
    private void paintTooltip(Graphics g) {
        g.setColor(25695);
        g.fillRect(tooltipX, tooltipY, tooltipWidth, tipHeight + tipScroll * 15);
        g.setColor(16774720);
        g.drawRect(tooltipX, tooltipY, tooltipWidth - 1, tipHeight - 1 + tipScroll * 15);
        int yOff = 0;
        g.setClip(tooltipX, tooltipY, tooltipWidth, tipHeight + tipScroll * 15 - 2);
        g.translate(0, -tipScrollOffset);
        for (int i = 0; i < lines.length + tipScroll; i += 1) {
            // Icon row is drawn below the first text line
            if (i == 1 && rawBytes != null && rawBytes.length > 0) {
                for (int j = 0; j < rawBytes.length; j += 1) {
                    g.drawImage(GameAssets.gaugeImage, tooltipX + 12 + j * 20, tooltipY + 12 + yOff, 3);
                    if (rawBytes[j] != -1) {
                        GameAssets.drawSpecialB(g, rawBytes[j], tooltipX + 12 + j * 20, tooltipY + 12 + yOff);
                    }
                }
                yOff += 18;
            }
            if (!lines[i].equals("")) {
                // A leading digit selects the font colour
                byte colorIndex = (byte) (lines[i].charAt(0) - 48);
                int linePrefix = 1;
                if (!isDigit(lines[i].charAt(0))) {
                    colorIndex = 0;
                    linePrefix = 0;
                }
                if (colorIndex >= 6) {
                    colorIndex = 0;
                }
                Fonts.fonts[colorIndex].draw(g, lines[i].substring(linePrefix), tooltipX + 4, tooltipY + 4 + yOff, 0);
                yOff += 15;
            }
        }
        if (tipScroll < 0) {
            tipScroll += 1;
        }
    }

    public static boolean isDigit(char ch) {
        if (ch >= '0' && ch <= '9') {
            return true;
        }
        return false;
    }

    private void paintPageItems(Graphics g) {
        try {
            int firstSlot = scrollY / cellHeight * columns;
            if (firstSlot < 0) {
                firstSlot = 0;
            }
            int lastSlot = firstSlot + columns * visibleRows;
            if (lastSlot > 42) {
                lastSlot = 42;
            }
            if ((pageIndex * 42) + 42 > itemTotal) {
                lastSlot = lastRowLimit;
            }
            for (int i = firstSlot; i < lastSlot; i += 1) {
                if (aborted) {
                    return;
                }
                int itemIndex = i + pageIndex * 42;
                if (itemIndex < items.size()) {
                    MenuItem2 item = (MenuItem2) items.elementAt(itemIndex);
                    if (item != null) {
                        int cellX = (i % columns) * cellWidth + cellWidth / 2;
                        int cellY = (i / columns) * cellHeight + cellHeight / 2;
                        item.draw(g, cellX, cellY);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    private void paintAllItems(Graphics g) {
        try {
            int firstSlot = scrollY / cellHeight * columns;
            if (firstSlot < 0) {
                firstSlot = 0;
            }
            int lastSlot = firstSlot + columns * visibleRows;
            if (lastSlot > items.size()) {
                lastSlot = items.size();
            }
            for (int i = firstSlot; i < lastSlot; i += 1) {
                if (aborted) {
                    return;
                }
                MenuItem2 item = (MenuItem2) items.elementAt(i);
                int cellX = (i % columns) * cellWidth + cellWidth / 2;
                int cellY = (i / columns) * cellHeight + cellHeight / 2;
                item.draw(g, cellX, cellY);
            }
        } catch (Exception ex) {
        }
    }

    // ====================== Stage List ======================
    private void rebuildStageList() {
        items.removeAllElements();

        int total = GameAssets.stages.size();
        for (int i = 0; i < total; i++) {
            Slot slot = (Slot) GameAssets.stages.elementAt(i);
            int stageIndex = i;

            if (slot.stage != currentTab) continue;
            if (!slot.visible) continue;

            items.addElement(
                    new LevelItem(this, "",
                            new PlayerInfoAction(this, slot, stageIndex),
                            slot)
            );
        }
    }

    public final void clearTooltip() {
        tooltipShown = false;
        rawBytes = null;
    }

    private void showTooltip(String descText, int itemX, int itemY) {
        if (!tooltipShown) {
            tooltipShown = true;
            String text = descText.replace('\u00c2', '\u00e2');
            tooltipWidth = 125;
            tooltipX = itemX + baseX + paddingX - tooltipWidth / 2 + 9;
            tooltipY = itemY + baseY + paddingY + 18;
            lines = Fonts.renderer.wrapText(text, tooltipWidth - 10);
            tipHeight = lines.length * 15 + 8 + ((rawBytes != null) ? 16 : 0);
            tooltipX -= x;
            if (1 + tooltipX + tooltipWidth > MainCanvas.screenWidth) {
                tooltipX = MainCanvas.screenWidth - tooltipWidth - 1;
            } else if ((1 + tooltipX) < 0) {
                tooltipX = -1;
            }
            tooltipY -= scrollY;
            if (tipScroll == 0) {
                tipScroll = -(lines.length - 1);
            }
            tipScrollStep = 0;
            tipScrollOffset = 0;
            tipScrollMax = 0;
            if (tipHeight > 100) {
                tipScrollMax = tipHeight - 100;
                if (tipScrollMax < 0) {
                    tipScrollMax = 0;
                }
                tipHeight = 100;
            }
            if (tooltipY + tipHeight > MainCanvas.screenHeight - 20) {
                tooltipY = MainCanvas.screenHeight - 20 - tipHeight;
            }
        } else {
            tipScroll = 0;
            clearTooltip();
        }
    }

    public static int getItemCount(int index) {
        return MainCanvas.mainMenu.menu.itemCounts[index];
    }

    private Vector buildEntries() {
        Vector results = new Vector();
        int idx = 0;
        int tileCount = BoardView.tiles.length;
        for (int i = 1; i < tileCount; i++) {
            final int tileId = i;
            if (getItemCount(i) > 0) {
                results.addElement(new ItemLabel(this, "", new TileCommand(this, tileId, idx), tileId));
                idx++;
            }
        }
        int pendingCount = BoardView.pendingList.size();
        for (int i = 0; i < pendingCount; i++) {
            Profile shapeState = (Profile) BoardView.pendingList.elementAt(i);
            results.addElement(new StatItem(this, "", new SetSlotAction(this, shapeState, idx), shapeState));
            idx++;
        }
        int placedCount = BoardView.placedList.size();
        for (int i = 0; i < placedCount; i++) {
            final int listIdx = idx;
            Profile shapeState = (Profile) BoardView.placedList.elementAt(i);
            Slot itemInfo = GameAssets.findSprite(shapeState.code);
            results.addElement(new ItemSlotView(this, "",
                    new PlaceItemAction(this, shapeState, listIdx),
                    shapeState, listIdx, itemInfo));
            idx++;
        }
        int equippedCount = BoardView.equipList.size();
        for (int i = 0; i < equippedCount; i++) {
            final int listIdx = idx;
            Profile shapeState = (Profile) BoardView.equipList.elementAt(i);
            Slot itemInfo = GameAssets.findSprite(shapeState.code);
            results.addElement(new AnimatedItem(this, "",
                    new PlaceItemAction3(this, shapeState, listIdx),
                    shapeState, itemInfo));
            idx++;
        }
        int kindCount = Actor.kinds.size();
        for (int i = 0; i < kindCount; i++) {
            final int listIdx = idx;
            ItemInfo kind = (ItemInfo) Actor.kinds.elementAt(i);
            results.addElement(new RendererItem(this, "", new StatusDrawer(this, kind, listIdx), kind));
            idx++;
        }
        int carriedCount = Actor.carried.size();
        for (int i = 0; i < carriedCount; i++) {
            final int listIdx = idx;
            Item2 item = (Item2) Actor.carried.elementAt(i);
            results.addElement(new HighlightedItem(this, "", new PlaceAction(this, item, listIdx), item));
            idx++;
        }

        if (BoardView.heights != null) {
            int length = BoardView.heights.length;
            for (int i = 0; i < length; i++) {
                final int statId = i;
                if (BoardView.heights[i] > 0) {
                    final int labelIdx = idx;
                    int footerItemId = GraphicsLabel.offsets[i] + 8000;
                    final String footerText = String.valueOf(BoardView.heights[i]);

                    results.addElement(new TextMenuItem(this, "",
                            new StatItem2(this, statId, labelIdx),
                            footerItemId, footerText));
                }
            }
        }

        return results;
    }

    protected final void showItemTip(short tileId, int x, int y) {
        Slot spriteInfo = GameAssets.findSprite(tileId);
        String tip = Item2.joinParts(spriteInfo.name, Strings.decrypt(""))
                + Item2.joinParts(spriteInfo.description, Strings.decrypt(""));
        if (showQuantity) {
            tip = tip + Item2.joinParts(Strings.decrypt("") + (spriteInfo.rank / 5),
                    Strings.decrypt(""));
        }
        showTooltip(tip, x, y);
    }

    protected final void showItemInfo(short tileId, int x, int y) {
        Slot spriteInfo = GameAssets.findSprite(tileId);
        String info = Item2.joinParts(spriteInfo.name, Labels.get(""))
                + Labels.get("")
                + Item2.joinParts(spriteInfo.description, Labels.get(""));
        if (showQuantity) {
            info = info + Item2.joinParts(Labels.get("") + (spriteInfo.rank / 5),
                    Labels.get(""));
        }
        showTooltip(info, x, y);
    }

    protected final void showSlotTip(Coord2 coord, int x, int y) {
        Slot spriteInfo = GameAssets.findSprite(coord.y);
        String tip = Item2.joinParts(spriteInfo.name, Strings.decrypt(""))
                + Item2.joinParts(spriteInfo.description, Strings.decrypt(""));
        if (showQuantity) {
            tip = tip + Item2.joinParts(Strings.decrypt("") + coord.weight,
                    Strings.decrypt(""));
        }
        showTooltip(tip, x, y);
    }

    protected final void showTip(short s, int index) {
        Slot itemInfo = GameAssets.findItem(s);
        String tip = Item2.joinParts(itemInfo.name, StringTable.decrypt("")) + Item2.joinParts(itemInfo.description, StringTable.decrypt(""));
        if (showQuantity) {
            tip = tip + Item2.joinParts(StringTable.decrypt("") + MainCanvas.formatNumber(itemInfo.rank / 5), StringTable.decrypt(""));
        }
        showTooltip(tip, (index % columns) * 18, (index / columns) * 18);
    }

    public static String describeItem(int statId) {
        String desc = Labels.get("") + GraphicsLabel.texts[statId];
        desc = desc + Labels.get("") + BoardView.heights[statId];
        return desc;
    }

}
