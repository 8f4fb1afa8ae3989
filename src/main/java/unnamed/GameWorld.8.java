package unnamed;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {
	public static String statusText;

	public int selectedIndex;

	public int cursorTimer;

	public int viewLeft;

	public int viewBottom;

	private int[] cooldowns = {};

	private int[] dirDy = {};

	private static int lastTick;

	private static int frameCount;

	public static int cameraX;

	public static int scrollY;

	private static boolean blackoutA;

	private static boolean blackoutB;

	public Vector entities = new Vector();

	public Vector effects = new Vector();

	public static Vector effectList;

	public Vector deferredQueue = new Vector();

	public int phase = 0;

	public BattleCanvas player = new BattleCanvas();

	public UiElement target;

	public boolean paintEnabled = true;

	public boolean whiteScreen = false;

	public Vector messages = new Vector();

	public static Vector alerts;

	public Point anchor;

	public int shakeAmount;

	public static Vector activeSprites;

	public Network controller;

	private String[] hintTexts;

	private int[] popupX;

	private int[] popupY;

	private int[] tileCosts;

	private int[] popupLife;

	private int[] popupKind;

	public short lastKeyCode;

	public boolean hudHidden;

	private boolean pendingRedraw;

	public static byte hudAlpha;

	public static Point resources;

	public boolean dirty;

	private String[] hintText;

	public static Image backgroundImage;

	public static Image arrowIcon;

	public static Image[] iconImages2;

	public Point cameraRect;

	private static Vector activeTimers;

	private static UiElement activeTarget;

	public static UiElement popupElement;

	public static int[] iconCodes;

	public static String[] dialogLines;

	public static Vector actorList;

	public static Vector banners;

	private static TrailChaseScreen[] effectTypes;

	public static byte mode;

	static Random random;

	private int barWidth;

	private int unitBarWidth;

	private int[] shakeY;

	public static short bannerTimer;

	private int textX;

	private static int[][] tileGrid;

	public short lastAnim;

	public short energy;

	private boolean hideStatus;

	public Banner banner;

	private static int[] fontIndices;

	public static short[] groupIds;

	private static int markerMode;

	public static int teamMode;

	private Point cellPos;

	private SizeInfo heroState;

	private Vector menuActions;

	private static CountdownBar cutscene;

	private Vector effects2;

	public final void paint(Graphics g)
	{
		if (!paintEnabled) return;

		GameCanvas.resetGraphics(g);

		if (whiteScreen)
		{
			g.setColor(0x00FFFFFF);
			g.fillRect(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
			return;
		}

		if (blackoutA || blackoutB)
		{
			g.setColor(0x000000);
			g.fillRect(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
		}

		int d = 0;
		if (shakeAmount > 0) d = random.nextInt(2);
		g.translate(-cameraX + d, -scrollY - d);

		g.setColor(0x000000);

		g.fillRect(cameraX - 5, scrollY - 5, GameCanvas.canvasWidth + 10, GameCanvas.canvasHeight + 10);
		try {
			MapData.paintTiles(g);
		} catch (Exception ignored) {}

		if (player.path != null && cellPos != null)
		{
			SizeInfo heroState = this.heroState;
			Graphics g0 = g;
			SizeInfo heroState0 = heroState;
			if (heroState.cellX != -1 && GameCanvas.gameScreen.player.turnPhase == 1 && heroState0.height != -1)
			{
				g0.setColor(0x00FFFFFF);

				g0.drawArc((heroState0.cellX << 4) - 3 + 16,
						(heroState0.height << 4) - 3, 6, 6, 0, 0x168);
				g0.drawArc((heroState0.cellX << 4) - heroState0.radius + 16,
						(heroState0.height << 4) - heroState0.radius, heroState0.radius +
								heroState0.radius, heroState0.radius + heroState0.radius, 0, 0x168);
				g0.drawArc((heroState0.cellX << 4) -
								(heroState0.radius + 2) + 16,
						(heroState0.height << 4) -
								(heroState0.radius + 2), heroState0.radius +
								2 + (heroState0.radius + 2),
						heroState0.radius + 2 +
								(heroState0.radius + 2), 0, 0x168);
			}
		}
		SpriteList.mainList.paintAll(g);

		for (int i0 = 0; i0 < effects2.size(); ++i0)
		{
			Effect2 arrowEffect;
			if ((arrowEffect = (Effect2) effects2.elementAt(i0)) != null) arrowEffect.paintFront(g);
		}

		for (int i = 0; i < activeTimers.size(); ++i)
		{
			Sprite3 sp;
			if ((sp = (Sprite3) activeTimers.elementAt(i)) != null) sp.paint(g);
		}

		for (int i = 0; i < deferredQueue.size(); i++)
		{
			RenderableBase renderableBase;
			if ((renderableBase = (RenderableBase) deferredQueue.elementAt(i)) != null)
				renderableBase.paint(g);
		}

		int idx1 = 0;
		int idx3 = 0;
		int idx2 = 0;
		try {
			if (MapData.sprites != null)
			{
				// rows are drawn top to bottom; each list is walked once across all rows
				for (int row = cursorTimer; row < viewBottom + 5; row += 1)
				{
					if (markerMode == 1)
					{
						int spriteCount = MapData.sprites.size();
						for (; idx1 < spriteCount && (ImageSprite) MapData.sprites.elementAt(idx1) != null; idx1++)
						{
							ImageSprite s;
							if (((UiElement) (s = (ImageSprite) MapData.sprites.elementAt(idx1))).viewY == row)
							{
								short viewX = s.viewX;
								ImageSprite state = s;
								if (viewX - GameResources.getImageWidth(s.imageId) / 32 <= viewLeft)
								{
									viewX = s.viewX;
									state = s;
									if (viewX + GameResources.getImageWidth(s.imageId) / 32 >= selectedIndex)
									{
										s.paintContent(g);
									}
								}
							}
							else if (s.viewY > row) break;
						}
					}
					for (int effectCount = effects.size(); idx2 < effectCount; idx2 += 1)
					{
						UiElement effect;
						if ((effect = (UiElement) effects.elementAt(idx2)) != null && effect.cursorStep == 1
								&& isOnScreen(effect))
						{
							effect.paintContent(g);
						}
					}

					int entityCount = entities.size();
					while (idx3 < entityCount)
					{
						UiElement element;
						if (((UiElement) (element = (UiElement) entities.elementAt(idx3))).level != 2)
						{
							if (element.viewY >> 4 > row) {
								break;
							}
							if (((element.level == 0 && teamMode == 1 || element.levelLimit == player.levelLimit || element.level != 0)

									&& element.viewY >> 4 == row && element.viewY <= viewBottom << 4 && element.viewY >= cursorTimer << 4 || element.isSelectable()) &&

									!(element instanceof Shield))
							{
								element.paintContent(g);
							}
						} else if (element.level == 2 && element.cursorStep != 1 && isOnScreen(element)) {
							element.paintContent(g);
						}
						idx3++;
						int hit;
						// selection marker above the current target, unless it already sits under the camera cell
						if (element == target && ((UiElement) target).level != 10 && ((UiElement) target).level != 11
								&& ((UiElement) target).level != 12 && (hit = ((UiElement) target).level == 2
								? cameraRect != null && element.viewX / 16 == cameraRect.x / 16
										&& element.viewY / 16 == cameraRect.y / 16
								? 1 : 0 : 0) == 0 && !hideStatus)
						{
							g.drawImage(GameResources.selectionMarker, element.viewX, element.viewY - element.offsetY, 33);
						}
					}
				}
				MapData.paintOverlays(g);
			}

		} catch (Exception e) {

			Exception e1 = e;

			e.printStackTrace();

		}
		if (popupElement != null) popupElement.paintContent(g);
		for (int i = 0; i < effectList.size(); ++i)
		{
			RenderableBase renderableBase;
			if ((renderableBase = (RenderableBase) effectList.elementAt(i)) != null)
				renderableBase.paint(g);
		}


		int entityTotal = entities.size();

		for (int idx = 0; idx < entityTotal; idx++)
		{
			UiElement element;
			if ((element = (UiElement) entities.elementAt(idx)) != null)
			{
				element.paintAbove(g);
			}

		}

		SpriteList.effectList.paintAll(g);
		for (int j = 0; j < effects2.size(); ++j)
		{
			Effect2 arrowEffect;
			if ((arrowEffect = (Effect2) effects2.elementAt(j)) != null) arrowEffect.paintBack(g);
		}

		try {
			Graphics g1 = g;
			GameWorld screen = this;
			for (int k = 0; k < 15; k++)
			{
				if (screen.popupLife[k] != -1)
				{
					if (screen.popupKind[k] != 0)
						Fonts.fontArray[screen.popupKind[k]]
								.drawText(g1, screen.hintTexts[k], screen.popupX[k], screen.popupY[k], 0);
					else
						Fonts.smallFont.drawText(g1, screen.hintTexts[k], screen.popupX[k], screen.popupY[k], 0);
				}
			}


		} catch (Exception e) {
		}
		int size = MapData.entities.size();

		int i = 0;

		Label label1;

		for (; i < size; i += 1)
		{

			if ((label1 = (Label) MapData.entities.elementAt(i)) != null)

			{

				if (MapData.mapLocked)

					label1.text = KeyScheduleThread.decrypt("");

				else label1.text = KeyScheduleThread.decrypt("");
				label1.paint(g);
			}
		}

		if (actorList.size() > 0 && (!MapData.mapLocked) && actorList.size() > 0)
		{
			Object t2 = null;
			for (int i5 = 0; i5 < actorList.size(); i5 += 1)
			{
				Effect actor;
				if ((actor = (Effect) actorList.elementAt(i5)) != null) actor.paint(g);
			}

		}
		if (cutscene != null)
			cutscene.draw(g, ((UiElement) activeTarget).viewX - 30,
					((UiElement) activeTarget).viewY - 40 - activeTarget.getState());
		try
		{
			Graphics g1 = g;
			GameWorld screen = this;
			if (phase != 2)
			{
				GameCanvas.resetGraphics(g1);
				if (!screen.hideStatus && screen.target != null)
				{
					if (((UiElement) screen.target).level != 10 && ((UiElement) screen.target).level != 11
							&& ((UiElement) screen.target).level != 12)
					{
						Fonts.titleFont.drawText(g1, screen.target.getName(), GameCanvas.canvasWidth - 30, 0, 1);
						screen.target.paintIcon(g1, GameCanvas.canvasWidth - 15, 20);
					}
					Creature creature;
					if ((((UiElement) screen.target).level == 0 || ((UiElement) screen.target).level == 1)
							&& (creature = (Creature) screen.target).maxHp != 0 && creature.statusFlag == -1)
					{
						GameCanvas.resetGraphics(g1);
						g1.drawImage(arrowIcon, GameCanvas.canvasWidth - 80, 14, 20);
						long hp;
						int filled = (int) ((hp = creature.hp) * screen.unitBarWidth / creature.maxHp);
						if (creature.hp <= 0) {
							filled = 0;
						}
						g1.setColor(0x242525);
						g1.fillRect(GameCanvas.canvasWidth - 79, 15, screen.unitBarWidth - filled, 3);
						Fonts.numberFont.drawText(g1,
								new StringBuffer(String.valueOf(creature.hp > 0 ? creature.hp : 1))
										.append(KeyScheduleThread.decrypt("")).append(creature.maxHp).toString(),
								GameCanvas.canvasWidth - 10 - (screen.unitBarWidth >> 1), 22, 1);
						Fonts.fontArray[0].drawText(g1,
								new StringBuffer(KeyScheduleThread.decrypt("")).append(creature.levelNumber)
										.toString(), GameCanvas.canvasWidth - 2, 22, 1);
					}
				}
			}
			Graphics g2 = g;
			GameWorld screen1 = this;
			if (phase != 2)
			{
				GameCanvas.resetGraphics(g2);
				g2.drawImage(backgroundImage, 0, 0, 20);
				StatusBar.PAINT(g2);
				Fonts.hudFont.drawText(g2,
						new StringBuffer(KeyScheduleThread.decrypt("")).append(screen1.player.levelNumber)
								.append(KeyScheduleThread.decrypt("")).append(screen1.player.getRankName()).toString(),
						37, backgroundImage.getHeight() - 9, 0);
				if (((UiElement) screen1.player).points > 0)
				{
					Fonts.numberFont.drawText(g2, new StringBuffer(String.valueOf(((UiElement) screen1.player).points)).toString(),
							5, backgroundImage.getHeight() + 2, 0);
				}
				if (screen1.player.statIndex >= 0)
				{
					int[] pair = screen1.player.getStatPair();
					Fonts.hudFonts[0].drawText(g2,
							new StringBuffer(String.valueOf(pair[0])).append(KeyScheduleThread.decrypt(""))
									.append(pair[1]).toString(), 5, backgroundImage.getHeight() + 10, 0);
				}
				String status;
				if (!(status = screen1.player.getStatusName()).equals(""))
				{
					Fonts.hudFonts[0].drawText(g2, status, 98, 4, 0);
					Fonts.fontArray[0].drawText(g2, Unit.subtitle, 98, 18, 0);
				}
				int hpFill = screen1.player.hp * screen1.barWidth / screen1.player.maxHp;
				int mpFill = screen1.player.mp * screen1.barWidth / screen1.player.maxMp;
				g2.setColor(0);
				g2.fillRect(hpFill + 46, 8, screen1.barWidth - hpFill - 1, 3);
				g2.setColor(0);
				g2.fillRect(mpFill + 46, 18, screen1.barWidth - mpFill - 1, 3);
				// status icons blink
				if (GameCanvas.tickCount % 10 > 3)
				{
					if (screen1.player.buffTurns > 0)
					{
						g2.drawImage(iconImages2[0], GameCanvas.canvasWidth - 2, backgroundImage.getHeight() + 5, 24);
					}
					if (((Unit) screen1.player).debuffTurns > 0)
					{
						g2.drawImage(iconImages2[1], GameCanvas.canvasWidth - 2, backgroundImage.getHeight() + 16, 24);
					}
				}
			}
		}
		catch (Exception e)
		{
			Exception e1 = e;
			e.printStackTrace();
		}

		try
		{
			if (this == GameCanvas.currentScreen)
			{
				paintMap(g);
				paintPanels(g);
				paintDialogs(g);
			}
		}

		catch (Exception e) {
			Exception e1 = e;
			e.printStackTrace();
		}
		super.paint(g);

		try
		{
			if (MapData.levelId == 201)
				if (GameWorld.iconCodes != null)
					GameWorld.drawTimedLabels(g);
		} catch (Exception e)
		{
			Exception e1 = e;
			e.printStackTrace();
		}
		try
		{
			if (this == GameCanvas.currentScreen)
			{
				drawOverlay(g);
				if (GameCanvas.overlay == null)
				{
					if (!GameCanvas.musicPlayer.playing && !hudHidden)
					{
						int height = GameCanvas.canvasHeight;
						g.drawImage(GameResources.digitImages[0], 2, height - 13, 0);
						g.drawImage(GameResources.digitImages[1], GameCanvas.canvasWidth - 15, height - 13, 0);
					}
				}
			}
		}
		catch (Exception e)
		{
			Exception e1 = e;
			e.printStackTrace();
		}

		if (menuActions != null && menuActions.size() > 0)
		{
			Graphics g0 = g;
			GameWorld gs = this;
			GameCanvas.resetGraphics(g0);
			g0.drawImage(GameResources.footerImage, 0, GameCanvas.canvasHeight + 3, 36);
			g0.setClip(15, GameCanvas.canvasHeight - 20, GameCanvas.canvasWidth - 30, 20);
			String label0 = (String) gs.menuActions.elementAt(0);
			Fonts.boldFont.drawText(g0, label0, gs.textX,
					GameCanvas.canvasHeight - 10 - Fonts.boldFont.getLineHeight() / 2, 0);
			g0.setClip(0, 0, GameCanvas.canvasHeight, GameCanvas.canvasWidth);
		}

		paintOverlays(g);
		Toast t;
		if (banners.size() > 0)
		{
			t = (Toast) banners.elementAt(0);

			for (int x = 0; x < GameCanvas.canvasWidth; x += GameResources.topStripe.getWidth())
			{
				if (t.lines.length == 1)
					g.drawImage(GameResources.topStripe, x, -1 + (banner == null ? 0 : 17),
							0);
				else if (t.lines.length == 2)
				{
					g.drawImage(GameResources.topStripe, x, -1 + (banner == null ? 0 : 17),
							0);
					g.drawImage(GameResources.topStripe, x, -1 + (banner == null ? 17 : 34),
							0);
				}
			}
			if (this.banner != null)
			{
				g.setColor(0xffffff);
				g.fillRect(0, 18, GameCanvas.canvasWidth, 1);
			}
			t.paint(g);

			return;
		}
	}

	private static boolean isOnScreen(UiElement element)
	{
		if (element.viewX + element.scrollX / 2 >= cameraX &&
				element.viewX -
						element.scrollX / 2 <= cameraX + GameCanvas.canvasWidth &&

				element.viewY -

						element.offsetY <= scrollY + GameCanvas.canvasHeight && element.viewY >= scrollY) return true;
		return false;
	}

}
