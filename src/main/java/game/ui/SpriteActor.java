/*
 * A creature drawn from a shared sprite-sheet cache that walks toward a target point one axis at a
 * time. cacheFrames turns a byte block into a SpriteSheet list stored under the id's decimal
 * string. setSprite reads that entry, so data must be cached first or the actor keeps an empty
 * list and draws nothing. setTarget and reset choose the state, updateAnimation advances the frame
 * slot and, in state 2, the position and facing, and paintSprite draws a background image plus the
 * current frame.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteActor extends Creature {
    private Vector frames;
    private byte spriteId;
    private short targetX;
    private short targetY;
    private byte group;
    private byte direction;
    public static Hashtable frameCache;

    public SpriteActor() {
        this.spriteId = 0;
        this.frames = new Vector();
        this.group = 0;
        this.direction = 0;
        this.targetX = 0;
        this.targetY = 0;
        this.type = 0;
        this.speed = 3;
        this.height = 55;
        this.width = 40;
        this.charges = 1;
        this.range = 15;
        this.power = 1;
        this.facing = (short) Unit.random.nextInt(4);
        this.dirty = false;
    }

    public static void cinitclone() {
        frameCache = new Hashtable();
    }

    public static void cacheFrames(int spriteId, byte[] data) {
        try {
            try {
                Vector frames = new Vector();
                // An id that is already cached is skipped, so the first data given for an id is
                // kept.
                if (((Vector) frameCache.get(new StringBuffer().append(spriteId).toString())) != null) {
                    return;
                }
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
                // The loop runs once and reads every remaining byte, so the whole block becomes a
                // single SpriteSheet; on any exception nothing is stored for the id.
                for (int i = 0; i < 1; i++) {
                    short length = (short) dis.available();
                    byte[] spriteData = new byte[length];
                    dis.read(spriteData, 0, spriteData.length);
                    frames.addElement(new SpriteSheet(spriteData));
                }
                frameCache.put(new StringBuffer().append(spriteId).toString(), frames);
                dis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
        }
    }

    public final void setSprite(int spriteId) {
        // The id is kept as a byte, while the lookup below uses the full int.
        this.spriteId = (byte) spriteId;
        try {
            Object cached = frameCache.get(new StringBuffer().append(spriteId).toString());
            this.frames = cached != null ? (Vector) cached : new Vector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void moveTo(short x, short y) {
        setTarget(x, y);
    }

    public final void setTarget(short x, short y) {
        this.targetX = x;
        this.targetY = y;
        // Standing on the target keeps states 3 and 1 and turns any other state into 0; any other
        // target sets state 2, which updateAnimation moves toward.
        if (this.originX == x && this.originY == y) {
            if (this.state == 3) {
                return;
            } else if (this.state != 1) {
                this.state = 0;
                return;
            } else {
                return;
            }
        }
        this.state = 2;
    }

    public final void paintSprite(Graphics g) {
        // A dirty actor and an actor with no frames draw nothing at all, not even the background.
        if (this.dirty) {
            return;
        }
        if (this.frames.size() == 0) {
            return;
        }
        try {
            SpriteSheet spriteSheet = (SpriteSheet) this.frames.elementAt(0);
            if (spriteSheet == null) {
                return;
            }
            byte sheetValue = this.state;
            // The image key is the stored id plus 12000, so id 5 uses 12005. The background is
            // drawn centred (anchor 3), 10 pixels left when direction is 2 and right otherwise,
            // but the frame only once the image has loaded.
            SpriteData2 im = SpriteCache.getSprite((short) (this.spriteId + 12000));
            g.drawImage(GameAssets.bgImage, this.originX + (this.direction == 2 ? -10 : 10), this.originY - 10, 3);
            if (im != null && im.image != null) {
                spriteSheet.drawGroup(g, spriteSheet.getFrameValue(this.slot, sheetValue, this.group), this.originX + this.offsetX, this.originY + this.offsetY, this.direction, im.image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void paintOverlay(Graphics g, int camX, int camY) {
    }

    /**
     * The arguments are unused; the actor replays state 3 from slot 0.
     */
    public final void reset(Unit item, Messages network, byte simpleType, byte level) {
        this.state = 3;
        this.slot = 0;
    }

    public final void updateAnimation() {
        if (this.frames.size() > 0) {
            SpriteSheet spriteSheet = (SpriteSheet) this.frames.elementAt(0);
            byte state = this.state;
            // State 3 plays its frames once: when slot reaches the last frame it falls to state 0,
            // and the slot then wraps within state 0's frame count. If state 3 has 4 frames and
            // state 0 has 6, slot 3 becomes 4.
            if (this.state == 3 && this.slot >= spriteSheet.getFrame(state, this.group).parts.length - 1) {
                state = 0;
                this.state = 0;
            }
            this.slot = (byte) ((this.slot + 1) % spriteSheet.getFrame(state, this.group).parts.length);
        }
        switch (this.state) {
            case 1:
                // State 1 returns to 0 only when both charges and power are positive.
                if (this.charges > 0 && this.power > 0) {
                    this.state = 0;
                    return;
                }
                return;
            case 2:
                short targetX = this.targetX;
                short targetY = this.targetY;
                int dx2 = 0;
                int dy2 = 0;
                // Walking always uses speed 4, whatever speed was before.
                this.speed = 4;
                // Each axis snaps to the target when close: x at a gap of 4 or less, y only below
                // 4.
                int xd = Math.abs(this.originX - targetX);
                int yd = Math.abs(this.originY - targetY);
                if (xd <= this.speed) {
                    this.originX = targetX;
                    dx2 = 1;
                }
                if (yd < this.speed) {
                    this.originY = targetY;
                    dy2 = 1;
                }
                // X is closed before y is touched. From (0,0) to (10,8), x goes to 4 and then 8;
                // on the next step x snaps to 10 while y moves to 4; then y goes to 8; then both
                // snap and state becomes 0.
                if (dx2 != 0 && dy2 != 0) {
                    this.state = 0;
                } else if (this.originX < targetX) {
                    this.originX += this.speed;
                    this.facing = 3;
                } else if (this.originX > targetX) {
                    this.originX -= this.speed;
                    this.facing = 2;
                } else if (this.originY > targetY) {
                    this.originY -= this.speed;
                    this.facing = 1;
                } else if (this.originY < targetY) {
                    this.facing = 0;
                    this.originY += this.speed;
                }
                // Group and direction first follow the target's side. With frames loaded,
                // direction is 2 only for facing 3, and facing 0 or 1 also sets group 0 or 1.
                this.group = (byte) (this.originY > targetY ? 1 : 0);
                this.direction = (byte) ((this.originX - targetX > 0 ? 1 : 0) != 0 ? 0 : 2);
                if (this.frames.size() > 0) {
                    this.direction = 0;
                    if (this.facing == 3) {
                        this.direction = 2;
                        return;
                    } else if (this.facing == 2) {
                        return;
                    } else {
                        if (this.facing == 0) {
                            this.group = 0;
                            return;
                        } else if (this.facing == 1) {
                            this.group = 1;
                            return;
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 3:
                return;
            default:
                return;
        }
    }

    public static void clears() {
        frameCache = null;
    }

    static {
        Bootstrap.init(82);
        cinitclone();
    }
}
