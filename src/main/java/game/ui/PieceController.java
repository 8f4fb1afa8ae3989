/*
 * Drives a piece's attack animation one step per initState call. Each call maps the actor's step
 * counter to an animation and sprite frame, and queues effects on even steps. At step 9 it spawns
 * projectile sprites. In mode 0 it fires a fan of sprites, with angles taken from angleTable for
 * the actor's direction and for the frame set through setLayer. In mode 1 it fires a five-sprite
 * volley and loops the step back until burstCount reaches speedDivisor. speedDivisor stays 1 until
 * getPriority copies the frame's delay into it. clears drops the static tables, so cinitclone must
 * run again before any firing.
 */
package game.ui;

public final class PieceController extends AnimationBase {
    /**
     * Added per sprite in mode 0, indexed by the sprite's position in its angle list. There are 13
     * entries, enough for the longest list of 8.
     */
    private static byte[] xOffsets;
    private static byte[] yOffsets;
    // Sprite angles in degrees, indexed by direction, then by frame - 1
    private static short[][][] angleTable;
    /**
     * Indexes frameDelays directly and indexes angleTable's second level after subtracting one. A
     * value of 0 disables firing at step 9.
     */
    private int frame;
    private int mode = 0;
    /**
     * Divides the actor's speed for spawned sprites and sets how many mode 1 bursts run.
     */
    private byte speedDivisor = 1;
    /**
     * Counts mode 1 bursts. It is reset when the step reaches 16.
     */
    private int burstCount = 0;

    static {
        Bootstrap.init(109);
        cinitclone();
    }

    public static void cinitclone() {
        xOffsets = new byte[]{0, 20, 20, 0, 0, 20, 20, 20, 20, 20, 20, 20, 20};
        yOffsets = new byte[]{0, 0, 0, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20};
        // Holds four directions with 11 frame lists each. For directions 0 and 1, frames 4 to 8
        // have empty lists, so mode 0 fires nothing for them.
        angleTable = new short[][][]{
            { new short[]{90, 315, 225}, new short[]{90, 315, 225}, new short[]{90, 315, 225}, new short[0], new short[0], new short[0], new short[0], new short[0], new short[]{90, 315, 225, 270, 45, 135, 0}, new short[]{90, 315, 225, 270, 45, 135, 0}, new short[]{90, 315, 225, 270, 45, 135, 0} },
            { new short[]{270, 135, 45}, new short[]{270, 135, 45}, new short[]{270, 135, 45}, new short[0], new short[0], new short[0], new short[0], new short[0], new short[]{270, 135, 45, 90, 315, 235, 0}, new short[]{90, 315, 225, 270, 45, 135, 0}, new short[]{90, 315, 225, 270, 45, 135, 0} },
            { new short[]{180, 45, 315}, new short[]{180, 45, 315}, new short[]{180, 45, 315}, new short[]{180, 45, 315, 0}, new short[]{180, 45, 315, 0}, new short[]{180, 45, 315, 0, 135}, new short[]{180, 45, 315, 0, 135, 225}, new short[]{180, 45, 315, 0, 135, 225, 270}, new short[]{180, 45, 315, 0, 135, 225, 270, 90}, new short[]{90, 315, 225, 270, 45, 135, 0}, new short[]{90, 315, 225, 270, 45, 135, 0} },
            { new short[]{0, 135, 225}, new short[]{0, 135, 225}, new short[]{0, 135, 225}, new short[]{0, 135, 225, 180}, new short[]{0, 135, 225, 180}, new short[]{0, 135, 225, 180, 45}, new short[]{0, 135, 225, 180, 45, 90}, new short[]{0, 135, 225, 180, 45, 90, 270}, new short[]{0, 135, 225, 180, 45, 90, 270, 315}, new short[]{90, 315, 225, 270, 45, 135, 0}, new short[]{90, 315, 225, 270, 45, 135, 0} }
        };
    }

    public PieceController(int level) {
    }

    public final void setLayer(int frame) {
        this.frame = frame;
    }

    /**
     * Returns the current frame's delay and also caches it in speedDivisor for later speed
     * division.
     */
    public final int getPriority() {
        this.speedDivisor = (byte)AnimationBase.frameDelays[this.frame];
        return AnimationBase.frameDelays[this.frame];
    }

    public final void initState(Actor actor) {
        super.initState(actor);

        try {
            // A non-playing actor is left untouched, and its step does not advance.
            if (actor.playing == 0) {
                return;
            } else {
                // Step 16 ends the sequence. The burst count, playing flag, step and sprite frame
                // are all reset, and the final increment leaves the step at 1.
                if (actor.step == 16) {
                    this.burstCount = 0;
                }

                if (actor.step == 16) {
                    actor.playing = 0;
                    actor.step = 0;
                    actor.spriteFrame = 0;
                } else {
                    // Steps 14-15 use animation 5 frame 7, steps 12-13 use animation 5 frame 6,
                    // steps 10-11 use animation 4 frame 5, and every other step uses animation 4
                    // frame 4.
                    if (actor.step >= 14 && actor.step < 16) {
                        actor.animation = 5;
                        actor.spriteFrame = 7;
                    } else {
                        if (actor.step != 13 && actor.step != 12) {
                            if (actor.step == 11 || actor.step == 10) {
                                actor.animation = 4;
                                actor.spriteFrame = 5;
                            } else {
                                // On the other even steps, an effect is queued at the direction
                                // offset. Mode 1 adds a second effect 15 pixels above the actor.
                                if (actor.step % 2 == 0) {
                                    EntityList.queueEffect(actor.x + AnimationBase.bytesC[actor.direction], actor.y + AnimationBase.bytesD[actor.direction], 3);
                                    if (this.mode == 1) {
                                        EntityList.queueEffect(actor.x, actor.y - 15, 24);
                                    }
                                }

                                actor.animation = 4;
                                actor.spriteFrame = 4;
                            }
                        } else {
                            actor.animation = 5;
                            actor.spriteFrame = 6;
                        }
                    }
                }

                // Firing happens only at step 9, and only when the frame is non-zero.
                if (actor.step == 9 && this.frame > 0) {
                    if (this.mode == 0) {
                        for(int i = 0; i < angleTable[actor.direction][this.frame - 1].length; ++i) {
                            // A speed of 2000000 passes through undivided. Any other speed is
                            // divided by speedDivisor, so 300 with a divisor of 3 gives 100.
                            BattleScreen.addSprite(1, actor, actor.image, actor.x + AnimationBase.bytesC[actor.direction] + xOffsets[i], actor.y + AnimationBase.bytesD[actor.direction] + yOffsets[i], actor.speed != 2000000 ? actor.speed / this.speedDivisor : actor.speed, actor.tint, angleTable[actor.direction][this.frame - 1][i]);
                        }
                    } else if (this.mode == 1) {
                        // Only bursts 0 through (frame - 1) / 2 spawn sprites; with frame 5,
                        // bursts 0, 1 and 2 spawn and later bursts spawn nothing.
                        if (this.burstCount <= (this.frame - 1) / 2) {
                            BattleScreen.addSpriteAt(7, actor, actor.image, actor.x + AnimationBase.bytesC[actor.direction], actor.y - 25, actor.speed != 2000000 ? actor.speed / this.speedDivisor : actor.speed, actor.tint, 7);
                            BattleScreen.addSpriteAt(7, actor, actor.image, actor.x + AnimationBase.bytesC[actor.direction] + 10, actor.y - 15, actor.speed != 2000000 ? actor.speed / this.speedDivisor : actor.speed, actor.tint, 7);
                            BattleScreen.addSpriteAt(8, actor, actor.image, actor.x + AnimationBase.bytesC[actor.direction] - 10, actor.y - 55, actor.speed != 2000000 ? actor.speed / this.speedDivisor : actor.speed, actor.tint, 7);
                            BattleScreen.addSpriteAt(1, actor, actor.image, actor.x + AnimationBase.bytesC[actor.direction] + 20, actor.y - 35, actor.speed != 2000000 ? actor.speed / this.speedDivisor : actor.speed, actor.tint, 7);
                            BattleScreen.addSpriteAt(1, actor, actor.image, actor.x + AnimationBase.bytesC[actor.direction] - 20, actor.y - 45, actor.speed != 2000000 ? actor.speed / this.speedDivisor : actor.speed, actor.tint, 7);
                        }

                        ++this.burstCount;
                        // Setting the step to 7 makes the increment leave it at 8, so the next
                        // call reaches 9 and fires again. This repeats until burstCount reaches
                        // speedDivisor.
                        if (this.burstCount < this.speedDivisor) {
                            actor.step = 7;
                        }
                    }
                }

                actor.step++;
            }
        } catch (Exception e) {}
    }

    public final void attachTarget(Monster3 monster) {
    }

    /**
     * Nulls the static tables. Any initState that fires before cinitclone runs again throws, and
     * that exception is swallowed.
     */
    public static void clears() {
        xOffsets = null;
        yOffsets = null;
        angleTable = null;
    }
}
