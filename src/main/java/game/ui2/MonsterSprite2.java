/*
 * Runs one map monster. updateBubble is a per-tick state machine keyed on rowCount: 0 idle, 2
 * walk, 3 command or dialog, 4 death, 5 knockback, 6 follow, 7 return home, 8 wait for respawn.
 * paint and paintAt pick frames from the shared spriteFrames table. Sprite data sits in
 * GameAssets.panels at spriteIndex; while an entry is missing, handleKey and updateBubble add a
 * placeholder or request it, at most once every 10 seconds. The home point is contentHeight (x)
 * and marginX (y), and both movers step along one axis per tick, x before y.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MonsterSprite2 extends Sprite2 {
	/**
	 * Indexed as [panel type 0–4][direction 0–3][facing 0–3] to give the frame id drawn. paint
	 * uses the current direction, while paintAt always uses row 0. The type 4 rows are all zeros,
	 * so every lookup for that type gives frame 0.
	 */
	public static byte[][][] spriteFrames;

	static {
		Loader.register(91);
		cinitclone();
	}

	/**
	 * Builds spriteFrames. clears() sets it back to null, and calling this again rebuilds it.
	 */
	public static void cinitclone() {
		// 方向順：DOWN(0), UP(1), LEFT(2), RIGHT(3)

		// 類別 0：4 方向，各 4 偏移
		byte[][][] frames0 = new byte[5][][];
		{
			byte[][] dir = new byte[4][];
			dir[0] = new byte[]{0, 1, 2, 3};       // DOWN
			dir[1] = new byte[]{4, 5, 6, 7};       // UP
			dir[2] = new byte[]{8, 9, 10, 11};     // LEFT
			dir[3] = new byte[]{12, 13, 14, 15};   // RIGHT
			frames0[0] = dir;
		}

		// 類別 1：LEFT 同 DOWN，RIGHT 同 UP
		{
			byte[][] dir = new byte[4][];
			dir[0] = new byte[]{0, 1, 2, 3};   // DOWN
			dir[1] = new byte[]{4, 5, 6, 7};   // UP
			dir[2] = new byte[]{0, 1, 2, 3};     // LEFT
			dir[3] = new byte[]{4, 5, 6, 7}; // RIGHT
			frames0[1] = dir;
		}

		// 類別 2：4 方向都用同一組偏移
		{
			byte[][] dir = new byte[4][];
			dir[0] = new byte[]{0, 1, 2, 3};
			dir[1] = new byte[]{0, 1, 2, 3};
			dir[2] = new byte[]{0, 1, 2, 3};
			dir[3] = new byte[]{0, 1, 2, 3};
			frames0[2] = dir;
		}

		// 類別 3：LEFT 同 DOWN，RIGHT 同 UP
		{
			byte[][] dir = new byte[4][];
			dir[0] = new byte[]{0, 1, 2, 3};
			dir[1] = new byte[]{4, 5, 6, 7};
			dir[2] = new byte[]{0, 1, 2, 3};
			dir[3] = new byte[]{4, 5, 6, 7};
			frames0[3] = dir;
		}

		// 類別 4：靜態物件，四個方向都只用第 0 張
		{
			byte[][] dir = new byte[4][];
			dir[0] = new byte[4];
			dir[1] = new byte[4];
			dir[2] = new byte[4];
			dir[3] = new byte[4];
			frames0[4] = dir;
		}

		spriteFrames = frames0;
	}

	/**
	 * lastDirection -100 means "no previous direction", so the first wander pick is never flipped.
	 * The first wander starts after randomRange(10, 20) idle ticks.
	 */
	public MonsterSprite2() {
		// Maps regionIndex to a 16-px column of gaugeImage for paintAt. For example, regionIndex 0
		// gives 1, so the cell starts at x 16.
		regionXs = new byte[]{1, 4, 0, 2, 3};
		loaded = false;
		lastDirection = -100;
		wanderRange = 60;
		activated = false;
		lastPingTime = System.currentTimeMillis();
		chaseRange = 12;
		pathTarget = 0;
		hitFlag = 0;
		flying = false;
		direction = (byte) Sprite2.random.nextInt(4);
		idleDuration = GameAssets.randomRange(10, 20);
		rowCount = 0;
		stateTicks = 0;
		speedY = 0;
		speedX = 0;
		frameIndex = 0;
	}

	public void paint(Graphics g) {
		boolean onScreen = true;
		// Only the anchor point is tested: x must be inside the camera's width, and y inside its
		// height plus 30 px below.
		if ((scrollX < BattleScreen.cameraX) || (scrollX > BattleScreen.cameraX + GameCanvas.screenWidth)) {
			onScreen = false;
		}
		if ((scrollY < BattleScreen.cameraY) || (scrollY > (BattleScreen.cameraY + GameCanvas.screenHeight + 30))) {
			onScreen = false;
		}

		// Nothing is drawn, not even particles, while in state 8 or with health of 0 or less.
		if (onScreen && rowCount != 8 && (health > 0)) {
		} else {
			return;
		}

		drawParticlesBehind(g, scrollX, scrollY, false);
		if (!hidden) {
			// 精靈 格/動畫
			if (x != 0) {
				facing = 3;
			}
			if (GameAssets.panels[spriteIndex] != null) {
				// 先用既定查表
				byte 偏移id = spriteFrames[GameAssets.panels[spriteIndex].type][direction][facing];
				// 圖像已載入時才套用繪製偏移
				byte dx = 0;
				byte dy = 0;
				// The image offsets apply only once the panel's image has loaded; until then
				// backgroundImage is drawn at the bare position.
				if (GameAssets.panels[spriteIndex].image != null) {
					dx = GameAssets.panels[spriteIndex].drawOffsetX;
					dy = GameAssets.panels[spriteIndex].drawOffsetY;
				}

				if (this.buffs != null) {
					for (int i = 0; i < this.buffs.size(); i++) {
						((AnimatedSprite5) this.buffs.elementAt(i)).drawAt(g, scrollX, scrollY);
					}
				}

				// Anchor 3 is HCENTER|VCENTER, so the image is centred on the position plus
				// offsets.
				g.drawImage(GameAssets.backgroundImage, scrollX + dx, scrollY + dy, 3);
				GameAssets.panels[spriteIndex].draw(g, scrollX + baseOffsetX, scrollY + offsetY + frameWidth + x, 0, 0, 偏移id);
			}

			// 畫身上的效果
			for (int i = 0; i < items.size(); i++) {
				((TimedEffect) items.elementAt(i)).paint(g);
			}

			if (effects != null) {
				for (int i = 0; i < effects.size(); i++) {
					((AnimatedSprite5) effects.elementAt(i)).drawAt(g, scrollX, scrollY);
				}
			}
		}
		drawParticlesFront(g, scrollX, scrollY, false);
		super.paint(g);
	}

	/**
	 * Cuts frame id × cellWidth rows down the panel image for the current facing, then draws a
	 * 16×16 gauge cell with anchor 20 (TOP|LEFT). Any exception, such as a missing panel or an
	 * out-of-range index, is swallowed, and drawing stops at that point.
	 */
	public void paintAt(Graphics g, int xx, int yy) {
		if (x != 0) {
			facing = 3;
		}
		try {
			byte 偏移id = spriteFrames[GameAssets.panels[spriteIndex].type][0][facing];

			g.drawRegion(GameAssets.panels[spriteIndex].image, 0, ((int) 偏移id) * ((int) GameAssets.panels[spriteIndex].cellWidth), GameAssets.panels[spriteIndex].frameWidth, GameAssets.panels[spriteIndex].cellWidth, 0, xx - (GameAssets.panels[spriteIndex].offsetX), 0, 0);
			g.drawRegion(GameAssets.gaugeImage, regionXs[regionIndex] << 4, 0, 16, 16, 0, xx - 15, 23, 20);
		} catch (Exception ex) {
		}
	}

	public static void clears() {
		spriteFrames = null;
	}

	/**
	 * Advances each TimedEffect once per tick, removes the finished ones, and re-anchors the rest
	 * to the monster's position.
	 */
	public final void 粒子更新() {
		for (int i = 0; i < items.size(); i++) {
			TimedEffect 飛彈 = (TimedEffect) items.elementAt(i);
			飛彈.update();
			if (飛彈.finished) {
				items.removeElementAt(i);
				// Steps back so the element shifted into slot i is not skipped.
				i--;
			} else {
				// 以 scrollX/scrollY 為錨點；isBlocking 時錨點上移 12
				飛彈.setOffset(scrollX, 飛彈.isBlocking() ? (scrollY - 12) : (scrollY));
			}
		}
	}

	public final boolean isEditable() {
		return positional;
	}

	public final boolean isScrollable() {
		return true;
	}

	public Sprite2 owner;

	public void applyOffset() {
		// 非定位模式才套用偏移
		if (!positional) {
			x = -3;
			stunFrames = -5;
		}
	}

	public PlayerAnimator behavior;
	public Sprite2 target;
	/**
	 * -1 means unattached, so the monster wanders around home. Any value of 0 or more makes layout
	 * and moveToTarget walk to targetX/targetY instead.
	 */
	public int attachSlot = -1;
	public short targetX;
	public short targetY;
	public short frameIndex, speedX, speedY;

	/**
	 * Order per tick: asset checks, buffs, effects, super.updateBubble, the pose countdown,
	 * updateMotion, the state switch, then the hidden-reveal and target-clearing checks.
	 */
	public void updateBubble() {
		updateFrame();
		if (GameAssets.panels != null && GameAssets.panels[spriteIndex] != null) {
			moveSpeed = GameAssets.panels[spriteIndex].moveSpeed;
		}
		// This runs before the switch. On the tick after a death (health 0) or after knockback
		// sets visible, the monster moves to state 8, unless respawnDelay is -1.
		if ((visible || health <= 0) && respawnDelay != -1 && rowCount != 8) {
			rowCount = 8;
		}
		// Until initFromSpawn sets activated, the monster pings its subtype every 15 s.
		if (!activated) {
			if (System.currentTimeMillis() - lastPingTime > 15000) {
				lastPingTime = System.currentTimeMillis();
				GameCanvas.playScreen.network.sendShortFlush(this.subtype);
			}
		}

		if (GameAssets.panels != null) {
			if (GameAssets.panels[spriteIndex] == null) {
				// A missing entry is requested again at most every 10 s, because nextRequestTime
				// is pushed forward here and in handleKey.
				if (!loaded && System.currentTimeMillis() > nextRequestTime) {
					loaded = false;
					PacketSender.getInstance().sendShortValue(0, spriteIndex);
					nextRequestTime = System.currentTimeMillis() + 10000;
				}
			} else {
				// On the first tick with data, handleKey sees a non-null entry, so it only sets
				// the index and the next request time. Speed and height are then cached, and an
				// image load is requested if the image is absent.
				if (!loaded) {
					this.handleKey(spriteIndex);
					loaded = true;
					moveSpeed = GameAssets.panels[spriteIndex].moveSpeed;
					this.viewHeight = GameAssets.panels[spriteIndex].frameHeight;

					if (GameAssets.panels[spriteIndex].image == null) {
						GameAssets.panels[spriteIndex].requestLoad();
					}

				}
			}
		}

		if (pressed) {
			if (System.currentTimeMillis() > lastUpdate) {
				pressed = false;
			}
		}

		updateBuffs();

		// 更新粒子
		粒子更新();

		super.updateBubble();

		// setPose starts a 20-tick countdown. At zero, pose is clamped to 0 or more, and health
		// drops to pose if it is above it. A health of 0 starts death: for example, pose -5
		// becomes 0, health becomes 0, and state 4 begins.
		if (this.poseTimer > 0) {
			this.poseTimer--;
			if (this.poseTimer == 0) {
				if (this.pose < 0) {
					this.pose = 0;
				}
				if (this.health > this.pose || this.pose == 0) {
					this.health = pose;
				}
				if (health == 0) {
					rowCount = 4;
				}
			}
		}
		updateMotion();
		switch (rowCount) {
			case 0: // idle
				facing = 0;
				stateTicks++;
				if (stateTicks > idleDuration && attachSlot == -1) {
					// The wander box is home ± wanderRange. With home x 200 and range 60, x spans
					// 140 to 260.
					short minX = (short) (this.contentHeight - wanderRange);
					short maxX = (short) (this.contentHeight + wanderRange);
					short minY = (short) (this.marginX - wanderRange);
					short maxY = (short) (this.marginX + wanderRange);
					byte nextDir = (byte) Sprite2.random.nextInt(4);
					// A pick that repeats the previous direction is flipped to its opposite (2↔3,
					// 0↔1) before the edge check.
					if (lastDirection != -100) {
						if (lastDirection == nextDir) {
							if (nextDir == 2) {
								nextDir = 3;
							} else if (nextDir == 3) {
								nextDir = 2;
							} else if (nextDir == 1) {
								nextDir = 0;
							} else if (nextDir == 0) {
								nextDir = 1;
							}
						}
					}
					if (nextDir == 2) {    // left
						stepX = (byte) -moveSpeed;
						stepY = 0;
						// Within 32 px of the edge, on either side because of abs, the pick
						// reverses. With minX 140 and scrollX 160, a left pick becomes right.
						if (Math.abs(scrollX - minX) < 32) {
							nextDir = (byte) 3;
							stepX = (byte) moveSpeed;
						}
					} else if (nextDir == 3) {    // right
						stepX = (byte) moveSpeed;
						stepY = 0;
						if (Math.abs(scrollX - maxX) < 32) {
							nextDir = (byte) 2;
							stepX = (byte) -moveSpeed;
						}
					} else if (nextDir == 1) {    // up
						stepX = 0;
						stepY = (byte) -moveSpeed;
						if (Math.abs(scrollY - minY) < 32) {
							nextDir = (byte) 0;
							stepY = (byte) moveSpeed;
						}
					} else if (nextDir == 0) {    // down
						stepX = 0;
						stepY = (byte) moveSpeed;
						if (Math.abs(scrollY - maxY) < 32) {
							nextDir = (byte) 1;
							stepY = (byte) -moveSpeed;
						}
					}
					direction = nextDir;
					// stepX/stepY stay as the per-tick wander step that moveToTarget applies in
					// state 2.
					rowCount = 2;
					stateTicks = 0;
				}
				break;
			case 3:
				// 指令/對話
				facing = 2;
				// attachTarget runs on the first six ticks; the seventh tick resets frameIndex and
				// returns to walk.
				frameIndex++;
				if (frameIndex > 6) {
					frameIndex = 0;
					rowCount = 2;
				} else if (this.behavior != null) {
					this.behavior.attachTarget(this);
				}
				break;
			case 4:
				// death
				facing = 3;
				// Entered from the pose countdown with health 0. An effect is spawned at frame 5,
				// and after frame 7 the state returns to idle, unless the top check has already
				// moved it to state 8.
				frameIndex++;
				if (frameIndex == 5) {
					GameCanvas.playScreen.addEffectAt(scrollX, scrollY);
				}
				if (frameIndex > 7) {
					frameIndex = 0;
					rowCount = 0;
				}
				break;
			case 5: // 位移
				facing = 3;
				frameIndex++;
				if (!this.positional) {
					// The move happens before the halving, so a speedX of 16 moves 16, 8, 4, 2, 1
					// and then 0. Because the shift is arithmetic, a negative speed settles at -1
					// instead of 0.
					scrollX += speedX;
					scrollY += speedY;
				}
				speedX >>= 1;
				speedY >>= 1;
				if (frameIndex == 5) {
					GameCanvas.playScreen.addEffectAt(scrollX, scrollY);
					// The respawn time is set here in milliseconds, and state 8 waits for it.
					nextActionTime = System.currentTimeMillis() + respawnDelay;
				}
				this.flying = true;
				// hideUntil is in seconds and is renewed every tick here, so the reveal check
				// below cannot fire while in state 5.
				hideUntil = System.currentTimeMillis() / 1000 + 3;
				if (frameIndex > 7) {
					// After frame 7, visible becomes true, and the top check turns that into state
					// 8 on the next tick.
					this.flying = false;
					this.visible = true;
				}
				break;
			case 6: // 跟隨目標
			case 7: // 返回原點
			case 2: // walk
				// frameIndex cycles 0 to 6: facing is 0 for frames 0–2 and 1 for frames 3–6.
				frameIndex++;
				if (frameIndex > 6) {
					frameIndex = 0;
				}
				if (frameIndex > 2) {
					facing = 1;
				} else {
					facing = 0;
				}
				if (canAct()) {
					// Attached monsters always path to targetX/Y. State 7 heads home and state 2
					// takes a wander step; the only state left here is 6, which follows target.
					if (attachSlot > -1) {
						moveToTarget();
					} else if (rowCount == 7) {
						moveToward(this.contentHeight, this.marginX);
					} else if (rowCount == 2) {
						moveToTarget();
					} else {
						if (target == null) {
							speedY = 0;
							speedX = 0;
							frameIndex = 0;
							rowCount = 0;
							idleDuration = GameAssets.randomRange(10, 20);
							stepY = stepX = 0;
							lastDirection = direction;
						} else if (target != null && (Math.abs(scrollX - target.scrollX) <= chaseRange
								&& Math.abs(scrollY - target.scrollY) <= chaseRange)) {
							stepY = 0;
							stepX = 0;
						} else {
							// Heads for the target's position shifted by this monster's fixed
							// random follow offset.
							moveToward(target.scrollX + followOffsetX, target.scrollY + followOffsetY);
						}
					}
				}
				break;
			case 8: // 等待重生
				// The player's selection of this monster is dropped only while the player's
				// rowCount is 0.
				if (GameCanvas.playScreen.target != null && GameCanvas.playScreen.target == this && GameCanvas.playScreen.player.rowCount == 0) {
					GameCanvas.playScreen.target = null;
				}

				// Once nextActionTime passes, the monster respawns at home with maxHealth, a
				// random direction and a fresh idle wait, and the next respawn time is scheduled.
				if ((nextActionTime - System.currentTimeMillis()) < 0) {
					// Setting visible to false keeps the top check from putting the monster
					// straight back into state 8.
					this.visible = false;
					flying = false;
					this.direction = (byte) Sprite2.random.nextInt(4);
					this.idleDuration = GameAssets.randomRange(10, 20);
					this.rowCount = 0;
					this.stateTicks = 0;
					this.speedY = this.speedX = 0;
					this.frameIndex = 0;
					scrollX = targetX = this.contentHeight;
					scrollY = targetY = this.marginX;
					health = this.maxHealth;
					GameCanvas.playScreen.addEffectAt(scrollX, scrollY);
					nextActionTime = System.currentTimeMillis() + respawnDelay;
				}
				break;
		}
		// A flying monster that is still hidden reappears with an effect once hideUntil, in
		// seconds, has passed.
		if (flying) {
			if ((hideUntil - (System.currentTimeMillis() / 1000)) <= 0) {
				if (!this.visible) {
					GameCanvas.playScreen.addEffectAt(scrollX, scrollY);
					this.visible = true;
					this.closed = false;
				}
			}
		}

		if (this.health <= 0) {
			if (GameCanvas.playScreen.target != null && GameCanvas.playScreen.target == this) {
				GameCanvas.playScreen.target = null;
			}
		}
	}

	/**
	 * Health is not clamped and can go negative; the top of updateBubble then moves the monster to
	 * state 8.
	 */
	public final void 反彈(int damage) {
		this.health -= damage;
	}

	/**
	 * Returns "" until both the entry and its name exist.
	 */
	public final String describe() {
		if (GameAssets.panels == null) {
			return "";
		} else if (GameAssets.panels[spriteIndex] == null || GameAssets.panels[spriteIndex].name == null) {
			// its kind's set is still the placeholder (its name has not come)
			return "";
		}
		return GameAssets.panels[spriteIndex].name;
	}

	/**
	 * Sets health at once and starts the 20-tick countdown that updateBubble resolves.
	 */
	public void setPose(int type) {
		pose = type;
		health = pose;
		poseTimer = 20;
	}

	/**
	 * If the table exists but has no entry, this stores an empty SpriteSet and requests the data.
	 * It always pushes nextRequestTime 10 s ahead, so updateBubble does not repeat the request
	 * right away.
	 */
	public final void handleKey(short id) {
		spriteIndex = id;

		if (GameAssets.panels != null) { // 尚未有資源時先佔位並向伺服器索取
			if (GameAssets.panels[id] == null) {
				GameAssets.panels[id] = new SpriteSet();
				PacketSender.getInstance().sendShortValue(0, spriteIndex);
			}
		}
		nextRequestTime = System.currentTimeMillis() + 10000;
	}

	// 清除跟隨目標並返回原點
	public final void returnHome() {
		target = null;
		// Knockback (state 5) is not interrupted, though the target is still cleared.
		if (rowCount != 5) {
			rowCount = 7;
		}
	}

	public final void follow(Sprite2 sprite) {
		target = sprite;
		rowCount = 6;
	}

	public final void refresh() {
	}

	/**
	 * Starts knockback with this per-tick displacement, which is halved each tick. A flying
	 * monster is shown at once with an effect.
	 */
	public void onMove(int newX, int newY) {
		rowCount = 5;
		frameIndex = 0;
		speedX = (short) newX;
		speedY = (short) newY;
		if (this.flying) {
			GameCanvas.playScreen.addEffectAt(scrollX, scrollY);
			visible = true;
		}
	}

	byte[] regionXs;
	boolean loaded;
	/**
	 * Half-size of the square around home that the monster wanders in.
	 */
	public short wanderRange;
	public boolean activated;
	public long lastPingTime;
	/**
	 * Time in seconds when a flying, hidden monster reappears.
	 */
	long hideUntil;
	/**
	 * Time in milliseconds when state 8 respawns the monster.
	 */
	long nextActionTime;
	int chaseRange;
	public int pathTarget;
	/**
	 * Each offset is one of ±16, ±32 or ±48, chosen in initFromSpawn.
	 */
	int followOffsetX;
	int followOffsetY;
	public short spriteIndex;
	public boolean positional = false;
	public boolean flying;


	/**
	 * Acts only when attached. It sets a new walk target unless the monster is already at (x, y)
	 * outside state 3, and in that case it idles.
	 */
	public void layout(short x, short y) {
		if (this.attachSlot > -1) {
			if (rowCount == 3 || !(scrollX == x && scrollY == y)) {
				targetX = x;
				if (GameAssets.panels[this.spriteIndex].type == 4) {
					targetY = y;
				} else {
					// Java's % keeps the sign, so nextInt() % 8 is -7 to 7 and targetY falls
					// between y-11 and y+3. Type 4 keeps y exactly.
					targetY = (short) (y - 4 + (GameCanvas.random.nextInt() % 8));
				}
				if (rowCount != 3) {
					rowCount = 2;
				}
				// If the monster already stands on the new point, it goes straight to idle.
				if (rowCount != 3 && scrollX == targetX && scrollY == targetY) {
					rowCount = 0;
				}
			} else {
				rowCount = 0;
			}
		}
	}

	long nextRequestTime;
	int stateTicks;
	int idleDuration;

	byte stepX, stepY;
	short lastDirection;

	public void initFromSpawn(SpawnData spawnData) {
		this.respawnDelay = spawnData.respawnDelay;
		int[] offsets = new int[]{16, 32, 48, -16, -32, -48};
		this.followOffsetX = offsets[Sprite2.random.nextInt(offsets.length)];
		this.followOffsetY = offsets[Sprite2.random.nextInt(offsets.length)];
		// Positional monsters are placed directly; the others only get a walk target.
		if (this.positional) {
			scrollX = spawnData.height;
			scrollY = spawnData.left;
		} else {
			targetX = spawnData.height;
			targetY = spawnData.left;
		}
		chaseRange = Sprite2.random.nextInt(10) + 6;
		this.pose = this.health = spawnData.startHealth;
		regionIndex = spawnData.regionIndex;
		rowCount = 0;
		frameIndex = 0;
		speedX = 0;
		speedY = 0;
		spriteIndex = spawnData.spriteIndex;
		if (GameAssets.panels != null) { // 補資源/索引快取
			if (GameAssets.panels[spriteIndex] != null) {
				this.moveSpeed = GameAssets.panels[spriteIndex].moveSpeed;
				this.viewHeight = GameAssets.panels[spriteIndex].frameHeight;
				if (GameAssets.panels[spriteIndex].image == null) {
					GameAssets.panels[spriteIndex].requestLoad();
				}
			}
		}
		initialDirection = (byte) spawnData.top;
		this.maxHealth = spawnData.maxHealth;
		// Setting activated stops the 15 s pings in updateBubble.
		this.activated = true;
	}

	/**
	 * Freezes in state 3 for its seven-tick run.
	 */
	public final void 停止走路() {
		rowCount = 3;
		speedY = speedX = 0;
		frameIndex = 0;
	}

	/**
	 * Enters state 3 and stores the owner and pathTarget. attachTarget on the new animator runs
	 * during state 3.
	 */
	public final void setPose3(Sprite2 sprite, int x, byte q, byte w) {//command
		rowCount = 3;
		speedY = speedX = 0;
		frameIndex = 0;
		pathTarget = x;
		this.owner = sprite;

		this.behavior = CodeTables.getAnimator(8, 4);
	}

	public void setDialog(Vector S, byte C) {
		rowCount = 3;
		speedY = speedX = 0;
		frameIndex = 0;
		// Only spriteIndex 90 gets a behavior built from S; other kinds just pause in state 3.
		if (spriteIndex == 90) {
			this.behavior = CodeTables.getImagePlayer();
			this.behavior.setChildren(S);
		}
	}

	/**
	 * Type 4 never moves and drops straight to idle. Otherwise it takes a wander step when
	 * unattached, or steps toward targetX/targetY.
	 */
	public void moveToTarget() {
		if (GameAssets.panels[spriteIndex].type == 4) {
			speedY = 0;
			speedX = 0;
			frameIndex = 0;
			rowCount = 0;
			return;
		}
		if (attachSlot == -1) {
			// The bounds are pulled in by moveSpeed, so a step taken from inside stops short of
			// home ± wanderRange.
			short minX = (short) (this.contentHeight - wanderRange + moveSpeed);
			short maxX = (short) (this.contentHeight + wanderRange - moveSpeed);
			short minY = (short) (this.marginX - wanderRange + moveSpeed);
			short maxY = (short) (this.marginX + wanderRange - moveSpeed);
			int newXX = scrollX - moveSpeed;
			int newXY = scrollX + moveSpeed;
			int newYX = scrollY - moveSpeed;
			int newYY = scrollY + moveSpeed;
			// Stopping when this value is 5 gives a 1-in-50 chance per tick of ending the walk
			// early.
			int random = Sprite2.random.nextInt(50);
			if ((scrollX >= maxX && direction == 3) || (scrollX <= minX && direction == 2) || (scrollY <= minY && direction == 1)
					|| (scrollY >= maxY && direction == 0) || (MapLoader.isBlocked(newXX, scrollY, 2) && direction == 2)
					|| (MapLoader.isBlocked(newXY, scrollY, 2) && direction == 3)
					|| (MapLoader.isBlocked(scrollX, newYX, 2) && direction == 1)
					|| (MapLoader.isBlocked(scrollX, newYY, 2) && direction == 0) || random == 5) {
				speedY = 0;
				speedX = 0;
				frameIndex = 0;
				rowCount = 0;
				idleDuration = GameAssets.randomRange(10, 20);
				stepY = 0;
				stepX = 0;
				lastDirection = direction;
			}
			// After a stop the steps are 0, so the position does not change this tick.
			scrollX += stepX;
			scrollY += stepY;
		} else {
			int arrivedX = 0, arrivedY = 0;

			int dx = Math.abs(scrollX - targetX);
			int dy = Math.abs(scrollY - targetY);

			// x snaps when within moveSpeed inclusive, but y only when strictly closer. With speed
			// 4 and dy 4, a normal step lands on target, and the snap happens the next tick.
			if (dx <= moveSpeed) {
				scrollX = targetX;
				arrivedX = 1;
			}

			if (dy < moveSpeed) {
				scrollY = targetY;
				arrivedY = 1;
			}

			// Only one axis moves per tick, x before y, so paths are L-shaped.
			if (arrivedX != 0 && arrivedY != 0) {
				speedY = 0;
				speedX = 0;
				frameIndex = 0;
				rowCount = 0;
			} else if (scrollX < targetX) {
				scrollX += moveSpeed;
				direction = (byte) 3;
			} else if (scrollX > targetX) {
				scrollX -= moveSpeed;
				direction = (byte) 2;
			} else if (scrollY > targetY) {
				scrollY -= moveSpeed;
				direction = (byte) 1;
			} else if (scrollY < targetY) {
				direction = (byte) 0;
				scrollY += moveSpeed;
			}

		}
	}

	/**
	 * Steps like the attached branch of moveToTarget, but arrival also sets a fresh 10–20 tick
	 * idle wait and records lastDirection for the next wander pick.
	 */
	public final void moveToward(int destX, int destY) {
		if (GameAssets.panels[spriteIndex].type == 4) {
			speedY = 0;
			speedX = 0;
			frameIndex = 0;
			rowCount = 0;
			return;
		}
		int arrivedX = 0, arrivedY = 0;

		int dx = Math.abs(scrollX - destX);
		int dy = Math.abs(scrollY - destY);

		if (dx <= moveSpeed) {
			scrollX = (short) destX;
			arrivedX = 1;
		}

		if (dy < moveSpeed) {
			scrollY = (short) destY;
			arrivedY = 1;
		}

		if (arrivedX != 0 && arrivedY != 0) {
			speedY = 0;
			speedX = 0;
			frameIndex = 0;
			rowCount = 0;
			idleDuration = GameAssets.randomRange(10, 20);
			stepY = 0;
			stepX = 0;
			lastDirection = direction;
		} else if (scrollX < destX) {
			scrollX += moveSpeed;
			direction = (byte) 3;
		} else if (scrollX > destX) {
			scrollX -= moveSpeed;
			direction = (byte) 2;
		} else if (scrollY > destY) {
			scrollY -= moveSpeed;
			direction = (byte) 1;
		} else if (scrollY < destY) {
			direction = (byte) 0;
			scrollY += moveSpeed;
		}
	}

	public int hitFlag;
	public int baseOffsetX;
	public boolean closed;
	/**
	 * 0 is down, 1 up, 2 left and 3 right; it is the second index into spriteFrames.
	 */
	public byte direction;
	public int health;
	public byte initialDirection;
	public int lastUpdate;
	public short marginX;
	public int maxHealth;
	public int moveSpeed;
	public int regionIndex;
	/**
	 * Respawn wait in milliseconds; -1 keeps the monster from entering state 8.
	 */
	public int respawnDelay;
	public int slot;
	/**
	 * Both methods are empty here, and updateBubble calls them every tick.
	 */
	public void updateBuffs() {}
	public void updateMotion() {}
    public short headX;
    public short headY;
    public int hoverOffset;
    public int kickX;
    public int kickY;
    public int poseHold;
    public int poseIndex;
    public int spriteOffsetX;
    public void pulse() {}
    public void advanceFrame() {}
}
