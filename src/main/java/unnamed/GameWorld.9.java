package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameWorld extends BaseScreen {
	public int selectedIndex;

	private int[] cooldowns = {};
	private int[] dirDy = {};

	public Vector entities = new Vector();

	public static Vector commandQueue;
	public Vector deferredQueue = new Vector();

	public int phase = 0;

	public BattleCanvas player = new BattleCanvas();

	public UiElement target;

	public boolean actionKeys = true;

	public Vector messages = new Vector();

	public static Vector alerts;

	public int areaBottom;

	public static Vector activeSprites;

	public PacketSender controller;

	public boolean mapName;

	public TextEditor menu;

	private Vector messageLog;

	private int visibleCount;

	private int visibleLimit;

	public static int activeColumn;

	private static int panelOffsetY;

	public static int[] damageTable;

	public static int[] effectStartTimes;

	public static short[] effectIds;

	public static String[] dialogLines;

	public static String[] descList;

	private static boolean updating;

	public static short bannerTimer;

	public Banner banner;

	public static byte difficulty;

	private static int[] fontIndices;

	private Vector menuActions;

	// Lists running timed effects with their remaining seconds, or the description once expired
	private static void drawTimedLabels(Graphics g) {
		int y = 38;
		for (int i = 0; i < damageTable.length; i++) {
			if (damageTable[i] - (System.currentTimeMillis() / 1000 - (long) effectStartTimes[i]) > 0) {
				Fonts.shadowFont.drawText(g,
						i + 1 + Messages.t("") + dialogLines[i] + Messages.t("")
								+ (damageTable[i] - (System.currentTimeMillis() / 1000 - (long) effectStartTimes[i]))
								+ Messages.t(""),
						GameCanvas.centerX + 2, y + 1, 3);
				Fonts.mainFont.drawText(g,
						i + 1 + Messages.t("") + dialogLines[i] + Messages.t("")
								+ (damageTable[i] - (System.currentTimeMillis() / 1000 - (long) effectStartTimes[i]))
								+ Messages.t(""),
						GameCanvas.centerX, y, 3);
				y += 10;
			} else if (!descList[i].equals("")) {
				Fonts.shadowFont.drawText(g, i + 1 + Messages.t("") + descList[i], GameCanvas.centerX + 2, y + 1,
						3);
				Fonts.mainFont.drawText(g, i + 1 + Messages.t("") + descList[i], GameCanvas.centerX, y,
						3);
				y += 10;
			}
		}
	}

	public final void drawBanner(Graphics graphics) {
		int offset;
		Banner current;

		offset = activeSprites.size();
		if (offset > 0) {
			if (this.banner == null) {
				String textLabel = (String) activeSprites.elementAt(0);
				this.banner = new Banner(this, textLabel, GameCanvas.screenWidth + 10, 2);
				activeSprites.removeElementAt(0);
			}
		}

		if (this.banner != null) {
			current = this.banner;

			Graphics panel = graphics;
			Banner banner = current;
			int currentX = 0;

			while (currentX < GameCanvas.screenWidth) {
				panel.drawImage(GameResources.bannerImage, currentX, banner.top, 0);
				currentX += GameResources.bannerImage.getWidth();
			}

			Fonts.bannerFonts[0].drawText(panel, banner.caption, banner.left, banner.baseline, 0);
		}
	}

	public final boolean handleKey(int keyCode) {

		if (this.mapName) {
			this.menu.keyPressed(keyCode);
			if (keyCode == -7) {
				this.menu.backspace();
			}
			if (keyCode == -6) {
				GameCanvas.clearKeys();
				GameCanvas.resetTouch();
				this.mapName = false;
			}

			if (keyCode == -5) {
				String text = this.menu.getText();
				this.menu.setText("");
				sendMessage(text);
			}
			return true;
		}

		if (MessageScreen.instance == GameCanvas.currentScreen)
			return false;

		switch (keyCode) {
			case '0':
				GameWorld.activeColumn = GameWorld.activeColumn == 0 ? 1 : 0;
				GameWorld.panelOffsetY = GameResources.cellSize;
				break;
			case 'b':
				GameCanvas.keysPressed[8] = true;

				return false;
			case 'f':
				GameCanvas.keysPressed[4] = true;

				return false;
			case 'g':
				GameCanvas.keysPressed[5] = true;

				return false;
			case 'h':
				GameCanvas.keysPressed[6] = true;

				return false;
			case 'j':
				GameCanvas.keysPressed[11] = true;

				return false;
			case 'm':
				GameCanvas.keysPressed[0] = true;
				return false;
			case 'n':
				GameCanvas.keysPressed[9] = true;

				return false;

			case 'r':
				GameCanvas.keysPressed[1] = true;

				return false;
			case 't':
				GameCanvas.keysPressed[2] = true;

				return false;
			case 'u':
				GameCanvas.keysPressed[10] = true;

				return false;

			case 'v':
				GameCanvas.keysPressed[7] = true;

				return false;
			case 'y':
				GameCanvas.keysPressed[3] = true;

				return false;
			default:
				return false;
		}
		return false;
	}

	private void sendMessage(String text) {
		if (difficulty == 0) {
			((UiElement) this.player).bubble = null;
			attachBubble(this.player, text, 200);
			ChatView.getInstance().addChatMessage(
					this.player.playerId + KeyScheduleThread.decrypt("") + text,
					null);
			PacketSender.getInstance().sendStringCommand(text);
		}
	}

	private void drawOverlay(Graphics graphics) {
		int areaWidth;
		int currentX;
		int k;
		int length;
		String composedText;

		if (this.phase == 2 && !this.mapName) {
			return;
		}
		if (GameCanvas.gameState.paused) {
			return;
		}

		if (this.phase == 0) {
			graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
			if (GameCanvas.overlay != null || this != GameCanvas.currentScreen) {
				return;
			}

			if ((this.target != null && this.target.level != 2) || this.target == null) {
				areaWidth = Fonts.textFont.stringWidth(Messages.t("")) + 10;

				graphics.setClip(areaWidth, GameCanvas.screenHeight - 16, GameCanvas.screenWidth - areaWidth - 13, 20);

				if (this.visibleCount < this.visibleLimit) {
					this.visibleCount++;
				}

				if (this.menuActions != null && this.menuActions.size() > 0) {
					currentX = this.messageLog.size();
					for (k = 0; k < currentX; k++) {
						LowerKeyEntry currentEntry = (LowerKeyEntry) this.messageLog.elementAt(k);
						composedText = "";
						if (!currentEntry.label.equals("")) {
							composedText = composedText + currentEntry.label + Messages.t("");
						}
						composedText = composedText + currentEntry.lowerKey;
						length = GameCanvas.screenHeight - 16 - this.visibleCount + k * 18;

						if (length + 13 >= GameCanvas.screenHeight - 20 && length <= GameCanvas.screenHeight) {
							Fonts.shadowFont.drawText(graphics, composedText, areaWidth, length, 0);
						}
					}
				}
				graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			}
		}

		if (!this.mapName) {
			return;
		}
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		this.menu.paint(graphics);
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		Fonts.textFont.drawText(graphics, Messages.t(""), 5, GameCanvas.screenHeight - BaseScreen.barHeight, 0);
		Fonts.textFont.drawText(graphics, Messages.t(""), GameCanvas.screenWidth - 5,
				GameCanvas.screenHeight - BaseScreen.barHeight, 1);
	}

	private void drawPanel(Graphics graphics) {
		if (this.phase == 2) {
			return;
		}
		if (GameCanvas.overlay != null) {
			return;
		}
		if (this.mapName) {
			return;
		}
		if (this.target != null && this.target.level == 2) {
			Fonts.textFont.drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.centerX,
					GameCanvas.screenHeight - BaseScreen.barHeight, 2);
			return;
		}

		GameCanvas.resetGraphics(graphics);

		int panelWidth = GameResources.pointerImage.getWidth();
		int panelHeight = GameResources.pointerImage.getHeight();

		graphics.setColor(fontIndices[this.player.colorIndex]);
		graphics.fillRect(GameCanvas.centerX - panelWidth / 2 + 3, GameCanvas.screenHeight - 12 - panelHeight + panelOffsetY, panelWidth - 3,
				panelHeight - 5);

		for (int i = 0; i < 5; i++) {
			if (BattleCanvas.cells[activeColumn][i] != null) {
				BattleCanvas.cells[activeColumn][i].paintAt(graphics, GameCanvas.centerX - panelWidth / 2 + i * GameResources.cellSize
						+ GameResources.cellSize / 2 - 8, GameCanvas.screenHeight - 16 - 6 + GameResources.cellSize / 2 - panelHeight + panelOffsetY - (i == 2 ? 1 : 0));
			}

			Fonts.textFont.drawText(graphics, new StringBuffer().append(1 + (i << 1)).toString(), GameCanvas.centerX - panelWidth / 2 + i * GameResources.cellSize
					+ GameResources.cellSize / 2 + GameResources.cellSize / 2 - 14, GameCanvas.screenHeight - 16 - 10 - panelHeight + panelOffsetY - (i == 2 ? 2 : 0), 2);
		}

		graphics.drawImage(GameResources.pointerImage, GameCanvas.centerX - panelWidth / 2, GameCanvas.screenHeight - 16 - panelHeight + panelOffsetY, 0);

		if (GameCanvas.currentScreen == this && !this.mapName) {
			graphics.drawImage(GameResources.digitImages[0], 2, GameCanvas.screenHeight - 13, 0);
			graphics.drawImage(GameResources.digitImages[1], GameCanvas.screenWidth - 15, GameCanvas.screenHeight - 13, 0);
		}

		graphics.setColor(9043835);
		graphics.fillRect(GameCanvas.centerX - 50, GameCanvas.screenHeight - BaseScreen.barHeight, this.player.energy / 10, 1);

		graphics.setColor(1422592);
		graphics.fillRect(GameCanvas.centerX - 50, GameCanvas.screenHeight - BaseScreen.barHeight, this.player.energy / 10, 1);
	}

	public static void sendAttackPacket(int fromX, int fromY, Vector command) {
		for (int i = 0; i < command.size(); ++i) {
			Actor actor = (Actor) command.elementAt(i);
			TrailEffect2 effect;
			SpriteList.addSprite(effect = new TrailEffect2(fromX, fromY, actor.x, actor.y, actor));
		}
	}

	public static void startAttackAnimation(int fromX, int fromY, Vector command) {
		for (int i = 0; i < command.size(); ++i) {
			Actor actor = (Actor) command.elementAt(i);
			HomingSprite sprite;
			SpriteList.addSprite(sprite = new HomingSprite(fromX, fromY, actor));
		}
	}

	public static void handleMasterClose(Actor master, Actor target, int count) {
		if (master != null && target != null) {
			SpinEffect pl = new SpinEffect(master, target, 30);
			commandQueue.addElement(pl);
		}
	}

	public final void queueLine(int startX, int startY, Actor master, Actor target, int count, boolean sent, int step,
			int duration, int offset, int maxSpeed, boolean canAnimate) {
		if (sent) {
			if (master != null && target != null) {
				MovingSprite pl = new MovingSprite(startX, 10, master, target, count, step, duration, offset, maxSpeed, canAnimate);
				commandQueue.addElement(pl);
			}
		} else {
			MovingSprite pl = new MovingSprite(startX, 10, master, target, count, step, duration, offset, maxSpeed, canAnimate);
			deferredQueue.addElement(pl);
		}
	}

	public final void queueRoute(Actor master, Actor target, int count, int delay) {
		int i;
		for (i = 0; i < 12; ++i) {
			this.queueLine(i * 30, 10, master, target, 0, true, 4, 52, 0, 0, i == 11);
		}
		this.areaBottom = 20;
	}

	public final void queueArc(Actor master, Actor target, int count, int step, int queueMode, int offsetX, int offsetY) {
		Tracer tracer;
		if (master != null && target != null) {
			tracer = new Tracer(master, target, count, step, offsetX, offsetY);
			if (queueMode == 1) {
				this.deferredQueue.addElement(tracer);
			} else {
				commandQueue.addElement(tracer);
			}
		}
	}

	public static void queueTrail(int radius, Actor entity, Actor target, int offsetX, int offsetY, int duration, byte kind) {
		ActorSprite sprite = new ActorSprite();
		sprite.setBounds(radius, offsetX, offsetY, duration, kind, entity, target);
		commandQueue.addElement(sprite);
	}

	public static void queueTrailWithLevel(int level, Actor entity, Actor target, int radius, int offsetY, int duration, byte kind,
			int state) {
		ActorSprite sprite = new ActorSprite();
		sprite.setBounds(level, radius, offsetY, duration, kind, entity, target);
		sprite.setState(state);
		commandQueue.addElement(sprite);
	}

	public static void queueGhostTrail(int level, Actor entity, Actor target, int offsetX, int offsetY, int duration, byte kind, int frame) {
		SpriteEffect effect = new SpriteEffect(frame);
		effect.setBounds(level, offsetX, offsetY, duration, kind, entity, target);
		commandQueue.addElement(effect);
	}

	public final void updateUnit(byte id, short type, short level, short x, short y, byte lowerKey, int hash, byte facing,
			byte optionalBank, boolean hasAccount) {
		UiElement current;
		if (!this.actionKeys)
			return;
		updating = true;

		// look for a known entity of the same kind and id
		int count = this.entities.size();

		current = null;
		int i = count - 1;
		while (i >= 0) {
			current = (UiElement) this.entities.elementAt(i);
			if (id == current.level && current.levelLimit == level) {
				break;
			}
			--i;
		}

		if (i >= 0) {
			current.enabled = hasAccount;
			current.setPosition(x, y);
			if (current.level == 0) {
				current.lastKey = lowerKey;
				int balance = current.getCount();
				if (balance <= 0 || current.getIndex() <= 0) {
					current.setSelected(3);
				}
			}

			updating = false;
			return;
		}

		updating = false;
		UiElement newEntity = createEntity(id, type, level, x, y, facing, optionalBank);

		if (!MathUtil.isNear(this.player, newEntity))
			return;
		this.entities.addElement(newEntity);
		newEntity.enabled = hasAccount;
		if (this.entities.size() < 200) {
			switch (id) {
				case 0:
					if (optionalBank == -1) {
						((GameState) newEntity).spawnTime = System.currentTimeMillis();
						((GameState) newEntity).lastKey = lowerKey;
					}
					this.controller.sendShortCommand5(level);
					return;
				case 1:
					((MonsterSprite) newEntity).moveSpeed = hash;
					this.controller.sendShortCommand7(level);
					break;
				default:
					break;
			}
		}
	}

	public static void applyEffects(GameState statusEntity) {

		if (statusEntity.effectId != -1) {
			statusEntity.effectTimer = 0;
		}

		if (effectIds != null) {

			for (int i = effectIds.length, j = 0; j < i; j++) {
				if (effectIds[j] == statusEntity.levelLimit) {

					if (statusEntity != null) {
						statusEntity.flame = null;
					}
					if (statusEntity != null && damageTable[j] > 0)
						statusEntity.flame = new FlameEffect(statusEntity.x, statusEntity.y - 5, (short) 1, (byte) 1,
								false);
				}
			}

		}

		if (statusEntity.damage > 0 || statusEntity.healing > 0) {
			Sprite3 vx = new Sprite3(statusEntity.x, statusEntity.y, statusEntity.damage > statusEntity.healing ? 21 : 36);
			statusEntity.hitSprite = vx;
		}
	}
}
