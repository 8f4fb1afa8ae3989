package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Board2 extends BaseScreen {

	public static String[] labels;
	public static int scrollX;
	public static int baseScrollX;

	public int width;
	public int height;
	public int choice;
	public int selected;

	public Vector items;
	public Vector altItems;
	public Vector bagItems;
	private Vector detailLines;
	private Vector textLines;

	private String[] texts;
	private static byte[][] animFrames;

	public boolean disabled;
	public int columns = 7;
	public int cellWidth, rowHeight;
	public Image icon;

	private boolean shifted;


	private void paintBoard(final Graphics graphics) {
		final Board2 board = this;
		if ((!board.disabled) && MainCanvas.frameCounter % 10 > 3 && board.selected / board.columns < 4) {
			graphics.setColor(10595790);
			if (board.selected % board.columns == 1 && board.selected / board.columns != 4) {
				graphics.fillRect(25, 0, 75, 86);
			}
			else {
				graphics.fillRect(board.selected % board.columns * 50 + 4, board.selected / board.columns * board.rowHeight + 1, 17, 17);
			}
		}
		for (int x = 0; x < 8; ++x) {
			graphics.drawImage(GameAssets.boardImage, x / 4 * (5 * board.cellWidth) + 4, x % 4 * board.rowHeight, 0);
		}
		graphics.setColor(10595790);
		graphics.drawRect(25, 0, 75, 86);
		graphics.setClip(4, 0, width - 8, height);
		if (icon != null) {
			graphics.drawImage(icon, 63, 43, 3);
		}
		for (int x = 0; x < BoardView.cache.size(); ++x) {
			final Coord2 effItem = (Coord2) BoardView.cache.elementAt(x);
			final Obj tObj = GameAssets.pickString(effItem.y);
			GameAssets.drawSpecialB(graphics, tObj.tint, x % 2 * 100 + 10 + 3, x / 2 * rowHeight + rowHeight / 2);
		}
		graphics.translate(-scrollX, 0);
		if (selected / columns == 4) {
			graphics.fillRect(selected % columns * cellWidth + 4, 4 * rowHeight + 1, 17, 17);
		}
		int c = 0;
		for (int x = 0; x < Actor.equipped.size(); ++x) {
			graphics.drawImage(GameAssets.boardImage, c * cellWidth + 4, 4 * rowHeight, 0);
			final Item2 item = (Item2) Actor.equipped.elementAt(x);
			item.drawItem(graphics, c * 20 + 10 + 4, 4 * rowHeight + 8);
			++c;
		}
		drawRowItems(graphics, c, 4 * rowHeight);
		for (int x2 = c + altItems.size(); x2 <= 6; ++x2) {
			graphics.drawImage(GameAssets.boardImage, x2 * 20 + 4, 4 * rowHeight, 0);
		}
	}

	private void paintInventory(final Graphics graphics) {
		graphics.setClip(0, 0, width, height + 18);
		for (int x = 0; x < 5; ++x) {
			for (int b = 0; b < 6; ++b) {
				if (b > 2) {
					graphics.setColor(6568449);
					graphics.fillRect(b * 18, x * 18, 18, 18);
				}
				graphics.drawImage(GameAssets.boardImage, b * 18, x * 18, 0);
			}
		}
		int i = 0;
		graphics.translate(-scrollX, 0);
		if (!disabled) {
			graphics.setColor(10595790);
			graphics.fillRect(selected % columns * 18 + 1, selected / columns * 18 + 1, 16, 16);
		}
		for (int x = 0; x < Actor.equipped.size(); ++x) {
			final Item2 item = (Item2) Actor.equipped.elementAt(x);
			final ItemInfo tpl = GameAssets.findTemplate(item.templateId);
			graphics.drawImage(GameAssets.boardImage, i, 90, 0);
			if (item.marked) {
				graphics.setColor(7706352);
				graphics.fillRect(i + 2, 92, 14, 14);
			}
			SpriteCache.drawItem(graphics, tpl.iconIndex, i + 9, 99);
			i += 18;
		}
		for (int x = 0; x < BoardView.tiles.length; ++x) {
			if (BoardView.tiles[x].total - BoardView.tiles[x].amount > 0 && BoardView.tiles[x].visible) {
				graphics.drawImage(GameAssets.boardImage, i, 90, 0);
				SpriteCache.drawItem(graphics, (short)(BoardView.tiles[x].posY + 5500), i + 9, 98);
				Fonts.numberFonts[3].drawString(graphics, new StringBuffer(String.valueOf(BoardView.tiles[x].total - BoardView.tiles[x].amount)).toString(), i + 9, 99, 1);
				i += 18;
			}
		}
		if (i / 18 < 6) {
			for (int j = 0; j < 6 - i / 18; ++j) {
				graphics.drawImage(GameAssets.boardImage, i + j * 18, 90, 0);
			}
		}
		graphics.translate(scrollX, 0);
		final Vector inv = MainCanvas.mainMenu.player.inventory;
		final Vector eq = MainCanvas.mainMenu.player.equipment;
		final int is = inv.size();
		for (int j = 0; j < is; ++j) {
			drawItem(graphics, inv.elementAt(j), j % 3 * 18, j / 3 * 18);
		}
		final int es = eq.size();
		for (int x6 = 0; x6 < es; ++x6) {
			drawItem(graphics, eq.elementAt(x6), 54 + x6 % 3 * 18, x6 / 3 * 18);
		}
	}

	private static void drawItem(final Graphics graphics, final Object obj, final int x, final int y) {
		if (obj instanceof Item2) {
			final Item2 item = (Item2)obj;
			item.drawItem(graphics, x + 9, y + 9);
		}
		else {
			final DataRecord inv = (DataRecord)obj;
			SpriteCache.drawItem(graphics, (short)(inv.posY + 5500), x + 9, y + 9);
			Fonts.numberFonts[3].drawString(graphics, new StringBuffer(String.valueOf(inv.index)).toString(), x + 17, y + 9, 1);
		}
	}

	private void paintTitledList(final Graphics graphics) {
		final String[] titles = {
				TextDecoder.decode(""),
				TextDecoder.decode(""),
				TextDecoder.decode(""),
				TextDecoder.decode(""),
				TextDecoder.decode("")
		};
		Fonts.titleFonts[0].drawString(graphics, titles[MainCanvas.mainMenu.player.tabIndex], 60, -14, 2);
		graphics.setColor(11908533);
		graphics.fillRect(-8, 0, 133, 1);
		graphics.fillRect(-8, 30, 133, 1);
		graphics.setClip(0, 0, width, height);
		graphics.translate(-scrollX, 0);
		for (int x = 0; x < columns; ++x) {
			final int id = ((CardInfo)((Vector)Battle.cachedItems.elementAt(MainCanvas.mainMenu.player.tabIndex)).elementAt(x)).iconId;
			SpriteCache.cursor.drawSpriteAt(id, x * 23 + cellWidth / 2, height / 2, 0, 3, graphics);
			graphics.drawImage(GameAssets.cardImage, x * 23 + cellWidth / 2, height / 2, 3);
		}
		if ((!disabled) && MainCanvas.frameCounter % 10 > 3) {
			graphics.setColor(14139920);
			graphics.drawRect(selected * cellWidth, 5, cellWidth - 2, 20);
		}
		if (!disabled) {
			graphics.translate(scrollX, 0);
			graphics.setClip(-10, 28, 133, 72);
			graphics.translate(0, -baseScrollX);
			if (detailLines != null) {
				for (int h = 0; h < detailLines.size(); ++h) {
					final String line = (String) detailLines.elementAt(h);
					final String head = line.substring(0, 1);
					// lines starting with the marker are drawn as headings
					if (head.equals(TextDecoder.decode(""))) {
						Fonts.titleFonts[0].drawString(graphics, line.substring(1, line.length()), -5, 30 + h * 12, 0);
					}
					else {
						Fonts.font.drawString(graphics, line, -5, 30 + h * 12, 0);
					}
				}
			}
		}
	}

	private void paintFrame(final Graphics graphics) {
		graphics.setColor(11908533);
		graphics.drawRect(0, 0, width, height + 1);
		graphics.setClip(0, 0, width, height + 1);
		graphics.translate(0, 1 - baseScrollX);
	}

	private void paintTextList(final Graphics graphics) {
		paintFrame(graphics);
		for (int x = 0; x < textLines.size(); ++x) {
			final String line = (String) textLines.elementAt(x);
			if (line.length() >= 2 && line.substring(0, 1).equals(CipherWorker.decrypt(""))) {
				final String trimmed = line.substring(1, line.length());
				Fonts.titleFonts[0].drawString(graphics, trimmed, 4, x * 15, 0);
			}
			else {
				Fonts.font.drawString(graphics, line, 4, x * 15, 0);
			}
		}
	}

	private static String readText(final int x) {
		String str = "";
		// upper-case circumflex letters are mapped to their lower-case forms
		if (x == 0 && Battle.effectA != null) {
			final String s = Battle.effectA.getText();
			final String h = s.replace('\u00c2', '\u00e2');
			final String j = h.replace('\u00d4', '\u00f4');
			str = j;
		}
		if (Battle.battleHandler != null && x == 1) {
			try {
				final String s2 = Battle.battleHandler.getText();
				final String h2 = s2.replace('\u00c2', '\u00e2');
				final String j2 = h2.replace('\u00d4', '\u00f4');
				str = j2;
			}
			catch (Exception ex) {}
		}
		if (Battle.effectC != null && x == 2) {
			try {
				final String s3 = Battle.effectC.getText();
				final String h3 = s3.replace('\u00c2', '\u00e2');
				final String j3 = h3.replace('\u00d4', '\u00f4');
				str = j3;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}

	private void paintTexts(final Graphics graphics) {
		String[] stringsA = null;
		String[] stringsB = null;
		String[] stringsC = null;

		paintFrame(graphics);
		final String str = readText(0);
		final String strb = readText(1);
		final String stc = readText(2);
		if (str.equals("") && strb.equals("") && stc.equals("")) {
			Fonts.font.drawString(graphics, Strings.get(""), 8, 1, 0);
			return;
		}
		if (!str.equals("")) {
			final String[] texts = MathUtil.split(str, Strings.get(""));
			stringsA = new String[texts.length + 1];
			stringsA[0] = Battle.effectA.caption;
			for (int h = 0; h < texts.length; ++h) {
				stringsA[h + 1] = texts[h];
			}
		}
		int hadLines = 0;
		if (stringsA != null) {
			Fonts.titleFonts[0].drawString(graphics, stringsA[0], 4, 0, 0);
			for (int m = 1; m < stringsA.length; ++m) {
				Fonts.font.drawString(graphics, stringsA[m], 4, m * 15, 0);
			}
			hadLines = stringsA.length;
		}
		if (!strb.equals("")) {
			final String[] texts = MathUtil.split(strb, Strings.get(""));
			stringsB = new String[texts.length + 1];
			stringsB[0] = Battle.battleHandler.caption;
			for (int m2 = 0; m2 < texts.length; ++m2) {
				stringsB[m2 + 1] = texts[m2];
			}
		}
		if (stringsB != null) {
			Fonts.titleFonts[0].drawString(graphics, stringsB[0], 4, hadLines * 15, 0);
			for (int m2 = 1; m2 < stringsB.length; ++m2) {
				Fonts.font.drawString(graphics, stringsB[m2], 4, (m2 + hadLines) * 15, 0);
			}
			hadLines += stringsB.length;
		}
		if (!stc.equals("")) {
			final String[] texts = MathUtil.split(stc, Strings.get(""));
			stringsC = new String[texts.length + 1];
			stringsC[0] = Battle.effectC.caption;
			for (int m3 = 0; m3 < texts.length; ++m3) {
				stringsC[m3 + 1] = texts[m3];
			}
		}
		if (stringsC != null) {
			Fonts.titleFonts[0].drawString(graphics, stringsC[0], 4, hadLines * 15, 0);
			for (int m3 = 1; m3 < stringsC.length; ++m3) {
				Fonts.font.drawString(graphics, stringsC[m3], 4, (m3 + hadLines) * 15, 0);
			}
		}
	}

	private void paintEntries(final Graphics graphics) {
		paintFrame(graphics);
		final int x8 = Actor.menuEntries.size();
		if (x8 > 0) {
			if (!disabled) {
				graphics.setColor(6448384);
				graphics.fillRect(2, selected << 5, 131, 32);
			}
			for (int i = 0; i < x8; ++i) {
				final MenuEntry2 entry = (MenuEntry2) Actor.menuEntries.elementAt(i);
				Fonts.font.drawString(graphics, new StringBuffer(Strings.get("")).append(entry.label).toString(), 8, i * 33, 0);
				Fonts.font.drawString(graphics, new StringBuffer(Strings.get("")).append(entry.value).toString(), 8, (i << 1) + 1 << 4, 0);
				graphics.setColor(16777215);
				graphics.fillRect(2, ((i << 1) + 1 << 4) + 15, 131, 1);
			}
		}
		else {
			Fonts.font.drawString(graphics, Strings.get(""), 8, 5, 0);
		}
	}

	private void paintLines(final Graphics graphics) {
		paintFrame(graphics);
		if (texts != null) {
			for (int x = 0; x < texts.length; ++x) {
				Fonts.font.drawString(graphics, texts[x], 4, 5 + x * 12, 0);
			}
		}
		if (labels != null) {
			for (int x = 0; x < labels.length; ++x) {
				Fonts.font.drawString(graphics, labels[x], 4, 5 + (x + texts.length + 1) * 12, 0);
			}
		}
	}

	private void paintDetails(final Graphics graphics) {
		Fonts.bigFont.drawString(graphics, new StringBuffer(String.valueOf(((Actor)MainCanvas.mainMenu.player).points)).toString(), 105, -8, 2);
		Fonts.titleFonts[0].drawString(graphics, Strings.get(""), 60, -14, 2);
		graphics.setColor(11908533);
		graphics.fillRect(-8, 0, 133, 1);
		graphics.fillRect(-8, 30, 133, 1);
		graphics.setClip(-3, 0, width + 6, height);
		graphics.translate(-scrollX, 0);
		for (int k2 = 0; k2 < columns; ++k2) {
			SpriteCache.cursor.drawSpriteAt(k2, k2 * 23 + cellWidth / 2, height / 2, 0, 3, graphics);
			graphics.drawImage(GameAssets.cardImage, k2 * 23 + cellWidth / 2, height / 2, 3);
			Fonts.numberFonts[1].drawString(graphics, new StringBuffer(String.valueOf(Actor.levels[k2])).toString(), k2 * 23 + cellWidth - 4, height / 2 + 5, 1);
		}
		if ((!disabled) && MainCanvas.frameCounter % 10 > 3) {
			graphics.setColor(14139920);
			graphics.drawRect(selected * cellWidth, 5, cellWidth - 2, rowHeight + 1);
		}
		if (!disabled) {
			if (selected < 0) {
				selected = 0;
			}
			else if (selected > BattleScreen.entryNames[MainCanvas.mainMenu.player.tabIndex].length - 1) {
				selected = BattleScreen.entryNames[MainCanvas.mainMenu.player.tabIndex].length - 1;
			}
			graphics.translate(scrollX, 0);
			graphics.setClip(-11, 32, 138, 68);
			final String spellName = BattleScreen.entryNames[MainCanvas.mainMenu.player.tabIndex][selected];
			final byte level = Actor.levels[selected];
			String title = spellName;
			if (level == 9) {
				title = new StringBuffer(String.valueOf(title)).append(Strings.get("")).append(level).toString();
			}
			else if (level >= 1) {
				title = new StringBuffer(String.valueOf(title)).append(Strings.get("")).append(level).toString();
			}
			final String[] cardInfo = MainCanvas.mainMenu.player.describeSelected(selected);
			graphics.translate(0, -baseScrollX);
			Fonts.titleFonts[0].drawString(graphics, title, -5, 29 + (shifted ? baseScrollX : 0), 0);
			int y = 40;
			for (int x = 0; x < cardInfo.length; ++x) {
				Fonts.font.drawString(graphics, cardInfo[x], -5, y + (shifted ? baseScrollX : 0), 0);
				y += 12;
			}
		}
	}

}
