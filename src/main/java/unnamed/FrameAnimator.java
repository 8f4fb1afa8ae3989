/*
 * Animates a sprite that walks toward a target point and plays frame sequences from sprite sheets
 * shared through a static cache. loadFrames parses byte data into a SpriteSheet once per key and
 * stores it under the key's decimal string, and selectFrames looks up the same string, so
 * loadFrames must run first or nothing is drawn. setTarget chooses the animation state, update
 * advances the frame counter and steps the position, and paint draws the current frame. clears
 * sets the cache to null and cinitclone makes a new one.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FrameAnimator
        extends GameState {

    /**
     * Maps a key's decimal string to a Vector holding one SpriteSheet, and is shared by every
     * instance.
     */
    public static Hashtable cache;
    /**
     * Group index set by selectFrames; paint adds 12000 to it to get the image id from ImageCache.
     */
    private byte frame = 0;
    private Vector frames = new Vector();
    /**
     * Sequence variant passed with the state to the sprite sheet; 1 when the target lies at a
     * smaller y.
     */
    private byte variant = 0;
    /**
     * Draw transform passed to drawGroup: 2 when moving toward larger x, otherwise 0; it also
     * picks the side of the background offset.
     */
    private byte facing = 0;
    /**
     * Point set by setTarget; update walks posX and posY to it.
     */
    private short targetX = 0;
    private short targetY = 0;

    static {
        Loader.init(82);
        cinitclone();
    }

    public static void cinitclone() {
        FrameAnimator.cache = new Hashtable();
    }

    public FrameAnimator() {
        this.level = 0;
        this.stepSize = 3;
        this.offsetY = 55;
        this.scrollX = 40;
        this.waitTime = 1;
        this.maxRange = 15;
        this.stunTime = 1;
        // Starting direction is random in 0 to 3, the same codes update assigns while walking.
        this.direction = (short) Actor.random.nextInt(4);
        this.hidden = false;
    }

    public static void loadFrames(int key, byte[] data) {
        try {
            try {
                Vector<SpriteSheet> target = new Vector<SpriteSheet>();
                Vector existing;
                // Only the first load for a key is kept; a later call with the same key returns
                // without reading the data.
                if ((existing = (Vector) FrameAnimator.cache.get(new StringBuffer().append(key).toString())) == null) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                    // Runs once, so the whole remaining stream becomes a single SpriteSheet.
                    for (int i = 0; i < 1; ++i) {
                        short length;
                        byte[] buffer = new byte[length = (short) in.available()];
                        in.read(buffer, 0, buffer.length);
                        target.addElement(new SpriteSheet(buffer));
                    }
                    FrameAnimator.cache.put(new StringBuffer().append(key).toString(), target);
                    in.close();
                    return;
                }
                return;
            }
            catch (Exception exception) {
                Exception e = exception;
                e.printStackTrace();
                return;
            }
        }
        catch (Exception exception) {
            return;
        }
    }

    public final void selectFrames(int index) {
        this.frame = (byte) index;
        try {
            Object cached = FrameAnimator.cache.get(new StringBuffer().append(index).toString());
            // An unknown index gives an empty Vector, so paint draws nothing and update skips
            // frame stepping.
            this.frames = cached != null ? (Vector) cached : new Vector();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    public final void moveTo(short x, short y) {
        this.setTarget(x, y);
    }

    public final void setTarget(short x, short y) {
        this.targetX = x;
        this.targetY = y;
        // At the target, state 3 is left to finish, state 1 is kept and any other state becomes 0;
        // a different point switches to state 2, which update walks.
        if (this.posX == x && this.posY == y) {
            if (this.animState == 3) {
                return;
            }
            if (this.animState != 1) {
                this.animState = 0;
                return;
            }
        } else {
            this.animState = 2;
        }
    }

    public final void paint(Graphics g) {
        if (this.hidden) {
            return;
        }
        if (this.frames.size() == 0) {
            return;
        }
        try {
            SpriteSheet anim;
            if ((anim = (SpriteSheet) this.frames.elementAt(0)) != null) {
                byte state = this.animState;
                CachedImage tex = ImageCache.getSprite((short) (this.frame + 12000));
                // Background is drawn 10 px up and 10 px left when facing is 2, otherwise 10 px
                // right, even when the texture is missing.
                g.drawImage(GameResources.backgroundImage, this.posX + (this.facing == 2 ? -10 : 10), this.posY - 10, 3);
                if (tex != null && tex.image != null) {
                    // directionCode serves here as the frame counter inside the sequence chosen by
                    // state and variant.
                    anim.drawGroup(g, anim.getFrameValue(this.directionCode, state, this.variant), this.posX + this.driftX, this.posY + this.driftY, this.facing, tex.image);
                }
            }
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    public final void paintAt(Graphics g, int x, int y) {
    }

    public final void reset(Actor player, Sound anim, byte a, byte b) {
        // Starts the one-shot state 3 at frame 0; update returns to state 0 after its last frame.
        this.animState = 3;
        this.directionCode = 0;
    }

    public final void update() {
        Object result = null;
        if (this.frames.size() > 0) {
            SpriteSheet anim = (SpriteSheet) this.frames.elementAt(0);
            byte state = this.animState;
            // The one-shot ends when the counter reaches the last index: with a 4-value state-3
            // sequence and counter 3, state becomes 0 and the counter becomes 4 modulo the state-0
            // sequence length.
            if (this.animState == 3 && this.directionCode >= anim.getSequence(state, this.variant).values.length - 1) {
                state = 0;
                this.animState = 0;
            }
            this.directionCode = (byte) ((this.directionCode + 1) % anim.getSequence(state, this.variant).values.length);
        }
        switch (this.animState) {
            default: {
                return;
            }
            case 2: {
                short tx = this.targetX;
                short ty = this.targetY;
                boolean reachedX = false;
                // Moves 4 px per update; X snaps to the target at a gap of 4 or less, Y only below
                // 4, so a Y gap of exactly 4 takes one more step before it snaps.
                this.stepSize = 4;
                reachedX = false;
                boolean reachedY = false;
                int stepX = Math.abs(this.posX - tx);
                int stepY = Math.abs(this.posY - ty);
                if (stepX <= this.stepSize) {
                    this.posX = tx;
                    reachedX = true;
                }
                if (stepY < this.stepSize) {
                    this.posY = ty;
                    reachedY = true;
                }
                // Only one axis moves per update and X goes first, so the path is horizontal, then
                // vertical; direction becomes 3 for +x, 2 for -x, 1 for -y and 0 for +y.
                if (reachedX && reachedY) {
                    this.animState = 0;
                } else if (this.posX < tx) {
                    this.posX += this.stepSize;
                    this.direction = 3;
                } else if (this.posX > tx) {
                    this.posX -= this.stepSize;
                    this.direction = 2;
                } else if (this.posY > ty) {
                    this.posY -= this.stepSize;
                    this.direction = 1;
                } else if (this.posY < ty) {
                    this.direction = 0;
                    this.posY += this.stepSize;
                }
                // Provisional values from the remaining offset; with frames loaded, direction 3
                // sets facing 2, direction 2 keeps the provisional variant, and directions 0 and 1
                // set variant 0 and 1.
                this.variant = (byte) (this.posY > ty ? 1 : 0);
                this.facing = (byte) (this.posX - tx > 0 ? 0 : 2);
                if (this.frames.size() > 0) {
                    this.facing = 0;
                    if (this.direction == 3) {
                        this.facing = 2;
                        return;
                    }
                    if (this.direction == 2) return;
                    if (this.direction == 0) {
                        this.variant = 0;
                        return;
                    }
                    if (this.direction != 1) return;
                    this.variant = 1;
                    return;
                }
                return;
            }
            case 1: {
                // State 1 falls back to 0 while waitTime and stunTime are both positive, as the
                // constructor leaves them.
                if (this.waitTime > 0 && this.stunTime > 0) {
                    this.animState = 0;
                }
                return;
            }
            case 3: 
        }
    }

    public static void clears() {
        FrameAnimator.cache = null;
    }
}
