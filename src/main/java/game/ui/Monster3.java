/*
 * Runs one monster on the map. Each updateTooltip call first syncs its data from the shared
 * GameAssets.itemInfos table, requesting that data through PacketSender until it arrives. It then
 * advances a per-tick state machine: wandering inside a box around home, walking to server-given
 * positions or a target, acting, dying, being knocked back and respawning at home after
 * respawnDelay. spawn, setPosition, setTarget, clearTarget, attack, startPath and onKey only set
 * state and destination fields, which the tick, chase and moveTowards then act on. paint and
 * paintAt pick the frame from frames by monster type, direction and slot.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Mover driven by the integer state machine in updateTooltip(); the state codes are listed above owner.
 * Direction codes used throughout: 0 = down (+y), 1 = up, 2 = left, 3 = right.
 */
public class Monster3 extends Mover {
	/**
	 * Followed in state 6 and approached until it is within chaseDistance; when it is null in
	 * state 6 the monster drops back to idle.
	 */
	public Mover target;
	public boolean paused = false;
	// Animation frame table indexed by [type][direction][slot]
	public static byte[][][] frames;
	/**
	 * targetX/targetY are the destination chase walks to when targetId > -1. velocityX/velocityY
	 * are only moved during knockback, and stepCounter counts ticks within the current animation
	 * phase.
	 */
	public short targetX, targetY, stepCounter, velocityX, velocityY, monsterId;
	public AnimationBase behavior;
	/**
	 * Millisecond deadline after which the monster data is requested again; each request pushes it
	 * 10 s ahead.
	 */
	long timeout;
	public boolean launched;

	/**
	 * Added to the target's position in state 6; spawn picks each one from ±16, ±32 or ±48.
	 */
	int offsetX, offsetY;
	/**
	 * Indexed by cellIndex in paintAt to choose a 16-pixel column of barImage, so cellIndex must
	 * stay within its five entries.
	 */
	byte[] pattern;
	/**
	 * Set once the itemInfos entry has arrived and its speed and bodySize have been copied in.
	 */
	boolean started;
	/**
	 * In seconds rather than milliseconds; knockback renews it to now + 3 on every tick it runs.
	 */
	long wakeTime;
	/**
	 * Millisecond time at which a dead monster (state 8) respawns.
	 */
	long nextMoveTime;
	int idleTicks;
	/**
	 * Idle ticks needed before the next wander step; it is redrawn from 10..20 each time the
	 * monster goes idle.
	 */
	int idleLimit;
	/**
	 * -100 means no walk has finished yet; otherwise it holds the direction of the last walk,
	 * which the next wander avoids.
	 */
	short lastDirection;
	/**
	 * Per-step displacement for roaming, applied by chase when targetId == -1.
	 */
	byte stepX, dirY;
	
	/**
	 * Half-width of the roaming box around homeX/homeY; with home (200,100) and 60 the box spans x
	 * 140..260 and y 40..160.
	 */
	public short range;
	/**
	 * False until spawn runs; while false the tick re-sends entityId every 15 s.
	 */
	public boolean active;
	
	public long lastCheckTime;
	/**
	 * In state 6 the monster stops once both axes are within this distance of the target; spawn
	 * redraws it from 6..15.
	 */
	int chaseDistance;
	
	public int spawnX;
	public int spawnY;
	
	// State values assigned to `state`:
	//   0 = idle            2 = walking          3 = acting
	//   4 = dying           5 = knocked back     6 = following target
	//   7 = returning       8 = dead, waiting for respawn
	public Mover owner;
	/**
	 * -1 means the monster roams on its own. Any value > -1 makes it follow positions given
	 * through setPosition.
	 */
	public int targetId = -1;

	static {
		Bootstrap.init(91);
		cinitclone();
	}

	/**
	 * Fills the shared frame table; clears() sets it to null, so this must run again before the
	 * next paint.
	 */
	public static void cinitclone() {
		frames = new byte[][][] {
			{ {0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15} },
			{ {0, 1, 2, 3}, {4, 5, 6, 7}, {0, 1, 2, 3}, {4, 5, 6, 7} },
			{ {0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3} },
			{ {0, 1, 2, 3}, {4, 5, 6, 7}, {0, 1, 2, 3}, {4, 5, 6, 7} },
			{ new byte[4], new byte[4], new byte[4], new byte[4] }
		};
	}

	public Monster3() {
		pattern = new byte[]{1, 4, 0, 2, 3};
		started = false;
		lastDirection = -100;
		range = 60;
		active = false;
		lastCheckTime = System.currentTimeMillis();
		chaseDistance = 12;
		spawnX = 0;
		spawnY = 0;
		launched = false;
		
		direction = (byte)Mover.random.nextInt(4);
		idleLimit = GameAssets.randomRange(10, 20);
		state = 0;
		idleTicks = 0;
		velocityY = velocityX = stepCounter = 0;
	}
	
	public final String describe() {
		if (GameAssets.itemInfos == null) { return ""; } return GameAssets.itemInfos[monsterId] != null ? GameAssets.itemInfos[monsterId].name : "";
	}
	
	public final void setMonsterId(short id) {
		this.monsterId = id;
		if (GameAssets.itemInfos != null && GameAssets.itemInfos[id] == null) {
			GameAssets.itemInfos[id] = new ImageSet();
			PacketSender.getInstance().sendShortValue(0, monsterId);
		}
		
		timeout = System.currentTimeMillis() + 10000L;
	}
	
	public final void clearTarget() {
		target = null;
		if (state != 5) {
			state = 7;
		}
	}
	
	public final void setTarget(Mover mover) {
		this.target = mover;
		state = 6;
	}

	public final void onHit() {
	}

	public void paint(Graphics g) {
		byte onScreen = 0;
		// Visible only if originX lies within the camera's width and originY within its height
		// plus 30 extra pixels below.
		if (originX < BattleScreen.cameraX) { onScreen = 0; } else if (originX > BattleScreen.cameraX + MainCanvas.screenWidth) { onScreen = 0; } else if ((originY < BattleScreen.cameraY)) { onScreen = 0; } else if ((originY > BattleScreen.cameraY + MainCanvas.screenHeight + 30)) { onScreen = 0; } else { onScreen = 1; }

		if (onScreen != 0 && state != 8 && health > 0) {
			this.drawParticles(g, originX, originY, false);
			if (!hidden) {
				// A nonzero x (knockback sets -3) forces the hit frame in slot 3.
				if (x != 0) {
					slot = 3;
				}

				if (GameAssets.itemInfos[monsterId] != null) {
					// type must be 0..4, and direction and slot 0..3, to stay inside frames.
					byte frame = frames[GameAssets.itemInfos[monsterId].type][direction][slot];
					byte imageX = 0;
					byte imageY = 0;
					if (GameAssets.itemInfos[monsterId].image != null) {
						imageX = GameAssets.itemInfos[monsterId].imageOffsetX;
						imageY = GameAssets.itemInfos[monsterId].imageOffsetY;
					}

					if (buffs != null) {
						for (int i = 0; i < this.buffs.size(); ++i) {
							((AnimatedSprite6)this.buffs.elementAt(i)).drawAt(g, originX, originY);
						}
					}

					// Anchor 3 is HCENTER|VCENTER, so this image is centred on the origin shifted
					// by the entry's offsets.
					g.drawImage(GameAssets.bgImage, originX + imageX, originY + imageY, 3);
					// The vertical position adds baseY, bounceY and x, so the knockback lift in x
					// raises the sprite.
					GameAssets.itemInfos[monsterId].drawFrame(g, originX + spriteX, originY + super.baseY + bounceY + x, 0, 0, frame);
				}

				for (int i = 0; i < items.size(); ++i) {
					((TimedEffect)items.elementAt(i)).paint(g);
				}

				if (super.effects != null) {
					for (int i = 0; i < super.effects.size(); ++i) {
						((AnimatedSprite6)super.effects.elementAt(i)).drawAt(g, originX, originY);
					}
				}
			}

			this.drawParticlesBack(g, originX, originY, false);
			super.paint(g);
		}
	}

	public void paintAt(Graphics g, int x, int y) {
		if (this.x != 0) {
			slot = 3;
		}

		try {
			byte frame = frames[GameAssets.itemInfos[monsterId].type][0][slot];
			// Frames are stacked vertically, so frame n starts at row n*frameHeight. Any
			// exception, such as a missing entry or image, is swallowed and nothing further is
			// drawn.
			g.drawRegion(GameAssets.itemInfos[monsterId].image, 0, frame * GameAssets.itemInfos[monsterId].frameHeight, GameAssets.itemInfos[monsterId].frameWidth, GameAssets.itemInfos[monsterId].frameHeight, 0, x - GameAssets.itemInfos[monsterId].anchorY, 0, 0);
			// Source x is pattern[cellIndex]*16; for example, an entry of 4 reads the 16x16 cell
			// at x 64. Anchor 20 is TOP|LEFT.
			g.drawRegion(GameAssets.barImage, pattern[cellIndex] << 4, 0, 16, 16, 0, x - 15, 23, 20);
		} catch (Exception e) {
		}

	}

	public final void updateListeners() {
		TimedEffect child;
		for (int i = 0; i < items.size(); i++) {
			
			(child = (TimedEffect)items.elementAt(i)).update();
			if (child.finished) {
				// i-- makes the loop revisit index i, because the next element has shifted into
				// it.
				items.removeElementAt(i--);
			} else {
				// Special-type children sit 12 pixels above the origin.
				child.setPosition(originX, child.isSpecialType() ? originY - 12 : originY);
			}
		}
	}

	/**
	 * Starts knockback: the push becomes a velocity that the state 5 tick applies and halves.
	 */
	public void onKey(int pushX, int pushY) {
		state = 5;
		stepCounter = 0;
		velocityX = (short)pushX;
		this.velocityY = (short)pushY;
		// A hit while still launched sends the touch and sets flashing at once, which the next
		// tick turns into state 8.
		if (launched) {
			MainCanvas.screen.sendTouch(originX, originY);
			flashing = true;
		}
		
	}

	public void updateTooltip() {
		tick();
		if (GameAssets.itemInfos != null && GameAssets.itemInfos[monsterId] != null) {
			speed = GameAssets.itemInfos[monsterId].moveSpeed;
		}
		// When respawnDelay is -1 the monster never enters the respawn state.
		if ((flashing || health <= 0) && respawnDelay != -1 && state != 8) {
			state = 8;
		}
		if (!active && System.currentTimeMillis() - lastCheckTime > 15000L) {
			lastCheckTime = System.currentTimeMillis();
			MainCanvas.screen.tracker.sendShortFlushB((short) entityId);
		}
		if (GameAssets.itemInfos != null) {
			if (GameAssets.itemInfos[monsterId] == null) {
				// Ask the server again for the monster data until it arrives
				if (!started && System.currentTimeMillis() > timeout) {
					started = false;
					PacketSender.getInstance().sendShortValue(0, monsterId);
					timeout = System.currentTimeMillis() + 10000L;
				}
			} else if (!started) {
				setMonsterId(monsterId);
				started = true;
				speed = GameAssets.itemInfos[monsterId].moveSpeed;
				bodySize = GameAssets.itemInfos[monsterId].bodySize;
				if (GameAssets.itemInfos[monsterId].image == null) {
					GameAssets.itemInfos[monsterId].requestLoad();
				}
			}
		}
		if (frozen && System.currentTimeMillis() > frozenUntil) {
			frozen = false;
		}
		updateFrame();
		updateListeners();
		super.updateTooltip();
		// setPower arms this 20-tick countdown. At zero, negative power counts as 0 and health is
		// lowered to power; for example, power 30 and health 50 gives health 30. If health is then
		// 0, dying starts.
		if (timer > 0) {
			timer--;
			if (timer == 0) {
				if (power < 0) {
					power = 0;
				}
				if (health > power || power == 0) {
					health = power;
				}
				if (health == 0) {
					state = 4;
				}
			}
		}
		updateStatus();
		switch (state) {
			case 0:
				slot = 0;
				idleTicks++;
				// Only roaming monsters (targetId == -1) pick a random walk.
				if (idleTicks > idleLimit && targetId == -1) {
					short minX = (short) (homeX - range);
					short maxX = (short) (homeX + range);
					short minY = (short) (homeY - range);
					short maxY = (short) (homeY + range);
					byte dir = (byte) Mover.random.nextInt(4);
					// Avoid walking the same way twice in a row
					if (lastDirection != -100 && lastDirection == dir) {
						if (dir == 2) {
							dir = 3;
						} else if (dir == 3) {
							dir = 2;
						} else if (dir == 1) {
							dir = 0;
						} else if (dir == 0) {
							dir = 1;
						}
					}
					if (dir == 2) {
						stepX = (byte) -speed;
						dirY = 0;
						// Within 32 of the box edge the monster turns around; with minX 140 and
						// originX 160, the distance is 20, so it walks right instead.
						if (Math.abs(originX - minX) < 32) {
							dir = 3;
							stepX = (byte) speed;
						}
					} else if (dir == 3) {
						stepX = (byte) speed;
						dirY = 0;
						if (Math.abs(originX - maxX) < 32) {
							dir = 2;
							stepX = (byte) -speed;
						}
					} else if (dir == 1) {
						stepX = 0;
						dirY = (byte) -speed;
						if (Math.abs(originY - minY) < 32) {
							dir = 0;
							dirY = (byte) speed;
						}
					} else if (dir == 0) {
						stepX = 0;
						dirY = (byte) speed;
						if (Math.abs(originY - maxY) < 32) {
							dir = 1;
							dirY = (byte) -speed;
						}
					}
					direction = dir;
					state = 2;
					idleTicks = 0;
				}
				break;
			case 2:
			case 6:
			case 7:
				// The counter cycles 0..6, showing slot 0 for 0..2 and slot 1 for 3..6, so one
				// walk cycle lasts seven ticks.
				stepCounter++;
				if (stepCounter > 6) {
					stepCounter = 0;
				}
				if (stepCounter > 2) {
					slot = 1;
				} else {
					slot = 0;
				}
				if (isStepTick()) {
					// Server-driven monsters always go to targetX/targetY, whatever the state.
					if (targetId > -1) {
						chase();
						break;
					}
					if (state == 7) {
						moveTowards(homeX, homeY);
						break;
					}
					if (state == 2) {
						chase();
						break;
					}
					if (target == null) {
						velocityY = 0;
						velocityX = 0;
						stepCounter = 0;
						state = 0;
						idleLimit = GameAssets.randomRange(10, 20);
						dirY = 0;
						stepX = 0;
						lastDirection = direction;
						break;
					}
					// Close enough on both axes: the monster stands still but stays in state 6.
					if (target != null && Math.abs(originX - target.originX) <= chaseDistance
							&& Math.abs(originY - target.originY) <= chaseDistance) {
						dirY = 0;
						stepX = 0;
						break;
					}
					moveTowards(target.originX + offsetX, target.originY + offsetY);
				}
				break;
			case 3:
				// Coming from attack with the counter at 0, behavior runs for counts 1..6; on the
				// seventh tick the monster switches to walking without running it.
				slot = 2;
				stepCounter++;
				if (stepCounter > 6) {
					stepCounter = 0;
					state = 2;
					break;
				}
				if (behavior != null) {
					behavior.run(this);
				}
				break;
			case 4:
				slot = 3;
				stepCounter++;
				if (stepCounter == 5) {
					MainCanvas.screen.sendTouch(originX, originY);
				}
				if (stepCounter > 7) {
					stepCounter = 0;
					state = 0;
				}
				break;
			case 5:
				slot = 3;
				stepCounter++;
				if (!paused) {
					originX += velocityX;
					originY += velocityY;
				}
				// Arithmetic shift: positive velocities decay to 0 (12, 6, 3, 1, 0), while
				// negative ones settle at -1 (-12, -6, -3, -2, -1).
				velocityX >>= 1;
				velocityY >>= 1;
				if (stepCounter == 5) {
					MainCanvas.screen.sendTouch(originX, originY);
					// Arms the respawn time used by state 8.
					nextMoveTime = System.currentTimeMillis() + respawnDelay;
				}
				launched = true;
				wakeTime = System.currentTimeMillis() / 1000L + 3L;
				if (stepCounter > 7) {
					launched = false;
					flashing = true;
				}
				break;
			case 8:
				// The selection is cleared only when the player's own state is 0.
				if (MainCanvas.screen.selected != null && MainCanvas.screen.selected == this && MainCanvas.screen.player.state == 0) {
					MainCanvas.screen.selected = null;
				}
				if (nextMoveTime - System.currentTimeMillis() < 0L) {
					flashing = false;
					launched = false;
					direction = (byte) Mover.random.nextInt(4);
					idleLimit = GameAssets.randomRange(10, 20);
					state = 0;
					idleTicks = 0;
					velocityY = 0;
					velocityX = 0;
					stepCounter = 0;
					// Respawn at home with the destination equal to the position, so chase does
					// not move it straight away.
					originX = targetX = homeX;
					originY = targetY = homeY;
					health = maxHealth;
					MainCanvas.screen.sendTouch(originX, originY);
					nextMoveTime = System.currentTimeMillis() + respawnDelay;
				}
				break;
			default:
				break;
		}
		// A launched monster whose 3-second wakeTime has passed starts flashing and can no longer
		// be selected.
		if (launched && wakeTime - System.currentTimeMillis() / 1000L <= 0L && !flashing) {
			MainCanvas.screen.sendTouch(originX, originY);
			flashing = true;
			selectable = false;
		}
		if (health <= 0 && MainCanvas.screen.selected != null && MainCanvas.screen.selected == this) {
			MainCanvas.screen.selected = null;
		}
	}

	/**
	 * Moves one axis per call, X before Y, snapping onto the coordinate once within speed; for
	 * example, originX 100, x 103 and speed 4 gives distance 3, so it snaps to 103. Type 4 never
	 * moves.
	 */
	public final void moveTowards(int x, int y) {
		if (GameAssets.itemInfos[monsterId].type == 4) {
			velocityY = 0;
			velocityX = 0;
			stepCounter = 0;
			state = 0;
			return;
		}
		boolean arrivedX = false;
		boolean arrivedY = false;
		int distX = Math.abs(originX - x);
		int distY = Math.abs(originY - y);
		if (distX <= speed) {
			originX = (short) x;
			arrivedX = true;
		}
		if (distY < speed) {
			originY = (short) y;
			arrivedY = true;
		}
		if (arrivedX && arrivedY) {
			velocityY = 0;
			velocityX = 0;
			stepCounter = 0;
			state = 0;
			idleLimit = GameAssets.randomRange(10, 20);
			dirY = 0;
			stepX = 0;
			lastDirection = direction;
			return;
		}
		if (originX < x) {
			originX += speed;
			direction = 3;
			return;
		}
		if (originX > x) {
			originX -= speed;
			direction = 2;
			return;
		}
		if (originY > y) {
			originY -= speed;
			direction = 1;
			return;
		}
		if (originY < y) {
			direction = 0;
			originY += speed;
		}
	}

	public void chase() {
		if (GameAssets.itemInfos[monsterId].type == 4) {
			velocityY = 0;
			velocityX = 0;
			stepCounter = 0;
			state = 0;
			return;
		}
		if (targetId == -1) {
			// The box is shrunk by one step, so the stop triggers before a step would cross the
			// edge; with home 200, range 60 and speed 4, maxX is 256.
			short minX = (short) (homeX - range + speed);
			short maxX = (short) (homeX + range - speed);
			short minY = (short) (homeY - range + speed);
			short maxY = (short) (homeY + range - speed);
			int left = originX - speed;
			int right = originX + speed;
			int up = originY - speed;
			int down = originY + speed;
			// A roll of 5 stops the walk with a 1-in-50 chance each step.
			int roll = Mover.random.nextInt(50);
			// Stop when leaving the roaming area, hitting a wall or by chance
			if (originX >= maxX && direction == 3 || originX <= minX && direction == 2 || originY <= minY && direction == 1 || originY >= maxY && direction == 0
					|| MapLoader.isBlocked(left, originY, 2) && direction == 2 || MapLoader.isBlocked(right, originY, 2) && direction == 3
					|| MapLoader.isBlocked(originX, up, 2) && direction == 1 || MapLoader.isBlocked(originX, down, 2) && direction == 0 || roll == 5) {
				velocityY = 0;
				velocityX = 0;
				stepCounter = 0;
				state = 0;
				idleLimit = GameAssets.randomRange(10, 20);
				dirY = 0;
				stepX = 0;
				lastDirection = direction;
			}
			// After a stop, stepX and dirY are 0, so this adds nothing.
			originX += stepX;
			originY += dirY;
			return;
		}
		boolean arrivedX = false;
		boolean arrivedY = false;
		int distX = Math.abs(originX - targetX);
		int distY = Math.abs(originY - targetY);
		if (distX <= speed) {
			originX = targetX;
			arrivedX = true;
		}
		if (distY < speed) {
			originY = targetY;
			arrivedY = true;
		}
		// Unlike moveTowards, arriving here leaves idleLimit and lastDirection unchanged.
		if (arrivedX && arrivedY) {
			velocityY = 0;
			velocityX = 0;
			stepCounter = 0;
			state = 0;
			return;
		}
		if (originX < targetX) {
			originX += speed;
			direction = 3;
			return;
		}
		if (originX > targetX) {
			originX -= speed;
			direction = 2;
			return;
		}
		if (originY > targetY) {
			originY -= speed;
			direction = 1;
			return;
		}
		if (originY < targetY) {
			direction = 0;
			originY += speed;
		}
	}

	public void setPosition(short x, short y) {
		// Positions are ignored for roaming monsters.
		if (targetId > -1) {
			if (state != 3 && originX == x && originY == y) {
				state = 0;
				return;
			}
			targetX = x;
			if (GameAssets.itemInfos[monsterId].type == 4) {
				targetY = y;
			} else {
				// Java's % keeps the sign, so the jitter is -7..7 and targetY falls in y-11..y+3.
				targetY = (short) (y - 4 + MainCanvas.random.nextInt() % 8);
			}
			// An acting monster keeps state 3 and only has its destination updated.
			if (state != 3) {
				state = 2;
			}
			if (state != 3 && originX == targetX && originY == targetY) {
				state = 0;
				return;
			}
		}
	}

	public void spawn(SpawnInfo info) {
		respawnDelay = info.respawnDelay;
		int[] offsets = {16, 32, 48, -16, -32, -48};
		offsetX = offsets[Mover.random.nextInt(offsets.length)];
		offsetY = offsets[Mover.random.nextInt(offsets.length)];
		// A paused monster is placed directly; otherwise only the destination is set.
		if (paused) {
			originX = info.x;
			originY = info.y;
		} else {
			targetX = info.x;
			targetY = info.y;
		}
		chaseDistance = Mover.random.nextInt(10) + 6;
		// power matches health, so the clamp in updateTooltip leaves health unchanged until one of
		// them changes.
		power = health = info.hp;
		cellIndex = info.frame;
		state = 0;
		stepCounter = 0;
		velocityX = 0;
		velocityY = 0;
		monsterId = info.monsterId;
		if (GameAssets.itemInfos != null && GameAssets.itemInfos[monsterId] != null) {
			speed = GameAssets.itemInfos[monsterId].moveSpeed;
			bodySize = GameAssets.itemInfos[monsterId].bodySize;
			if (GameAssets.itemInfos[monsterId].image == null) {
				GameAssets.itemInfos[monsterId].requestLoad();
			}
		}
		category = (byte) info.category;
		maxHealth = info.maxHealth;
		active = true;
	}

	public final void stopMoving() {
		state = 3;
		velocityX = velocityY = stepCounter = 0;
	}

	public final void attack(Mover m, int energyCost, byte cooldown, byte powerType) {
        state = 3;
        velocityX = velocityY = stepCounter = 0;
        spawnX = energyCost;
        owner = m;
        // The tick runs this handler on each state 3 tick.
        behavior = CodeTables.getHandler(8, 4);
	}

	public void startPath(Vector waypoints, byte totalDist) {
		state = 3;
		velocityX = velocityY = stepCounter = 0;
		// Only id 90 gets a path handler; other ids enter state 3 and keep any earlier behavior.
		if (monsterId == 90) {
			behavior = CodeTables.createHandler();
			behavior.setChildren(waypoints);
		}

	}

	public void knockback() {
		if (!paused) {
			// x = -3 raises the drawn sprite and forces slot 3 in paint.
			x = -3;
			fallRate = -5;
		}
	}

	public final void reduceHealth(int damage) {
		health -= damage;
	}

	public void setPower(int p) {
		power = p;
		health = power;
		// After 20 ticks updateTooltip clamps health to power again.
		timer = 20;
	}

	public final boolean canMove() {
		return true;
	}

	public final boolean isPaused() {
		return paused;
	}
	
	public static void clears() {
		frames = null;
	}

    public int bodySize;
    public int bounceY;
    public int category;
    public int cellIndex;
    public short direction;
    public int entityId;
    public boolean flashing;
    public int frame;
    public int frameIndex;
    public boolean frozen;
    public int frozenUntil;
    public int health;
    public boolean hidden;
    public short homeX;
    public short homeY;
    public int maxHealth;
    public int respawnDelay;
    public boolean selectable;
    public int speed;
    public int spriteX;
    public byte state;
    public void act() {
    }
    public void applyTimers() {
    }
    // a walking frame moves it unless an effect holds it (Mover.canAct)
    public boolean isStepTick() {
        return canAct();
    }
    public void spawnAttach() {
    }
    public void updateFrame() {
    }
    public void updateStatus() {
    }
}
