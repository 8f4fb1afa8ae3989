/*
 * Draws and animates a reward sprite from a shared grid-cell sheet, with short-lived particles and
 * items released as bubbles. updateBubble advances the per-tick state: a horizontal jitter, a
 * phase machine keyed on cursorPhase, a flash countdown and two side timers. paintContent draws
 * from that state, and when the sheet is absent it requests a reload at most once per ten seconds.
 * showMessage starts phase 3 and fires projectiles at the panel, while onStep switches to phase 5,
 * which emits particles. Both update and paint walk the particles Vector.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RewardPanel extends MonsterSprite {

	private Vector particles;
	private Vector pendingItems;
	private int flashTimer;
	private int leftFrame;
	private int rightFrame;
	private int leftTimer;
	private int rightTimer;
	private byte sideFrame;
	private byte bobDir;
	/**
	 * Changes by bobDir on odd frames and flips direction once its magnitude passes 1, so it
	 * cycles 0,1,2,1,0,-1,-2 and never leaves -2..2.
	 */
	private byte bobOffset;
	private byte spawnCount;
	/**
	 * Adds -1, then 0, then 1 to x over three ticks, so x ends where it started before the jitter
	 * stops.
	 */
	private int moveStep;
	private long nextSpawnTime;
	// non-zero while the horizontal bounce is running
	private long animating;
	private byte phase;

	public RewardPanel() {
		this.particles = new Vector();
		this.pendingItems = new Vector();
		// A flashTimer of -1 means idle, and animating is 1 so the jitter runs on the first
		// update; nextSpawnTime is now so a reload can be requested at once.
		this.flashTimer = -1;
		this.leftFrame = 2;
		this.rightFrame = 2;
		this.sideFrame = 4;
		this.bobDir = 1;
		this.bobOffset = 0;
		this.spawnCount = 0;
		this.moveStep = -1;
		this.animating = 1L;
		this.nextSpawnTime = System.currentTimeMillis();
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final void paintContent(final Graphics graphics) {
		this.typeId = 0x27;
		// Once 15 particles have been spawned, the body is no longer drawn and only the particles
		// remain.
		if (this.spawnCount < 15) {
			if (GameResources.gridCells[this.typeId].sheet != null) {
				if (GameCanvas.frameCounter % 2 == 1) {
					this.bobOffset += this.bobDir;
					if (Trig.abs(this.bobOffset) > 1) {
						this.bobDir = (byte) (-this.bobDir);
					}
				}
				// Right effects go before the body and left effects after it, so only the left
				// ones overlay the sheet frames.
				if (this.rightEffects != null) {
					for (int i = 0; i < this.rightEffects.size(); ++i) {
						((AnimatedSprite2) this.rightEffects.elementAt(i))
								.drawAt(graphics, this.viewX, this.viewY);
					}
				}
				GameResources.gridCells[this.typeId].sheet.drawFrame(
						graphics, this.viewX, this.viewY, 0, 0, 1, 1);
				GameResources.gridCells[this.typeId].sheet.drawFrame(
						graphics, this.viewX, this.viewY, 0, 2, -1, 1);
				GameResources.gridCells[this.typeId].sheet.drawFrame(
						graphics, this.viewX, this.viewY + this.bobOffset,
						this.sideFrame, 0, 1, 1);
				GameResources.gridCells[this.typeId].sheet.drawFrame(
						graphics, this.viewX, this.viewY + this.bobOffset,
						this.sideFrame, 2, -1, 1);
				GameResources.gridCells[this.typeId].sheet.drawFrame(
						graphics, this.viewX, this.viewY, 1, 0, 1, 1);
				GameResources.gridCells[this.typeId].sheet.drawFrame(
						graphics, this.viewX, this.viewY, 1, 0, -1, 1);
				GameResources.gridCells[this.typeId].sheet.drawFrame(
						graphics, this.viewX, this.viewY, this.leftFrame, 0, 1,
						1);
				GameResources.gridCells[this.typeId].sheet.drawFrame(
						graphics, this.viewX, this.viewY, this.rightFrame,
						2, -1, 1);
				if (this.leftEffects != null) {
					for (int i = 0; i < this.leftEffects.size(); ++i) {
						((AnimatedSprite2) this.leftEffects.elementAt(i))
								.drawAt(graphics, this.viewX, this.viewY);
					}
				}
			} else if (System.currentTimeMillis() > this.nextSpawnTime) {
				// The retry time is set before the load request, so a load that leaves sheet null
				// is retried every ten seconds rather than every frame.
				this.nextSpawnTime = System.currentTimeMillis() + 10000L;
				GameResources.gridCells[this.typeId].visible = false;
				GameResources.gridCells[this.typeId].requestLoad();
			}
		}
		this.paintParticles(graphics);
	}

	@Override
	public final void paintAt(final Graphics graphics, final int n,
			final int n2) {
		if (this.visible == 0) {
			return;
		}
		// Draws one frame at the given x and a fixed y of 20.
		if (GameResources.gridCells[this.typeId].sheet != null) {
			GameResources.gridCells[this.typeId].sheet.drawFrame(graphics, n,
					20, 4, 0, 1, 1);
		}
	}

	@Override
	public final void aimAt(final UiElement uiElement) {
		super.aimAt(uiElement);
	}

	@Override
	public final void onStep(final int targetX, final int targetY) {
		// Enters the particle phase without resetting stateTimer, so the count carries on from the
		// previous phase.
		this.cursorPhase = 5;
	}

	@Override
	public final void updateBubble() {
		this.updateTimers();
		this.typeId = 0x27;
		this.updateParticles();
		if (this.animating != 0L) {
			this.x += this.moveStep;
			++this.moveStep;
			if (this.moveStep > 1) {
				this.animating = 0L;
				this.moveStep = -1;
			}
		} else if (GameCanvas.frameCounter % 10 == 0) {
			this.animating = 1L;
		}
		// In phase 3, showMessage has zeroed stateTimer, so attachSprite fires on the second tick;
		// ticks 7 to 15 hold, and tick 16 moves to phase 2, whose timer wraps 0..6.
		switch (this.cursorPhase) {
		case 3: {
			this.sideFrame = 5;
			++this.stateTimer;
			if (this.stateTimer > 6) {
				if (this.stateTimer > 15) {
					this.stateTimer = 0;
					this.cursorPhase = 2;
				}
				break;
			}
			if (this.stateTimer == 2 && this.behavior != null) {
				this.behavior.attachSprite(this);
			}
			break;
		}
		case 0: {
			this.sideFrame = 4;
			this.directionCode = 0;
			break;
		}
		case 2: {
			this.sideFrame = 4;
			++this.stateTimer;
			if (this.stateTimer > 6) {
				this.stateTimer = 0;
			}
			this.directionCode = 0;
			break;
		}
		case 5: {
			this.sideFrame = 4;
			this.directionCode = 2;
			++this.stateTimer;
			this.viewX += this.velocityX;
			this.viewY += this.velocityY;
			// An arithmetic shift halves the drift each tick: 8 becomes 4, 2, 1, 0, but -1 stays
			// -1, so a negative velocity keeps moving the view.
			this.velocityX >>= 1;
			this.velocityY >>= 1;
			if (this.spawnCount < 15) {
				++this.spawnCount;
				// Seeded with the clock each tick, so two ticks in the same millisecond place
				// particles identically; each one lands from viewX-12 and viewY-30 plus
				// GameWorld.abs of a remainder by 25 or 35.
				final Random random = new Random(System.currentTimeMillis());
				this.particles
						.addElement(new FrameSprite(this.viewX - 12 + GameWorld
								.abs(random.nextInt() % 25), this.viewY - 30
								+ GameWorld.abs(random.nextInt() % 35), 0));
				break;
			}
			break;
		}
		}
		// A flash started by showMessage at 0 runs to 8 and then returns to idle.
		if (this.flashTimer != -1) {
			++this.flashTimer;
			if (this.flashTimer >= 8) {
				this.flashTimer = -1;
			}
		}
		// When a side timer counts down to zero, its frame resets to 2 and the pending items burst
		// out on that side.
		if (this.rightTimer > 0) {
			--this.rightTimer;
			if (this.rightTimer == 0) {
				this.rightFrame = 2;
				this.spawnSideItems(-1);
			}
		}
		if (this.leftTimer > 0) {
			--this.leftTimer;
			if (this.leftTimer == 0) {
				this.leftFrame = 2;
				this.spawnSideItems(1);
			}
		}
	}

	/**
	 * xOffset is the side sign: each item's bubble appears 40 px that way and 30 below the view
	 * point, with a burst effect 50 px out and 30 above.
	 */
	private void spawnSideItems(final int xOffset) {
		for (int i = 0; i < this.pendingItems.size(); ++i) {
			final Actor actor = (Actor) this.pendingItems.elementAt(i);
			final Bubble effect = new Bubble(this.viewX + xOffset
					* 40, this.viewY + 30, actor, 1, true);
			// A label is written only for a non-zero animTick.
			if (actor.animTick != 0) {
				effect.labels[0] = new StringBuffer(Messages.lookup(""))
						.append(actor.animTick).toString();
			}
			SpriteList.addEffect(this.viewX + xOffset * 50, this.viewY - 30,
					14);
			SpriteList.effectList.addElement(effect);
		}
	}

	/**
	 * Resets motion and timers, clears pending items and starts phase 3; each actor in cells then
	 * sends a projectile from its own view position to this panel, carrying its animTick.
	 */
	public final void showMessage(final Vector cells, final byte b) {
		this.pendingItems.removeAllElements();
		this.cursorPhase = 3;
		this.velocityY = 0;
		this.velocityX = 0;
		this.stateTimer = 0;
		this.flashTimer = 0;
		GameResources.nextRandom(2);
		this.phase = 0;
		this.directionCode = 1;
		for (int i = 0; i < cells.size(); ++i) {
			final Actor actor = (Actor) cells.elementAt(i);
			final Projectile projectile = new Projectile(actor.viewX,
					actor.viewY, this.viewX, this.viewY, actor.animTick);
			SpriteList.effectList.addElement(projectile);
		}
	}

	@Override
	public final void spawnAt(final BlockData cell) {
		super.spawnAt(cell);
		// Sets the cell's cooldown to 50 and pushes the next reload request ten seconds out.
		GameResources.gridCells[this.typeId].cooldown = 50;
		this.nextSpawnTime = System.currentTimeMillis() + 10000L;
		this.offsetY = 100;
	}

	/**
	 * Calls update on each particle and drops the finished ones; the removal that empties the list
	 * sets focused.
	 */
	private void updateParticles() {
		for (int i = 0; i < this.particles.size(); ++i) {
			final FrameSprite sprite = (FrameSprite) this.particles.elementAt(i);
			if (sprite != null) {
				sprite.update();
				if (sprite.done) {
					this.particles.removeElement(sprite);
					if (this.particles.size() == 0) {
						this.focused = true;
					}
				}
			}
		}
	}

	private void paintParticles(final Graphics graphics) {
		// The size is read once, which holds because painting does not add or remove particles.
		for (int size = this.particles.size(), i = 0; i < size; ++i) {
			final FrameSprite sprite = (FrameSprite) this.particles.elementAt(i);
			if (sprite != null) {
				sprite.paint(graphics);
			}
		}
	}
   // nothing sets it, as in its twin game.ui2 BonusScreen (visibleFlag): the bag-view picture stays undrawn
   private int visible;
}
