/*
 * Base for on-screen units. It keeps child sprites, two lists of bubble effects (left and right)
 * and a list of keyed Effect2 attachments, and it animates a recoil offset and a decaying
 * velocity. Each frame, updateBubble updates the children and attachments, springs x back toward
 * zero and turns velocity into drift, then hands on to the superclass. paintContent draws only the
 * children, while the attachment paint methods draw below or above at a point the caller gives. A
 * static Random, seeded from the clock, is built when the class loads.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Actor extends UnitSprite {
	/**
	 * Shared by all actors; cinitclone creates it and clears sets it to null, so cinitclone must
	 * run again before it is used after clears.
	 */
	public static Random random;
	/**
	 * Sprite3 entries, updated by updateChildren and drawn by paintChildren in list order, so
	 * later children are drawn over earlier ones.
	 */
	public Vector children;
	public int stunTime, recoverTime;
	public int offset;
	public boolean locked;
	/**
	 * Effect2 entries; onLayout and onEvent add a new one only when no entry with the same key
	 * exists.
	 */
	private Vector attachments;
	public short animFrame;
	public int animTick, animSpeed;
	public int extraY;
	public int extraCount, extraTotal;
	
	public byte flagA;
	public byte flagB;
	public byte directionCode;
	public byte flagC;
	public Vector leftEffects;
	public Vector rightEffects;
	/**
	 * Recoil offset: negative while the actor is knocked back, and brought back to 0 by
	 * updateBubble using recoverRate.
	 */
	public int x;
	/**
	 * Added to x on each update and then raised by one, so a negative start first pushes x further
	 * back before it springs forward.
	 */
	public int recoverRate;
	/**
	 * Short-lived push: added to driftX/driftY on each update and moved one step toward 0.
	 */
	public int velocityX, velocityY;
	public int driftX, driftY;
	public short width, height;
	public short shortB;
	public short shortC;
	public short shortD;
	/**
	 * Countdown for the timed offset in updateTimers; 36 is its reset value there and in the
	 * constructor.
	 */
	public short ticksLeft;

	public Actor() {
		this.flagC = -1;
		this.children = new Vector();
		this.locked = false;
		this.leftEffects = new Vector();
		this.rightEffects = new Vector();
		this.attachments = new Vector();
		this.ticksLeft = 36;
    }

    /**
     * Every new stun also sets recoverTime to 20, whatever it held before.
     */
    public void setStunTime( int stunTime ) {
		this.stunTime = stunTime;
		this.recoverTime = 20;
    }

    /**
     * Mode 0 adds the bubble unless one of the same kind is already listed. Mode 1 only restarts a
     * listed bubble of that kind, by setting its nextFrameTime to 0, and never adds. Other modes
     * do nothing. Filled through here, the list holds at most one bubble per kind.
     */
    public final void attachEffect( final AnimatedSprite2 bubble, final int mode ) {
		for ( int i = 0; i < this.leftEffects.size(); ++i ) {
			if ( ((AnimatedSprite2) this.leftEffects.elementAt( i )).kind == bubble.kind ) {
				if ( mode == 1 )
					((AnimatedSprite2) this.leftEffects.elementAt( i )).nextFrameTime = 0;
				return;
			}
		}
		if ( mode == 0 ) {
			this.leftEffects.addElement( bubble );
		}
    }

    /**
     * Same rules as attachEffect, applied to rightEffects.
     */
    public final void attachSideEffect( final AnimatedSprite2 bubble, final int mode ) {
		for ( int i = 0; i < this.rightEffects.size(); ++i ) {
			if ( ((AnimatedSprite2) this.rightEffects.elementAt( i )).kind == bubble.kind ) {
				if ( mode == 1 )
					((AnimatedSprite2) this.rightEffects.elementAt( i )).nextFrameTime = 0;
				return;
			}
		}
		if ( mode == 0 ) {
			this.rightEffects.addElement( bubble );
		}
    }

    public final void setOffset( final int offset ) {
		this.offset = offset;
    }

    /**
     * Advances the bubbles in both lists and removes a bubble once its isDue() reports true.
     */
    public final void updateEffects() {
		if ( this.leftEffects != null ) {
			for ( int i = 0; i < this.leftEffects.size(); ++i ) {
				final AnimatedSprite2 bubble = (AnimatedSprite2) this.leftEffects.elementAt( i );
				bubble.updateBubble();
				if ( bubble.isDue() ) {
					this.leftEffects.removeElementAt( i );
				}
            }
        }
		if ( this.rightEffects != null ) {
			for ( int j = 0; j < this.rightEffects.size(); ++j ) {
				final AnimatedSprite2 bubble2 = (AnimatedSprite2) this.rightEffects.elementAt( j );
				bubble2.updateBubble();
				if ( bubble2.isDue() ) {
					this.rightEffects.removeElementAt( j );
				}
            }
        }
    }

    /**
     * Hook that updateTimers calls with a step reduced to the range -10..10; it does nothing here.
     */
    public void onStep(int x, int y)
	{
    }
    
    /**
     * Has two paths. When wrapping is set, it clears the offset timer state and reports a step
     * toward the view position to onStep. Otherwise, while offsetX is positive, once every offsetX
     * seconds it lowers offset by lastX and ticksLeft by offsetX.
     */
    public void updateTimers() {
		if ( this.wrapping ) {
			this.offset = 0;
			this.wrapping = false;
			this.offsetX = 0;
			this.lastTime = 0L;
			this.ticksLeft = 36;
			this.lastX = 0;
			int originX = 0;
			int originY = 0;
			// Shift binds looser than minus, so this is (viewX - 5) * 2. Example: viewX 30 and
			// viewY 5 give stepX 50 and stepY 0, which the loop below halves to 25, 12 and then 6
			// and 0.
			int stepX = this.viewX - 5 << 1;
			int stepY = this.viewY - 5 << 1;
			// halve the step until it lies within -10..10
			while ( stepX > 10 || stepY > 10 || stepX < -10 || stepY < -10 ) {
				stepX >>= 1;
				stepY >>= 1;
            }
			this.onStep( stepX, stepY );
		}
		else if ( System.currentTimeMillis() - this.lastTime >= this.offsetX * 1000 & this.offsetX > 0 ) {
			this.offset -= this.lastX;
			this.ticksLeft -= this.offsetX;
			this.lastTime = System.currentTimeMillis();
			// At zero the timer stops and the counter is restored for the next run.
			if ( this.ticksLeft == 0 ) {
				this.offsetX = 0;
				this.ticksLeft = 36;
            }
			// offset never stays below 1 here, and reaching that floor also stops the timer.
			if ( this.offset <= 0 ) {
				this.offset = 1;
				this.lastX = 0;
				this.offsetX = 0;
				this.ticksLeft = 36;
            }
        }
    }

    public final void updateChildren() {
		if ( this.children.size() > 0 ) {
			for ( int i = 0; i < this.children.size(); ++i ) {
				((Sprite3) this.children.elementAt( i )).update();
            }
        }
    }

        @Override
    public void updateBubble() {
		this.updateChildren();
		this.updateAttachments();
		// Worked example after recoilBack (x -3, recoverRate -5): x goes -8, -12, -15, -17, -18,
		// -18, -17, -15, -12, -8, -3, and then 3 is clamped to 0. The actor dips back and springs
		// home in twelve updates.
		if ( this.x < 0 ) {
			this.x += this.recoverRate;
			++this.recoverRate;
			if ( this.x > 0 ) {
				this.x = 0;
			}
        }
		// Velocity feeds drift and loses one unit per update toward 0, so a push of 4 adds 4+3+2+1
		// = 10 to the drift.
		this.driftX += this.velocityX;
		this.driftY += this.velocityY;
		if ( this.velocityX > 0 ) {
			--this.velocityX;
        }
		if ( this.velocityX < 0 ) {
			++this.velocityX;
        }
		if ( this.velocityY > 0 ) {
			--this.velocityY;
        }
		if ( this.velocityY < 0 ) {
			++this.velocityY;
        }
		// Once both velocities are 0, drift halves on each update (10 becomes 5, 2, 1, then 0),
		// and a negative drift drops straight to 0.
		if ( this.velocityX == 0 && this.velocityY == 0 ) {
			if ( this.driftX > 1 ) {
				this.driftX >>= 1;
			}
			else {
				this.driftX = 0;
            }
			if ( this.driftY > 1 ) {
				this.driftY >>= 1;
			}
			else {
				this.driftY = 0;
            }
        }
        // The superclass step runs after this frame's recoil and drift changes.
        super.updateBubble();
    }

    public void paintContent( final Graphics graphics ) {
		this.paintChildren( graphics );
    }

    public final void paintChildren( final Graphics graphics ) {
		if ( this.children.size() > 0 ) {
			for ( int i = 0; i < this.children.size(); ++i ) {
				((Sprite3) this.children.elementAt( i )).paint( graphics );
            }
        }
    }

    /**
     * Deepest of the recoil presets: starting at -3 with rate -5, x bottoms out at -18 (see the
     * trace in updateBubble).
     */
    public void recoilBack() {
		this.x = -3;
		this.recoverRate = -5;
    }

    /**
     * Also sets a push pointing from the target toward this actor: the view difference is doubled,
     * then both parts are halved together until each lies within -4..4. Example: dx 10 and dy 3
     * give 20 and 6, then 10 and 3, then 5 and 1, then 2 and 0.
     */
    public void aimAt(final UiElement target) {
        this.x = -3;
        this.recoverRate = -3;
        this.velocityX = (short) (this.viewX - target.viewX << 1);
        this.velocityY = (short) (this.viewY - target.viewY << 1);
        while (this.velocityX > 4 || this.velocityY > 4 || this.velocityX < -4 || this.velocityY < -4) {
            this.velocityX >>= 1;
            this.velocityY >>= 1;
        }
    }

    /**
     * False while any bubble in either list is on frame 1, or while the actor is locked or
     * scrolling. True when both lists are empty and neither flag is set.
     */
    public final boolean isIdle() {
		if ( this.leftEffects != null ) {
			for ( int i = 0; i < this.leftEffects.size(); ++i ) {
				if ( ((AnimatedSprite2) this.leftEffects.elementAt( i )).frameIndex == (byte) 1 ) {
					return false;
                }
            }
        }
		if ( this.rightEffects != null ) {
			for ( int j = 0; j < this.rightEffects.size(); ++j ) {
				if ( ((AnimatedSprite2) this.rightEffects.elementAt( j )).frameIndex == (byte) 1 ) {
					return false;
                }
            }
        }
		return !this.locked && !this.scrolling;
    }

    /**
     * Applies the same test as isIdle.
     */
    public final boolean isReady() {
		if ( this.leftEffects != null ) {
			for ( int i = 0; i < this.leftEffects.size(); ++i ) {
				if ( ((AnimatedSprite2) this.leftEffects.elementAt( i )).frameIndex == (byte) 1 ) {
					return false;
                }
            }
        }
		if ( this.rightEffects != null ) {
			for ( int j = 0; j < this.rightEffects.size(); ++j ) {
				if ( ((AnimatedSprite2) this.rightEffects.elementAt( j )).frameIndex == (byte) 1 ) {
					return false;
                }
            }
        }
		return !this.locked && !this.scrolling;
    }

    /**
     * Ticks each attachment and removes the ones that report finished; null entries are skipped.
     */
    public final void updateAttachments() {
        final int size = this.attachments.size();
        if ( size > 0 ) {
            for ( int i = 0; i < this.attachments.size(); ++i ) {
                final Effect2 effect = (Effect2) this.attachments.elementAt( i );
                if ( effect != null ) {
                    effect.tick();
                    if ( effect.finished ) {
                        this.attachments.removeElement( effect );
                    }
                }
            }
        }
    }
    
    /**
     * Draws the below layer of each attachment; with useOffset, each one's y is shifted by its own
     * yOffset.
     */
    public final void paintAttachments( final Graphics graphics, final int drawX, final int drawY, final boolean useOffset ) {
        final int size = this.attachments.size();
        if ( size > 0 ) {
            for ( int i = 0; i < size; ++i ) {
                final Effect2 effect = (Effect2) this.attachments.elementAt( i );
                if ( effect != null ) {
                    effect.paintBelow( graphics, drawX, drawY + ( useOffset ? effect.yOffset : 0 ) );
                }
            }
        }
    }

    /**
     * Counterpart of paintAttachments that draws the above layer.
     */
    public final void paintAttachmentsAt( final Graphics graphics, final int drawX, final int drawY, final boolean useOffset ) {
        final int size = this.attachments.size();
        if ( size > 0 ) {
            for ( int i = 0; i < size; ++i ) {
                final Effect2 effect = (Effect2) this.attachments.elementAt( i );
                if ( effect != null ) {
                    effect.paintAbove( graphics, drawX, drawY + ( useOffset ? effect.yOffset : 0 ) );
                }
            }
        }
    }

    /**
     * An attachment with the same key only gets its timeStamp refreshed and keeps its old options.
     * Otherwise a new Effect2 is built from looping, option1, option2, variant and layer and
     * appended. The ignored parameters are never read.
     */
    public final void onLayout( final int key, final int ignored1, final int ignored2, final long timeStamp, final boolean looping, final boolean option1, final boolean option2, final int ignored3, final byte layer, final byte variant ) {
        final int size = this.attachments.size();
        if ( size > 0 ) {
            for ( int i = 0; i < size; ++i ) {
                final Effect2 effect = (Effect2) this.attachments.elementAt( i );
                if ( effect != null && effect.key == key ) {
                    effect.timeStamp = timeStamp;
                    return;
                }
            }
        }
        final Effect2 created = new Effect2( key, timeStamp, looping, option1, option2, 0, variant );
        created.setLayer( layer );
        this.attachments.addElement( created );
    }

    /**
     * Keyed the same way as onLayout, but builds the Effect2 from only the key and timeStamp.
     */
    public final void onEvent( final int key, final int ignored1, final int ignored2, final long timeStamp ) {
        final int size = this.attachments.size();
        if ( size > 0 ) {
            for ( int i = 0; i < size; ++i ) {
                final Effect2 effect = (Effect2) this.attachments.elementAt( i );
                if ( effect != null && effect.key == key ) {
                    effect.timeStamp = timeStamp;
                    return;
                }
            }
        }
        final Effect2 created = new Effect2( key, timeStamp );
        this.attachments.addElement( created );
    }

    /**
     * True for an empty list; false as soon as any attachment is busy.
     */
    public final boolean allAttachmentsDone() {
        for ( int i = 0; i < this.attachments.size(); ++i ) {
            final Effect2 effect = (Effect2) this.attachments.elementAt( i );
            if ( effect != null && effect.busy ) {
                return false;
            }
        }
        return true;
    }

    @Override
	public final byte getAlign() {
		return this.align;
        }
        
    @Override
	public final short getWidth() {
		return this.width;
        }
        
    @Override
	public final short getHeight() {
		return this.height;
        }

    /**
     * Recoil preset: from -4 at rate -4, x bottoms out at -14 before returning to 0.
     */
    public final void recoilStrong() {
		this.x = -4;
		this.recoverRate = -4;
    }

    /**
     * Lightest recoil preset (x bottoms out at -5). It also calls resetPosition when offset has
     * run down to 0 or below.
     */
    public final void recoilSoft() {
		this.x = -2;
		this.recoverRate = -2;
		if ( this.offset <= 0 ) {
			this.resetPosition();
		}
    }

    @Override
	public byte getPriority() {
		return 0;
        }

    /**
     * Seeds the shared Random from the clock; the static initializer also runs this.
     */
    public static void cinitclone()
	{
		random = new Random( System.currentTimeMillis() );
    }

    public static void clears() {
		Actor.random = null;
    }

    static
    {
    	Loader.load( 86 );
    	cinitclone();
    }
   public int actorType;
   public byte align;
   public int ammo;
   public int baseStunTime;
   public int depth;
   public short direction;
   public short facing;
   public int health;
   public int nextStep;
   public short stepCount;
   public short stepSize;
   public int value;
   // a unit that hits another goes after it (MonsterSprite's chase overrides this)
   public void chase(Actor target) {
   }
   public void clearEffects() {
   }
   // the damage waiting to be shown (animTick, which the hit message sets) has been shown
   public void clearHits() {
      animTick = 0;
   }
   public void clearPath() {
   }
   public void onArrived() {
   }
   public void onHit() {
   }
   public void prepare() {
   }
   public void resetPosition() {
   }
   public void setDir(int direction) {
   }
   public void setMode(int mode) {
   }
   public void showMessage(Vector targets, byte mode) {
   }
   public void startAttack(Actor target, int damage, byte duration, byte overlayId) {
   }
   // a unit stops going after its target (MonsterSprite's releaseTarget overrides this)
   public void releaseTarget() {
   }
   public int ownerId;
   public int timeLeft;
   public short speed;
   public boolean hasOverlay;
}
