/*
 * Animates one projectile in battle, from launch to impact. addEntry launches the Missile3 motion
 * and records kind, sound id and damage. Each execute call first advances the motion and copies
 * its position. Once the motion reports done, execute spawns impact effects, floating text and a
 * target reaction, then marks the sprite selected. After that, by kind, it queues a trail effect
 * or advances a frame counter. paint draws a strip frame of the overlay image chosen by kind, or
 * the shared extraImage for kinds 20 and above. The id table is static, is shared by all instances
 * and is nulled by clears.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AttackSprite extends AbstractView {

    /**
     * Value shown as floating text on impact for kinds below 20.
     */
    private int damage;

    private int kind;

    /**
     * Has two uses. It indexes SoundEffect.messages for an impact caption, and it picks the target
     * reaction: 0 gives the hit reaction and 2 gives knockback or defend.
     */
    private byte soundId;

    /**
     * Shown instead of damage for kinds 20 and above; addEntry gives it the same value as damage.
     */
    private int extraValue;

    /**
     * Position in the current frameTable row for kind 10; it wraps to 0 past the end of the row.
     */
    private int frameIndex;

    /**
     * Motion position copied on each execute; it is used both for trail effects and as the draw
     * anchor in paint.
     */
    private int posX;
    private int posY;

    /**
     * Shared by every sprite of kind 20 or above and passed directly to drawImage, so it has to be
     * set before such a sprite is painted.
     */
    public static Image extraImage = null;

    private Missile3 motion;

    /**
     * Maps kind to an overlay image id; -1 means the kind draws no image.
     */
    private static int[] imageIds;

    /**
     * Rows are chosen by motion.offsetY, and each row lists frame numbers in playback order. Every
     * frame is repeated twice, so the row {0,0,1,1} shows frame 0 for two ticks and then frame 1
     * for two.
     */
    private byte[][] frameTable;

    /**
     * Tick counter for kind 9, cycling 1, 2, 3, 0; paint uses it as the strip row.
     */
    private byte repeatCount;

    /**
     * Frame number last read from frameTable for kind 10; paint multiplies it by the frame height
     * to find the source y.
     */
    private byte frameValue;

    static {
        Bootstrap.init(100);
        initTables();
    }

    public static void initTables() {
        imageIds = (new int[] {
        });
    }

    public AttackSprite() {
        motion = new Missile3();
        frameTable = (new byte[][] { {
                0, 0, 1, 1
        }, {
                2, 2, 3, 3
        }, {
                4, 4, 5, 5
        }
        });
        repeatCount = 0;
    }

    public final void select(int index) {
        motion.setAngle(index);
    }

    /**
     * Launches the motion from (x, y) toward target with the source's startY, which is the only
     * thing taken from source. It stores kind, sound id and damage for use at impact time.
     */
    public final void addEntry(int kind, int x, int y, int damageValue,
            byte soundId, Mover source, Mover target) {
        motion.launch(kind, x, y, source.startY, target);
        this.kind = kind;
        this.soundId = soundId;
        this.damage = extraValue = damageValue;
    }

    public final void execute() {
        motion.onHitTriggered();
        posX = motion.x;
        posY = motion.y;
        AttackSprite self;
        // Impact branch: it runs on any tick where motion.done is true, and it marks the sprite
        // selected at its end.
        if (motion.done) {
            self = this;
            // The target is cast to Widget for its origin, and impact effects are placed mostly 10
            // to 25 pixels above that point.
            final short targetX = ((Widget) motion.target).originX;
            final short targetY = ((Widget) motion.target).originY;

            // Kinds with no case here, such as 6 and anything 10 or above, spawn no impact effect.
            switch (kind) {
                case 0:
                    MainCanvas.battleScreen.addEntry(targetX, targetY);
                    break;

                case 1:
                    EntityList.queueEffect(targetX, targetY - 10, 3);
                    EntityList.addEffect(targetX, targetY - 25, 11);
                    EntityList.queueEffect(targetX, targetY - 15, 11);
                    EntityList.queueEffect(targetX - 10, targetY - 20, 11);
                    EntityList.queueEffect(targetX + 10, targetY - 20, 11);
                    break;

                case 2:
                    EntityList.queueEffect(targetX, targetY - 10, 5);
                    break;

                case 3:
                    EntityList.queueEffect(targetX, targetY - 10, 7);
                    break;

                case 4:
                    EntityList.addEffect(targetX, targetY - 25, 15);
                    EntityList.queueEffect(targetX, targetY - 15, 15);
                    EntityList.queueEffect(targetX - 10, targetY - 20, 15);
                    EntityList.queueEffect(targetX + 10, targetY - 20, 15);
                    break;

                case 8:
                    EntityList.queueEffect(targetX, targetY - 10, 3);
                    EntityList.addEffect(targetX, targetY - 25, 11);
                    EntityList.queueEffect(targetX, targetY - 15, 9);
                    EntityList.queueEffect(targetX - 10, targetY - 20, 11);
                    EntityList.queueEffect(targetX + 10, targetY - 20, 9);
                    break;

                case 7:
                case 5:
                    EntityList.queueEffect(targetX, targetY - 10, 30);
                    break;

                case 9:
                    EntityList.queueEffect(targetX, targetY - 15, 50);
                    break;
            }

            // A caption is shown only for a non-zero sound id below the message count. For
            // example, soundId 2 with three messages shows messages[2] 25 pixels above the target.
            if (soundId != 0 && soundId < SoundEffect.messages.length) {
                MainCanvas.battleScreen.addFloatingText(
                        SoundEffect.messages[soundId], 0, targetX,
                        targetY - 25, 1, -2);
            }

            // A damage of exactly 2000000 shows no number. A damage of zero shows a fixed label.
            // Any other value is appended to a looked-up prefix: kinds below 20 show damage and
            // higher kinds show extraValue.
            if (damage != 2000000) {
                if (damage != 0) {
                    if (kind < 20) {
                        MainCanvas.battleScreen.addFloatingText(
                                Strings.get("") + damage, 0,
                                targetX, targetY - 15, 1, -2);
                    } else {
                        MainCanvas.battleScreen.addFloatingText(
                                Strings.get("") + extraValue,
                                0, targetX, targetY - 15, 1, -2);
                    }
                } else {
                    MainCanvas.battleScreen.addFloatingText(
                            Strings.get(""), 0, targetX,
                            targetY - 15, 1, -2);
                }
            }

            // Every impact sets state 2 on the target. Type 1 is treated as Monster3 and type 0 as
            // Actor. Sound 0 gives the hit reaction with effect 11, and sound 2 gives knockback or
            // defend with effect 12. Any other sound id only sets the state.
            motion.target.state = 2;
            if (((Widget) motion.target).type == 1) {
                if (soundId == 0) {
                    ((Monster3) motion.target).onHit();
                    EntityList.queuedList.addElement(new Effect3(targetX,
                            targetY - 10, 11));
                } else if (soundId == 2) {
                    ((Monster3) motion.target).knockback();
                    EntityList.queuedList.addElement(new Effect3(targetX,
                            targetY - 10, 12));
                }
            } else if (((Widget) motion.target).type == 0) {
                if (soundId == 0) {
                    ((Actor) motion.target).onHit();
                    EntityList.queuedList.addElement(new Effect3(targetX,
                            targetY - 10, 11));
                } else if (soundId == 2) {
                    ((Actor) motion.target).onDefend();
                    EntityList.queuedList.addElement(new Effect3(targetX,
                            targetY - 10, 12));
                }
            }
            self.selected = true;
        }

        // Runs on every tick, including the impact tick, after the branch above.
        switch (kind) {
            case 0:
                EntityList.queueEffect(posX, posY, 1);
                return;

            case 1:
                EntityList.queueEffect(posX, posY, 2);
                return;

            case 2:
                EntityList.queueEffect(posX, posY, 4);
                return;

            case 3:
                EntityList.queueEffect(posX, posY, 6);
                EntityList.queueEffect(posX, posY, 7);
                return;

            case 4:
                EntityList.queueEffect(posX, posY, 8);
                return;

            // Advances through the row picked by motion.offsetY and wraps at its end. Starting
            // from 0 on a four-entry row, the index goes 1, 2, 3, 0, giving frame values 0, 1, 1,
            // 0.
            case 10:
                frameIndex++;
                if (frameIndex > frameTable[motion.offsetY].length - 1) {
                    frameIndex = 0;
                }
                frameValue = frameTable[motion.offsetY][frameIndex];
                return;

            case 8:
                return;

            case 7:
            case 5:
                EntityList.queueEffect(posX, posY, 29);
                return;

            // Each tick adds effect 59 and two Spark items 25 pixels below the current position,
            // and advances repeatCount.
            case 9:
                EntityList.addEffect(posX, posY + 25, 59);
                Spark spark;
                EntityList.queueItem(spark = new Spark(posX, posY + 25));
                Spark spark2;
                EntityList.queueItem(spark2 = new Spark(posX, posY + 25));

                repeatCount++;
                if (repeatCount > 3) {
                    repeatCount = 0;
                    return;
                }
                return;
        }
    }

    /**
     * Draws one frame from a vertical strip. The source y is the frame row times the frame height
     * in frameSizes[1], and the width comes from frameSizes[0]. Kind 10 uses frameValue and kind 9
     * uses repeatCount with no transform. Other kinds use motion.offsetY, with motion.offsetX as
     * the transform. All are drawn centred (anchor 3) at the current position.
     */
    public final void paint(Graphics graphics) {
        if (kind >= 20) {
            graphics.drawImage(extraImage, posX, posY, 3);
            return;
        }

        Image image;
        // An id of -1, or a null overlay image, draws nothing.
        if (imageIds[kind] != -1) {
            image = GameAssets.getOverlayImage(imageIds[kind]);
            if (image != null) {
                if (kind == 10 || kind == 9) {
                    if (kind == 10) {
                        graphics.drawRegion(image, 0, frameValue
                                * RadarTable.frameSizes[1][imageIds[kind]],
                                RadarTable.frameSizes[0][imageIds[kind]],
                                RadarTable.frameSizes[1][imageIds[kind]],
                                motion.offsetX, posX, posY, 3);
                        return;
                    }

                    if (kind == 9) {
                        graphics.drawRegion(image, 0, repeatCount
                                * RadarTable.frameSizes[1][imageIds[kind]],
                                RadarTable.frameSizes[0][imageIds[kind]],
                                RadarTable.frameSizes[1][imageIds[kind]], 0,
                                posX, posY, 3);
                    }
                } else {
                    graphics.drawRegion(image, 0, motion.offsetY
                            * RadarTable.frameSizes[1][imageIds[kind]],
                            RadarTable.frameSizes[0][imageIds[kind]],
                            RadarTable.frameSizes[1][imageIds[kind]],
                            motion.offsetX, posX, posY, 3);
                }
            }
        }
    }

    /**
     * paint reads imageIds for kinds below 20, so initTables must run again before such a sprite
     * is painted after this call.
     */
    public static void clears() {
        extraImage = null;
        imageIds = null;
    }
}
