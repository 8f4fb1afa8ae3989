/*
 * A companion sprite that moves around a leader element, driven one tick at a time by update() and
 * painted by draw(). update() runs a small state machine held in cursorPhase: wander near the
 * leader, follow a trail of the leader's past positions, walk straight back, stand beside it, step
 * toward the player, or walk to a list of targets given by setPath. It then advances the animation
 * frame and copies the leader's position into homeX/homeY and leaderX/leaderY. Both draw() and
 * update() read their frame data from the static levelMaps table, keyed by the decimal string of
 * spriteId, so nothing animates or draws until a LevelMap is stored there.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * cursorPhase values used here: 0 wander, 1 follow trail, 2 walk to targets, 3 return to leader, 4
 * stand still, 6 approach player.
 */
public final class Walker extends Sprite {
   /**
    * Radius around the home point for wandering. Twice this value (96) is the leader distance that
    * switches to mode 3.
    */
   private int range;
   private int moveDist;
   private int velX;
   private int velY;
   private int homeX;
   private int homeY;
   /**
    * SlotRect points of earlier leader positions. A point is added when the leader is more than 40
    * from the last recorded point, and the head is dropped once the walker is within 10 of its
    * destination.
    */
   private Vector trail = new Vector();
   /**
    * Last position pushed onto the trail, used to space points more than 40 apart.
    */
   private int lastX;
   private int lastY;
   private int leaderX;
   private int leaderY;
   /**
    * Counts mode 1 ticks with an empty trail. The 21st such tick returns to wandering.
    */
   private int stuckTicks;
   private int destX;
   private int destY;
   /**
    * Incremented once per update and reset on each walk/idle switch. Walking stops past idleLimit,
    * and idling may start a walk past idleLimit / 2.
    */
   private int idleTime;
   private int idleLimit;
   /**
    * 1 while wandering on a velocity, 0 while standing.
    */
   private byte walking;
   private byte prevMode;
   /**
    * Frame set selector: 0 standing, 2 walking. draw and update use 3 instead while paused in mode
    * 2.
    */
   private byte animState;
   private byte phase;
   private byte frameIndex;
   private byte facing = 0;
   private byte pose = 0;
   /**
    * Targets for mode 2. offsetsX and offsetsY are read by the same index as this list.
    */
   private Vector targets = new Vector();
   private UiElement leader;
   private int[] offsetsX;
   private int[] offsetsY;
   private short followDist;
   private short eventId;
   /**
    * Paused ticks in mode 2. The count must pass 6, which is 7 ticks, before the walker moves on.
    */
   private int waitTicks;
   private boolean paused;
   /**
    * Passed to drawSprite. While the map is alertable it rises by 1 per approach tick up to 40,
    * and by 10 per paused tick while below 50 (45 becomes 55). Every unpaused tick takes away 3,
    * down to 0.
    */
   private short alertLevel;
   private int swayOffset;
   private int swaySpeed = 6;
   private int spriteId;
   private int frameCount = 0;
   /**
    * LevelMap per sprite, keyed by spriteId as a string. clears() sets it to null. Lookups then
    * throw, and the surrounding try blocks swallow the error.
    */
   public static Hashtable levelMaps;

   static {
      // Runs before the table is created by cinitclone.
      Bootstrap.init(88);
      cinitclone();
   }

   /**
    * Replaces levelMaps with a new empty Hashtable, dropping any maps already stored.
    */
   public static void cinitclone() {
      byte[] unused = new byte[6];
      unused[0] = (byte)2;
      unused[1] = (byte)1;
      unused[3] = (byte)2;
      unused[5] = (byte)1;
      levelMaps = new Hashtable();
   }

   /**
    * Starts idle in mode 0 at the leader's position, with home and the last trail point both set
    * there.
    */
   public Walker(UiElement leader, int spriteId) {
      this.spriteId = spriteId;
      this.leader = leader;
      this.homeX = leader.viewX;
      this.homeY = leader.viewY;
      this.viewX = leader.viewX;
      this.viewY = leader.viewY;
      this.lastX = leader.viewX;
      this.lastY = leader.viewY;
      this.range = 48;
      this.direction = 0;
      this.moveDist = 4;
      // Pixels per moveTowardDest step. A leader width of 5 gives 4.
      this.speed = (short)(leader.getWidth() - 1);
      this.cursorPhase = 0;
      this.walking = 0;
      this.animState = 0;
      this.followDist = 30;
      // Wandering walks stop once idleTime passes this value.
      this.idleLimit = GameResources.randomRange(200, 250);
      this.level = 12;
      this.levelLimit = leader.levelLimit;
   }

   /**
    * Draws the cursor image at the frame's offset, then the sprite frame with its image from
    * ImageCache. Any exception, including a missing table, ends drawing silently.
    */
   public final void draw(Graphics graphics) {
      try {
         LevelMap levelMap;
         if ((levelMap = (LevelMap)levelMaps.get(this.spriteId + "")) == null) {
            return;
         }

         if (levelMap == null) {
            return;
         }

         byte state = this.animState;
         // While paused at a target, the frame set 3 is shown.
         if (this.cursorPhase == 2 && this.paused) {
            state = 3;
         }

         // The first two bytes of the frame data are the x and y offsets for the cursor image.
         byte[] offsets = levelMap.getSpriteBytes(levelMap.getFrameWord(this.frameIndex, state, this.facing));
         this.isAlertable();
         int x = this.viewX + offsets[0];
         int y = this.viewY + offsets[1];
         graphics.drawImage(GameWorld.cursorImage, x, y, 0);
         // Takes the map's size once, when either stored dimension is still 0.
         if (((UiElement)this).scrollX == 0 || ((UiElement)this).offsetY == 0) {
            ((UiElement)this).scrollX = levelMap.getWidth();
            ((UiElement)this).offsetY = levelMap.getHeight();
         }

         CachedImage holder;
         // Sprite images use ids offset by 8700 from spriteId. The cursor is already drawn when
         // this returns early.
         if ((holder = ImageCache.getSprite((short)(this.spriteId + 8700))) == null || holder.image == null) {
            return;
         }

         levelMap.drawSprite(graphics, levelMap.getFrameWord(this.frameIndex, state, this.facing), this.viewX, this.viewY, this.pose, holder.image, this.alertLevel);
      } catch (Exception e) {
      }

   }

   /**
    * True only when a map exists for this sprite and its offset is -5 or lower. Gates the
    * alertLevel increases.
    */
   private boolean isAlertable() {
      LevelMap levelMap;
      if ((levelMap = (LevelMap)levelMaps.get(this.spriteId + "")) != null && levelMap.offset <= -5) {
         return true;
      }

      return false;
   }

   // Picks the sprite row and mirroring from the position of the target and the current direction.
   private void setFacing(int targetX, int targetY) {
      this.facing = (byte)(this.viewY > targetY ? 1 : 0);
      this.pose = (byte)(this.viewX - targetX > 0 ? 0 : 2);
      this.pose = 0;
      // Direction overrides the target-based choice. 3 sets pose 2, 2 keeps pose 0 with the
      // target-based facing, 0 forces facing 0 and 1 forces facing 1.
      if (this.direction == 3) {
         this.pose = 2;
         return;
      }

      if (this.direction != 2) {
         if (this.direction == 0) {
            this.facing = 0;
            return;
         }

         if (this.direction == 1) {
            this.facing = 1;
         }
      }
   }

   /**
    * Moves one axis per call, x first, snapping to the destination when close. For example, with
    * speed 4 at (10,10) and dest (12,30), x snaps to 12, then y steps to 14 with direction 0.
    */
   private void moveTowardDest() {
      int distX = Math.abs(this.viewX - this.destX);
      int distY = Math.abs(this.viewY - this.destY);
      if (distX <= this.speed) {
         this.viewX = (short)this.destX;
      }

      // Uses < rather than <=, so a y distance of exactly speed is covered by the regular step
      // below.
      if (distY < this.speed) {
         this.viewY = (short)this.destY;
      }

      if (this.viewX < this.destX) {
         this.viewX += this.speed;
         this.direction = 3;
      } else if (this.viewX > this.destX) {
         this.viewX -= this.speed;
         this.direction = 2;
      } else if (this.viewY > this.destY) {
         this.viewY -= this.speed;
         this.direction = 1;
      } else if (this.viewY < this.destY) {
         this.direction = 0;
         this.viewY += this.speed;
      }

      // Facing and pose are recomputed from velocity and the new direction, overriding what
      // setFacing chose.
      this.facing = (byte)(this.velY > 0 ? 1 : 0);
      this.pose = (byte)(this.velX > 0 ? 0 : 2);
      this.pose = 0;
      if (this.direction == 3) {
         this.pose = 2;
      } else if (this.direction != 2) {
         if (this.direction == 0) {
            this.facing = 0;
         } else if (this.direction == 1) {
            this.facing = 1;
         }
      }

      // Sway back and forth while the leader is at height 0 or 1.
      if (this.cursorPhase != 3 && (this.leader.getHeight() == 1 || this.leader.getHeight() == 0)) {
         this.swayOffset += this.swaySpeed;
         if (this.swaySpeed > 0) {
            this.direction = 3;
         }

         if (this.swaySpeed < 0) {
            this.direction = 2;
         }

         // The offset is added before this check. Going up from 36, the step to 42 sees 42+6=48
         // and reverses, so the top is 42. Going down, the walker reaches -48 before -54 triggers
         // the turn.
         if (this.swayOffset + this.swaySpeed >= 48 && this.swaySpeed > 0 || this.swayOffset + this.swaySpeed < -48 && this.swaySpeed < 0) {
            this.swaySpeed = -this.swaySpeed;
         }
      }
   }

   /**
    * Enters mode 2 on the next update. Both arrays must be at least as long as targets, since they
    * are indexed per target.
    */
   public final void setPath(Vector targets, byte unused, short eventId, int[] offsetsX, int[] offsetsY) {
      this.cursorPhase = 2;
      this.targets = targets;
      this.eventId = eventId;
      this.offsetsX = offsetsX;
      this.offsetsY = offsetsY;
   }

   /**
    * One game tick. An exception anywhere stops the rest of the tick silently.
    */
   public final void update() {
      try {
         // Sets focus when there is no leader or the leader is focused. It is never cleared here.
         if (this.leader == null || this.leader != null && this.leader.focused) {
            ((UiElement)this).focused = true;
         }

         switch(this.cursorPhase) {
            case 0:
               // wander around the home point
               this.moveDist = 1;
               if (this.walking == 1) {
                  // A walk ends after the idle limit, on a 0 from nextRandomAlt(16), or when the
                  // next step would reach range from home.
                  if (this.idleTime > this.idleLimit || GameResources.nextRandomAlt(16) == 0 || Trig.distanceTo(this.viewX + this.velX, this.viewY + this.velY, this.homeX, this.homeY) >= this.range) {
                     this.idleTime = 0;
                     this.walking = 0;
                     this.animState = 0;
                     this.velX = 0;
                     this.velY = 0;
                  }
               } else if (this.walking == 0) {
                  this.velX = 0;
                  this.velY = 0;
                  if (this.idleTime > this.idleLimit / 2 || GameResources.nextRandomAlt(12) == 0) {
                     this.idleTime = 0;
                     this.walking = 1;
                     this.animState = 2;
                     this.direction = (short)GameResources.nextRandomAlt(4);
                     int step = this.moveDist;
                     int drift;
                     // A drift larger than 1 in size shortens the step. With moveDist 1 the step
                     // becomes 0, so direction 0 with drift 2 gives velocity (2, 0).
                     if (Trig.abs(drift = GameResources.randomNonZero(3)) > 1) {
                        step--;
                     }

                     switch(this.direction) {
                        case 0:
                           this.velY = step;
                           this.velX = drift;
                           break;
                        case 1:
                           this.velY = -step;
                           this.velX = drift;
                           break;
                        case 2:
                           this.velY = drift;
                           this.velX = -step;
                           break;
                        case 3:
                           this.velY = drift;
                           this.velX = step;
                           break;
                        default:
                           break;
                     }

                     // A walk with no horizontal part is cancelled when nextRandomAlt(3) returns
                     // 0.
                     if (this.velX == 0 && GameResources.nextRandomAlt(3) == 0) {
                        this.idleTime = 0;
                        this.walking = 0;
                        this.velX = 0;
                        this.velY = 0;
                        this.animState = 0;
                     }

                     // Only left/right directions are kept for facing. A velX of 0 counts as left
                     // (2).
                     if (this.velX > 0) {
                        this.direction = 3;
                     } else {
                        this.direction = 2;
                     }

                     this.facing = (byte)(this.velY > 0 ? 1 : 0);
                     this.pose = (byte)(this.velX > 0 ? 0 : 2);
                     this.pose = 0;
                     if (this.direction == 3) {
                        this.pose = 2;
                     } else if (this.direction != 2) {
                        if (this.direction == 0) {
                           this.facing = 0;
                        } else if (this.direction == 1) {
                           this.facing = 1;
                        }
                     }

                     if (this.walking == 1) {
                        this.animState = 2;
                     }
                  }
               }

               if (this.leader != null) {
                  // leaderX/leaderY were stored at the end of the previous tick. Align 1 with the
                  // leader over 40 away starts trail following, and align 0 over 96 away starts
                  // the walk back.
                  if (this.leader.getAlign() == 1 && Trig.distanceTo(this.viewX, this.viewY, this.leaderX, this.leaderY) > 40) {
                     this.cursorPhase = 1;
                  }

                  if (this.leader.getAlign() == 0 && Trig.distanceTo(this.viewX, this.viewY, this.leaderX, this.leaderY) > this.range << 1) {
                     this.cursorPhase = 3;
                  }
                  break;
               }

               int playerDist;
               // Without a leader, the player being between 40 and 80 away with a 0 from
               // nextRandomAlt(6) starts an approach.
               if ((playerDist = Trig.distanceTo(this.viewX, this.viewY, ((UiElement)GameCanvas.gameScreen.player).viewX, ((UiElement)GameCanvas.gameScreen.player).viewY)) < 80 && playerDist > 40 && GameResources.nextRandomAlt(6) == 0) {
                  this.cursorPhase = 6;
               }
               break;
            case 1:
               // follow the trail the leader left behind
               this.animState = 2;
               this.moveDist = this.leader.getWidth();
               this.walking = 1;
               // Waits up to 20 ticks for a trail point before giving up.
               if (this.trail.size() <= 0) {
                  ++this.stuckTicks;
                  if (this.stuckTicks > 20) {
                     this.stuckTicks = 0;
                     this.cursorPhase = 0;
                  }
               }

               // A new point is recorded once the leader has moved more than 40 from the last one.
               // Otherwise, being within 40 of home clears the trail and switches to standing.
               if (Trig.distanceTo(this.lastX, this.lastY, this.leaderX, this.leaderY) > 40) {
                  SlotRect point = new SlotRect(this.leaderX, this.leaderY);
                  this.lastX = this.leaderX;
                  this.lastY = this.leaderY;
                  this.trail.addElement(point);
               } else if (Trig.distanceTo(this.viewX, this.viewY, this.homeX, this.homeY) < 40) {
                  this.trail.removeAllElements();
                  this.cursorPhase = 4;
               }

               // The oldest point is the destination. update removes it once the walker is within
               // 10.
               if (this.trail.size() > 0 && this.trail.elementAt(0) != null) {
                  this.destX = ((SlotRect)this.trail.elementAt(0)).col;
                  this.destY = ((SlotRect)this.trail.elementAt(0)).row;
                  this.setFacing(this.destX, this.destY);
                  this.moveTowardDest();
               }
               break;
            case 2:
               // reach the first target, then notify every target
               if (this.targets != null && this.targets.size() > 0) {
                  UiElement target;
                  // A null first target falls back to trail following.
                  if ((target = (UiElement)this.targets.elementAt(0)) == null) {
                     this.cursorPhase = 1;
                     break;
                  }

                  // Distance is measured from a point shifted by speed on both axes. The walker
                  // keeps walking while farther than followDist and the target's count is
                  // positive; otherwise it pauses.
                  if (Trig.distanceTo(this.viewX + this.speed, this.viewY + this.speed, target.viewX, target.viewY) > this.followDist && !this.paused && target.getCount() > 0) {
                     this.destX = target.viewX;
                     this.destY = target.viewY;
                     this.setFacing(this.destX, this.destY);
                     this.moveTowardDest();
                     this.animState = 2;
                     if (this.alertLevel < 40 && this.isAlertable()) {
                        ++this.alertLevel;
                     }
                  } else {
                     this.paused = true;
                  }

                  if (this.paused) {
                     if (this.alertLevel < 50 && this.isAlertable()) {
                        this.alertLevel = (short)(this.alertLevel + 10);
                     }

                     ++this.waitTicks;
                     // On the 7th paused tick each non-null target gets a popup 15 pixels above it
                     // showing offsetsX[i], then setOffset(offsetsY[i]) and onLayout with eventId.
                     // The mode then becomes 4.
                     if (this.waitTicks > 6) {
                        this.waitTicks = 0;
                        this.paused = false;
                        this.cursorPhase = 4;

                        for(int i = 0; i < this.targets.size(); ++i) {
                           UiElement hit;
                           if ((hit = (UiElement)this.targets.elementAt(i)) != null) {
                              GameCanvas.gameScreen.addPopup(String.valueOf(this.offsetsX[i]), 0, hit.viewX, hit.viewY - 15, 1, -2);
                              hit.setOffset(this.offsetsY[i]);
                              hit.onLayout(this.eventId, hit.viewX, hit.viewY, 0L, false, false, false, 0, (byte)0, (byte)0);
                           }
                        }
                     }
                  }
                  break;
               }

               // With no targets the walker only waits the same 7 ticks before standing.
               ++this.waitTicks;
               this.paused = true;
               if (this.waitTicks > 6) {
                  this.waitTicks = 0;
                  this.paused = false;
                  this.cursorPhase = 4;
               }
               break;
            case 3:
               // walk straight back to the leader
               this.moveDist = this.leader.getWidth();
               // Heads for the leader's current position. Once within 40 of home it resumes
               // wandering, unless the leader's align is 2.
               this.destX = this.leader.viewX;
               this.destY = this.leader.viewY;
               this.setFacing(this.destX, this.destY);
               this.moveTowardDest();
               if (Trig.distanceTo(this.viewX, this.viewY, this.homeX, this.homeY) < 40 && this.leader.getAlign() != 2) {
                  this.cursorPhase = 0;
               }

               this.animState = 2;
               break;
            case 4:
               // stand still next to the leader
               this.animState = 0;
               this.velX = 0;
               this.velY = 0;
               this.walking = 1;
               if (this.leader != null) {
                  // Align 0 returns to wandering. Align 1 with home over 40 away restarts trail
                  // following with an empty trail.
                  if (this.leader.getAlign() == 0) {
                     this.trail.removeAllElements();
                     this.cursorPhase = 0;
                     break;
                  }

                  if (this.leader.getAlign() == 1 && Trig.distanceTo(this.viewX, this.viewY, this.homeX, this.homeY) > 40) {
                     this.trail.removeAllElements();
                     this.cursorPhase = 1;
                  }
               }
               break;
            case 6:
               // approach the player
               this.moveDist = 3;
               // Lasts one tick: after a single step toward the player it hands over to trail
               // following, or to wandering if now within 40.
               this.cursorPhase = 1;
               this.destX = ((UiElement)GameCanvas.gameScreen.player).viewX;
               this.destY = ((UiElement)GameCanvas.gameScreen.player).viewY;
               this.moveTowardDest();
               if (Trig.distanceTo(this.viewX, this.viewY, this.destX, this.destY) < 40) {
                  this.cursorPhase = 0;
               }
               break;
            default:
               break;
         }

         // Decay only while moving, so a pause holds the level built up at the target.
         if (!this.paused && this.alertLevel > 0) {
            this.alertLevel = (short)(this.alertLevel - 3);
            if (this.alertLevel < 0) {
               this.alertLevel = 0;
            }
         }

         // phase cycles 0, 1, 2, advancing on every even frameTick.
         if (GameCanvas.frameTick % 2 == 0) {
            this.phase = (byte)((this.phase + 1) % 3);
         }

         // Mode 2 moves only through moveTowardDest, so velocity is not applied there.
         if (this.cursorPhase != 2) {
            this.viewX += this.velX;
            this.viewY += this.velY;
         }

         LevelMap levelMap;
         if ((levelMap = (LevelMap)levelMaps.get(this.spriteId + "")) != null) {
            byte state = this.animState;
            if (this.cursorPhase == 2 && this.paused) {
               state = 3;
            }

            // Wraps by the frame count of the set that draw will pick for this state and facing.
            this.frameIndex = (byte)((this.frameIndex + 1) % levelMap.getFrame(state, this.facing).frames.length);
            if (this.frameCount == 0) {
               // Stored once, from the frame set 3 for the current facing.
               this.frameCount = levelMap.getFrame(3, this.facing).frames.length;
            }
         }

         if (this.leader != null) {
            if (Trig.distanceTo(this.viewX, this.viewY, this.destX, this.destY) <= 10 && this.trail.size() > 0) {
               this.trail.removeElementAt(0);
            }

            // Refreshed after moving, so the next tick's distance checks use this tick's leader
            // position.
            this.homeX = this.leader.viewX;
            this.homeY = this.leader.viewY;
            this.leaderX = this.leader.viewX;
            this.leaderY = this.leader.viewY;
         }

         ++this.idleTime;
         // prevMode keeps the mode of the previous tick.
         if (this.cursorPhase == this.prevMode) {
            return;
         }

         this.prevMode = this.cursorPhase;
      } catch (Exception e) {
      }

   }

   /**
    * Hits are ignored.
    */
   public final void onHit(short x, short y) {
   }

   /**
    * Always reports active.
    */
   public final boolean isActive() {
      return true;
   }

   /**
    * Drops the shared table. Later lookups in draw and update throw and are caught, so sprites
    * stop drawing and animating.
    */
   public static void clears() {
      levelMaps = null;
   }
}
