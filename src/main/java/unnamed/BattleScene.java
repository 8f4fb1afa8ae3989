/*
 * Runs a battle actor as a small phase machine that updateBubble steps once per tick. In phase 0
 * it holds a still frame, phase 2 cycles idle frames and plays a sound, phase 3 plays the attack
 * and then resolves it on the stored enemies, phase 4 holds another still frame, and phase 5
 * spawns particle sprites. showMessage starts phase 3 with a target list and an outcome mode, and
 * onStep switches to phase 5. paintContent draws the effects behind the body, then the body frame,
 * then the effects in front and the particles, using the directionCode that updateBubble chose.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene extends MonsterSprite {

    /**
     * FrameSprite particles that updateBubble advances and paintContent draws over the body;
     * finished ones are removed.
     */
    private Vector particles = new Vector();
    /**
     * Targets of the current attack; showMessage replaces this with the caller's vector.
     */
    private Vector enemies = new Vector();
    /**
     * One row per facing value, six frame codes each, which phase 2 cycles through.
     */
    private byte[][] idleFrames = new byte[][]{{0, 0, 0, 1, 1, 1}, {4, 4, 4, 5, 5, 5}, {0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}};
    /**
     * Attack frame codes per facing; the row length of 6 also sets how many ticks phase 3 lasts
     * before it resolves.
     */
    private byte[][] attackFrames = new byte[][]{{2, 2, 2, 2, 2, 2}, {6, 6, 6, 6, 6, 6}, {2, 2, 2, 2, 2, 2}, {2, 2, 2, 2, 2, 2}};
    /**
     * Counts particles spawned in phase 5, which stops adding them once 15 exist.
     */
    private byte spawnCount = 0;
    /**
     * Chooses the phase 3 outcome: 0 plays an effect on each enemy, 1 queues a beam at each enemy,
     * and any other value clears the enemies' hits and shows popups.
     */
    private byte mode;

    public BattleScene() {
    }//end constructor

    /**
     * Hidden actors draw nothing of their own, but their children are still painted at the end.
     */
    public final void paintContent(Graphics g) {
        if (hidden == true) {
        } else {
            // If the level's grid cell or its sheet is not loaded, the body and both effect lists
            // are skipped, while particles still draw.
            if ((GameResources.gridCells[level] == null) || (GameResources.gridCells[level].sheet == null)) {
            } else {
                if (rightEffects != null) {
                    for (int u = 0; u < rightEffects.size(); u++) {
                        ((AnimatedSprite2) rightEffects.elementAt(u)).drawAt(g, x, y);
                    }//end for
                }//end if
                // directionCode picks the frame row, so code 4 starts at 4 × frameHeight;
                // transform 2 is Sprite.TRANS_MIRROR, used when facing is 3, and the frame is
                // anchored bottom-centre at x, y.
                g.drawRegion(GameResources.gridCells[level].image, 0, directionCode * GameResources.gridCells[level].frameHeight, GameResources.gridCells[level].frameWidth, GameResources.gridCells[level].frameHeight, (facing == 3) ? 2 : 0, x, y, Graphics.HCENTER | Graphics.BOTTOM);
                if (super.leftEffects != null) {
                    for (int u = 0; u < super.leftEffects.size(); u++) {
                        ((AnimatedSprite2) super.leftEffects.elementAt(u)).drawAt(g, x, y);
                    }//end for
                }//end if
            }//end if
            FrameSprite particleSprite;
            int size = this.particles.size();
            for (int i = 0; i < size; i++) {
                particleSprite = (FrameSprite) this.particles.elementAt(i);
                if (particleSprite != null) {
                    particleSprite.paint(g);
                }//end if
            }//end for
        }//end if
        super.paintChildren(g);
    }

    /**
     * Draws the current frame with its left edge at z minus the cell's anchorX, then a 16×16
     * corner icon whose source x is frameOffsets[offsetIndex] × 16 (an offset of 2 reads from x
     * 32). Any exception is swallowed, so a failed draw only leaves the remaining steps undone.
     */
    public final void paintAt(Graphics g, int z, int y) {
        try {
            if ((GameResources.gridCells[level] == null) || (GameResources.gridCells[level].sheet == null)) {
                return;
            } else {
                g.drawRegion(GameResources.gridCells[level].image, 0, this.directionCode * GameResources.gridCells[level].frameHeight, GameResources.gridCells[level].frameWidth, GameResources.gridCells[level].frameHeight, 0, z - GameResources.gridCells[level].anchorX, 0, 0);
            }
            g.drawRegion(GameResources.frameCornerImage, frameOffsets[offsetIndex] << 4, 0, 16, 16, 0, z - 15, 23, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }

    }

    public final void resetState() {
    }

    public final void aimAt(UiElement a) {
        super.aimAt(a);
    }

    public final void spawnAt(SpawnPoint u) {
        super.spawnAt(u);
    }

    /**
     * The coordinates are ignored; any call simply starts the particle-spawning phase.
     */
    public final void onStep(int x, int y) {
        phase = 5;
    }

    /**
     * Particles are advanced before the phase logic runs, and focused becomes true when removing a
     * finished particle leaves the list empty.
     */
    public final void updateBubble() {
        BattleScene k = this;
        FrameSprite f;
        for (int i = 0; i < k.particles.size(); i++) {
            f = (FrameSprite) k.particles.elementAt(i);
            if (f != null) {
                f.update();
                if (f.done) {
                    k.particles.removeElement(f);
                    if (k.particles.size() == 0) {
                        k.focused = true;
                    }//end if
                }//end if
            }//end if
        }//end for
        updateTimers();
        switch (phase) {
            case 0:
                if (facing != 1) {
                    directionCode = 0;
                } else {
                    directionCode = 4;
                }//end if
                break;
            case 2:
                ++stateTimer;
                // Wraps stateTimer from 6 back to 0, so the idle loop repeats every six ticks.
                if (stateTimer > idleFrames[facing].length - 1) {
                    stateTimer = 0;
                }//end if
                directionCode = idleFrames[facing][stateTimer];
                if (!hidden) {
                    playAttackSound();
                }//end if
                break;
            case 3:
                ++stateTimer;
                // On every third tick (3, 6, …) five sprites are placed around the body: two at
                // each side and one below.
                if (stateTimer % 3 == 0) {
                    SpriteList.addSprite(x - 20, y - 14, 4);
                    SpriteList.addSprite(x + 20, y - 14, 4);
                    SpriteList.addSprite(x - 20, y - 4, 4);
                    SpriteList.addSprite(x + 20, y - 4, 4);
                    SpriteList.addSprite(x, y + 4, 4);
                }//end if
                // In mode 0, on the first attack tick, effect 37 is placed on the facing side,
                // except when facing is 1.
                if (mode == 0 && stateTimer == 1) {
                    final int metric = (facing == 3) ? 10 : -10;
                    final int yM = -22;
                    if (facing != 1) {
                        SpriteList.addEffect(x + metric, y + yM, 37);
                    }//end if
                }//end if
                // Once stateTimer passes the last frame index (5), the outcome is applied and the
                // actor returns to idle in phase 2 with the timer at 0, which keeps the frame
                // lookup below in range.
                if (stateTimer > attackFrames[facing].length - 1) {
                    if (mode == 0) {
                        for (int i = 0; i < enemies.size(); i++) {
                            final Actor v = (Actor) enemies.elementAt(i);
                            final int metric = (facing == 3) ? 10 : -10;
                            final int yM = -22;
                            SpriteList.addEffect(x + metric, y + yM, 11);
                            GameCanvas.gameScreen.playEffect(this, v, metric, yM, facing, v.animTick, 0);
                        }//end for
                    } else if (mode == 1) {
                        for (int i = 0; i < enemies.size(); i++) {
                            GameWorld.queueBeam(this, (Actor) enemies.elementAt(i), 30);
                        }//end for
                    } else {
                        for (int i = 0; i < enemies.size(); i++) {
                            Actor a = (Actor) enemies.elementAt(i);
                            if (a != null) {
                                // animTick is read before clearHits so that the popup shows the
                                // value from before the hits were cleared.
                                final int z = a.animTick;
                                a.clearHits();
                                GameCanvas.gameScreen.addPopup(KeyScheduleThread.decrypt("") + z, 0, a.x, a.y + a.animFrame - 15, 1, -2);
                                for (int e = 0; e < 10; e++) {
                                    // Ten effects are scattered around the target: the x offset
                                    // runs from −12 to +12, and the y offset from −30 to +4.
                                    SpriteList.addEffect(a.x - 12 + GameWorld.abs(Actor.random.nextInt() % 25), a.y - 30 + GameWorld.abs(Actor.random.nextInt() % 35), 28);
                                }//end for
                            }//end if
                        }//end for
                    }//end if
                    stateTimer = 0;
                    phase = 2;
                }//end if
                directionCode = attackFrames[facing][stateTimer];
                break;
            case 4:
                if (facing != 1) {
                    directionCode = 3;
                } else {
                    directionCode = 7;
                }//end if
                break;
            case 5:
                directionCode = 0;
                k = this;
                if (k.spawnCount < 15) {
                    ++k.spawnCount;
                    // A new generator is seeded from the current time on every call.
                    final Random r = new Random(System.currentTimeMillis());
                    f = new FrameSprite(x - 12 + GameWorld.abs(r.nextInt() % 25), y - 30 + GameWorld.abs(r.nextInt() % 35), 0);
                    k.particles.addElement(f);
                }//end if
                break;
        }//end switch
        finishUpdate();
    }

    /**
     * Starts the attack phase: the target vector and mode are kept, and the attack timers are
     * reset so that phase 3 begins on frame 0.
     */
    public final void showMessage(Vector br, byte mode) {
        this.enemies = br;
        phase = 3;
        elapsed = 0;
        frameIndex = 0;
        stateTimer = 0;
        this.mode = mode;
    }//end method

   public int elapsed;
   public int offsetIndex;
   public void finishUpdate() {
   }
   public void playAttackSound() {
   }
}
