/*
 * Drives one map monster through a per-tick state machine in updateTooltip. The monster wanders
 * inside a box around its home, follows or chases, plays attack animations that fire beams and
 * effects at a list of targets, and comes back after dying. startPath gives it targets and a mode
 * and switches it to state 3. setPosition moves it toward given coordinates, and setDamage,
 * setLevel and setHidden shape the attack. The animation slot, advanced once per tick over the
 * first sprite sheet, times the attacks: hits fire seven frames before the end and the state
 * returns to idle on the last frame.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Monster extends Monster3 {
	/**
	 * Sheets loaded from the item info. frameIndex picks one of them, so it must stay below
	 * sprites.size().
	 */
	private Vector sprites;
	/**
	 * Targets of the current attack. startPath replaces this Vector with the caller's, and the
	 * attack branches remove entries from it as hits fire.
	 */
	private Vector targets;
	/**
	 * Index passed to the constructor. A value from 95 to 112 sends an attack into the third
	 * branch of state 3, whatever the mode.
	 */
	private short spawnIndex;
	private byte frameIndex;
	/**
	 * Either 0 or 2, passed straight to drawFrame. faceTarget uses 2 when the target's x is at or
	 * right of the monster's.
	 */
	private byte flip;
	/**
	 * Indexed by direction 0 to 3. They shift the origin of the eight-beam pattern.
	 */
	private byte[] xOffsets;
	private byte[] yOffsets;
	/**
	 * Added to the origin of each of the eight beams, one entry per beam.
	 */
	private byte[] spreadX;
	private byte[] spreadY;
	/**
	 * Attack mode from startPath. It picks what the attack spawns.
	 */
	private byte mode;
	/**
	 * Stays -1 until setDamage. It is passed to spawnEffect only for hidden attacks.
	 */
	private short damage;
	private byte extra;
	/**
	 * When set, an attack applies spawnEffect to every target at once instead of firing beams.
	 */
	private boolean hidden;
	
	/**
	 * Starts idle in state 0, facing a random direction from nextInt(4). When itemInfos[index] is
	 * null, sprites stays empty and paint draws nothing until updateTooltip loads sheets from
	 * monsterId's info.
	 */
	public Monster(int index) {
		this.sprites = new Vector();
		this.targets = new Vector();
		this.frameIndex = 0;
		this.flip = 0;
		this.xOffsets = new byte[]{(byte) -2, (byte) 2, (byte) -8, (byte) 8};
		this.yOffsets = new byte[]{(byte) -10, (byte) -30, (byte) -10, (byte) -10};
		this.spreadX = new byte[]{0, 20, 20, 0, 0, 20, 20, 20, 20};
		this.spreadY = new byte[]{0, 0, 0, 20, 20, 20, 20, 20, 20};
		this.damage = -1;
		this.extra = 0;
		this.hidden = false;
		this.launched = false;
		this.direction = (byte) random.nextInt(4);
		this.idleLimit = GameAssets.randomRange(10, 20);
		this.state = 0;
		this.idleTicks = 0;
		this.velocityY = 0;
		this.velocityX = 0;
		this.stepCounter = 0;
		this.spawnIndex = (short) index;
		if (GameAssets.itemInfos[index] != null) {
			this.sprites = GameAssets.itemInfos[index].loadSprites();
		}
	}

	/**
	 * Buffs are drawn before the body and effects after it, so effects appear on top.
	 */
	public final void paint(Graphics graphics) {
		if (this.sprites.size() == 0) {
			return;
		}
		SpriteSheet2 sheet = null;
		if ((sheet = (SpriteSheet2) this.sprites.elementAt(this.frameIndex)) != null) {
			if (this.buffs != null) {
				for (int n = 0; n < this.buffs.size(); ++n) {
					((AnimatedSprite6) this.buffs.elementAt(n)).drawAt(graphics, this.originX, this.originY);
				}
			}
			// getPixel picks the sheet frame for the current slot and state. The item info's frame
			// for frameIndex is passed along, so itemInfos[monsterId] must be non-null here.
			sheet.drawFrame(graphics, sheet.getPixel(this.slot, this.state), this.originX, this.originY, this.flip, GameAssets.itemInfos[this.monsterId].getFrame(this.frameIndex));
			if (this.effects != null) {
				for (int n = 0; n < this.effects.size(); ++n) {
					((AnimatedSprite6) this.effects.elementAt(n)).drawAt(graphics, this.originX, this.originY);
				}
			}
		}
	}

	public final void paintAt(Graphics graphics, int x, int y) {
	}

	public final void paintTooltip(Graphics graphics) {
		super.paintTooltip(graphics);
	}

	/**
	 * Category 4 items never turn. frameIndex becomes 1 when originY is greater than the target's,
	 * else 0. Direction comes from GeoMath.quadrantOf, and updateFrameFromDirection then overrides
	 * frameIndex and flip when there are more than two sheets.
	 */
	private void faceTarget(Mover target) {
		if (GameAssets.itemInfos[this.monsterId] == null) {
			return;
		}
		if (GameAssets.itemInfos[this.monsterId].category == 4) {
			return;
		}
		this.frameIndex = (byte) (this.originY > target.originY ? 1 : 0);
		this.flip = (byte) (this.originX - target.originX > 0 ? 0 : 2);
		this.direction = GeoMath.quadrantOf(this, target);
		this.updateFrameFromDirection();
	}

	/**
	 * Per-tick update. It advances the animation, fetches missing item data, applies timers, then
	 * runs one step of the state switch.
	 */
	public final void updateTooltip() {
		tick();
		SpriteSheet2 sprite = null;
		if (this.sprites.size() > 0) {
			sprite = (SpriteSheet2) this.sprites.elementAt(0);
			// The slot wraps over the frame count of sheet 0 for the current state. With 12
			// frames, slot 11 goes to 0.
			this.slot = (byte) ((this.slot + 1) % sprite.getBitmap(this.state).data.length);
			// A flashing or dead monster with a respawnDelay other than -1 is forced into state 8.
			if ((this.flashing || this.health <= 0) && this.respawnDelay != -1) {
				if (this.state != 8) {
					this.state = 8;
				}
			}
		} else if (GameAssets.itemInfos[this.monsterId] != null) {
			this.sprites = GameAssets.itemInfos[this.monsterId].loadSprites();
		}
		// Extra info is asked for every 15 seconds until active is set.
		if (!this.active && System.currentTimeMillis() - this.lastCheckTime > 15000L) {
			this.lastCheckTime = System.currentTimeMillis();
			MainCanvas.battleScreen.font.sendShortFlushB(this.typeCode);
		}
		if (GameAssets.itemInfos != null) {
			if (GameAssets.itemInfos[this.monsterId] == null) {
				// The timeout pushes the next request 10 seconds ahead, so the info is asked for
				// at most once per 10 seconds.
				if (!this.started && System.currentTimeMillis() > this.timeout) {
					this.started = false;
					PacketSender.getInstance().sendShortValue(0, this.monsterId);
					this.timeout = System.currentTimeMillis() + 10000L;
				}
			} else if (!this.started) {
				// Setting started makes this setup run once, copying moveSpeed and bodySize from
				// the item info.
				this.setMonsterId(this.monsterId);
				this.started = true;
				this.speed = GameAssets.itemInfos[this.monsterId].moveSpeed;
				this.bodySize = GameAssets.itemInfos[this.monsterId].bodySize;
				if (GameAssets.itemInfos[this.monsterId].image == null) {
					GameAssets.itemInfos[this.monsterId].requestLoad();
				}
			}
		}
		if (this.frozen && System.currentTimeMillis() > this.frozenUntil) {
			this.frozen = false;
		}
		this.updateListeners();
		// When the countdown reaches zero, power is clamped to at least 0 and health drops to it.
		// Health 30 with power 12 becomes 12, while health 5 with power 20 stays 5. Zero health
		// moves to state 4.
		if (this.timer > 0) {
			--this.timer;
			if (this.timer == 0) {
				if (this.power < 0) {
					this.power = 0;
				}
				if (this.health > this.power || this.power == 0) {
					this.health = this.power;
				}
				if (this.health == 0) {
					this.state = 4;
				}
			}
		}
		this.updateStatus();
		switch (this.state) {
			case 0:
				++this.idleTicks;
				// Wandering starts only once idleTicks passes idleLimit and no targetId is set.
				if (this.idleTicks > this.idleLimit && this.targetId == -1) {
					// These are the edges of a box of range around the home position
					// homeX/homeY. A step that starts within 32 pixels of the edge it heads for is
					// reversed. With homeX 100, range 50 and originX 60, a left step gives
					// |60-50| = 10 < 32, so it turns right.
					short targetRight = (short) (this.homeX - this.range);
					short targetLeft = (short) (this.homeX + this.range);
					short targetTop = (short) (this.homeY - this.range);
					short targetBottom = (short) (this.homeY + this.range);
					byte newDirection = (byte) random.nextInt(4);
					// avoid walking the same way twice in a row
					if (this.lastDirection != -100 && this.lastDirection == newDirection) {
						switch (newDirection) {
							case 1:
								newDirection = 0;
								break;
							case 0:
								newDirection = 1;
								break;
							case 2:
								newDirection = 3;
								break;
							case 3:
								newDirection = 2;
						}
					}
					if (newDirection == 2/*left*/) {
						this.stepX = (byte) (- this.speed);
						this.dirY = 0;
						if (Math.abs(this.originX - targetRight) < 32) {
							newDirection = 3;
							this.stepX = (byte) this.speed;
						}
					} else if (newDirection == 3/*right*/) {
						this.stepX = (byte) this.speed;
						this.dirY = 0;
						if (Math.abs(this.originX - targetLeft) < 32) {
							newDirection = 2;
							this.stepX = (byte) (-this.speed);
						}
					} else if (newDirection == 1/*top*/) {
						this.stepX = 0;
						this.dirY = (byte) (- this.speed);
						if (Math.abs(this.originY - targetTop) < 32) {
							newDirection = 0;
							this.dirY = (byte) this.speed;
						}
					} else if (newDirection == 0/*bottom*/) {
						this.stepX = 0;
						this.dirY = (byte) this.speed;
						if (Math.abs(this.originY - targetBottom) < 32) {
							newDirection = 1;
							this.dirY = (byte) (- this.speed);
						}
					}
					// Enters state 2 with the step chosen above, and the idle count starts over.
					this.direction = newDirection;
					this.state = 2;
					this.idleTicks = 0;
					break;
				}
				break;
			case 2:
			case 6:
			case 7:
				// Nothing moves while blocked. A set targetId always chases, whatever the state.
				if (!this.blocked) {
					if (this.targetId > -1) {
						this.chase();
					} else {
						// State 7 walks home and state 2 chases. State 6 follows target.
						if (this.state == 7) {
							this.moveTowards(this.homeX, this.homeY);
						} else if (this.state == 2) {
							this.chase();
						} else {
							// If the followed target is gone, the monster goes idle with a fresh
							// idleLimit and remembers its direction for the next wander.
							if (this.target == null) {
								this.velocityY = 0;
								this.velocityX = 0;
								this.stepCounter = 0;
								this.state = 0;
								this.idleLimit = GameAssets.randomRange(10, 20);
								this.dirY = 0;
								this.stepX = 0;
								this.lastDirection = this.direction;
								break;
							}
							// Follows target plus offset until within chaseDistance on both axes.
							// With chaseDistance 40, an x gap of 50 keeps it moving.
							if (this.target == null || Math.abs(this.originX - this.target.originX) > this.chaseDistance || Math.abs(this.originY - this.target.originY) > this.chaseDistance) {
								this.moveTowards(this.target.originX + this.offsetX, this.target.originY + this.offsetY);
							} else {
								this.dirY = 0;
								this.stepX = 0;
							}
						}
					}
				}
				break;
			case 3:
				// Returning here also skips the wake and target-clearing checks at the end of this
				// tick.
				if (targets.size() == 0) {
					this.state = 0;
					return;
				}
				if (sprite == null) {
					break;
				}
				if (!hidden) {
					// Monster 117 fires one beam per target in mode 1, otherwise it builds a move
					// list from all targets.
					if (this.monsterId == 117) {
						if (this.targets.size() > 0) {
							Mover monster = (Mover) this.targets.elementAt(0);
							this.faceTarget(monster);
							// Hits land when the slot is seven frames before the end. With 10
							// frames that is slot 3, and the state goes idle at slot 9 once
							// targets are empty.
							if (this.slot == sprite.getBitmap(this.state).data.length - 7) {
								if (this.mode == 1) {
									BattleScreen.addBeamWithSize(7,this, monster, this.originX, this.originY, monster.startX, (byte) 0, 18);
								} else {
									BattleScreen.buildMoveList(this.originX, this.originY, this.targets);
								}
								this.targets.removeElementAt(0);
							}
						}
						if (this.targets.size() == 0 && this.slot == sprite.getBitmap(this.state).data.length - 1) {
							this.state = 0;
						}
					} else if (this.monsterId == 116) {
						if (this.targets.size() > 0) {
							Mover monster = (Mover) this.targets.elementAt(0);
							this.faceTarget(monster);
							if (this.slot == sprite.getBitmap(this.state).data.length - 7) {
								monster.startFall();
								if (this.mode == 1) {
									BattleScreen.addBeam(9,this, monster, this.originX, this.originY, monster.startX, (byte) 0);
								} else if (this.mode == 0) {
									for (int i = 0; i < 8; ++i) {
										// xOffsets/yOffsets and SkillHandler.frameTable are indexed by
										// direction, so direction must stay 0 to 3. Only the first
										// 8 of the 9 spread entries are used.
										BattleScreen.addBeamWithSize(10,this, monster, this.originX + this.xOffsets[this.direction] + this.spreadX[i], this.originY + this.yOffsets[this.direction] + this.spreadY[i], monster.startX, (byte) 0, SkillHandler.frameTable[this.direction][i]);
									}
								} else {
									AnimatedEffect effect = new AnimatedEffect(monster.originX, monster.originY, monster.startX);
									EntityList.queuedList.addElement(effect);
								}
								this.targets.removeElementAt(0);
							}
						}
						if (this.targets.size() == 0 && this.slot == sprite.getBitmap(this.state).data.length - 1) {
							this.state = 0;
						}
					} else if ((this.spawnIndex >= 95 && this.spawnIndex <= 112) || this.mode != 0 && this.mode != 2) {
						// Within this branch only mode 1 fires. Monster 115 uses beam 14 and
						// others beam 13, both from 15 pixels above the origin.
						if (this.mode == 1) {
							if (this.targets.size() > 0) {
								Mover monster = (Mover) this.targets.elementAt(0);
								this.faceTarget(monster);
								if (this.slot == sprite.getBitmap(this.state).data.length - 7) {
									monster.startFall();
									if (this.monsterId == 115) {
										BattleScreen.addBeamWithSize(14,this, monster, this.originX, this.originY - 15, monster.startX, (byte) 0, 14);
									} else {
										BattleScreen.addBeamWithSize(13,this, monster, this.originX, this.originY - 15, monster.startX, (byte) 0, 13);
									}
									this.targets.removeElementAt(0);
								}
							}
							if (this.targets.size() == 0 && this.slot == sprite.getBitmap(this.state).data.length - 1) {
								this.state = 0;
							}
						}
					} else {
						this.faceTarget((Mover) this.targets.elementAt(0));
						// Sprites are queued 50 pixels away in the facing direction. Direction 2
						// queues nothing.
						if (this.slot == sprite.getBitmap(this.state).data.length - 7 && this.direction != 2) {
							if (this.direction == 3) {
								BattleScreen.queueSprites(this.originX + 50, this.originY, this.targets);
							} else if (this.direction == 1) {
								BattleScreen.queueSprites(this.originX, this.originY - 50, this.targets);
							} else if (this.direction == 0) {
								BattleScreen.queueSprites(this.originX, this.originY + 50, this.targets);
							}
						}
						// This branch returns to idle on the last frame even if targets remain.
						if (this.slot == sprite.getBitmap(this.state).data.length - 1) {
							this.state = 0;
						}
					}
					byte useMode = this.mode;
					SpriteSheet2 spr = sprite;
					byte activeMode = useMode;
					Monster self = this;
					// Runs in addition to the branches above when mode is greater than 2 and
					// targets remain.
					if (self.targets.size() > 0 && activeMode > 2) {
						Mover first = (Mover) self.targets.elementAt(0);
						self.faceTarget(first);
						// Cases 3 and default wait for the hit frame. Cases 4 to 12 act on every
						// tick this block runs.
						switch (activeMode) {
							case 3:
								if (self.slot == spr.getBitmap(self.state).data.length - 7 && self.direction != 2) {
									if (self.direction == 3) {
										BattleScreen.queueSprites(self.originX + 50, self.originY, self.targets);
									} else if (self.direction == 1) {
										BattleScreen.queueSprites(self.originX, self.originY - 50, self.targets);
									} else if (self.direction == 0) {
										BattleScreen.queueSprites(self.originX, self.originY + 50, self.targets);
									}
								}

								if (self.slot == spr.getBitmap(self.state).data.length - 1) {
									self.state = 0;
								}
								break;
							case 4:
								BattleScreen.addBeam(9,self, first, self.originX, self.originY, first.startX, (byte) 0);
								break;
							case 5:
								AnimatedEffect effect = new AnimatedEffect(first.originX, first.originY, first.startX);
								EntityList.queuedList.addElement(effect);
								break;
							case 6:
								for (int i = 0; i < 8; ++i) {
									BattleScreen.addBeamWithSize(10,self, first, self.originX + self.xOffsets[self.direction] + self.spreadX[i], self.originY + self.yOffsets[self.direction] + self.spreadY[i], first.startX, (byte) 0, SkillHandler.frameTable[self.direction][i]);
								}
								break;
							case 7:
								BattleScreen.addBeamWithSize(7,self, first, self.originX, self.originY, first.startX, (byte) 0, 18);
								break;
							case 8:
								BattleScreen.buildMoveList(self.originX, self.originY, self.targets);
								break;
							case 9:
								for (int i = 0; i < self.targets.size(); ++i) {
									Mover mover = (Mover) self.targets.elementAt(i);
									HomingSprite homing = new HomingSprite(mover.originX, mover.originY, mover.startX);
									EntityList.queuedList.addElement(homing);
								}
								break;
							case 10:
								for (int i = 0; i < self.targets.size(); ++i) {
									Mover mover = (Mover) self.targets.elementAt(i);
									BattleScreen.addBeamWithSize(7,self,mover, self.originX - 20, self.originY - 50, mover.startX, (byte) 2, 8);
									BattleScreen.addBeamWithSize(7,self, mover, self.originX, self.originY - 30, mover.startX, (byte) 2, 8);
									BattleScreen.addBeamWithSize(7,self, mover, self.originX - 20, self.originY - 10, mover.startX, (byte) 2, 8);
									mover.clearTargetState();
								}
								break;
							case 11:
								for (int i = 0; i < self.targets.size(); ++i) {
									BattleScreen.addLine(self, (Mover) self.targets.elementAt(i), 30);
								}
								break;
							case 12:
								for (int i = 0; i < self.targets.size(); ++i) {
									Mover mover = (Mover) self.targets.elementAt(i);
									TrailSprite trail;
									// Each trail gets i << 2 as its last argument, so targets get
									// 0, 4, 8 and so on.
									EntityList.queueItem(trail = new TrailSprite(self.originX, self.originY, mover.originX, mover.originY, mover, i << 2));
								}
								break;
							default:
								if (self.slot == spr.getBitmap(self.state).data.length - 7 && self.direction != 2) {
									if (self.direction == 3) {
										BattleScreen.queueSprites(self.originX + 50, self.originY, self.targets);
									} else if (self.direction == 1) {
										BattleScreen.queueSprites(self.originX, self.originY - 50, self.targets);
									} else if (self.direction == 0) {
										BattleScreen.queueSprites(self.originX, self.originY + 50, self.targets);
									}
								}

								if (self.slot == spr.getBitmap(self.state).data.length - 1) {
									self.state = 0;
								}
						}

						if (self.targets.size() == 0 && self.slot == spr.getBitmap(self.state).data.length - 1) {
							self.state = 0;
						}
					}
				} else if (this.targets.size() > 0) {
					// Hidden attacks hit every target on the same frame and then clear the list.
					if (this.slot == sprite.getBitmap(this.state).data.length - 7) {
						for (int i = 0; i < this.targets.size(); ++i) {
							Mover m = (Mover) this.targets.elementAt(i);
							BattleScreen.spawnEffect(m, this.damage, 5000L, 1, m.startX, this.extra);
						}
						this.targets.removeAllElements();
					}
					if (this.targets.size() == 0 && this.slot == sprite.getBitmap(this.state).data.length - 1) {
						this.state = 0;
					}
				}
				break;
			case 4:
				// Waits for the last frame before returning to idle. With no sheet loaded, it
				// stays in state 4.
				if (sprite != null && this.slot == sprite.getBitmap(this.state).data.length - 1) {
					this.state = 0;
				}
				break;
			case 5:
				// Removes itself from the battle screen's entity list.
				this.flashing = true;
				this.slot = 0;
				MainCanvas.battleScreen.entities.removeElement(this);
				break;
			case 8:
				// While waiting, the monster stops being the battle target once the player is in
				// state 0.
				if (MainCanvas.battleScreen.target != null && MainCanvas.battleScreen.target == this && MainCanvas.battleScreen.player.state == 0) {
					MainCanvas.battleScreen.target = null;
				}
				// When nextMoveTime passes, the monster resets at home with full health and the
				// next time is set respawnDelay ahead.
				if (this.nextMoveTime - System.currentTimeMillis() < 0L) {
					this.flashing = false;
					this.launched = false;
					this.direction = (byte) random.nextInt(4);
					this.idleLimit = GameAssets.randomRange(10, 20);
					this.state = 0;
					this.idleTicks = 0;
					this.velocityY = 0;
					this.velocityX = 0;
					this.stepCounter = 0;
					this.originX = this.targetX = this.homeX;
					this.originY = this.targetY = this.homeY;
					this.health = this.maxHealth;
					MainCanvas.battleScreen.addEntry(this.originX, this.originY);
					this.nextMoveTime = System.currentTimeMillis() + this.respawnDelay;
				}
				break;
			default:
				break;
		}
		// wakeTime is compared against seconds, not milliseconds.
		if (this.launched && this.wakeTime - System.currentTimeMillis() / 1000L <= 0L && !this.flashing) {
			MainCanvas.battleScreen.addEntry(this.originX, this.originY);
			this.flashing = true;
			this.dirty = false;
		}
		if (this.health <= 0 && MainCanvas.battleScreen.target != null && MainCanvas.battleScreen.target == this) {
			MainCanvas.battleScreen.target = null;
		}
	}

	/**
	 * Mode 2 is remapped unless the monster is 116: monster 113 gets mode 1 and others get mode 0.
	 * The slot resets so the attack plays from its first frame.
	 */
	public final void startPath(Vector targets, byte mode) {
		if (this.monsterId != 116) {
			if (mode == 2) {
				if (this.monsterId == 113) {
					mode = 1;
				} else {
					mode = 0;
				}
			}
		}
		this.targets = targets;
		this.state = 3;
		this.velocityY = 0;
		this.velocityX = 0;
		this.stepCounter = 0;
		this.slot = 0;
		this.mode = mode;
	}

	public final void setPosition(short x, short y) {
		if (this.targetId > -1) {
			// Position updates apply only while targetId > -1. They never interrupt an attack in
			// state 3. Arriving at the current spot drops to idle.
			if (this.state != 3 && this.originX == x && this.originY == y) {
				this.state = 0;
				return;
			}
			this.targetX = x;
			// Category 4 items, and items whose info is still missing, keep their facing. Every
			// other item turns toward the new target before moving.
			if (GameAssets.itemInfos[this.monsterId] == null || GameAssets.itemInfos[this.monsterId].category == 4) {
				this.targetY = y;
			} else {
				this.targetY = y;
				this.frameIndex = (byte) (this.originY > this.targetY ? 1 : 0);
				this.flip = (byte) (this.originX - this.targetX > 0 ? 0 : 2);
				this.updateFrameFromDirection();
			}
			// The move starts unless an attack is in progress.
			if (this.state != 3) {
				this.state = 2;
			}
			if (this.state != 3 && this.originX == this.targetX && this.originY == this.targetY) {
				this.state = 0;
			}
		}
	}

	/**
	 * Narrowed to a short, so 40000 becomes -25536.
	 */
	public final void setDamage(int value) {
		this.damage = (short) value;
	}

	public final void setLevel(int level) {
		// Narrowed to a byte, so 300 becomes 44.
		this.extra = (byte) level;
	}

	public final void setHidden(int flag) {
		// Only 1 hides. Any other value clears it.
		this.hidden = flag == 1;
	}

	/**
	 * Applies only with more than two sheets. Direction 3 mirrors sheet 0, 2 uses sheet 0
	 * unmirrored, 0 uses sheet 1 and 1 uses sheet 2.
	 */
	private void updateFrameFromDirection() {
		if (this.sprites.size() > 2) {
			this.flip = 0;
			if (this.direction == 3) {
				this.flip = 2;
				this.frameIndex = 0;
			} else if (this.direction == 2) {
				this.frameIndex = 0;
			} else if (this.direction == 0/*bottom*/) {
				this.frameIndex = 1;
			} else if (this.direction == 1/*top*/) {
				this.frameIndex = 2;
			}
		}
	}
}
