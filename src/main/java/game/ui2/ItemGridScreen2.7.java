package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemGridScreen2 extends BaseScreen {

    public int viewWidth;
    public int height;
    public int cursor;
    public int columns = 7;
    public int cellWidth;
    public int cellHeight;
    public static String[] labels;
    public Vector items;
    private Vector lines;
    public boolean cursorHidden;
    public static int scrollY;
    public static int scrollX;
    private Vector pendingItems;
    public Vector rowItems;
    public Vector columnItems;
    public int focusRow2;
    private String[] helpLines;
    private boolean highlightRow;
    public Image backgroundImage;
    private static byte[][] tileData;

    // =========================================================================
    // Variant A: grid with an equipped-items row
    // =========================================================================

    private void drawDialogA(Graphics g) {
        // Draw cursor highlight
        if (!cursorHidden && (GameCanvas.frameCounter % 10) > 3) {
            if (cursor / columns < 4) {
                g.setColor(0xA1ADCE);
                if (cursor % columns == 1 && cursor / columns != 4) {
                    // Highlight the whole column 1 box
                    g.fillRect(25, 0, 75, 86);
                } else {
                    g.fillRect(cursor % columns * 50 + 4,
                               cursor / columns * cellHeight + 1, 17, 17);
                }
            }
        }

        // Slot frames: two columns of four rows
        int row = 0;
        while (row < 8) {
            g.drawImage(GameAssets.frameImage,
                        row / 4 * (5 * cellWidth) + 4, row % 4 * cellHeight, 0);
            row++;
        }

        // Column 1 border box
        g.setColor(0xA1ADCE);
        g.drawRect(25, 0, 75, 86);

        // Item icons grid rows 0-3
        g.setClip(4, 0, viewWidth - 8, height);
        if (backgroundImage != null) {
            g.drawImage(backgroundImage, 63, 43, 3);
        }
        for (int k = 0; k < PathFollower.cache.size(); k++) {
            GridPoint recK = (GridPoint) PathFollower.cache.elementAt(k);
            GameAssets.drawBadge(g,
                                 GameAssets.findItem(recK.posY).iconId,
                                 k % 2 * 100 + 10 + 3,
                                 k / 2 * cellHeight + cellHeight / 2);
        }
        g.translate(-scrollX, 0);

        // Cursor at row 4
        if (cursor / columns == 4) {
            g.fillRect(cursor % columns * cellWidth + 4, 4 * cellHeight + 1, 17, 17);
        }

        // Row 4: equipped items
        int slot = 0;
        for (int n = 0; n < Actor.equipped.size(); n++) {
            g.drawImage(GameAssets.frameImage, slot * cellWidth + 4, 4 * cellHeight, 0);
            Unit2 unit = (Unit2) Actor.equipped.elementAt(n);
            unit.paintIcon(g, slot * 20 + 10 + 4, 4 * cellHeight + 8);
            slot++;
        }

        drawBagItems(g, slot, 4 * cellHeight);

        // Fill remaining columns with empty frames
        int fillCol = slot + columnItems.size();
        while (fillCol <= 6) {
            g.drawImage(GameAssets.frameImage, fillCol * 20 + 4, 4 * cellHeight, 0);
            fillCol++;
        }
    }

    /**
     * List view mode. Draws slot boxes, the row of equipped items and
     * available tiles, then inventory items from bagItems/equipItems in a
     * 3-column layout.
     */
    private void drawListView(Graphics g) {
        // Slot boxes background: 6 columns x 5 rows
        g.setClip(0, 0, viewWidth, height + 18);
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 6; col++) {
                if (col > 2) {
                    g.setColor(0x643A01);
                    g.fillRect(col * 18, row * 18, 18, 18);
                }
                g.drawImage(GameAssets.frameImage, col * 18, row * 18, 0);
            }
        }
        g.translate(-scrollX, 0);

        // Cursor highlight
        if (!cursorHidden) {
            g.setColor(0xA1ADCE);
            g.fillRect(cursor % columns * 18 + 1, cursor / columns * 18 + 1, 16, 16);
        }
        // Row at y=90: equipped items first, then every visible tile with a remaining count.
        // Layout: x starts at 0, step 18
        int xPos = 0;

        // Draw equipped action items
        for (int n = 0; n < Actor.equipped.size(); n++) {
            Unit2 items = (Unit2) Actor.equipped.elementAt(n);
            ItemInfo record = GameAssets.findUnitTemplate(items.infoId);
            g.drawImage(GameAssets.frameImage, xPos, 90, 0);

            // Selected item highlight
            if (items.equipped) {
                g.setColor(0x7596F0);
                g.fillRect(xPos + 2, 92, 14, 14);
            }
            IconCache.drawIcon(g, record.iconIndex, xPos + 9, 99);
            xPos += 18;
        }

        // Draw inventory slots for each tile type
        for (int n = 0; n < PathFollower.tiles.length; n++) {
            if (PathFollower.tiles[n].total - PathFollower.tiles[n].used > 0
                    && PathFollower.tiles[n].visible) {
                g.drawImage(GameAssets.frameImage, xPos, 90, 0);
                // Tile icon (iconIndex + 5500 offset)
                IconCache.drawIcon(g, (short) (PathFollower.tiles[n].iconIndex + 5500), xPos + 9, 98);
                Fonts.smallFonts[3].drawText(g,
                        new StringBuffer(String.valueOf(PathFollower.tiles[n].total - PathFollower.tiles[n].used))
                                .toString(),
                        xPos + 9, 99, 1);
                xPos += 18;
            }
        }

        // Fill remaining slots in row 90
        if (xPos / 18 < 6) {
            for (int n = 0; n < 6 - xPos / 18; n++) {
                g.drawImage(GameAssets.frameImage, xPos + n * 18, 90, 0);
            }
        }
        g.translate(scrollX, 0);

        // Draw inventory items from bagItems and equipItems
        Vector bagVec  = GameCanvas.playScreen.player.bagItems;
        Vector equipVec = GameCanvas.playScreen.player.equipItems;

        // bagItems in first group (x = 0)
        int bagLen = bagVec.size();
        for (int n = 0; n < bagLen; n++) {
            int px = n % 3 * 18;
            int py = n / 3 * 18;
            paintItem(g, bagVec.elementAt(n), px, py);
        }

        // equipItems in second group (x = 54)
        int equipLen = equipVec.size();
        for (int n = 0; n < equipLen; n++) {
            int px = 54 + n % 3 * 18;
            int py = n / 3 * 18;
            paintItem(g, equipVec.elementAt(n), px, py);
        }
    }

    /** Draw icon for either an Unit2 (equip item) or Record (bag slot). */
    private static void paintItem(Graphics g, Object obj, int x, int y) {
        if (obj instanceof Unit2) {
            Unit2 unit = (Unit2) obj;
            unit.paintIcon(g, x + 9, y + 9);
        } else {
            Record rec = (Record) obj;
            IconCache.drawIcon(g, (short) (rec.posY + 5500), x + 9, y + 9);
            Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(rec.index)).toString(),
                    x + 17, y + 9, 1);
        }
    }

    // =========================================================================
    // Variant D: Map/tile grid
    // =========================================================================

    private void drawMapView(Graphics g) {
        String[] catLabels = new String[5];
        catLabels[1] = LabelText.get("");
        catLabels[2] = LabelText.get("");
        catLabels[3] = LabelText.get("");
        catLabels[4] = LabelText.get("");
        catLabels[0] = LabelText.get("");

        Fonts.boldFonts[0].drawText(g, catLabels[GameCanvas.playScreen.player.tabIndex],
                                    60, -14, 2);
        g.setColor(0xB5B5B5);
        g.fillRect(-8, 0, 133, 1);
        g.fillRect(-8, 30, 133, 1);

        g.setClip(0, 0, viewWidth, height);
        g.translate(-scrollX, 0);

        for (int i1 = 0; i1 < columns; i1++) {
            RecordInfo recA = ((RecordInfo) ((Vector) BattleScreen.pending.elementAt(
                            GameCanvas.playScreen.player.tabIndex)).elementAt(i1));
            IconCache.tiles.drawTile(recA.iconId, i1 * 23 + cellWidth / 2, height / 2, 0, 3, g);
            g.drawImage(GameAssets.stripImage, i1 * 23 + cellWidth / 2, height / 2, 3);
        }

        // Blinking cursor frame
        if (!cursorHidden && (GameCanvas.frameCounter % 10) > 3) {
            g.setColor(0xD7C210);
            g.drawRect(cursor * cellWidth, 5, cellWidth - 2, 20);
        }

        // Text lines area; lines starting with the marker are drawn bold without it
        if (cursorHidden) return;
        g.translate(scrollX, 0);
        g.setClip(-10, 28, 133, 72);
        g.translate(0, -scrollY);
        if (lines == null) return;

        for (int i1 = 0; i1 < lines.size(); i1++) {
            String text = (String) lines.elementAt(i1);
            if (text.substring(0, 1).equals(LabelText.get(""))) {
                Fonts.boldFonts[0].drawText(g, text.substring(1, text.length()), -5, 30 + i1 * 12, 0);
            } else {
                Fonts.plainFont.drawText(g, text, -5, 30 + i1 * 12, 0);
            }
        }
    }

    // =========================================================================
    // Shared frame + utility
    // =========================================================================

    private void paintFrame(Graphics g) {
        g.setColor(0xB5B5B5);
        g.drawRect(0, 0, viewWidth, height + 1);
        g.setClip(0, 0, viewWidth, height + 1);
        g.translate(0, 1 - scrollY);
    }

    /**
     * Draws the pending text lines inside the frame; a line of at least two
     * characters that starts with the marker is drawn bold without it.
     */
    private void drawPreview(Graphics g) {
        paintFrame(g);
        for (int i1 = 0; i1 < pendingItems.size(); i1++) {
            String t = (String) pendingItems.elementAt(i1);
            if (t.length() >= 2 && t.substring(0, 1).equals(Strings.get(""))) {
                String highlighted = t.substring(1, t.length());
                Fonts.boldFonts[0].drawText(g, highlighted, 4, i1 * 15, 0);
            } else {
                Fonts.plainFont.drawText(g, t, 4, i1 * 15, 0);
            }
        }
    }

    /**
     * Load text from one of the 3 battle animation records.
     * @param particleMode 0 = first record (animationPrimary), 1 = second (animationSecondary), 2 = third (animationTertiary)
     */
    private static String loadText(int particleMode) {
        String s1 = "";
        if (particleMode == 0 && BattleScreen.animationPrimary != null) {
            s1 = BattleScreen.animationPrimary.readText();
            s1 = s1.replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
        }
        if (BattleScreen.animationSecondary != null && particleMode == 1) {
            try {
                s1 = BattleScreen.animationSecondary.readText();
                s1 = s1.replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
            } catch (Exception e) {
            }
        }
        if (BattleScreen.animationTertiary != null && particleMode == 2) {
            try {
                s1 = BattleScreen.animationTertiary.readText();
                s1 = s1.replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s1;
    }

    /**
     * Shows the texts of the three animation records, each headed by its
     * record label (bold) and followed by its split body lines.
     */
    private void drawResultPanel(Graphics g) {
        paintFrame(g);

        String particle1 = loadText(0);
        String particle2 = loadText(1);
        String particle3 = loadText(2);

        // All texts empty: show the fallback message
        if (particle1.equals("") && particle2.equals("") && particle3.equals("")) {
            Fonts.plainFont.drawText(g, CipherWorker.decrypt(""), 8, 1, 0);
            return;
        }

        // Particle 1
        String[] p1 = null;
        if (!particle1.equals("")) {
            String[] lines = MathUtil.split(particle1, CipherWorker.decrypt(""));
            p1 = new String[lines.length + 1];
            p1[0] = BattleScreen.animationPrimary.label;
            for (int i1 = 0; i1 < lines.length; i1++) {
                p1[i1 + 1] = lines[i1];
            }
        }
        int off = 0;
        if (p1 != null) {
            Fonts.boldFonts[0].drawText(g, p1[0], 4, 0, 0);
            for (int i1 = 1; i1 < p1.length; i1++) {
                Fonts.plainFont.drawText(g, p1[i1], 4, i1 * 15, 0);
            }
            off = p1.length;
        }

        // Particle 2
        String[] p2 = null;
        if (!particle2.equals("")) {
            String[] lines = MathUtil.split(particle2, CipherWorker.decrypt(""));
            p2 = new String[lines.length + 1];
            p2[0] = BattleScreen.animationSecondary.label;
            for (int i1 = 0; i1 < lines.length; i1++) {
                p2[i1 + 1] = lines[i1];
            }
        }
        if (p2 != null) {
            Fonts.boldFonts[0].drawText(g, p2[0], 4, off * 15, 0);
            for (int i1 = 1; i1 < p2.length; i1++) {
                Fonts.plainFont.drawText(g, p2[i1], 4, (i1 + off) * 15, 0);
            }
            off += p2.length;
        }

        // Particle 3
        String[] p3 = null;
        if (!particle3.equals("")) {
            String[] lines = MathUtil.split(particle3, CipherWorker.decrypt(""));
            p3 = new String[lines.length + 1];
            p3[0] = BattleScreen.animationTertiary.label;
            for (int i1 = 0; i1 < lines.length; i1++) {
                p3[i1 + 1] = lines[i1];
            }
        }
        if (p3 != null) {
            Fonts.boldFonts[0].drawText(g, p3[0], 4, off * 15, 0);
            for (int i1 = 1; i1 < p3.length; i1++) {
                Fonts.plainFont.drawText(g, p3[i1], 4, (i1 + off) * 15, 0);
            }
        }
    }


    /**
     * Message panel — shows the entries of Actor.messages (TextItem list),
     * two labelled lines each.
     * When empty, shows placeholder text from LabelText.
     */
    private void drawScorePanel(Graphics g) {
        int count;
        paintFrame(g);

        if ((count = Actor.messages.size()) > 0) {
            // Cursor highlight
            if (!cursorHidden) {
                g.setColor(0x626500);
                g.fillRect(2, cursor << 5, 131, 32);
            }

            for (int i2 = 0; i2 < count; i2++) {
                TextItem textItem = (TextItem) Actor.messages.elementAt(i2);

                // Draw message text with its label
                Fonts.plainFont.drawText(g,
                        (new StringBuffer())
                                .append(LabelText.get(""))
                                .append(textItem.text).toString(),
                        8, i2 * 33, 0);

                // Draw count with its label
                Fonts.plainFont.drawText(g,
                        (new StringBuffer())
                                .append(LabelText.get(""))
                                .append(textItem.count).toString(),
                        8, (i2 << 1) + 1 << 4, 0);

                // Separator line
                g.setColor(0xFFFFFF);
                g.fillRect(2, ((i2 << 1) + 1 << 4) + 15, 131, 1);
            }
        } else {
            // Empty state: show placeholder text
            Fonts.plainFont.drawText(g, LabelText.get(""), 8, 5, 0);
        }
    }

    /**
     * Help/info panel — shows description text followed by the label lines.
     * Reads from helpLines[] and labels[].
     */
    private void drawHelpPanel(Graphics g) {
        paintFrame(g);

        // Description text lines
        if (helpLines != null) {
            for (int i2 = 0; i2 < helpLines.length; i2++) {
                Fonts.plainFont.drawText(g, helpLines[i2], 4, 5 + i2 * 12, 0);
            }
        }

        // Label lines after one blank line: x=4, y=5+(i+helpCount+1)*12
        if (labels != null) {
            for (int i2 = 0; i2 < labels.length; i2++) {
                Fonts.plainFont.drawText(g, labels[i2], 4, 5 + (i2 + helpLines.length + 1) * 12, 0);
            }
        }
    }


    /**
     * Level panel — shows a row of column icons with their levels, then the
     * title and description lines of the selected column.
     * Uses cellWidth for column width, cellHeight for row height.
     */
    private void drawStatsPanel(Graphics g) {

        // Top info: gold count
        Fonts.bigFont.drawText(g, (new StringBuffer()).append(((Actor) GameCanvas.playScreen.player).gold).toString(),
                105, -8, 2);

        // Header
        Fonts.boldFonts[0].drawText(g, LabelText.get(""),
                                    60, -14, 2);

        // Two separator lines
        g.setColor(0xB5B5B5);
        g.fillRect(-8, 0, 133, 1);
        g.fillRect(-8, 30, 133, 1);

        // Column icons with their level values
        g.setClip(-3, 0, viewWidth + 6, height);
        g.translate(-scrollX, 0);

        for (int i1 = 0; i1 < columns; i1++) {
            IconCache.tiles.drawTile(i1, i1 * 23 + cellWidth / 2, height / 2, 0, 3, g);
            g.drawImage(GameAssets.stripImage, i1 * 23 + cellWidth / 2, height / 2, 3);
            Fonts.smallFonts[1].drawText(g, (new StringBuffer()).append(Actor.levelBytes[i1]).toString(),
                    i1 * 23 + cellWidth - 4, height / 2 + 5, 1);
        }

        // Selected cell highlight (blinking cursor)
        if (!cursorHidden && (GameCanvas.frameCounter % 10) > 3) {
            g.setColor(0xD7C210);
            g.drawRect(cursor * cellWidth, 5, cellWidth - 2, cellHeight + 1);
        }

        // Detail section
        if (cursorHidden) {
            return;
        } else {
            // Validate selected index
            if (cursor < 0) {
                cursor = 0;
            } else if (cursor > CodeTables.altStringTable[GameCanvas.playScreen.player.tabIndex].length - 1) {
                cursor = CodeTables.altStringTable[GameCanvas.playScreen.player.tabIndex].length - 1;
            }
            g.translate(scrollX, 0);
            g.setClip(-11, 32, 138, 68);

            // Title of the selected entry, with a suffix when its level is 9 or at least 1
            String s1 = CodeTables.altStringTable[GameCanvas.playScreen.player.tabIndex][cursor];
            byte questStatus = Actor.levelBytes[cursor];
            if (questStatus == 9) {
                s1 = (new StringBuffer(String.valueOf(s1))).append(LabelText.get("")).append(questStatus).toString();
            } else if (questStatus >= 1) {
                s1 = (new StringBuffer(String.valueOf(s1))).append(LabelText.get("")).append(questStatus).toString();
            }

            // Description lines
            String[] s2 = GameCanvas.playScreen.player.getSkillNames(cursor);

            // Draw title at y=29
            g.translate(0, -scrollY);
            Fonts.boldFonts[0].drawText(g, s1,
                                        -5, 29 + (highlightRow ? scrollY : 0), 0);

            // Draw description lines at y=40, 52, ... (12px per line)
            int pf = 40;
            for (int i2 = 0; i2 < s2.length; i2++) {
                Fonts.plainFont.drawText(g, s2[i2], -5, pf + (highlightRow ? scrollY : 0), 0);
                pf += 12;
            }
        }
    }

}
