package unnamed;
import java.util.Vector;

import ixtatec.microedition.lcdui.Kalvaz;

import javax.microedition.lcdui.Graphics;

// This file holds one section of the GameWorld class. This section covers target selection,
// cursor movement, popups and a few helpers. Members used here but declared in other sections:
//   public final void addLogEntry(LowerKeyEntry entry)
//   public final void addPopup(String text, int x, int y, int w, int h, int flags)
//   public final void onShow()
//   private UiElement findTargetAt(Actor actor)
//   public static void deliverPacket(byte[] data, byte kind, byte flag)
//   public final boolean canMoveTo(int x, int y, int z)
//   public static void logMessage(String text)
//   private void setPhase(byte phase)
//   public static void collectUnitsAt(int x, int y, Vector units)
//   public static void moveUnit(int id, Actor from, Actor to, int a, int b, int c, byte d, int e)
public final class GameWorld extends BaseScreen {
	public int state;
	public Vector entities = new Vector();
	public Vector effects = new Vector();
	public BattleCanvas player = new BattleCanvas();
	public UiElement target;
	public PacketSender controller;
	public short focusId;
	public short selectedItem;
	public Cell2 cameraRect;
	private static UiElement cachedTarget;
	public static UiElement anchor;
	public static byte mode;
	public static short bannerTimer;
	// Search box offsets per facing: minX, maxX, minY, maxY relative to the player.
	private static int[][] searchRanges;
	private Vector candidates;
	public byte fadeLevel;
	public short lastAnim;
	public short energy;
	public static long elapsedTime;
	public static boolean yourTurn;
	public static boolean dragging;
	public static boolean tutorialActive;
	private int tileIndex;
	public short selectedIndex;
	private static int frameCount;
	private static Vector actionList;

	// Collects the entities inside the search box in front of the player and picks one of them.
	private UiElement findTarget() {
		int minX = player.viewX + searchRanges[((Actor) player).facing][0];
		int maxX = player.viewX + searchRanges[((Actor) player).facing][1];
		int minY = player.viewY + searchRanges[((Actor) player).facing][2];
		int maxY = player.viewY + searchRanges[((Actor) player).facing][3];

		int bestDistance = 10000;
		int bestIndex = -1;

		this.candidates.removeAllElements();
		UiElement result = null;
		int count = entities.size();
		UiElement entity;

		for (int k = 0; k < count; k++) {
			entity = (UiElement) entities.elementAt(k);

			if (entity.viewX <= minX || entity.viewX >= maxX || entity.viewY <= minY ||
					entity.viewY >= maxY) {
				continue;
			}

			if (entity.level == 127 || !entity.enabled || entity.level == 0 &&
					entity.levelLimit == player.levelLimit ||
					entity.level == 10 || entity.level == 11 || entity.level == 12 ||
					yourTurn && !GameCanvas.settings.skipPrompts &&
					MapData.levelId != 0 && MapData.levelId != 201 &&
					MapData.levelId != 70 && MapData.levelId != 80 &&
					!MapData.peaceful &&
					(entity.isLocked() || entity.level == 126 || entity.level == 2 || entity.level == 0)) {
				if ((yourTurn || tutorialActive) && entity.level == 2) {
					attachBubble(player, CipherTableWorker.decryptString(""), 100);
				}

				continue;
			}

			if (entity.level == 1 && entity.cursorPhase == 8 || (yourTurn && (entity.cursorPhase == 3 || entity.isInteractive()))) {
				continue;
			}

			if (mode == 1) {
				if (entity.level == 0 && (!entity.active || entity.isFocusable())) {
					continue;
				} else if (entity.level != 1 && entity.level == 0 && !entity.active) {
					continue;
				}
			} else if (mode == 2) {
				if (!entity.isFocusable()) {
					continue;
				}
			} else if (mode == 3) {
				if (entity.level == 0 && entity.anchorX == player.anchorX ||
						entity.isFocusable()) {
					continue;
				}
			} else if (mode == 4) {
				if ((entity.level == 0 && entity.pressedKey == player.pressedKey) ||
						entity.isFocusable()) {
					continue;
				}
			}

			this.candidates.addElement(entity);

			int distance = MathUtil.abs(player.viewX - entity.viewX) +
					MathUtil.abs(player.viewY - entity.viewY);

			if (entity.level == 3 || entity.level == 4) {
				distance <<= 1;
			}

			if (distance < bestDistance) {
				bestDistance = distance;
				bestIndex = k;
			}
		}

		if (bestIndex == -1) {
			return result;
		}

		if (yourTurn && GameCanvas.settings.skipPrompts) {
			for (int m = 0; m < this.candidates.size(); m++) {
				entity = (UiElement) this.candidates.elementAt(m);

				if (entity != null && entity.active) {
					result = entity;
					return result;
				}
			}
		}

		if (target == null && bestIndex < entities.size()) {
			result = (UiElement) entities.elementAt(bestIndex);

			return result;
		}

		if ((!((Kalvaz) GameCanvas.instance).hasPointerEvents()) &&
				bestIndex < entities.size()) {
			if (this.candidates.contains(target)) {
				result = target;
			} else {
				result = (UiElement) entities.elementAt(bestIndex);
			}
		} else {
			int targetDistance = MathUtil.distance(player.viewX, player.viewY,
					target.viewX, target.viewY);

			if (targetDistance > GameCanvas.screenHeight / 2) {
				target = null;
			}

			result = target;
		}

		return result;
	}

	// Finds the first entity of level 0 whose levelLimit matches the given number.
	private UiElement findTargetById(int number) {
		UiElement e;

		for (int i = 0; i < entities.size(); i++) {
			e = (UiElement) entities.elementAt(i);

			if (e == null || e.level != 0 || e.levelLimit != number) {
				continue;
			}

			return e;
		}

		return null;
	}

	//Select the next target or the first one depending on the input state.
	public final void setInputEnabled(boolean enable) {
		if (target == null) {
			target = findTarget();

			if (target != null && target.level == 100) {
				target = null;
			}

			return;
		} else if (enable) {
			if (!target.active && yourTurn && mode == 1) {
				target = findTarget();

				if (target != null && target.active) {
					return;
				}
			}
		}

		int b = candidates.indexOf(target);

		b++;

		if (b >= candidates.size() || b < 0) {
			b = 0;
		}

		if (candidates.size() > 0) {
			target = (UiElement) candidates.elementAt(b);
		}

		if (target != null && target.level == 100) {
			target = null;
		}
	}

	//Display a speech bubble above the player or target.
	public static void attachBubble(UiElement e, String text,
			int anotherText) {
		e.bubble = new TextMenuItem(anotherText, text, 1);

		int height = e.viewY - e.offsetY;

		int x = e.viewX;

		e.bubble.setAnchor(x, height);
	}

	public final void setAnimFrame(short lookDirection) {
		if (selectedItem != -1) {
			lookDirection = selectedItem;
		} else {
			this.focusId = lookDirection;
		}

		int c = this.entities.size();
		UiElement e;

		for (int i = 0; i < c; i++) {
			if ((e = (UiElement) this.entities.elementAt(i)) instanceof UnitSprite) {
				UnitSprite d = (UnitSprite) e;

				if (((UnitSprite) d).type == lookDirection) {
					cameraRect = new Cell2(e.viewX, e.viewY);

					break;
				}
			}
		}
	}

	private void drawSpawnPoints(Graphics g) {
		int i = 0;
		Cell2 spawn;

		while (i < actionList.size()) {
			spawn = (Cell2) actionList.elementAt(i);
			drawMarker(g, spawn, spawn.markerKind);

			i++;
		}
	}

	private void moveCursor() {
		GameCanvas.consumeKey(2);
		GameCanvas.consumeKey(4);
		GameCanvas.consumeKey(6);
		GameCanvas.consumeKey(8);

		boolean slideX = false;
		boolean slideY = false;
		int x = player.viewX;
		int y = player.viewY;
		int facing = ((Actor) player).facing;
		int tileX = 0;
		int incY = 0;
		int step = ((Actor) player).stepSize;

		if (GameCanvas.keysHeld[2]) {
			player.pendingMove = false;
			clearTarget();

			yourTurn = false;

			incY = -16;

			if (anchor == null ||
					player.viewY > anchor.viewY + 40) {
				slideX = true;
				slideY = true;
			}

			((Actor) player).facing = 1;

			lastAnim = player.viewX;
			energy = (short) (player.viewY - step);

			try {
				if (MapData.isBlocked(lastAnim, energy, 2) ||
						isInsideZone(lastAnim, energy)) {
					energy = player.viewY;

					//Can't move so just slide I guess...
					if (player.trySlide(0, -8)) {
						player.needDraw = false;

						return;
					}

					slideX = false;
				}
			} catch (Exception Ex) {
				energy = player.viewY;

				Ex.printStackTrace();
			}
		} else if (GameCanvas.keysHeld[8]) {
			player.pendingMove = false;
			clearTarget();

			yourTurn = false;

			incY = 16;

			slideX = true;
			slideY = true;

			((Actor) player).facing = 0;
			lastAnim = player.viewX;
			energy = (short) (player.viewY + step);

			try {
				if (MapData.isBlocked(lastAnim, energy, 2) ||
						isInsideZone(lastAnim, energy)) {
					energy = player.viewY;

					//Can't move so just slide I guess...
					if (player.trySlide(0, 8)) {
						player.needDraw = false;

						return;
					}

					slideX = false;
				}
			} catch (Exception Ex) {
				energy = player.viewY;

				Ex.printStackTrace();
			}
		} else if (GameCanvas.keysHeld[4]) {
			player.pendingMove = false;
			clearTarget();

			yourTurn = false;

			tileX = -16;

			slideX = true;
			slideY = true;

			((Actor) player).facing = 2;
			lastAnim = (short) (player.viewX - step);
			energy = player.viewY;

			try {
				if (MapData.isBlocked(lastAnim, energy, 2) ||
						isInsideZone(lastAnim, energy)) {
					lastAnim = player.viewX;

					//Can't move so just slide I guess...
					if (player.trySlide(-8, 0)) {
						player.needDraw = false;

						return;
					}

					slideX = false;
				}
			} catch (Exception Ex) {
				lastAnim = player.viewX;

				Ex.printStackTrace();
			}
		} else if (GameCanvas.keysHeld[6]) {
			player.pendingMove = false;
			clearTarget();

			yourTurn = false;

			tileX = 16;

			slideX = true;
			slideY = true;

			((Actor) player).facing = 3;
			energy = player.viewY;
			lastAnim = (short) (player.viewX + step);

			try {
				if (MapData.isBlocked(lastAnim, energy, 2) ||
						isInsideZone(lastAnim, energy)) {
					lastAnim = player.viewX;

					//Can't move so just slide I guess...
					if (player.trySlide(8, 0)) {
						player.needDraw = false;

						return;
					}

					slideX = false;
				}
			} catch (Exception Ex) {
				lastAnim = player.viewX;

				Ex.printStackTrace();
			}
		}

		//we're busy so why even bother...
		if ((player.isIdle()) == false) {
			return;
		}

		if (!slideY || !canMoveTo(x + tileX, y + incY, facing)) {
			if (slideX) {
				int mapLimitW = MapData.mapWidth << 4;
				int mapLimitH = MapData.mapHeight << 4;

				if (lastAnim < 0) {
					lastAnim = player.viewX;
				}

				if (energy < 0) {
					energy = player.viewY;
				}

				if (lastAnim > mapLimitW) {
					lastAnim = player.viewX;
				}

				if (energy > mapLimitH) {
					energy = player.viewY;
				}

				player.setPosition(lastAnim, energy);

				if (dragging && mode == 1) {
					((GameState) GameCanvas.gameScreen.player).targetX = lastAnim;
					((GameState) GameCanvas.gameScreen.player).targetY = energy;
				}

				player.needDraw = false;
				fadeLevel++;
			}

			//Notify net of coords...
			if (System.currentTimeMillis() - elapsedTime >= 0L &&
					player.pendingMove == false) {

				elapsedTime = System.currentTimeMillis() + bannerTimer;

				controller.sendTileRequest(lastAnim,
						energy);
			}
		}
	}

	public final boolean isInsideZone(int txt, int animIndex) {
		//If nothing we can bump into I guess...
		if (effects.size() == 0) {
			return false;
		}
			
		int c = effects.size();
		UiElement e;
		int eX;

		for (int i = 0; i < c; i++) {
			e = (UiElement) effects.elementAt(i);

			if (e == null) {
				continue;
			}

			Hazard h = (Hazard) e;

			eX = h.viewX;
			if (txt >= eX - h.scrollX / 2 + 10 &&
					txt <= eX + h.scrollX / 2 - 10 &&
					animIndex >= h.viewY - h.offsetY * 3 / 4 - 30) {
				if (animIndex <= h.viewY - 40) {
					return true;
				}
			}
		}

		return false;
	}

	public void clearTarget() {
		if (selectedIndex == 17 && player.turnReady) {
			target = null;
			tileIndex = 0;
		}
	}

}
