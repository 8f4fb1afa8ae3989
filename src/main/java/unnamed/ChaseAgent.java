/*
 * A monster sprite that idles, wanders inside a square around its home point, walks to points
 * given by setPosition, plays an attack animation against a list of targets, then dies and
 * respawns on a timer. updateBubble is the per-tick step. It advances the animation counter
 * auxFlag, loads frames and cell data on demand, runs timers, then switches on frameIds, which
 * serves as the current state. paintContent draws the sheet chosen by dirIndex with flip, both set
 * by faceTarget, setPosition and updateFacing. onSelect, onPress and onRelease store values that
 * the attack state reads after showMessage starts it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ChaseAgent extends MonsterSprite {
    /**
     * One SpriteSheet2 per facing, indexed by dirIndex when painting. Element 0 also supplies the
     * bank lengths that time the animation. It stays empty until the type's grid cell can supply
     * frames.
     */
    private Vector frames;
    /**
     * The Actors of the current attack, set by showMessage. Several attack branches remove the
     * head after firing, and state 3 ends once this is empty and the animation is on its last
     * frame.
     */
    private Vector targets;
    /**
     * Holds the constructor argument. It is read only in state 3, where values 95 to 112 keep an
     * agent out of the mode 0 and 2 directional branch.
     */
    private short templateId;
    /**
     * Chooses which sheet in frames is drawn. faceTarget and setPosition set it to 0 or 1;
     * updateFacing can also set 2.
     */
    private byte dirIndex;
    /**
     * Passed to drawFrame. It is 2 when the target lies at or to the right of this agent,
     * otherwise 0.
     */
    private byte flip;
    /**
     * Indexed by dir (0 to 3) and added to the position for each of the eight trails spawned in
     * type 116 mode 0 and in mode 6.
     */
    private byte[] offsetsX = new byte[] {-2, 2, -8, 8};
    private byte[] offsetsY = new byte[] {-10, -30, -10, -10};
    /**
     * Per-trail offsets, indexed by the trail counter i, added on top of offsetsX/offsetsY.
     */
    private byte[] gridX = new byte[] {0, 20, 20, 0, 0, 20, 20, 20, 20};
    private byte[] gridY = new byte[] {0, 0, 0, 20, 20, 20, 20, 20, 20};
    /**
     * Attack variant taken from showMessage's byte; it selects which branch of state 3 fires.
     */
    private byte mode;
    /**
     * Starts at -1 until onSelect stores an id. Only the hitAllTargets path passes it to
     * spawnProjectile.
     */
    private short effectId;
    private byte pressedKey;
    /**
     * Set when onRelease gets 1. It makes state 3 skip every per-type branch and hit all targets
     * at once.
     */
    private boolean hitAllTargets;

    /**
     * Starts the agent idle (state 0) with a random facing and 10 to 20 idle ticks before its
     * first wander. If gridCells[i] is still null, frames stays empty and updateBubble loads it
     * later from gridCells[type].
     */
    public ChaseAgent(int i) {
        this.frames = new Vector();
        this.targets = new Vector();
        this.dirIndex = (byte)0;
        this.flip = (byte)0;
        this.effectId = (short)-1;
        this.pressedKey = (byte)0;
        this.hitAllTargets = false;
        this.committed = false;
        this.dir = (byte)Actor.random.nextInt(4);
        this.waitTime = GameResources.randomRange(10, 20);
        this.frameIds = (byte)0;
        this.idleTicks = 0;
        this.idWaitCounter = 0;
        this.pauseTimer = 0;
        this.stepCooldown = 0;
        this.templateId = (short)i;
        if(GameResources.gridCells[i] != null) {
            this.frames = GameResources.gridCells[i].loadFrames();
        }
    }

    /**
     * Draws in three layers: rightEffects first, then the body frame, then leftEffects on top. It
     * returns without drawing when frames is empty or the sheet at dirIndex is null. The body
     * frame comes from getBankValue(auxFlag, frameIds), meaning the current state's bank at the
     * current animation step.
     */
    public final void paintContent(Graphics g) {
        if(this.frames.size() == 0) {
            return;
        }
        SpriteSheet2 sheet;
        if((sheet = (SpriteSheet2)this.frames.elementAt(this.dirIndex)) == null) {
            return;
        }

        if(this.rightEffects != null) {
            for(int n = 0; n < this.rightEffects.size(); ++n) {
                ((AnimatedSprite2)this.rightEffects.elementAt(n)).drawAt(g, this.x, this.y);
            }
        }

        sheet.drawFrame(g, sheet.getBankValue(this.auxFlag, this.frameIds),
            this.x, this.y, this.flip, GameResources.gridCells[this.type].getFrame(this.dirIndex));
        if(((Actor)this).leftEffects != null) {
            for(int n = 0; n < ((Actor)this).leftEffects.size(); ++n) {
                ((AnimatedSprite2)((Actor)this).leftEffects.elementAt(n)).drawAt(g, this.x, this.y);
            }
        }
    }

    /**
     * Draws nothing at the given point; drawing goes through paintContent.
     */
    public final void paintAt(Graphics g, int n, int n1) {
    }

    public final void drawBubble(Graphics g) {
        super.drawBubble(g);
    }

    /**
     * Turns toward t. dirIndex becomes 1 when t is above (smaller y), and flip becomes 2 when t is
     * at or right of this x. Example: this at (100,200) and t at (150,120) gives dirIndex 1 and
     * flip 2. dir then comes from Trig.direction, and updateFacing may override both values when
     * there are more than two sheets. The method does nothing for a missing cell or a kind 4 cell.
     */
    private void faceTarget(Actor t) {
        if(GameResources.gridCells[this.type] == null) {
            return;
        }
        if(GameResources.gridCells[this.type].kind == 4) {
            return;
        }
        this.dirIndex = (byte)((this.y > t.y)?1:0);
        this.flip = (byte)((this.x - t.x) > 0?0:2);
        this.dir = Trig.direction(this,t);
        this.updateFacing();
    }

    /**
     * Per-tick update, in this order: effects, animation step, frame and cell loading, periodic
     * requests, recover timer, updateFrame, the state switch, then the death-by-stun check. State
     * 3 can return early with an empty target list, and that skips the last two checks for that
     * tick.
     */
    public final void updateBubble() {
        this.updateEffects();
        SpriteSheet2 sheet = null;
        if(this.frames.size() > 0) {
            sheet = (SpriteSheet2)this.frames.elementAt(0);

            // auxFlag wraps modulo the current bank's length, for example 11 goes to 0 in a
            // 12-frame bank. Attack code treats length-7 as the fire frame and length-1 as the
            // last frame, which are 5 and 11 for 12 frames.
            this.auxFlag = (byte)((this.auxFlag + 1)%sheet.getBank(this.frameIds).indexMap.length);

            // Once dead or out of hitPulse, the actor is held in state 8 unless cooldownMs is -1.
            if((this.isDead || this.hitPulse <= 0) && this.cooldownMs != -1) {
                if(this.frameIds != 8) {
                    this.frameIds = 8;
                }
            }
        }
        else if(GameResources.gridCells[this.type] != null) {
            // Retries each tick while frames is empty and the type's cell exists.
            this.frames = GameResources.gridCells[this.type].loadFrames();
        }

        // While the agent is inactive, sends a command with entityId no more than once every 15
        // seconds, using lastSearchTime as the clock.
        if(!this.isActive && System.currentTimeMillis() - this.lastSearchTime > 15000L) {
            this.lastSearchTime = System.currentTimeMillis();
            GameCanvas.gameScreen.controller.sendShortCommand7(this.entityId);
        }

        if(GameResources.gridCells != null) {
            if(GameResources.gridCells[this.type] == null) {
                // While the type's cell is missing, requests it by type. lastRetryTime holds the
                // earliest next attempt, 10 seconds after the last one.
                if(!this.firstLoaded && System.currentTimeMillis() > this.lastRetryTime) {
                    this.firstLoaded = false;
                    PacketSender.getInstance().sendShortCommand(0, this.type);
                    this.lastRetryTime = System.currentTimeMillis() + 10000L;
                }
            }
            else if(!this.firstLoaded) {
                // This runs once, on the first tick after the type's cell appears. It copies speed
                // and frame height and loads the images if they are absent.
                this.handleKey((short) this.type);
                this.firstLoaded = true;
                this.speed = (short)GameResources.gridCells[this.type].moveSpeed;
                ((Creature)this).offsetY = GameResources.gridCells[this.type].frameHeight;
                if(GameResources.gridCells[this.type].image == null) {
                    GameResources.gridCells[this.type].requestLoad();
                }
            }
        }

        // effectActive clears once the current time passes startTime.
        if(this.effectActive && System.currentTimeMillis() > this.startTime) {
            this.effectActive = false;
        }

        this.updateAnimation();
        // recoverTime counts down one per tick. At zero, a negative stunTime counts as 0, and
        // hitPulse is lowered to stunTime. For example, hitPulse 30 with stunTime 12 becomes 12,
        // while hitPulse 5 stays 5. With stunTime 0, hitPulse is forced to 0 and the state becomes
        // 4.
        if(this.recoverTime > 0) {
            --this.recoverTime;
            if(this.recoverTime == 0) {
                if(this.stunTime < 0) {
                    this.stunTime = 0;
                }
                if(this.hitPulse > this.stunTime || this.stunTime == 0) {
                    this.hitPulse = this.stunTime;
                }

                if(this.hitPulse == 0) {
                    this.frameIds = 4;
                }
            }
        }

        this.updateFrame();

        // States: 0 idle, 2/6/7 moving, 3 attacking, 4 plays its bank once, 5 removes the agent, 8
        // dead until respawn.
        switch(this.frameIds) {
            case 0: {
                ++this.idleTicks;
                // Wandering starts only after more than waitTime idle ticks, and only while
                // targetIndex is -1 (no server-given destination).
                if(this.idleTicks > this.waitTime && this.targetIndex == -1) {
                    // The roaming box is homeX/homeY plus or minus detectRange. With homeX 100 and
                    // detectRange 50, minX is 50 and maxX is 150.
                    short minX = (short)(((Creature)this).homeX - this.detectRange);
                    short maxX = (short)(((Creature)this).homeX + this.detectRange);
                    short minY = (short)(((Creature)this).homeY - this.detectRange);
                    short maxY = (short)(((Creature)this).homeY + this.detectRange);
                    // Direction codes as used below: 0 moves +y, 1 moves -y, 2 moves -x, 3 moves
                    // +x.
                    byte b = (byte)Actor.random.nextInt(4);
                    // avoid repeating the previous wandering direction
                    if(this.chaseDir != -100 && this.chaseDir == b) {
                        // A repeat is replaced by its opposite, so 0 and 1 swap and 2 and 3 swap.
                        // A chaseDir of -100 skips this check.
                        if(b == 2) {
                            b = 3;
                        }
                        else if(b == 3) {
                            b = 2;
                        }
                        else if(b == 1) {
                            b = 0;
                        }
                        else if(b == 0) {
                            b = 1;
                        }
                    }

                    // A step within 32 pixels of the box edge is reversed. Example: homeX 100 and
                    // detectRange 50 give minX 50, so at x 70 the gap is 20, below 32, and left
                    // becomes right.
                    if(b == 2) {
                        this.dx = (byte)(-this.speed);
                        this.dy = 0;
                        if(Math.abs(this.x - minX) < 32) {
                            b = 3;
                            this.dx = (byte)this.speed;
                        }
                    }
                    else if(b == 3) {
                        this.dx = (byte)this.speed;
                        this.dy = 0;
                        if(Math.abs(this.x - maxX) < 32) {
                            b = 2;
                            this.dx = (byte)(-this.speed);
                        }
                    }
                    else if(b == 1) {
                        this.dx = 0;
                        this.dy = (byte)(-this.speed);
                        if(Math.abs(this.y - minY) < 32) {
                            b = 0;
                            this.dy = (byte)this.speed;
                        }
                    }
                    else if(b == 0) {
                        this.dx = 0;
                        this.dy = (byte)this.speed;
                        if(Math.abs(this.y - maxY) < 32) {
                            b = 1;
                            this.dy = (byte)(-this.speed);
                        }
                    }

                    // Stores the chosen direction and switches to state 2 so the next ticks move.
                    this.dir = b;
                    this.frameIds = 2;
                    this.idleTicks = 0;
                }
                break;
            }
            case 2:
            case 6:
            case 7: {
                // Movement decisions are made only while isIdle holds.
                if(this.isIdle()) {
                    // With a server-given destination, the agent walks to destX/destY. State 7
                    // walks home, state 2 also walks to destX/destY, and only state 6 follows
                    // chaseTarget.
                    if(this.targetIndex > -1) {
                        this.pursueTarget();
                        break;
                    }

                    if(this.frameIds == 7) {
                        this.moveTowards(((Creature)this).homeX, ((Creature)this).homeY);
                        break;
                    }

                    if(this.frameIds == 2) {
                        this.pursueTarget();
                        break;
                    }

                    if(this.chaseTarget == null) {
                        // With no chaseTarget, the agent returns to idle with a fresh wait. It
                        // keeps its last dir in chaseDir so the next wander avoids it.
                        this.idWaitCounter = 0;
                        this.pauseTimer = 0;
                        this.stepCooldown = 0;
                        this.frameIds = (byte)0;
                        this.waitTime = GameResources.randomRange(10, 20);
                        this.dy = 0;
                        this.dx = 0;
                        this.chaseDir = this.dir;
                    }
                    else if(this.chaseTarget != null
                            && Math.abs(this.x - ((Creature)this.chaseTarget).x) <= this.chaseRange
                            && Math.abs(this.y - ((Creature)this.chaseTarget).y) <= this.chaseRange) {
                        // Inside chaseRange of the chase target on both axes, the agent stops.
                        this.dy = 0;
                        this.dx = 0;
                    }
                    else {
                        // Otherwise it heads for the chase target's position shifted by
                        // targetX/targetY.
                        this.moveTowards(((Creature)this.chaseTarget).x + this.targetX, ((Creature)this.chaseTarget).y + this.targetY);
                    }
                }
                break;
            }
            case 3: {
                // No targets: back to idle and out of updateBubble for this tick.
                if(this.targets.size() == 0) {
                    this.frameIds = (byte)0;
                    return;
                }

                // Fire and end frames need a sheet, so the agent stays in state 3 until frames
                // load.
                if(sheet == null) {
                    break;
                }
                if(!this.hitAllTargets) {
                    // Faces the first target and acts on it once per animation loop at the fire
                    // frame. Mode 1 queues a ghost trail; any other mode collects units at this
                    // position. The head is then removed.
                    if(this.type == 117) {
                        if(this.targets.size() > 0) {
                            Actor target = (Actor)this.targets.elementAt(0);
                            this.faceTarget(target);
                            if(this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 7) {
                                if(this.mode == 1) {
                                    GameWorld.queueGhostTrail(7,this,target,this.x,this.y,target.depth,(byte)0,18);
                                }
                                else {
                                    GameWorld.collectUnitsAt(this.x,this.y,this.targets);
                                }
                                this.targets.removeElementAt(0);
                            }
                        }
                        // The state ends only when the list is empty and the animation is on its
                        // last frame, so more targets mean more loops.
                        if(this.targets.size() == 0 && this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 1) {
                            this.frameIds = 0;
                        }
                    }
                    else if(this.type == 116) {
                        if(this.targets.size() > 0) {
                            Actor target = (Actor)this.targets.elementAt(0);
                            this.faceTarget(target);
                            if(this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 7) {
                                target.recoilBack();
                                if(this.mode == 1) {
                                    GameWorld.queueTrail(9,this,target,this.x,this.y,target.depth,(byte)0);
                                }
                                else if(this.mode == 0) {
                                    // Each trail starts at position + offsetsX/offsetsY[dir] +
                                    // gridX/gridY[i]. Example: dir 3 gives offsets (8,-10), and i
                                    // 1 adds (20,0), so the trail starts at (x+28, y-10).
                                    for(int i = 0; i < 8; ++i) {
                                        GameWorld.queueTrailWithLevel(10,this,target,this.x + this.offsetsX[this.dir] + this.gridX[i],this.y + this.offsetsY[this.dir] + this.gridY[i],target.depth,(byte)0,OpInverseShift.offsets[this.dir][i]);
                                    }
                                }
                                else {
                                    FloatingLabel label = new FloatingLabel(target.x,target.y,target.depth);

                                    SpriteList.effectList.addElement(label);
                                }
                                this.targets.removeElementAt(0);
                            }
                        }
                        if(this.targets.size() == 0 && this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 1) {
                            this.frameIds = 0;
                        }
                    }
                    else if(!(this.templateId >= 95 && this.templateId <= 112) && (this.mode == 0 || this.mode == 2)) {
                        this.faceTarget((Actor)this.targets.elementAt(0));

                        if(this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 7 && this.dir != 2) {
                            if(this.dir == 3) {
                                GameWorld.queueSprites(this.x + 50, this.y, this.targets);
                            }
                            else if(this.dir == 1) {
                                GameWorld.queueSprites(this.x, this.y - 50, this.targets);
                            }
                            else if(this.dir == 0) {
                                GameWorld.queueSprites(this.x, this.y + 50, this.targets);
                            }
                        }

                        if(this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 1) {
                            this.frameIds = 0;
                        }
                    }
                    else if(this.mode == 1) {
                        if(this.targets.size() > 0) {
                            Actor target = (Actor)this.targets.elementAt(0);
                            this.faceTarget(target);
                            if(this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 7) {
                                target.recoilBack();
                                if(this.type == 115) {
                                    GameWorld.queueGhostTrail(14,this,target,this.x,this.y - 15,target.depth,(byte)0,14);
                                }
                                else {
                                    GameWorld.queueGhostTrail(13,this,target,this.x,this.y - 15,target.depth,(byte)0,13);
                                }
                                this.targets.removeElementAt(0);
                            }
                        }
                        if(this.targets.size() == 0 && this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 1) {
                            this.frameIds = 0;
                        }
                    }

                    // Runs after whichever branch above ran, and only for modes above 2. Cases 4
                    // to 12 are not tied to the fire frame; only the default case checks it.
                    if(this.targets.size() > 0 && this.mode > 2) {
                        Actor first = (Actor)this.targets.elementAt(0);
                        this.faceTarget(first);

                        switch(this.mode) {
                            case 4: {
                                GameWorld.queueTrail(9, this,first,this.x,this.y,first.depth,(byte)0);
                                break;
                            }
                            case 5: {
                                FloatingLabel label = new FloatingLabel(first.x,first.y,first.depth);

                                SpriteList.effectList.addElement(label);
                                break;
                            }
                            case 6: {
                                for(int i = 0; i < 8; ++i) {
                                    GameWorld.queueTrailWithLevel(10,this,first,this.x + this.offsetsX[this.dir] + this.gridX[i],this.y + this.offsetsY[this.dir] + this.gridY[i],first.depth,(byte)0,OpInverseShift.offsets[this.dir][i]);
                                }
                                break;
                            }
                            case 7: {
                                GameWorld.queueGhostTrail(7,this,first,this.x,this.y,first.depth,(byte)0,18);
                                break;
                            }
                            case 8: {
                                GameWorld.collectUnitsAt(this.x,this.y,this.targets);
                                break;
                            }
                            case 9: {
                                for(int i = 0; i < this.targets.size(); ++i) {
                                    Actor target = (Actor)this.targets.elementAt(i);
                                    HomingShot shot = new HomingShot(target.x,target.y,target.depth);

                                    SpriteList.effectList.addElement(shot);
                                }
                                break;
                            }
                            case 10: {
                                for(int i = 0; i < this.targets.size(); ++i) {
                                    Actor target = (Actor)this.targets.elementAt(i);
                                    // Each target gets three ghost trails from fixed offsets
                                    // around this agent, then its effects are cleared.
                                    GameWorld.queueGhostTrail(7, this,target,this.x - 20,this.y - 50,target.depth,(byte)2,8);
                                    GameWorld.queueGhostTrail(7, this,target,this.x,this.y - 30,target.depth,(byte)2,8);
                                    GameWorld.queueGhostTrail(7, this,target,this.x - 20,this.y - 10,target.depth,(byte)2,8);
                                    target.clearEffects();
                                }
                                break;
                            }
                            case 11: {
                                for(int i = 0; i < this.targets.size(); ++i) {
                                    GameWorld.queueBeam(this,(Actor)this.targets.elementAt(i),30);
                                }
                                break;
                            }
                            case 12: {
                                for(int i = 0; i < this.targets.size(); ++i) {
                                    Actor target = (Actor)this.targets.elementAt(i);
                                    TrailSprite trail;

                                    // The last argument is i shifted left by 2, so the first three
                                    // targets get 0, 4 and 8.
                                    SpriteList.addEffect(trail = new TrailSprite(this.x,this.y,target.x,target.y,target,i << 2));
                                }
                                break;
                            }
                            default: {
                                // Mode 3 and modes above 12 reuse the directional sprite queue of
                                // the mode 0/2 branch.
                                if(this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 7 && this.dir != 2) {
                                    if(this.dir == 3) {
                                        GameWorld.queueSprites(this.x + 50, this.y, this.targets);
                                    }
                                    else if(this.dir == 1) {
                                        GameWorld.queueSprites(this.x, this.y - 50, this.targets);
                                    }
                                    else if(this.dir == 0) {
                                        GameWorld.queueSprites(this.x, this.y + 50, this.targets);
                                    }
                                }
                                if(this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 1) {
                                    this.frameIds = 0;
                                }
                                break;
                            }
                        }

                        if(this.targets.size() == 0 && this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 1) {
                            this.frameIds = 0;
                        }
                    }
                    break;
                }
                // hitAllTargets path. At the fire frame every target gets a projectile carrying
                // effectId and pressedKey, and the list is cleared in one step. The state returns
                // to idle at the last frame.
                if(this.targets.size() > 0) {
                    if(this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 7) {
                        for(int i = 0; i < this.targets.size(); ++i) {
                            Actor target;
                            GameWorld.spawnProjectile(target = (Actor)this.targets.elementAt(i),this.effectId,5000L,1,target.depth,this.pressedKey);
                        }
                        this.targets.removeAllElements();
                    }
                    if(this.targets.size() == 0 && this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 1) {
                        this.frameIds = 0;
                    }
                }
                break;
            }
            case 4: {
                // Plays the bank once and returns to idle at its last frame. The recover timer
                // enters this state when hitPulse reaches 0.
                if(sheet != null && this.auxFlag == sheet.getBank(this.frameIds).indexMap.length - 1) {
                    this.frameIds = 0;
                }
                break;
            }
            // Marks the agent dead, resets the animation and removes it from the screen's entity
            // list.
            case 5: {
                this.isDead = true;
                this.auxFlag = 0;
                GameCanvas.gameScreen.entities.removeElement(this);
                break;
            }
            case 8: {
                // dead: wait for the respawn time, then reset at the home position
                if(GameCanvas.gameScreen.target != null && GameCanvas.gameScreen.target == this && GameCanvas.gameScreen.player.frameIds == 0) {
                    GameCanvas.gameScreen.target = null;
                }

                // Respawn happens once debuffTime has passed. All timers and the position are
                // reset to home, hitPulse is refilled, and the next respawn is scheduled cooldownMs
                // ms ahead.
                if(this.debuffTime - System.currentTimeMillis() < 0L) {
                    this.isDead = false;
                    this.committed = false;
                    this.dir = (byte)Actor.random.nextInt(4);
                    this.waitTime = GameResources.randomRange(10, 20);
                    this.frameIds = 0;
                    this.idleTicks = 0;
                    this.idWaitCounter = 0;
                    this.pauseTimer = 0;
                    this.stepCooldown = 0;
                    // destX/destY are reset along with x/y, so the old destination does not carry
                    // over into the new life.
                    this.x = this.destX = ((Creature)this).homeX;
                    this.y = this.destY = ((Creature)this).homeY;
                    this.hitPulse = this.maxHealth;
                    GameCanvas.gameScreen.findBonus(this.x, this.y);
                    this.debuffTime = System.currentTimeMillis() + this.cooldownMs;
                }
                break;
            }
            default: {
                break;
            }
        }
        // stunUntil is compared in seconds, while debuffTime in the dead state is compared
        // in milliseconds.
        if(this.committed && this.stunUntil - System.currentTimeMillis() / 1000L <= 0L && !this.isDead) {
            GameCanvas.gameScreen.findBonus(this.x, this.y);
            this.isDead = true;
            this.activated = false;
        }

        // Once hitPulse is at or below zero, the screen stops targeting this agent.
        if(this.hitPulse <= 0 && GameCanvas.gameScreen.target != null && GameCanvas.gameScreen.target == this) {
            GameCanvas.gameScreen.target = null;
        }
    }

    /**
     * Starts an attack. The given Vector itself is stored, so removals in state 3 act on the
     * caller's object. Mode 2 survives only for type 116: type 113 maps it to 1 and every other
     * type maps it to 0. auxFlag resets to 0, so with a 12-frame bank the fire frame 5 comes on
     * the fifth tick.
     */
    public final void showMessage(Vector v, byte b) {
        if(this.type != 116 && b == 2) {
            if(this.type == 113) {
                b = 1;
            }
            else {
                b = 0;
            }
        }

        this.targets = v;
        this.frameIds = 3;
        this.idWaitCounter = 0;
        this.pauseTimer = 0;
        this.stepCooldown = 0;
        this.auxFlag = 0;
        this.mode = b;
    }

    /**
     * Acts only when targetIndex is above -1. Outside an attack, a call with the current position
     * means the agent goes idle. Otherwise the call sets the destination, faces it (except kind 4
     * or missing cells), and switches to state 2 unless the agent is attacking.
     */
    public final void setPosition(short x, short y) {
        if(this.targetIndex > -1) {
            if(this.frameIds != 3 && this.x == x && this.y == y) {
                this.frameIds = 0;
                return;
            }

            this.destX = x;
            // Kind 4 types, and types whose cell is not loaded yet, only take the destination and
            // keep their facing.
            if(GameResources.gridCells[this.type] == null || GameResources.gridCells[this.type].kind == 4) {
                this.destY = y;
            }
            else {
                this.destY = y;
                this.dirIndex = (byte)((this.y > y) ? 1 : 0);
                this.flip = (byte)(((this.x - x) > 0) ? 0 : 2);
                this.updateFacing();
            }

            if(this.frameIds != 3) {
                this.frameIds = 2;
            }

            if(this.frameIds != 3 && this.x == this.destX && this.y == this.destY) {
                this.frameIds = 0;
                return;
            }
        }
    }

    /**
     * Stores the effect id used by the hitAllTargets projectile path.
     */
    public final void onSelect(int id) {
        this.effectId = (short)id;
    }

    /**
     * Stores the value passed as the last argument of spawnProjectile.
     */
    public final void onPress(int n) {
        this.pressedKey = (byte)n;
    }

    /**
     * Only n equal to 1 turns on the all-targets path; any other value turns it off.
     */
    public final void onRelease(int n) {
        this.hitAllTargets = n == 1;
    }

    /**
     * Applies only with more than two sheets; otherwise the caller's dirIndex and flip stand. The
     * mapping is dir 3 to sheet 0 flipped, 2 to sheet 0, 0 to sheet 1, and 1 to sheet 2.
     */
    private void updateFacing() {
        if(this.frames.size() <= 2) {
            return;
        }

        this.flip = 0;
        if(this.dir == 3) {
            this.flip = 2;
            this.dirIndex = 0;
            return;
        }
        if(this.dir == 2) {
            this.dirIndex = 0;
            return;
        }
        if(this.dir == 0) {
            this.dirIndex = 1;
            return;
        }
        if(this.dir == 1) {
            this.dirIndex = 2;
        }
    }
   public int dy;
   public byte dx;
   public int actionState;
   public boolean activated;
   /**
    * Animation step within the current state's bank, wrapped each tick in updateBubble.
    */
   public int auxFlag;
   /**
    * Last wander direction. The value -100 disables the no-repeat check.
    */
   public int chaseDir;
   public boolean committed;
   /**
    * Millisecond time after which a dead agent (state 8) respawns; it is pushed cooldownMs ahead
    * on each respawn.
    */
   public long debuffTime;
   /**
    * Walk destination set by setPosition and followed by pursueTarget.
    */
   public int destX;
   public int destY;
   /**
    * Movement and facing code 0 to 3: 0 is +y, 1 is -y, 2 is -x, 3 is +x.
    */
   public short dir;
   public boolean effectActive;
   public short entityId;
   public boolean firstLoaded;
   /**
    * Refilled from maxHealth on respawn. At or below zero it sends the agent to state 8 (unless
    * cooldownMs is -1) and clears the screen's target.
    */
   public int hitPulse;
   public int idWaitCounter;
   public boolean isActive;
   public boolean isDead;
   /**
    * Earliest time the next cell request may be sent.
    */
   public long lastRetryTime;
   public int pauseTimer;
   public int stepCooldown;
   /**
    * Unlike the int constructor, this one leaves frames and targets null and templateId at 0.
    */
   public ChaseAgent() {
   }
   // walks to the point setPosition gave (destX, destY), as MonsterSprite's moveToTarget walks to its target
   public void pursueTarget() {
      moveTowards(destX, destY);
   }
}
