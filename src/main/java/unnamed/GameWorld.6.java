package unnamed;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {
	public static String mapName;
	public int cameraX;
	public int cameraY;
	public Vector effects = new Vector<>();
	public BattleCanvas player = new BattleCanvas();
	public UiElement target;
	public static boolean godMode;
	public Vector pendingCalls = new Vector<>();
	public Cell2 cameraRect;
	public PacketSender controller;
	private int[] buttonY;
	private int[] buttonHeights;
	private boolean displayFlag;
	public TextEditor menu;
	public static Cell2 resources;
	public static Image[] iconImages;
	public Cell2 selectRect;
	private static long lastTick;
	public static int menuState;
	public static int inputState;
	private static UiElement lastTarget;
	public static byte minTileX;
	public static byte minTileY;
	public static byte maxTileX;
	public static byte maxTileY;
	public static int[] damageTable;
	private static TrailChaseScreen[] effectTypes;
	static String[] labels;
	public static byte bufferFlag;
	private Cell2[] buttons;
	private int[] buttonId;
	private static long lastSaveTime;
	private int[] effectXs;
	private static int[][] tileGrid;
	public short tutorialState;
	public static long elapsedTime;
	public static boolean inBattle;
	private boolean pathBlocked;
	public static long randomSeed;
	private long countdownEnd;
	private int[] effectYs;
	private boolean lowEnergyWarned;
	public static int cooldown;
	private int retryCount;
	private int[] shakeY;
	private static int[] keyCounts;
	public short currentMapId2;
	private HeroState heroState;

	private void setPhase(byte phase) {
		try {
		if (target == null) {
			return;
		}
		if (inBattle
				&& (((UiElement) target).isFocusable() || ((UiElement) target)
						.hasItems())) {
			return;
		}
		if ((inputState != 2) && (cooldown <= 0)) {
			player.path = null;
			heroState.width = -1;
			heroState.height = -1;
		}

		boolean shouldMove = false;

		if ((((UiElement) target).isBusy())
				|| ((player.pressedKey != ((UiElement) target).pressedKey) && (((UiElement) target).isVisible()) || (((UiElement) target)
						.isVisible())
						&& (MapData.levelId == menuState)
						&& (((UiElement) player).anchorX != ((GameState) target).anchorX)
						|| (((UiElement) target).isVisible())
						&& (((UiElement) target).lastKey > 0)
						&& (player.lastKey > 0)
						&& (((UiElement) target).lastKey != player.lastKey)
						|| ((((UiElement) player).active) && (((UiElement) target)
								.isVisible()))))
			shouldMove = true;

		if (!shouldMove && ((UiElement) target).isVisible()) {
			// player inside the safe zone (tile bounds) on level 201
			boolean flag = ((((UiElement) player).viewX > minTileX << 4)
					&& (((UiElement) player).viewY > minTileY << 4)
					&& (((UiElement) player).viewX < maxTileX << 4)
					&& (((UiElement) player).viewY < maxTileY << 4) || (godMode))
					&& (((UiElement) target).level != 2)
					&& (MapData.levelId == 201);

			boolean flag2 = (MapData.levelId == 112)
					|| (MapData.levelId == 2541) || (MapData.levelId == 2542)
					|| (MapData.levelId == 2543) || (MapData.levelId == 2544);

			if (flag || flag2
					|| ((GameState) target).active)
				shouldMove = true;
		}
		if (!shouldMove
				&& ((((UiElement) target).isVisible()) && (((GameState) target).ready)
				|| ((player.ready) && ((((UiElement) target).isBusy()) || (((UiElement) target)
						.isVisible())))))
			shouldMove = true;

		boolean autoAction = false;

		if ((((UiElement) target).isBusy())
				&& (((UiElement) target).canScroll())) {
			autoAction = true;
			phase = 0;
		}

		if (shouldMove && !((((UiElement) target).isVisible()) && (((UiElement) target)
						.isFocusable()))) {
			
			int energyCost;
			if ((energyCost = LookupTables.lookupShortAlt(phase,
					GameState.skillLevels[phase])) > player.energy) {
				if (!lowEnergyWarned) {
					addLogEntry(new LowerKeyEntry("",
							KeyScheduleThread.decrypt("")));
					lowEnergyWarned = true;
				}
				return;
			}
			if (player.spendLimit() <= 0) {
				attachBubble(player, KeyScheduleThread.decrypt(""),
						70);
				return;
			}

			lowEnergyWarned = false;
			Actor other;
			if ((((other = (Actor) target).stunTime <= 0) || (other.ammo <= 0))
					&& (other.level == 0)) {
				return;
			}
			int direction = LookupTables.lookupOffset(phase);

			if (autoAction == true) {
				direction = 30;
			}

			if (Trig.distance(((UiElement) player).viewX, ((UiElement) player).viewY,
					other.viewX, other.viewY) > direction) {
				retryCount++;
				steerToward(other, direction);
				pathBlocked = true;
			} else {
				pathBlocked = false;
				retryCount = 0;

				if ((((UiElement) player).active) && (((UiElement) target).level == 0)
						&& (((GameState) target).turnCount < 10)
						&& (player.pressedKey == ((UiElement) target).pressedKey)) {
					return;
				}
				if ((((UiElement) target).level == 1) && (((MonsterSprite) target).cursorPhase == 5)) {
					return;
				}
				long t;
				if ((t = System.currentTimeMillis())
						- player.lastUse[phase] > player.cooldowns[phase]) {
					((Actor) player).nextStep = Trig.direction(player, other);
					Sound sound;
					(sound = new Sound()).id = 2000000;
					player.energy -= energyCost;
					player.spend(other, sound, phase,
							GameState.skillLevels[phase]);
					boolean pveFlag = LookupTables.isValid(
							player.lookupKind, phase);
					Vector list = new Vector<>();

					if (pveFlag) {
						if (other.level == 1) {
							list = collectLinked(other,
									LookupTables.lookupValue(
											player.lookupKind, phase));
							player.queue.addIfAbsent(list);
						} else if (other.level == 0) {
							list.addElement(other);
							player.queue.addIfAbsent(list);
						}
					}

					switch (other.level) {
					case 0:
						controller.sendShortByteCommand6(other.stepCount,
								phase);
						player.endAction();
						return;
					case 1:
						if (!(pveFlag)) {
							ActionThread4.sendKey(phase);
						} else {
							controller.sendItemList(phase, list);
						}
						player.endAction();
						return;
					default:
						return;
					}
				}
			}
		}

		if ((target != null) && (((UiElement) target).isInteractable())) {
			Sprite2 sprite;
			if (Trig.distance(((UiElement) player).viewX, ((UiElement) player).viewY,
					(sprite = (Sprite2) target).viewX, sprite.viewY) <= 35) {
				boolean shouldDisplay = true;
				String string = "";

				if (sprite.level == 4) {
					if ((sprite.level2 == 0)
							&& (player.gold > 100000000L)) {
						shouldDisplay = false;
						string = KeyScheduleThread.decrypt("");
					}
				} else if (sprite.level == 3) {
					if (GameCanvas.gameScreen.player.isRivalNear()) {
						string = KeyScheduleThread.decrypt("");
						shouldDisplay = false;
					}
				}

				if (!(shouldDisplay)) {
					addLogEntry(new LowerKeyEntry(
							"", string));
					setInputEnabled(false);
					return;
				} else {
					((Actor) player).nextStep = Trig.direction(
							player, sprite);
					sendCommand(((UiElement) player).viewX, ((UiElement) player).viewY);
					controller.sendByteShortValue(sprite.level,
							sprite.stepCount);
					return;
				}
			} else {
				steerToward(sprite, 35);
			}
		}

		if ((((UiElement) target).isFocusable())) {
			if ((((UiElement) target).getMode() == 1)) {
				PacketSender.getInstance().sendShortCommand5(
						((UiElement) target).getMaxValue());
				return;
			} else if (!(MapData.isTutorial)) {
				Vector vector;
				if (((vector = buildMenuItems(((UiElement) target)
						.getMaxValue())).size() > 0)
						&& !((UiElement) target).hasItems()) {
					Vector l = vector;

					if ((resources != null) && (((NpcSprite) target).typeCode == resources.typeCode)) {
						l.addElement(new MenuItem2(
								KeyScheduleThread.decrypt(""),
								new ResetStateAction5(this)));
					}
					l.addElement(new MenuItem2(
							KeyScheduleThread.decrypt(""),
							new CommandDispatcher(this)));
					GameCanvas.musicPlayer.showList(l, 3);
					return;
				}
				((UiElement) target).bubble = null;

				if ((!(((UiElement) target).hasItems())
						&& (((UiElement) target).getMaxValue() != 7)
						&& (((UiElement) target).getMaxValue() != 10)
						&& (((UiElement) target).getMaxValue() != 22)
						&& (((UiElement) target).getMaxValue() != 31)
						&& (((UiElement) target).getMaxValue() != 21) && (((UiElement) target)
						.getMaxValue() != 25))) {
					attachBubble((UiElement) target,
							GameResources.lookupTile(((UiElement) target)
									.getMaxValue()), 500);
				} else if (!(((UiElement) target).hasItems())) {
					buildMenu(((UiElement) target).getMaxValue(),
							new Vector());
				}
			} else {
				// -------- Tutorial --------
				if ((((UiElement) target).getMaxValue() == 2)
						|| (((UiElement) target).getMaxValue() > 10)
						&& (((UiElement) target).getMaxValue() != 29)
						&& (((UiElement) target).getMaxValue() != 24)
						&& (((UiElement) target).getMaxValue() != 26)
						&& (((UiElement) target).getMaxValue() != 30)
						|| (((UiElement) target).getMaxValue() == 3)
						|| (((UiElement) target).getMaxValue() == 27)
						|| (((UiElement) target).getMaxValue() == 28)) {
					buildMenu(((UiElement) target).getMaxValue(),
							new Vector());
				} else {
					PacketSender.getInstance().sendShortCommand5(
							((UiElement) target).getMaxValue());
				}
			}
		}

		if ((((UiElement) target).level == 10)) {
			Vector<MenuItem2> menuItems2 = new Vector<MenuItem2>();
			if (target != null) {
				CountdownSprite activeTarget2;
				if (((activeTarget2 = (CountdownSprite) target)).active3) {
					menuItems2.addElement(new MenuItem2(
							KeyScheduleThread.decrypt(""),
							new ApplyAction2(this)));
					menuItems2.addElement(new MenuItem2(
							KeyScheduleThread.decrypt(""),
							new UseConsumableAction(this)));
					menuItems2.addElement(new MenuItem2(
							KeyScheduleThread.decrypt(""),
							new SendCommandAction2(this)));
					menuItems2.addElement(new MenuItem2(
							KeyScheduleThread.decrypt(""),
							new SendRequestAction(this)));
					menuItems2.addElement(new MenuItem2(
							KeyScheduleThread.decrypt(""),
							new OpenDialogAction(this)));
				} else {
					menuItems2.addElement(new MenuItem2(
							KeyScheduleThread.decrypt(""),
							new EndTurnAction(this)));
				}
			}
			GameCanvas.musicPlayer.showList(menuItems2, 3);
		}
		} catch (Exception e) {
		}
	}

	private void steerToward(UiElement dest, int range) {
		if ((inBattle) && (bufferFlag == 1) && (player.path != null)) {
			return;
		}
		if ((player.path == null) && ((!godMode) || (currentMapId2 != 201))) {
			int direction = Trig.angle(
					dest.viewX
							- ((UiElement) player).viewX, -(dest.viewY
							- ((UiElement) player).viewY));
			int distanceToMove = Trig.distance(((UiElement) player).viewX,
					((UiElement) player).viewY, dest.viewX, dest.viewY);
			int stepX = distanceToMove - range;

			int moveX = (stepX * Trig.cos(direction)) >> 10;
			int moveY = -((stepX * Trig.sin(direction))) >> 10;
			int PvP = 0;
			
			if (moveX > 0) {
				if (moveX > 50)
					moveX = 50;
			} else if (moveX < 0) {
				if (moveX < -50)
					moveX = -50;
			}

			if (moveY > 0) {
				if (moveY > 50)
					moveY = 50;
			} else if (moveY < 0) {
				if (moveY < -50)
					moveY = -50;
			}

			if ((inBattle) && (bufferFlag == 1) && (target != null)
					&& (((UiElement) target).active))
				PvP = 1;

			if (currentMapId2 == 17) {
				if ((inBattle) && (player.canRetreat)) {
					if (retryCount > 10) {
						setInputEnabled(false);
						retryCount = 0;
					}
				}
			} else if ((inBattle && PvP == 0)) {
				moveX = moveY = 0;

				setInputEnabled(false);
			}

			if ((PvP != 0) && (cooldown <= 0)
					&& ((Math.abs(((UiElement) player).viewX - ((GameState) player).spawnX) > 120) || (Math
							.abs(((UiElement) player).viewY - ((GameState) player).spawnY) > 120))) {
				moveX = moveY = 0;

				setInputEnabled(true);

				player.lastTime = (System.currentTimeMillis() - 1);
				moveTo(((GameState) player).spawnX, ((GameState) player).spawnY);
			}

			player.setPosition((short) (((UiElement) player).viewX + moveX), (short) (((UiElement) player).viewY + moveY));

			if ((!(inBattle)) || (PvP != 0))
				sendCommand((short) (((UiElement) player).viewX + moveX),
						(short) (((UiElement) player).viewY + moveY));
		}
	}

}
