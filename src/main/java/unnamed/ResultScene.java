/*
 * Scripted sprite driven by the state machine in updateBubble. showMessage enters state 3, where
 * variant 0 plays an eight-step sequence that spawns effects and Sparkles and then plays an effect
 * at each target. onStep enters state 5, which spawns up to 15 FrameSprite effects. The effects
 * vector is shared: updateBubble removes finished entries and sets focused when it empties, and
 * paintContent draws what remains after the body.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ResultScene extends MonsterSprite {
	
	private Vector effects = new Vector();
	/**
	 * Frame row for each step of the state-3 sequence; its length of 8 sets the step numbers
	 * checked in updateBubble.
	 */
	private static final byte [] FRAMES_RANK1 = new byte[] {0, 0, 1, 1, 1, 1, 1, 1};
	private static final byte [] FRAMES_RANK2 = new byte[] {0, 0, 0, 1, 1, 1};
	
	private int variant;
	private byte effectCount = 0;
	private Vector targets = new Vector();

	public ResultScene(int kind) {
		super();
		this.variant = kind;
	}

	public final void paintAt(Graphics g, int x, int y) {
		// Draws the top 40 pixels of frame row 0, then a 16-pixel tile whose column is
		// frameOffsets[iconIndex] times 16; any exception stops drawing silently.
		try {
			if (Pill.gxTable[ spriteKey ] == null || Pill.gxTable[ spriteKey ].image == null) return;
			g.drawRegion( Pill.gxTable[ spriteKey ].image, 0, 0 * Pill.gxTable[ spriteKey ].frameHeight, Pill.gxTable[ spriteKey ].frameWidth, 40, 0, x - Pill.gxTable[ spriteKey ].anchorX, 0, 0 );
			g.drawRegion( GameResources.frameCornerImage, frameOffsets[iconIndex] << 4, 0, 16, 16, 0, x - 15, 23, 20 );

		} catch (Exception ex) {
		}
	}

	public final void paintContent(Graphics g) {
		if (!this.hidden) {
			if (Pill.gxTable[ spriteKey ] != null && Pill.gxTable[ spriteKey ].image != null) {
				if (this.rightEffects != null)
					for (int i = 0; i < this.rightEffects.size(); i++) {
						((AnimatedSprite2) this.rightEffects.elementAt(i))
								.drawAt(g, x, y);
					}

				// Uses frame row directionCode, with the frame's bottom centre at (x, y), drawn
				// between the right and left effect lists.
				g.drawRegion(Pill.gxTable[ spriteKey ].image, 0, directionCode
						* Pill.gxTable[ spriteKey ].frameHeight,
						Pill.gxTable[ spriteKey ].frameWidth,
						Pill.gxTable[ spriteKey ].frameHeight, 0, x
								- Pill.gxTable[ spriteKey ].frameWidth / 2, y
								- Pill.gxTable[ spriteKey ].frameHeight, 0);

				if (this.leftEffects != null)
					for (int i = 0; i < this.leftEffects.size(); i++) {
						((AnimatedSprite2) this.leftEffects.elementAt(i))
								.drawAt(g, x, y);
					}
			}

			int sz = effects.size();
			for (int i = 0; i < sz; i ++) {
				FrameSprite effect = (FrameSprite) effects.elementAt(i);
				effect.paint(g);
			}
		}
		// Children are painted even when the sprite is hidden.
		super.paintChildren(g);
	}

	public final void updateBubble() {
		updateTimers();
		for (int i = 0; i < effects.size(); i ++) {
			FrameSprite effect = (FrameSprite) effects.elementAt(i);
			effect.update();
			if (effect.done) {
				effects.removeElement(effect);
				if (effects.size() == 0) focused = true;
			}
		}
		switch (state) {
			case 0:
				if (variant == 0) {
					directionCode = 0;
					// In state 0, variant 0 drops its target list.
					targets.removeAllElements();
				} else if (variant == 1) {
					directionCode = 0;
				} else {
				    directionCode = 0;
				}
				break;
			case 2:
				directionCode = 0;
				break;
			case 3:
				if (variant == 0) {
					stateTimer++;

					// With eight steps: step 3 adds effect 24 and ten Sparkles, steps 5 to 7 add
					// effect 3, step 7 plays an effect toward each target, and step 8 returns to
					// state 0 at step 0. As a result directionCode reads row 0 at step 1, row 1 at
					// steps 2 to 7, and row 0 again on return.
					if (stateTimer == FRAMES_RANK1.length - 5) {
						SpriteList.addEffect(x - 3, y - 30, 24);
						for (int i = 0; i < 10; i++) {
							Sparkle leaf = new Sparkle(x - 5, y - 70, this,
									targets);
							SpriteList.effectList.addElement(leaf);
						}
					}
					if (stateTimer >= FRAMES_RANK1.length - 3
							&& stateTimer <= FRAMES_RANK1.length - 1) {
						SpriteList.addEffect(x - 5, y - 65, 3);
					}
					if (stateTimer == FRAMES_RANK1.length - 1
							&& targets.size() > 0) {
						for (int i = 0; i < targets.size(); i++) {
							Actor target = (Actor) targets.elementAt(i);
							GameCanvas.gameScreen.playEffect(this,
									target, 0, -65, 0, target.animTick, 2);
						}
					}

					if (stateTimer > FRAMES_RANK1.length - 1) {
						stateTimer = 0;
						state = 0;
					}
					directionCode = FRAMES_RANK1[stateTimer];
				} else {
					directionCode = 0;
				}
				break;
			case 4:
				directionCode = 0;
				break;
			case 5:
				directionCode = 0;
				if (effectCount < 15) {
					effectCount++;
					// Offsets come from random remainders modulo 25 and 35, passed through
					// GameWorld.abs and added to x-12 and y-30.
					Random random = new Random(System.currentTimeMillis());
					effects
							.addElement(new FrameSprite(
									x - 12 + GameWorld.abs(random.nextInt() % 25),
									y - 30
											+ GameWorld.abs(random.nextInt() % 35), 0));
				}
				break;
		}
		finishFrame();
	}

	public final void onIdle() {
	}

	public final void aimAt(UiElement actor) {
		super.aimAt(actor);
	}

	public final void onStep(int offX, int offY) {
		state = 5;
	}

	public final void showMessage(Vector targets, byte effectType) {
		// Zeroing the timers makes the state-3 sequence start from step 0 on the next update; the
		// caller's vector becomes the target list itself.
		state = 3;
		this.targets = targets;
		idleTicks = 0;
		tickCount = 0;
		stateTimer = 0;
	}

	public final void spawnAt(BlockData block) {
		super.spawnAt(block);
	}

	public final boolean isSelectable() {
		return true;
	}
   public int tickCount;
   // the end of a frame's update: its twin game.ui ActorSprite.finishUpdate does nothing likewise
   public void finishFrame() {
   }
}
