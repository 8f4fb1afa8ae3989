/*
 * Drives a monster bound to a Widget. Each frame updateAi runs a state machine over aiState: 0
 * wanders near home, 1 follows a queue of waypoints, 2 approaches and attacks route targets, 3
 * heads straight for the widget, 4 waits, and 6 moves toward the player. After the switch it
 * applies velocity, advances the animation frame and re-anchors home on the widget's position.
 * draw and updateAi both look up an AnimationSet in the shared static spriteCache by spriteIndex,
 * so nothing animates or renders until that entry exists. setRoute switches into the attack state.
 */
package game.ui;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Monster2 extends ActionUnit {
    /**
     * 1 while a movement phase is active and 0 while standing; state 0 uses it to choose between
     * stopping and starting a wander, and states 1 and 4 force it to 1.
     */
    private byte moving;
    private byte lastState;
    /**
     * Position of the last recorded waypoint; a new waypoint is queued once the widget's position
     * is more than 40 from this point.
     */
    private int lastX;
    private int lastY;
    /**
     * Copy of the bound widget's position, refreshed only at the end of updateAi, so inside the
     * switch it holds the previous frame's position.
     */
    private int targetX;
    /**
     * Frames spent in the attack pose; the attack resolves when this exceeds 6, which is the 7th
     * frame.
     */
    private int attackTicks;
    private int targetY;
    /**
     * Frames since the last wander decision, compared against idleLimit (200 to 250, chosen in the
     * constructor).
     */
    private int idleTimer;
    private int idleLimit;
    /**
     * Per-frame displacement added to the origin after the switch in every state except 2.
     */
    private int velocityX;
    private int velocityY;
    /**
     * Centre of the wander radius; overwritten each frame with the widget's position whenever a
     * widget is bound.
     */
    private int homeX;
    private int homeY;
    private int range;
    /**
     * Sway counter driven by wanderStep; with a step of 6 it rises 0, 6, …, 42, then the step
     * flips to -6 because 42 + 6 reaches 48.
     */
    private int wanderOffset;
    private int wanderStep = 6;
    private int moveStep;
    private int spriteIndex;
    /**
     * Distance from a target within which the monster stops approaching and starts attacking in
     * state 2.
     */
    private short sightRange;
    /**
     * Grows while approaching or attacking, but only when isKnockedDown holds. It decays by 3 per
     * frame otherwise and is passed to drawCell.
     */
    private short stun;
    private short routeId;
    /**
     * Cycles 0, 1, 2, advancing on even frame ticks.
     */
    private byte phase;
    private byte animState;
    /**
     * FIFO of ItemStats points for state 1. The head is the current goal and is removed once the
     * monster is within 10 of it.
     */
    private Vector waypoints;
    /**
     * Route targets set by setRoute; element i pairs with offsetsX[i] and offsetsY[i].
     */
    private Vector targets;
    private Widget target;
    private boolean attacking;
    private byte facing;
    private byte facingRow;
    private byte frameIndex;
    /**
     * AnimationSets keyed by the decimal string of a sprite index, shared by all instances.
     */
    public static Hashtable spriteCache;

    private int goalX;
    private int goalY;
    private int waitTicks;
    /**
     * offsetsX[i] is shown as floating text over target i; offsetsY[i] is passed to that target's
     * setCharge.
     */
    private int[] offsetsX;
    private int[] offsetsY;
    /**
     * Frame count of the attack block (state 3) for the facing current when first captured; it is
     * set only while still 0.
     */
    private int frameCount;

    static {
        Bootstrap.init(88);
        // Creates the empty shared cache at class load, so lookups return null instead of throwing
        // until clears runs.
        Monster2.initTables();
    }

    /**
     * Replaces spriteCache with a new empty table, dropping every cached AnimationSet.
     */
    public static void initTables() {
        final byte[] array = new byte[6];
        array[0] = 2;
        array[1] = 1;
        array[3] = 2;
        array[5] = 1;
        Monster2.spriteCache = new Hashtable();
    }

    /**
     * Starts the monster on the widget's origin, with home, current and last-waypoint positions
     * all equal, so the first waypoint check measures from the spawn point. speed is the widget's
     * width code minus one.
     */
    public Monster2(final Widget target, final int spriteIndex) {
        this.waypoints = new Vector();
        this.targets = new Vector();
        this.facing = 0;
        this.facingRow = 0;
        this.frameCount = 0;
        this.spriteIndex = spriteIndex;
        this.target = target;
        final Widget widget = this.target;
        this.homeX = widget.originX;
        this.homeY = widget.originY;
        this.originX = widget.originX;
        this.originY = widget.originY;
        this.lastX = widget.originX;
        this.lastY = widget.originY;
        this.range = 48;
        this.direction = 0;
        this.moveStep = 4;
        this.speed = (short)(target.getWidthCode() - 1);
        this.aiState = 0;
        this.moving = 0;
        this.animState = 0;
        this.sightRange = 30;
        // Randomised per instance so monsters created together do not all change wander phase on
        // the same frame.
        this.idleLimit = GameAssets.randomRange(200, 250);
        this.type = 12;
        this.typeCode = target.typeCode;
    }

    /**
     * Renders the current animation frame. It uses state 3 as the effective animation while
     * attacking in state 2, draws BattleScreen.imgPanel at the frame's cell offset, then the
     * sprite. It returns early when either the AnimationSet or the sprite image is missing.
     */
    public final void draw(final Graphics graphics) {
        try {
            final AnimationSet set;
            if ((set = (AnimationSet)Monster2.spriteCache.get(new StringBuffer().append(this.spriteIndex).toString())) == null) {
                return;
            }
            if (set == null) {
                return;
            }
            byte animState = this.animState;
            if (this.aiState == 2 && this.attacking) {
                animState = 3;
            }
            // The frame value comes from frameIndex, the effective animation state and facing; its
            // cell bytes supply the x and y offsets used for the panel image.
            final byte[] cell = set.getCellBytes(set.getValue(this.frameIndex, animState, this.facing));
            this.isKnockedDown();
            final int x = this.originX + cell[0];
            final int y = this.originY + cell[1];
            graphics.drawImage(BattleScreen.imgPanel, x, y, 0);
            // Size is filled in lazily from the AnimationSet on the first draw that finds it
            // unset.
            if (this.width == 0 || this.height == 0) {
                this.width = set.getBaseWidth();
                this.height = set.getTotalWidth();
            }
            // sprite images are stored under the sprite index offset by 8700
            final SpriteData2 sprite = SpriteCache.getSprite((short)(this.spriteIndex + 8700));
            if (sprite == null || sprite.image == null) {
                return;
            }
            // facingRow selects the mirrored row and stun is forwarded to drawCell.
            set.drawCell(graphics, set.getValue(this.frameIndex, animState, this.facing), this.originX, this.originY, this.facingRow, sprite.image, this.stun);
            return;
        }
        catch (Exception ex) {
            // Any exception while drawing skips this frame's drawing instead of propagating to the
            // caller.
            return;
        }
    }

    /**
     * True only when this monster's AnimationSet is cached and its baseOffset is -5 or less; state
     * 2 uses it to gate stun growth.
     */
    private boolean isKnockedDown() {
        final AnimationSet set;
        if ((set = (AnimationSet)Monster2.spriteCache.get(new StringBuffer().append(this.spriteIndex).toString())) != null && set.baseOffset <= -5) {
            return true;
        }
        return false;
    }

    /**
     * facing starts as 0 when the goal is level with or below the monster and 1 otherwise.
     * Direction then overrides it: 3 sets facingRow to 2, 0 and 1 force facing, and 2 keeps the
     * y-based facing with row 0. For example, at originY 100 heading to y 80, facing is 1, and
     * direction 0 changes it to 0.
     */
    private void faceToward(final int n, final int n2) {
        this.facing = (byte)((this.originY <= n2) ? 0 : 1);
        this.facingRow = (byte)((this.originX - n <= 0) ? 2 : 0);
        this.facingRow = 0;
        if (this.direction == 3) {
            this.facingRow = 2;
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
     * Moves speed pixels per call, X axis first and Y only once X matches. An axis snaps to the
     * goal when close: X when within speed, Y only when strictly closer than speed. For example,
     * with speed 3, originX 10 and goalX 12, X snaps to 12 and the same call then steps along Y.
     */
    private void moveTowardGoal() {
        final int abs = Math.abs(this.originX - this.goalX);
        final int abs2 = Math.abs(this.originY - this.goalY);
        if (abs <= this.speed) {
            this.originX = (short)this.goalX;
        }
        if (abs2 < this.speed) {
            this.originY = (short)this.goalY;
        }
        if (this.originX < this.goalX) {
            this.originX += this.speed;
            this.direction = 3;
        }
        else if (this.originX > this.goalX) {
            this.originX -= this.speed;
            this.direction = 2;
        }
        else if (this.originY > this.goalY) {
            this.originY -= this.speed;
            this.direction = 1;
        }
        else if (this.originY < this.goalY) {
            this.direction = 0;
            this.originY += this.speed;
        }
        // Here facing comes from the velocity signs rather than from the goal, then the new
        // direction overrides it as in faceToward.
        this.facing = (byte)((this.velocityY <= 0) ? 0 : 1);
        this.facingRow = (byte)((this.velocityX <= 0) ? 2 : 0);
        this.facingRow = 0;
        if (this.direction == 3) {
            this.facingRow = 2;
        }
        else if (this.direction != 2) {
            if (this.direction == 0) {
                this.facing = 0;
            }
            else if (this.direction == 1) {
                this.facing = 1;
            }
        }
        // sway back and forth within 48 pixels
        if (this.aiState != 3 && (this.target.getHeightCode() == 1 || this.target.getHeightCode() == 0)) {
            this.wanderOffset += this.wanderStep;
            if (this.wanderStep > 0) {
                this.direction = 3;
            }
            if (this.wanderStep < 0) {
                this.direction = 2;
            }
            if ((this.wanderOffset + this.wanderStep >= 48 && this.wanderStep > 0) || (this.wanderOffset + this.wanderStep < -48 && this.wanderStep < 0)) {
                this.wanderStep = -this.wanderStep;
            }
        }
    }

    /**
     * Enters the attack state; offsetsX and offsetsY are indexed by target position, so each must
     * be at least as long as targets.
     */
    public final void setRoute(final Vector targets, final byte b, final short routeId, final int[] offsetsX, final int[] offsetsY) {
        this.aiState = 2;
        this.targets = targets;
        this.routeId = routeId;
        this.offsetsX = offsetsX;
        this.offsetsY = offsetsY;
    }

    /**
     * Per-frame update: state logic first, then stun decay, velocity, animation, waypoint pruning
     * and re-anchoring on the widget. Any exception abandons the rest of the frame.
     */
    public final void updateAi() {
        try {
            // Only ever sets visible to true; nothing in this method hides the monster.
            if (this.target == null || (this.target != null && this.target.visible)) {
                this.visible = true;
            }
            switch (this.aiState) {
                case 0: {
                    this.moveStep = 1;
                    if (this.moving == 1) {
                        // A wander stops when the idle timer passes the limit, on a 1-in-16 roll,
                        // or when the next step would land 48 or more from home.
                        if (this.idleTimer > this.idleLimit || GameAssets.randomIndex(16) == 0 || GeoMath.approxDistance(this.originX + this.velocityX, this.originY + this.velocityY, this.homeX, this.homeY) >= this.range) {
                            this.idleTimer = 0;
                            this.moving = 0;
                            this.animState = 0;
                            this.velocityX = 0;
                            this.velocityY = 0;
                        }
                    }
                    else if (this.moving == 0) {
                        this.velocityX = 0;
                        this.velocityY = 0;
                        // Standing ends once half the idle limit has passed or on a 1-in-12 roll.
                        if (this.idleTimer > this.idleLimit / 2 || GameAssets.randomIndex(12) == 0) {
                            this.idleTimer = 0;
                            this.moving = 1;
                            this.animState = 2;
                            this.direction = (short)GameAssets.randomIndex(4);
                            // The main-axis step is moveStep, which is 1 here, reduced by one when
                            // the random cross-axis component's magnitude exceeds 1; in that case
                            // the move is purely cross-axis.
                            int n = this.moveStep;
                            final int randomNonZero = GameAssets.randomNonZero(3);
                            if (GeoMath.abs(randomNonZero) > 1) {
                                --n;
                            }
                            switch (this.direction) {
                                case 0: {
                                    this.velocityY = n;
                                    this.velocityX = randomNonZero;
                                    break;
                                }
                                case 1: {
                                    this.velocityY = -n;
                                    this.velocityX = randomNonZero;
                                    break;
                                }
                                case 2: {
                                    this.velocityX = -n;
                                    this.velocityY = randomNonZero;
                                    break;
                                }
                                case 3: {
                                    this.velocityX = n;
                                    this.velocityY = randomNonZero;
                                    break;
                                }
                            }
                            // A move with no horizontal component is cancelled on a 1-in-3 roll.
                            if (this.velocityX == 0 && GameAssets.randomIndex(3) == 0) {
                                this.idleTimer = 0;
                                this.moving = 0;
                                this.velocityX = 0;
                                this.velocityY = 0;
                                this.animState = 0;
                            }
                            // Direction is then forced to horizontal by the sign of velocityX, so
                            // zero counts as left (2).
                            if (this.velocityX > 0) {
                                this.direction = 3;
                            }
                            else {
                                this.direction = 2;
                            }
                            this.facing = (byte)((this.velocityY <= 0) ? 0 : 1);
                            this.facingRow = (byte)((this.velocityX <= 0) ? 2 : 0);
                            this.facingRow = 0;
                            if (this.direction == 3) {
                                this.facingRow = 2;
                            }
                            else if (this.direction != 2) {
                                if (this.direction == 0) {
                                    this.facing = 0;
                                }
                                else if (this.direction == 1) {
                                    this.facing = 1;
                                }
                            }
                            if (this.moving == 1) {
                                this.animState = 2;
                            }
                        }
                    }
                    // With a bound widget: at level 1, a gap over 40 switches to following; at
                    // level 0, a gap over range * 2 (96) switches to heading straight back.
                    if (this.target != null) {
                        if (this.target.getLevel() == 1 && GeoMath.approxDistance(this.originX, this.originY, this.targetX, this.targetY) > 40) {
                            this.aiState = 1;
                        }
                        if (this.target.getLevel() == 0 && GeoMath.approxDistance(this.originX, this.originY, this.targetX, this.targetY) > this.range << 1) {
                            this.aiState = 3;
                        }
                        break;
                    }
                    final int approxDistance;
                    // Without a widget, a player between 41 and 79 away starts state 6 on a 1-in-6
                    // roll.
                    if ((approxDistance = GeoMath.approxDistance(this.originX, this.originY, MainCanvas.battleScreen.player.originX, MainCanvas.battleScreen.player.originY)) < 80 && approxDistance > 40 && GameAssets.randomIndex(6) == 0) {
                        this.aiState = 6;
                        break;
                    }
                    break;
                }
                case 1: {
                    this.animState = 2;
                    this.moveStep = this.target.getWidthCode();
                    this.moving = 1;
                    // With an empty queue the state falls back to 0 after the wait counter passes
                    // 20.
                    if (this.waypoints.size() <= 0) {
                        ++this.waitTicks;
                        if (this.waitTicks > 20) {
                            this.waitTicks = 0;
                            this.aiState = 0;
                        }
                    }
                    // record a new waypoint each time the target has moved far enough
                    if (GeoMath.approxDistance(this.lastX, this.lastY, this.targetX, this.targetY) > 40) {
                        final ItemStats itemStats = new ItemStats(this.targetX, this.targetY);
                        this.lastX = this.targetX;
                        this.lastY = this.targetY;
                        this.waypoints.addElement(itemStats);
                    }
                    else if (GeoMath.approxDistance(this.originX, this.originY, this.homeX, this.homeY) < 40) {
                        this.waypoints.removeAllElements();
                        this.aiState = 4;
                    }
                    // Only the queue head is pursued; it is popped at the end of updateAi once
                    // reached.
                    if (this.waypoints.size() > 0 && this.waypoints.elementAt(0) != null) {
                        this.goalX = ((ItemStats)this.waypoints.elementAt(0)).offsetX;
                        this.goalY = ((ItemStats)this.waypoints.elementAt(0)).offsetY;
                        this.faceToward(this.goalX, this.goalY);
                        this.moveTowardGoal();
                        break;
                    }
                    break;
                }
                case 2: {
                    // Without targets the attack pose plays for 7 frames, then the state moves to
                    // 4.
                    if (this.targets == null || this.targets.size() <= 0) {
                        ++this.attackTicks;
                        this.attacking = true;
                        if (this.attackTicks > 6) {
                            this.attackTicks = 0;
                            this.attacking = false;
                            this.aiState = 4;
                            break;
                        }
                        break;
                    }
                    else {
                        final Widget widget;
                        if ((widget = (Widget)this.targets.elementAt(0)) == null) {
                            this.aiState = 1;
                            break;
                        }
                        // The distance is measured from the origin shifted by speed on both axes.
                        // Approach continues only while the target is beyond sightRange, no attack
                        // has started and its count is positive; otherwise attacking latches on
                        // until resolved.
                        if (GeoMath.approxDistance(this.originX + this.speed, this.originY + this.speed, widget.originX, widget.originY) > this.sightRange && !this.attacking && widget.getCount() > 0) {
                            this.goalX = widget.originX;
                            this.goalY = widget.originY;
                            this.faceToward(this.goalX, this.goalY);
                            this.moveTowardGoal();
                            this.animState = 2;
                            // Stun grows by 1 per approach frame, up to 40.
                            if (this.stun < 40 && this.isKnockedDown()) {
                                ++this.stun;
                            }
                        }
                        else {
                            this.attacking = true;
                        }
                        if (this.attacking) {
                            // While attacking, stun grows by 10 when below 50, so it can reach 59.
                            if (this.stun < 50 && this.isKnockedDown()) {
                                this.stun += 10;
                            }
                            ++this.attackTicks;
                            if (this.attackTicks > 6) {
                                this.attackTicks = 0;
                                this.attacking = false;
                                this.aiState = 4;
                                // For each non-null target i, this shows offsetsX[i] 15 pixels
                                // above the target, applies offsetsY[i] with setCharge and spawns
                                // the routeId particle at the target.
                                for (int i = 0; i < this.targets.size(); ++i) {
                                    final Widget widget2;
                                    if ((widget2 = (Widget)this.targets.elementAt(i)) != null) {
                                        final BattleScreen canvas = MainCanvas.battleScreen;
                                        final int offsetX = widget2.originX;
                                        final int offsetY = widget2.originY;
                                        final StringBuffer sb = new StringBuffer();
                                        final int[] array = this.offsetsX;
                                        canvas.addFloatingText(sb.append(array[i]).toString(), 0, offsetX, offsetY - 15, 1, -2);
                                        final Widget widget3 = widget2;
                                        final int index = i;
                                        final int[] array2 = this.offsetsY;
                                        widget3.setCharge(array2[index]);
                                        widget2.spawnParticle(this.routeId, widget2.originX, widget2.originY, 0L, false, false, false, 0, (byte)0, (byte)0);
                                    }
                                }
                                break;
                            }
                            break;
                        }
                        break;
                    }
                }
                // Homes in directly on the widget. It returns to state 0 within 40 of home unless
                // the widget's level is 2; home here still holds the previous frame's widget
                // position.
                case 3: {
                    this.moveStep = this.target.getWidthCode();
                    this.goalX = this.target.originX;
                    this.goalY = this.target.originY;
                    this.faceToward(this.goalX, this.goalY);
                    this.moveTowardGoal();
                    if (GeoMath.approxDistance(this.originX, this.originY, this.homeX, this.homeY) < 40 && this.target.getLevel() != 2) {
                        this.aiState = 0;
                    }
                    this.animState = 2;
                    break;
                }
                // Stops in place and re-checks the widget's level each frame: level 0 resumes
                // wandering, and level 1 with home more than 40 away resumes following.
                case 4: {
                    this.animState = 0;
                    this.velocityY = (this.velocityX = 0);
                    this.moving = 1;
                    if (this.target == null) {
                        break;
                    }
                    if (this.target.getLevel() == 0) {
                        this.waypoints.removeAllElements();
                        this.aiState = 0;
                        break;
                    }
                    if (this.target.getLevel() == 1 && GeoMath.approxDistance(this.originX, this.originY, this.homeX, this.homeY) > 40) {
                        this.waypoints.removeAllElements();
                        this.aiState = 1;
                        break;
                    }
                    break;
                }
                case 6: {
                    this.moveStep = 3;
                    // State 1 is set before moving, so the next frame follows waypoints unless
                    // this step already comes within 40 of the player, which resets to 0.
                    this.aiState = 1;
                    this.goalX = MainCanvas.battleScreen.player.originX;
                    this.goalY = MainCanvas.battleScreen.player.originY;
                    this.moveTowardGoal();
                    if (GeoMath.approxDistance(this.originX, this.originY, this.goalX, this.goalY) < 40) {
                        this.aiState = 0;
                        break;
                    }
                    break;
                }
            }
            // Decay runs only when not attacking, clamped at 0 so stun never goes negative.
            if (!this.attacking && this.stun > 0) {
                this.stun -= 3;
                if (this.stun < 0) {
                    this.stun = 0;
                }
            }
            if (MainCanvas.frameTick % 2 == 0) {
                this.phase = (byte)((this.phase + 1) % 3);
            }
            // State 2 is excluded because moveTowardGoal already changed the origin, and leftover
            // wander velocity must not add to it.
            if (this.aiState != 2) {
                this.originX += this.velocityX;
                this.originY += this.velocityY;
            }
            final AnimationSet set;
            if ((set = (AnimationSet)Monster2.spriteCache.get(new StringBuffer().append(this.spriteIndex).toString())) != null) {
                byte animState = this.animState;
                if (this.aiState == 2 && this.attacking) {
                    animState = 3;
                }
                // The frame wraps by the length of the block for the effective animation state and
                // facing, so switching state keeps the index in range on the next advance.
                this.frameIndex = (byte)((this.frameIndex + 1) % set.getBlock(animState, this.facing).frames.length);
                if (this.frameCount == 0) {
                    this.frameCount = set.getBlock(3, this.facing).frames.length;
                }
            }
            if (this.target != null) {
                // The reached head is dropped before home and target are refreshed, so the check
                // uses this frame's goal.
                if (GeoMath.approxDistance(this.originX, this.originY, this.goalX, this.goalY) <= 10 && this.waypoints.size() > 0) {
                    this.waypoints.removeElementAt(0);
                }
                this.homeX = this.target.originX;
                this.homeY = this.target.originY;
                this.targetX = this.target.originX;
                this.targetY = this.target.originY;
            }
            ++this.idleTimer;
            if (this.aiState == this.lastState) {
                return;
            }
            // Tracks the state at the end of the frame; changes are detected by comparing against
            // it.
            this.lastState = this.aiState;
        }
        catch (Exception ex) {}
    }

    /**
     * No-op; repositioning requests are ignored by this class.
     */
    public final void reset(final short n, final short n2) {
    }

    /**
     * Always reports passable, so this unit never blocks movement.
     */
    public final boolean isPassable() {
        return true;
    }

    /**
     * After this, every cache lookup throws; draw then returns silently, and updateAi abandons the
     * frame before waypoint pruning and re-anchoring.
     */
    public static void clears() {
        Monster2.spriteCache = null;
    }
}
