/*
 * Monster sprite that paints a panel frame with buff and effect overlays plus its own particle
 * list. updateBubble advances it once per tick: it ages particles, settles the bounce and drift
 * offsets, counts down the pose timer, then runs a small state machine. onMove switches it to
 * state 5, where it is knocked along and sheds particles. State 3 emits a status text and a
 * HomingShot on set frames, then falls back to state 2. The static frameOffsets table comes from
 * cinitclone and must not be used after clears.
 */
package game.ui2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Fighter2 extends MonsterSprite2 {
    private Vector particles3 = new Vector();
    /**
     * Indexed by frame / 4 and passed as the drawRegion transform: with the MIDP Sprite constants,
     * frames 0..3 draw as-is and 4..7 mirrored.
     */
    private static int[] frameOffsets;
    /**
     * Counts particles spawned in state 5, capped at 15; nothing in this class lowers it again.
     */
    private byte spawnCount = 0;

    static {
        ClassRegistry.register(104);
        cinitclone();
    }

    public static void cinitclone() {
        frameOffsets = new int[] {
            0, 2
        };
    }

    public final void paint(Graphics g) {
        // While the vertical bounce offset x is nonzero, facing flips between 0 and 1 on each
        // paint, and facing picks the spriteFrames column used below.
        if (this.x != 0) {
            this.facing++;
            if (this.facing > 1) {
                this.facing = 0;
            }
        }

        if (GameAssets.panels[this.spriteIndex] != null) {
            // frame % 4 selects the source row and frame / 4 the transform. For example, frame 6
            // reads the row starting at 2 * frameHeight and is drawn with frameOffsets[1],
            // mirrored.
            byte frame = MonsterSprite2.spriteFrames[GameAssets.panels[this.spriteIndex].kind][this.poseIndex][this.facing];

            // Anchor 3 is HCENTER | VCENTER, so the background is centred on the sprite position.
            g.drawImage(GameAssets.backgroundImage, this.posX, this.posY, 3);

            // Buffs are drawn before the body so they sit underneath it; effects are drawn after
            // it, on top.
            if (this.buffs != null) {
                for (int idx = 0; idx < this.buffs.size(); idx++) {
                    ((AnimatedSprite5)this.buffs.elementAt(idx)).drawAt(g, this.posX, this.posY);
                }
            }

            // The top-left of the frame is the position minus the panel anchor, shifted by offsetX
            // horizontally and by both the bounce x and offsetY vertically.
            g.drawRegion(
                GameAssets.panels[this.spriteIndex].image,
                0,
                frame % 4 * GameAssets.panels[this.spriteIndex].frameHeight,
                GameAssets.panels[this.spriteIndex].frameWidth,
                GameAssets.panels[this.spriteIndex].frameHeight,
                frameOffsets[frame / 4],
                (this.posX - GameAssets.panels[this.spriteIndex].anchorX) + this.offsetX,
                (this.posY - GameAssets.panels[this.spriteIndex].anchorY) + this.x + ((Sprite2)this).offsetY, 0);

            if (((Sprite2)this).effects != null) {
                for (int fxIdx = 0; fxIdx < ((Sprite2)this).effects.size(); fxIdx++) {
                    ((AnimatedSprite5)((Sprite2)this).effects.elementAt(fxIdx)).drawAt(g, this.posX, this.posY);
                }
            }
        }


        // Particles are painted even when the panel is missing.
        int size = this.particles3.size();
        for (int idx = 0; idx < size; ++idx) {
            AnimatedSprite particle = (AnimatedSprite)this.particles3.elementAt(idx);
            if (particle != null) {
                particle.paint(g);
            }
        }
    }

    public final void reset() {
    }

    public final void knockbackFrom(Widget2 attacker) {
        super.knockbackFrom(attacker);
    }

    public final void onMove(int newX, int newY) {
        this.state = 5;
    }

    /**
     * Each finished particle is dropped; particlesDone is set once the list becomes empty.
     */
    public final void updateBubble() {
        for (int idx = 0; idx < this.particles3.size(); ++idx) {
            AnimatedSprite particle = (AnimatedSprite)this.particles3.elementAt(idx);
            if (particle != null) {
                particle.update();
                if (particle.finished) {
                    this.particles3.removeElement(particle);
                    if (this.particles3.size() == 0) {
                        this.particlesDone = true;
                    }
                }
            }
        }

        this.updateFrame();

        // A negative bounce offset climbs back by an increasing step. With x = -10 and stunFrames
        // = 1, it goes -9, -7, -4, then is clamped to 0.
        if (this.x < 0) {
            this.x += this.stunFrames;
            ++this.stunFrames;
            if (this.x > 0) {
                this.x = 0;
            }
        }

        // Velocity moves the offsets, then decays by 1 toward zero. Once both velocities are zero,
        // a positive offset halves each tick (8, 4, 2, 1, 0), and an offset of 1 or less,
        // negatives included, snaps straight to 0.
        this.offsetX += this.velocityX;
        ((Sprite2)this).offsetY += this.velocityY;
        if (this.velocityX > 0) {
            --this.velocityX;
        }
        if (this.velocityX < 0) {
            ++this.velocityX;
        }
        if (this.velocityY > 0) {
            --this.velocityY;
        }
        if (this.velocityY < 0) {
            ++this.velocityY;
        }
        if (this.velocityX == 0 && this.velocityY == 0) {
            if (this.offsetX > 1) {
                this.offsetX >>= 1;
            } else {
                this.offsetX = 0;
            }
            if (((Sprite2)this).offsetY > 1) {
                ((Sprite2)this).offsetY >>= 1;
            } else {
                ((Sprite2)this).offsetY = 0;
            }
        }

        // When the timer expires, a negative pose is clamped to 0 and poseHold drops to the
        // current pose. A poseHold of 0 moves to state 4, which the switch leaves idle.
        if (super.poseTimer > 0) {
            --super.poseTimer;
            if (super.poseTimer == 0) {
                if (super.pose < 0) {
                    super.pose = 0;
                }
                if (super.poseHold > pose || pose == 0) {
                    super.poseHold = pose;
                }
                if (super.poseHold == 0) {
                    this.state = 4;
                }
            }
        }

        // State 0 pins facing to 0, state 2 loops a walk cycle, state 3 attacks, state 4 does
        // nothing, and state 5 is the knocked state set by onMove.
        switch(this.state) {
        case 0:
            super.facing = 0;
            return;
        case 2:
            // frameIndex loops 0..6; facing is 0 for 0..2 and 1 for 3..6.
            super.frameIndex++;
            if (super.frameIndex > 6) {
                super.frameIndex = 0;
            }
            if (super.frameIndex > 2) {
                super.facing = 1;
            } else {
                super.facing = 0;
            }
            this.advanceFrame();
            return;
        case 3:
            super.facing = 2;
            super.frameIndex++;
            // Fires at frameIndex values 3 and 9 on the way to 11; reaching 11 resets frameIndex
            // and returns to state 2.
            if (super.frameIndex % 6 == 3) {
                String text = null;
                // The status text gets pathTarget appended only when it is nonzero.
                if (super.pathTarget != 0) {
                    text = new StringBuffer(Strings.text("")).append(super.pathTarget).toString();
                } else {
                    text = Strings.text("");
                }
                // The text is placed at the owner's scroll position, frameWidth minus 15 lower.
                GameCanvas.statusLayer.addMonsterStatus(text, 0, ((Widget2)super.owner).scrollX, ((Widget2)super.owner).scrollY + super.owner.frameWidth - 15, 1, -2);

                HomingShot proj = null;
                // An unmirrored frame (value below 4) spawns the shot 20 to the left, a mirrored
                // one 20 to the right, both 30 above posY.
                if (MonsterSprite2.spriteFrames[GameAssets.panels[this.spriteIndex].kind][this.poseIndex][this.facing] < 4) {
                    proj = new HomingShot(super.owner, super.posX - 20, super.posY - 30);
                } else {
                    proj = new HomingShot(super.owner, super.posX + 20, super.posY - 30);
                }

                EffectList.backLayer.addElement(proj);
            }

            if (super.frameIndex > 10) {
                super.frameIndex = 0;
                this.state = 2;
                return;
            }
            break;
        case 4:
            return;
        case 5:
            super.facing = 3;
            super.frameIndex += 1;
            // The position is pushed by kickX/kickY, which are halved by an arithmetic shift each
            // tick.
            super.posX += super.kickX;
            super.posY += super.kickY;
            super.kickX >>= 1;
            super.kickY >>= 1;
            if (this.spawnCount < 15) {
                ++this.spawnCount;
                // A new Random is built on each spawn; the particle lands near posX - 12, posY -
                // 30, offset by the abs of remainders of nextInt() modulo 25 and 35.
                Random local_rnd = new Random(System.currentTimeMillis());
                this.particles3.addElement(new AnimatedSprite(this.posX - 12 + BattleScreen.abs(local_rnd.nextInt() % 25), this.posY - 30 + BattleScreen.abs(local_rnd.nextInt() % 35), 0));
            }

            return;
        default:
            return;
        }

    }

    /**
     * Releases the frame table; paint would throw NullPointerException until cinitclone runs
     * again.
     */
    public static void clears() {
        frameOffsets = null;
    }
    /**
     * Set true when the particle list empties; nothing in this class sets it back.
     */
    public boolean particlesDone;
}
