package unnamed;
import java.util.Vector;

public final class GameWorld extends BaseCanvas {
	public static String mapTitle;
	public int state;
	public Vector entities = new Vector();
	public PlayerState resources = new PlayerState();
	public UiElement target;
	public boolean inputEnabled = true;
	public boolean showHud = false;
	public HudPanel hudPanel;
	public static SpriteSet spriteSet;
	public static int musicStage;
	private static UiElement focusedElement;
	public static UiElement allyGroup;
	public static int[] iconCodes;
	public static Vector allyList;
	private static Button[] buttons;
	private int expireTime;
	private static int[][] layoutTable;
	private Vector candidates;
	public static boolean reconnecting;
	public short currentMapId2;
	private static int timerA;
	private static int timerB;
	private static int timerC;
	private static int timerD;
	private static int timerE;
	public Vector pendingCells;
	private static Cutscene cutscene;
	private Vector entries;

	public final void readUnitList(DataReader reader) {
		try {
			short actorId = reader.getReader().readShort();
			byte messageType = reader.getReader().readByte();
			Actor actor = findUnit(actorId);
			if (actor != null) {
				byte count = reader.getReader().readByte();
				Vector targets = new Vector();

				for (int i = 0; i < count; i++) {
					short targetId = reader.getReader().readShort();
					Combatant entity = (Combatant) findEntity(targetId);
					if (entity != null) {
						entity.animTick = reader.getReader().readInt();
						int hp = reader.getReader().readInt();
						if (resources.id == targetId) {
							if (resources.resetPending) {
								resources.cursorPhase = 0;
								resources.resetPending = false;
							}

							resources.timeLeft = hp;
							((Combatant) resources).stunTime = hp;
							actor.facing = MathUtil.direction(actor, resources);
							if (target == null) {
								target = actor;
							}

							targets.addElement(resources);
						} else {
							if (entity != null) {
								entity.timeLeft = hp;
								entity.stunTime = hp;
								if (entity.timeLeft <= 0) {
									((GameState) entity).cursorPhase = 3;
								}

								actor.facing = MathUtil.direction(actor, entity);
							}

							targets.addElement(entity);
						}
					} else {
						reader.getReader().readInt();
						reader.getReader().readInt();
					}
				}

				actor.showMessage(targets, messageType);

				try {
					actor.setDir(reader.getReader().readUnsignedByte());
					actor.setMode(reader.getReader().readUnsignedByte());
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void handleTap(short actorId, short targetId, int damage, int aliveFlag) {
		if (!inputEnabled) {
			return;
		}

		Actor actor = findUnit(actorId);
		if (actor == null) {
			return;
		}

		if (targetId == 32001) {
			actor.clearPath();
			return;
		}

		if (actor.actorType != 84) {
			actor.stopAll();
		}

		if (resources.id == targetId) {
			actor.chase(resources);
			if (resources.resetPending) {
				resources.cursorPhase = 0;
				resources.resetPending = false;
			}

			resources.timeLeft = aliveFlag;
			((Combatant) resources).stunTime = aliveFlag;
			if (actor.actorType == 90) {
				addPopup(damage != 0 ? new StringBuffer(Messages.t("")).append(damage).toString() : Messages.t(""), damage == 0 ? 0 : 4, ((UiElement) resources).x, ((UiElement) resources).y - 40, 0, -1);
				actor.startAttack(resources, damage, (byte) 8, (byte) 4);
				if (resources.timeLeft <= 0) {
					resources.cursorPhase = 3;
				}

				return;
			}

			actor.facing = MathUtil.direction(actor, resources);
			if (target == null) {
				target = actor;
			}

			if (MathUtil.abs(((UiElement) resources).x - actor.x) + MathUtil.abs(((UiElement) resources).y - actor.y) < 48) {
				resources.resetAnim();
				addPopup(damage != 0 ? new StringBuffer(Messages.t("")).append(damage).toString() : Messages.t(""), damage == 0 ? 0 : 4, ((UiElement) resources).x, ((UiElement) resources).y - 40, 0, -1);
				if (actor.actorType != 90) {
					Effects.addEffect(((UiElement) resources).x, ((UiElement) resources).y - 10, 9);
				}

				if (resources.timeLeft <= 0) {
					resources.cursorPhase = 3;
				}
			} else if (actor.actorType != 90) {
				queueTrail(20, actor, resources, actor.x, actor.y, damage, (byte) 0);
			}

			resources.endTurn();
			if (actor.actorType == 84) {
				Vector targets = new Vector();
				targets.addElement(resources);
				actor.showMessage(targets, (byte) 0);
			}

		} else {
			GameState other = (GameState) findActive(targetId);
			if (other == null) {
				return;
			}

			actor.chase(other);
			other.timeLeft = aliveFlag;
			((Combatant) other).stunTime = aliveFlag;
			if (other.timeLeft <= 0) {
				other.cursorPhase = 3;
			}

			actor.facing = MathUtil.direction(actor, other);
			other.resetAnim();
			addPopup(damage != 0 ? new StringBuffer(Messages.t("")).append(damage).toString() : Messages.t(""), damage == 0 ? 0 : 4, other.x, other.y - 40, 0, -1);
			if (actor.actorType == 90) {
				actor.startAttack(other, damage, (byte) 8, (byte) 4);
				return;
			}

			Effects.effectList.addElement(new Sprite(other.x, other.y - 10, 9));
			if (actor.actorType == 84) {
				Vector targets = new Vector();
				targets.addElement(other);
				actor.showMessage(targets, (byte) 0);
			}

		}
	}

	public final void resetExpireTimer() {
		System.currentTimeMillis();
		expireTime = 30;
	}

	public static void showNotice() {
		Game.showAlert(Messages.t(""), true);
	}

	public final void openConnectScreen() {
		Game.showPrompt(Labels.text(""), new ConnectHandler(this));
	}

	public final void reconnect() {
		Flags.paused = true;
		if (Game.currentScreen == Game.worldState) {
			return;
		}

		if (reconnecting) {
			reconnecting = false;
			new Reconnector(Game.instance).start();
		} else {
			reconnecting = false;
			new Reconnector(Game.instance).start();
		}

	}

	public final void loadMap(short mapId, short startX, short startY, short levelArg, String title, byte[] data) {
		new StringBuffer(Messages.t("")).append(mapId).toString();
		Game.resetInput();
		resources.statusText = null;
		resources.pendingEntity = null;
		target = null;
		entries.removeAllElements();
		cutscene = null;
		focusedElement = null;
		candidates.removeAllElements();
		if (allyList != null) {
			allyList.removeAllElements();
		}

		allyGroup = null;
		short level = levelArg;
		if (levelArg == -1) {
			level = mapId;
		}

		if (startX != -1 && startY != -1) {
			((UiElement) resources).x = resources.anchorX = (short) ((startX << 4) + 8);
			((UiElement) resources).y = resources.anchorY = (short) ((startY << 4) + 8);
			if (((UiElement) resources).x / 16 <= 1) {
				((UiElement) resources).x += 32;
			}

			if (((UiElement) resources).y / 16 <= 1) {
				((UiElement) resources).y += 32;
			}

			resources.anchorX = ((UiElement) resources).x;
			resources.anchorY = ((UiElement) resources).y;
			if (resources.linkedEntity != null) {
				positionBeside(resources.linkedEntity, resources);
			}
		}

		boolean loadingData = false;
		entities.removeAllElements();
		if (resources != null) {
			entities.addElement(resources);
		}

		if (currentMapId2 != mapId) {
			loadingData = true;
			currentMapId2 = mapId;
			Resources.cacheState.load(level, new ReplyHandler(this), data);
		}

		if (level == 107) {
			resources.dirX = 1;
			resources.dirY = 1;
			resources.lastMoveTime = System.currentTimeMillis();
		} else if (level == 10) {
			resources.dirX = -1;
			resources.dirY = -1;
			if (resources.statCounters[20] > 0) {
				resources.statCounters[20]--;
			}
		}

		if (level != 201) {
			iconCodes = null;
		}

		resources.cursorPhase = 0;
		resources.resetPending = false;

		try {
			if (Game.worldState != null) {
				Game.worldState = null;
				WorldView.instance = null;
				Game.worldCache = null;
				TileCache.reset();
			}

			Game.overlay = null;
			Game.clearHeldKeys();
			Game.clearKeyEvents();
			Level.setCommand(level);
			mapTitle = title;
			if (!loadingData) {
				Game.gameScreen.show();
				startMusicIfNeeded();
				markCells();
			}
		} catch (Exception e) {
		}

		buttons[0] = new Button();
	}

	// Flags the map tiles covered by each newly added cell object.
	public final void markCells() {

		int num = pendingCells.size();

		Object object = null;

		for (int i = 0; i < num; i++) {
			Cell cell = (Cell) pendingCells.elementAt(i);
			if (!entities.contains(cell)) {
				entities.addElement(cell);
				int y;
				for (int x = 0; x < cell.scale / 2; x++) {
					y = cell.y / 16 * Level.width + (cell.x / 16 - x);
					if (y < Level.flags.length)
						Level.flags[y] = 2;

					y = cell.y / 16 * Level.width + (cell.x / 16 + x);
					if (y < Level.flags.length)
						Level.flags[y] = 2;

					for (int row = 0; row < cell.height / 2; row++) {
						y = (cell.y / 16 - row) * Level.width + (cell.x / 16 - x);
						if (y < Level.flags.length)
							Level.flags[y] = 2;

						y = (cell.y / 16 - row) * Level.width + (cell.x / 16 + x);
						if (y < Level.flags.length)
							Level.flags[y] = 2;

					}

				}

			}
		}

		pendingCells.removeAllElements();
	}

	private void startMusicIfNeeded() {
		if (GameState.effectTypes[0] == 0 && (Level.levelId != 0 || Level.levelId != 101)
				&& Level.levelId != 105 && musicStage == 0) {
			musicStage = 1;
			Game.showMessageQuiet(Strings.Decrypt(""));
			TutorialUi.initializeBuffers();
		}
	}

	public final void handleCommand(String input) {
		if (input.startsWith(Labels.text(""))) {
			Game.showPrompt(input.substring(1), new CommandHandler(this));
		} else {
			Game.showMessageQuiet(input);
		}
	}

	public final void showDialog(String question, String[] options, short[] values, String[] extras) {
		Game.resetInput();
		Game.showPrompt(question, new TurnHandler(this, options, values, extras));
	}

	public final void applyUnitState(short id, Vector items, byte rank, byte team, String label, Entity actionEntity, short[] itemCodes, byte mode) {
		if (id == resources.id) {
			resources.rank = rank;
			resources.setItems(items);
			((GameState) resources).team = team;
			resources.label = label;
			resources.itemCodes = itemCodes;
			((GameState) resources).mode = mode;
			if (actionEntity != null) {
				actionEntity.targetId = resources.id;
				placeUnit(actionEntity, resources);
			} else if (resources.linkedEntity != null) {
				resources.linkedEntity.actionState = 3;
				resources.linkedEntity.waitTime = 20;
			}
		} else {
			GameState other = (GameState) findActive(id);
			if (other != null) {
				other.rank = rank;
				other.setItems(items);
				other.team = team;
				other.label = label;
				other.itemCodes = itemCodes;
				other.mode = mode;
				if (actionEntity != null) {
					actionEntity.targetId = other.id;
					placeUnit(actionEntity, other);
				} else if (other.linkedEntity != null) {
					other.linkedEntity.actionState = 3;
					other.linkedEntity.waitTime = 20;
				}

			}
		}
	}

	private void placeUnit(Entity actionEntity, GameState other) {
		if (actionEntity.actionMode == 5) {
			removeDeadUnit(other.id);
			Walker rider = new Walker(other, actionEntity.group);
			positionBeside(actionEntity, other);
			entities.addElement(rider);
		} else {
			Entity match = null;
			removeDeadUnit(other.id);
			int num = entities.size();
			for (int index = 0; index < num; index++) {
				UiElement active = (UiElement) entities.elementAt(index);
				if (active != null && active.kind == actionEntity.kind && !active.isDirty()) {
					match = (Entity) active;
					if (match.targetId != actionEntity.targetId) {
						match = null;
					} else {
						match.actionMode = actionEntity.actionMode;
						match.group = actionEntity.group;
						match.flagC = actionEntity.flagC;
						match.speed = actionEntity.speed;
						match.flagD = actionEntity.flagD;
						match.extra = actionEntity.extra;
						positionBeside(match, other);
						break;
					}
				}
			}

			if (match == null) {
				actionEntity.refresh();
				positionBeside(actionEntity, other);
				entities.addElement(actionEntity);
			}

		}
	}

	private void removeDeadUnit(short id) {
		for (int i = 0; i < entities.size(); i++) {
			UiElement entity = (UiElement) entities.elementAt(i);
			if (entity != null && entity.kind == 12 && entity.id == id && entity.isDirty()) {
				entities.removeElement(entity);
			}
		}

	}

	private static void positionBeside(Entity actionEntity, GameState other) {
		actionEntity.ready = 1;
		actionEntity.active = 1;
		actionEntity.owner = other;
		other.linkedEntity = actionEntity;
		actionEntity.x = actionEntity.homeX = (short) (other.teamId != 2 && other.teamId != 1 ? other.x - 20 : other.x + 20);
		actionEntity.y = actionEntity.homeY = other.y;
		if (actionEntity.actionMode != 1) {
			actionEntity.offsetX = (short) (-((UiElement) other).offsetY + 15);
		} else {
			actionEntity.offsetX = 0;
		}

		actionEntity.radius = (byte) other.homeRadius;
		actionEntity.actionState = 0;

		actionEntity.frameCount = 0;
		actionEntity.frameCount2 = 0;

		actionEntity.refresh();
	}

}
