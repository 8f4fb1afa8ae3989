package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends BaseScreen {
    public int width;
    public int height;
    public int cursor;
    public int columns = 7;
    public int cellW;
    public int cellH;
    public static String[] labels;
    public Vector items;
    private Vector detailLines;
    public boolean choosing;
    public static int count;
    public static int scrollX;
    private Vector pendingItems;
    public Vector bagItems;
    public Vector fileItems;
    public int selectedIndex;
    private String[] infoLines;
    private boolean scrolled;
    public Image backImage;
    private static byte[][] extraData;

    private void drawBoard(Graphics graphics) {
        Graphics gfx = graphics;

        if (!choosing && GameCanvas.blinkTick % 10 > 3 && cursor / columns < 4) {
            gfx.setColor(0xA1ADCE);

            if (cursor % columns == 1 && cursor / columns != 4) {
                gfx.fillRect(25, 0, 75, 86);
            } else {
                gfx.fillRect(cursor % columns * 50 + 4, cursor / columns * cellH + 1, 17, 17);
            }
        }

        for (int i = 0; i < 8; i++) {
            gfx.drawImage(GameResources.slotImage, i / 4 * (5 * cellW) + 4, i % 4 * cellH, 0);
        }

        gfx.setColor(0xA1ADCE);
        gfx.drawRect(25, 0, 75, 86);

        graphics.setClip(4, 0, width - 8, height);

        if (backImage != null) {
            graphics.drawImage(backImage, 63, 43, 3);
        }

        for (int i = 0; i < BattleCanvas.cachedTiles.size(); i++) {
            SlotData slot = (SlotData) BattleCanvas.cachedTiles.elementAt(i);
            GameResources.drawItemIcon(graphics, GameResources.lookupTile(slot.level).iconId, i % 2 * 100 + 10 + 3, i / 2 * cellH + cellH / 2);
        }

        graphics.translate(-scrollX, 0);

        if (cursor / columns == 4) {
            graphics.fillRect(cursor % columns * cellW + 4, 4 * cellH + 1, 17, 17);
        }

        int slotIndex = 0;
        for (int i = 0; i < GameState.units.size(); i++) {
            graphics.drawImage(GameResources.slotImage, slotIndex * cellW + 4, 4 * cellH, 0);
            Unit entity = (Unit) GameState.units.elementAt(i);
            entity.drawIcon(graphics, slotIndex * 20 + 10 + 4, 4 * cellH + 8);

            slotIndex++;
        }
        drawSlotRow(graphics, slotIndex, 4 * cellH);
        slotIndex += fileItems.size();

        for (int i = slotIndex; i <= 6; i++) {
            graphics.drawImage(GameResources.slotImage, i * 20 + 4, 4 * cellH, 0);
        }
    }

    private void drawTray(Graphics graphics) {
        graphics.setClip(0, 0, width, height + 18);

        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 6; col++) {
                if (col > 2) {
                    graphics.setColor(0x643A01);
                    graphics.fillRect(col * 18, row * 18, 18, 18);
                }

                graphics.drawImage(GameResources.slotImage, col * 18, row * 18, 0);
            }
        }

        graphics.translate(-scrollX, 0);

        if (!choosing) {

            graphics.setColor(0xA1ADCE);
            graphics.fillRect(cursor % columns * 18 + 1, cursor / columns * 18 + 1, 16, 16);
        }

        int index = 0;

        for (int i = 0; i < GameState.units.size(); i++) {
            Unit entity = (Unit) GameState.units.elementAt(i);
            TowerType def = GameResources.findLevel(entity.typeId);
            graphics.drawImage(GameResources.slotImage, index, 90, 0);

            if (entity.highlighted) {
                graphics.setColor(0x7596F0);
                graphics.fillRect(index + 2, 92, 14, 14);
            }

            ImageCache.drawSprite(graphics, def.spriteId, index + 9, 99);
            index += 18;
        }

        for (int i = 0; i < BattleCanvas.levels.length; i++) {
            if ((BattleCanvas.levels[i].limit - BattleCanvas.levels[i].used > 0) && (BattleCanvas.levels[i]).visible) {
                graphics.drawImage(GameResources.slotImage, index, 90, 0);

                ImageCache.drawSprite(graphics, (short) (BattleCanvas.levels[i].spriteOffset + 5500), index + 9, 98);
                Fonts.fonts[3].draw(graphics, new StringBuffer(String.valueOf(BattleCanvas.levels[i].limit - BattleCanvas.levels[i].used)).toString(), index + 9, 99, 1);
                index += 18;
            }
        }

        if (index / 18 < 6) {
            for (int i = 0; i < 6 - index / 18; i++) {
                graphics.drawImage(GameResources.slotImage, index + i * 18, 90, 0);
            }
        }

        graphics.translate(scrollX, 0);

        Vector left = GameCanvas.gameScreen.player.equipped;
        Vector right = GameCanvas.gameScreen.player.carried;

        int leftCount = left.size();
        for (int i = 0; i < leftCount; i++) {
            Object entry = left.elementAt(i);
            drawEntry(graphics, entry, i % 3 * 18, i / 3 * 18);
        }

        int rightCount = right.size();
        for (int i = 0; i < rightCount; i++) {
            Object entry = right.elementAt(i);
            drawEntry(graphics, entry, 54 + i % 3 * 18, i / 3 * 18);
        }
    }

    private static void drawEntry(Graphics graphics, Object entry, int x, int y) {
        if (entry instanceof Unit) {
            ((Unit) entry).drawIcon(graphics, x + 9, y + 9);
        } else {
            StackEntry slot = (StackEntry) entry;
            ImageCache.drawSprite(graphics, (short) (slot.offsetY + 5500), x + 9, y + 9);
            Fonts.fonts[3].draw(graphics, new StringBuffer(String.valueOf(slot.index)).toString(), x + 17, y + 9, 1);
        }
    }

    private void drawDetail(Graphics graphics) {
        String[] tabNames = new String[]{
            Messages.localize(""),
            Messages.localize(""),
            Messages.localize(""),
            Messages.localize(""),
            Messages.localize("")
        };
        Fonts.headerFonts[0].draw(graphics, tabNames[GameCanvas.gameScreen.player.tabIndex], 60, -14, 2);
        graphics.setColor(0xB5B5B5);
        graphics.fillRect(-8, 0, 133, 1);
        graphics.fillRect(-8, 30, 133, 1);
        graphics.setClip(0, 0, width, height);
        graphics.translate(-scrollX, 0);

        for (int i = 0; i < columns; i++) {
            EntryData alert = (EntryData) ((Vector) GameWorld.alerts.elementAt(GameCanvas.gameScreen.player.tabIndex)).elementAt(i);

            ImageCache.frameSheet.draw(alert.sprite, i * 23 + cellW / 2, height / 2, 0, 3, graphics);

            graphics.drawImage(GameResources.cursorFrame, i * 23 + cellW / 2, height / 2, 3);
        }

        if (!choosing && GameCanvas.blinkTick % 10 > 3) {
            graphics.setColor(0xD7C210);
            graphics.drawRect(cursor * cellW, 5, cellW - 2, 20);
        }

        if (!choosing) {
            graphics.translate(scrollX, 0);
            graphics.setClip(-10, 28, 133, 72);
            graphics.translate(0, -count);

            if (detailLines != null) {
                for (int i = 0; i < detailLines.size(); i++) {
                    String line = (String) detailLines.elementAt(i);
                    String prefix = line.substring(0, 1);

                    if (prefix.equals(Messages.localize(""))) {
                        Fonts.headerFonts[0].draw(graphics, line.substring(1, line.length()), -5, 30 + i * 12, 0);
                    } else {
                        Fonts.bodyFont.draw(graphics, line, -5, 30 + i * 12, 0);
                    }
                }
            }
        }
    }

    private void drawFrame(Graphics graphics) {
        graphics.setColor(0xB5B5B5);
        graphics.drawRect(0, 0, width, height + 1);
        graphics.setClip(0, 0, width, height + 1);
        graphics.translate(0, 1 - count);
    }

    private void drawText(Graphics graphics) {
        drawFrame(graphics);

        for (int i = 0; i < pendingItems.size(); i++) {
            String line = (String) pendingItems.elementAt(i);

            if (line.length() >= 2 && line.substring(0, 1).equals(Messages.localize(""))) {
                String trimmed = line.substring(1, line.length());
                Fonts.headerFonts[0].draw(graphics, trimmed, 4, i * 15, 0);
            } else {
                Fonts.bodyFont.draw(graphics, line, 4, i * 15, 0);
            }
        }
    }

    // Returns the text of the given alert with capital Â and Ô lowered.
    private static String getLabel(int index) {
        String result = "";

        if (index == 0 && GameWorld.alertA != null) {
            result = GameWorld.alertA.getText();
            result = result.replace('Â', 'â');
            result = result.replace('Ô', 'ô');
        }

        if (GameWorld.alertB != null && index == 1) {
            try {
                result = GameWorld.alertB.getText();
                result = result.replace('Â', 'â');
                result = result.replace('Ô', 'ô');
            } catch (Exception exception) {
            }
        }

        if (GameWorld.alertC != null && index == 2) {
            try {
                result = GameWorld.alertC.getText();
                result = result.replace('Â', 'â');
                result = result.replace('Ô', 'ô');
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return result;
    }

    private void drawSections(Graphics graphics) {
        drawFrame(graphics);
        String first = getLabel(0);
        String second = getLabel(1);
        String third = getLabel(2);

        if (first.equals("") && second.equals("") && third.equals("")) {
            Fonts.bodyFont.draw(graphics, CipherTableWorker.decryptString(""), 8, 1, 0);
            return;
        }

        String[] records = null;
        if (!first.equals("")) {
            String[] parts = MathUtil.split(first, CipherTableWorker.decryptString(""));
            records = new String[parts.length + 1];
            records[0] = GameWorld.alertA.title;
            for (int i = 0; i < parts.length; i++) {
                records[i + 1] = parts[i];
            }
        }

        int offset = 0;
        if (records != null) {
            Fonts.headerFonts[0].draw(graphics, records[0], 4, 0, 0);
            for (int i = 1; i < records.length; i++) {
                Fonts.bodyFont.draw(graphics, records[i], 4, i * 15, 0);
            }
            offset = records.length;
        }

        records = null;
        if (!second.equals("")) {
            String[] parts = MathUtil.split(second, CipherTableWorker.decryptString(""));
            records = new String[parts.length + 1];
            records[0] = GameWorld.alertB.title;
            for (int i = 0; i < parts.length; i++) {
                records[i + 1] = parts[i];
            }
        }

        if (records != null) {
            Fonts.headerFonts[0].draw(graphics, records[0], 4, offset * 15, 0);
            for (int i = 1; i < records.length; i++) {
                Fonts.bodyFont.draw(graphics, records[i], 4, (i + offset) * 15, 0);
            }
            offset += records.length;
        }

        records = null;
        if (!third.equals("")) {
            String[] parts = MathUtil.split(third, CipherTableWorker.decryptString(""));
            records = new String[parts.length + 1];
            records[0] = GameWorld.alertC.title;
            for (int i = 0; i < parts.length; i++) {
                records[i + 1] = parts[i];
            }
        }

        if (records != null) {
            Fonts.headerFonts[0].draw(graphics, records[0], 4, offset * 15, 0);
            for (int i = 1; i < records.length; i++) {
                Fonts.bodyFont.draw(graphics, records[i], 4, (i + offset) * 15, 0);
            }
        }
    }

    private void drawScores(Graphics graphics) {
        drawFrame(graphics);
        int count = GameState.logEntries.size();
        if (count > 0) {
            if (!choosing) {
                graphics.setColor(0x626500);
                graphics.fillRect(2, cursor << 5, 131, 32);
            }

            for (int i = 0; i < count; i++) {
                Label2 entry = (Label2) GameState.logEntries.elementAt(i);
                Fonts.bodyFont.draw(graphics, new StringBuffer(TextDecoder.decode("")).append(entry.text).toString(), 8, i * 33, 0);
                Fonts.bodyFont.draw(graphics, new StringBuffer(TextDecoder.decode("")).append(entry.level).toString(), 8, (i << 1) + 1 << 4, 0);
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(2, ((i << 1) + 1 << 4) + 15, 131, 1);
            }

        } else {
            Fonts.bodyFont.draw(graphics, TextDecoder.decode(""), 8, 5, 0);
        }
    }

    private void drawHelp(Graphics graphics) {
        drawFrame(graphics);

        if (infoLines != null) {
            for (int i = 0; i < infoLines.length; i++) {
                Fonts.bodyFont.draw(graphics, infoLines[i], 4, 5 + i * 12, 0);
            }
        }

        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                Fonts.bodyFont.draw(graphics, labels[i], 4, 5 + (i + infoLines.length + 1) * 12, 0);
            }
        }
    }

    private void drawStats(Graphics graphics) {
        Fonts.numberFont.draw(graphics, new StringBuffer().append(((GameState) GameCanvas.gameScreen.player).coins).toString(), 105, -8, 2);
        Fonts.headerFonts[0].draw(graphics, CipherTableWorker.decryptString(""), 60, -14, 2);
        graphics.setColor(0xB5B5B5);
        graphics.fillRect(-8, 0, 133, 1);
        graphics.fillRect(-8, 30, 133, 1);
        graphics.setClip(-3, 0, width + 6, height);
        graphics.translate(-scrollX, 0);

        for (int i = 0; i < columns; i++) {
            ImageCache.frameSheet.draw(i, i * 23 + cellW / 2, height / 2, 0, 3, graphics);
            graphics.drawImage(GameResources.cursorFrame, i * 23 + cellW / 2, height / 2, 3);
            Fonts.fonts[1].draw(graphics, new StringBuffer().append(GameState.upgradeLevels[i]).toString(), i * 23 + cellW - 4, height / 2 + 5, 1);
        }

        if ((!choosing) && (GameCanvas.blinkTick % 10 > 3)) {
            graphics.setColor(0xD7C210);
            graphics.drawRect(cursor * cellW, 5, cellW - 2, cellH + 1);
        }

        if (!choosing) {
            if (cursor < 0) {
                cursor = 0;
            } else if (cursor > LookupTables.labelTable[GameCanvas.gameScreen.player.tabIndex].length - 1) {
                cursor = LookupTables.labelTable[GameCanvas.gameScreen.player.tabIndex].length - 1;
            }

            graphics.translate(scrollX, 0);
            graphics.setClip(-11, 32, 138, 68);
            String label = LookupTables.labelTable[GameCanvas.gameScreen.player.tabIndex][cursor];
            byte level = GameState.upgradeLevels[cursor];

            if (level == 9) {
                label = label + CipherTableWorker.decryptString("") + level;
            } else if (level >= 1) {
                label = label + CipherTableWorker.decryptString("") + level;
            }

            String[] lines = GameCanvas.gameScreen.player.buildLines(cursor);
            graphics.translate(0, -count);
            Fonts.headerFonts[0].draw(graphics, label, -5, 29 + (scrolled ? count : 0), 0);
            int y = 40;

            for (int i = 0; i < lines.length; i++) {
                Fonts.bodyFont.draw(graphics, lines[i], -5, y + (scrolled ? count : 0), 0);
                y += 12;
            }
        }
    }
}
