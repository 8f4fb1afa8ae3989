/*
 * Runs one server-spawned map monster. Each tick, updateBubble copies its hit points for display,
 * fetches its sprite sheet on demand, applies pending recovery, and steps a numeric state machine.
 * The states are 0 idle, 2 wandering or walking to a server target, 3 running a behavior handler,
 * 4 a short fixed sequence, 5 knockback, 6 chasing an actor, 7 walking home, and 8 waiting out a
 * cooldown before respawning at home. paintContent draws the monster from the sheet shared in
 * gridCells under spriteKey, picking the frame through frameTable. spawnAt should run first,
 * because until then the monster requests its level every 15 seconds.
 */
package unnamed;

import java.util.Random;
import javax.microedition.lcdui.Image;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class MonsterSprite extends Creature {
    // frame indices by frame row, direction and animation phase
    public static byte[][][] frameTable;
    static {
        Loader.load(0x5b);
        // Runs once when the class loads. After clears() the table stays null until initFrameTable
        // is called again.
        initFrameTable();
    }
    /**
     * When true, spawnAt places the monster at once, knockback does not move it, resetOffset does
     * nothing, and canScroll returns true.
     */
    public boolean stationary = false;
    public static void initFrameTable(){
        // Kind 0 has its own row per direction. Kinds 1 and 3 reuse the first two rows for
        // directions 2 and 3, kind 2 uses one row throughout, and kind 4 (the kind the movers
        // refuse to move) always gives frame 0. Example: kind 1, direction 3, directionCode 1
        // gives frame 5.
        frameTable = new byte[][][]{
            {
                {0,1,2,3},
                {4,5,6,7},
                {8,9,10,11},
                {12,13,14,15}
            },
            {
                {0,1,2,3},
                {4,5,6,7},
                {0,1,2,3},
                {4,5,6,7}
            },
            {
                {0,1,2,3},
                {0,1,2,3},
                {0,1,2,3},
                {0,1,2,3}
            },
            {
                {0,1,2,3},
                {4,5,6,7},
                {0,1,2,3},
                {4,5,6,7}
            },
            {
                {0,0,0,0},
                {0,0,0,0},
                {0,0,0,0},
                {0,0,0,0}
            },
        };
    }
    /**
     * -1 means no server target, so idle wandering may start. Any other value makes setPosition
     * accept targets and makes moveToTarget walk to targetX/targetY.
     */
    public int targetId = -1;
    public short targetX ;
    public short targetY ;
    /**
     * Tick counter within the current state. Each state resets it when it moves on.
     */
    public short stateTimer;
    /**
     * Knockback velocity from onStep, applied only in state 5.
     */
    public short velocityX;
    public short velocityY;
    public short spriteKey;
    /**
     * Time in ms after which a still-missing sheet is requested again.
     */
    long retryAt;
    public boolean flying;
    public Actor chaseTarget;
    public ActorAnimator behavior;
    public Actor owner;

    /**
     * lastDir starts at -100, so the first idle pick is never forced to flip direction.
     */
    public MonsterSprite() {
        // Maps iconIndex to a 16 px column of fontImage, used by paintAt.
        byte[] offsets = { 1, 4, 0, 2, 3 };
        frameOffsets = offsets;
        lastDir=-100;
        detectRange = 60;
        lastSearchTime = System.currentTimeMillis();
        chaseRange = 12;
        hitDamage = 0;
        hitCount = 0;
        flying = false;
        direction = (byte) random.nextInt(4);
        idleLimit = GameResources.randomRange(10, 20);
        state = 0;
        idleTicks = 0;
        velocityY = velocityX = stateTimer = 0;
    }
    /**
     * Gives an empty string when the sheet array or this key's slot is missing.
     */
    public final String describe() {
        if (gridCells == null) {
            return "";
        }
        if (gridCells[spriteKey] == null) {
            return "";
        }
        return gridCells[spriteKey].name;
    }
    /**
     * Only the first call for an empty slot sends a request, because the placeholder then fills
     * the slot. Later calls only push retryAt 10 s ahead. With gridCells null, nothing is sent.
     */
    public void handleKey(short key) {
        typeId = spriteKey = key;
        if (gridCells != null) {
            if (gridCells[key] == null) {
                gridCells[key] = new SpriteSheet3();
                PacketSender.getInstance().sendShortCommand(0, spriteKey);
            }
        }
        retryAt = System.currentTimeMillis() + 10000;
    }
    /**
     * State 5 is kept so a knockback finishes. Otherwise state 7 walks the monster back home.
     */
    public final void releaseTarget(){
        chaseTarget = null;
        if (state != 5) {
            state = 7;
        }
    }
    /**
     * State 6 walks toward the target plus the orbit offset and holds once within chaseRange.
     */
    public final void chase( Actor target) {
        chaseTarget = target;
        state = 6;
    }
    public final void onFinish() {
    }
    public void paintContent(Graphics g) {
        boolean visible = true;
        // The view point must lie inside the camera rectangle. The bottom edge allows 30 px more,
        // so a monster just below the screen still draws.
        if (viewX < GameWorld.cameraX) {
            visible = false;
        } else if (viewX > GameWorld.cameraX + GameWorld.screenWidth) {
            visible = false;
        }
        if (viewY < GameWorld.scrollY) {
            visible = false;
        } else if (viewY > GameWorld.scrollY + GameWorld.screenHeight + 30) {
            visible = false;
        }
        // A monster in state 8 or at zero health draws nothing, not even attachments.
        if (visible && state!=8 && health>0) {
            paintAttachments(g, viewX, viewY, false);
            if (!childrenHidden) {

                // A non-zero x, set by resetOffset, forces the last animation column and also
                // shifts the body vertically by x.
                if (x != 0) {
                    directionCode = 3;
                }
                byte modeIdx;
                // Without a loaded sheet slot, only the listeners and left effects are drawn.
                if (gridCells[spriteKey] != null) {
                    modeIdx = frameTable[gridCells[spriteKey].tileSize][direction][directionCode];
                    byte offsetX=0;
                    byte offsetY=0;
                    // Until the sheet image is loaded, the background image is drawn centred on
                    // the view point with no offset.
                    if(gridCells[spriteKey].image != null) {
                        offsetX = gridCells[spriteKey].imageOffsetX;
                        offsetY = gridCells[spriteKey].imageOffsetY;
                    }
                    // Drawing order layers right effects under the body and left effects over it.
                    if (rightEffects != null) {
                        for (int i = 0; i < rightEffects.size(); i++) {
                            ((AnimatedSprite2) rightEffects.elementAt(i)).drawAt(g, viewX, viewY);
                        }
                    }
                    g.drawImage(bgImage, viewX+offsetX, viewY+offsetY, 3);
                    gridCells[spriteKey].draw(g, viewX+drawOffsetX, (int) viewY+drawOffsetY+super.animFrame+x, 0, 0, modeIdx);
                }
                for (int i = 0; i < listeners.size(); i++) {
                    ((AnimationTimer) listeners.elementAt(i)).paint(g);
                }
                if(super.leftEffects!=null) {
                    for (int i = 0; i < super.leftEffects.size(); i++) {
                        ((AnimatedSprite2) super.leftEffects.elementAt(i)).drawAt(g, viewX, viewY);
                    }
                }
            }
            // Attachments bracket the body: paintAttachments before it, paintAttachmentsAt after
            // it.
            paintAttachmentsAt( g,viewX, viewY, false);
            super.paintContent(g);
        }
    }
    byte[] frameOffsets ;
    boolean sheetLoaded = false;


    /**
     * Draws a preview at x: one sheet frame, then a 16 by 16 icon cell picked through
     * frameOffsets. Example: iconIndex 1 maps to 4, so the cell starts at source x 64. A missing
     * sheet or an iconIndex beyond the table throws, and the catch ends the draw quietly.
     */
    public void paintAt(Graphics g,int x,int y) {
        if(this.x!=0) {
            directionCode=3;
        }
        try{
            byte modeIdx = frameTable[gridCells[spriteKey].tileSize][0][directionCode];

        g.drawRegion(gridCells[spriteKey].image, 0, modeIdx * gridCells[spriteKey].frameWidth,
                gridCells[spriteKey].frameHeight,
                gridCells[spriteKey].frameWidth,
                Sprite.TRANS_NONE, x - gridCells[spriteKey].originX, 0, 0);

        g.drawRegion(fontImage,(frameOffsets[iconIndex])<<4,0,16,16,0,x-15,23,Graphics.TOP | Graphics.LEFT);

        }catch(Exception e){

        }
    }
    public final void updateListeners() {
        // After removing at i, stepping i back keeps the next timer from being skipped. Surviving
        // timers follow the view point, 12 px higher for special kinds.
        for (int i = 0; i < listeners.size(); i++) {
            AnimationTimer itm = (AnimationTimer) listeners.elementAt(i);
            itm.update();
            if (itm.finished) {
                listeners.removeElementAt(i);
                i--;
            } else {
                itm.setAnchor(viewX , (!itm.isSpecialKind() ? (int) (viewY) : viewY-12));
            }
        }
    }
    /**
     * A knockback that arrives while already flying sets onScreenFlag at once. If cooldownMs is
     * not -1, that sends the monster to state 8 on the next update.
     */
    public void onStep(int dx,int dy){
        state = 5;
        stateTimer = 0;
        velocityX = (short) dx;
        velocityY = (short) dy;
        if (flying) {
            gameScreen.findBonus(viewX, viewY);
            onScreenFlag = true;
        }

    }
    public long lastSearchTime ;
    int chaseRange;
    /**
     * Held in whole seconds, not milliseconds.
     */
    long stunUntil;
    /**
     * The order of steps matters. Display values are copied first, and death is checked before the
     * sheet and state work, so state 8 takes over in the same tick. super.updateBubble runs after
     * the listeners but before recovery and the state switch.
     */
    public void updateBubble() {
        updateFrame();
        if (gridCells != null && gridCells[spriteKey] != null) {
            moveSpeed = gridCells[spriteKey].moveSpeed;
        }
        // With cooldownMs -1 this path is disabled, so such a monster never enters state 8 here,
        // even at zero health.
        if ((onScreenFlag || health<=0) && cooldownMs != -1 && state!=8) {
            state = 8;
            // the respawn delay runs from the death
            cooldownUntil = System.currentTimeMillis() + cooldownMs;
        }
        // Until spawnAt sets spawned, the level is requested every 15 s.
        if(!spawned){
            if(System.currentTimeMillis()-lastSearchTime>15000){
                lastSearchTime = System.currentTimeMillis();
                gameScreen.controller.requestLevel(levelLimit);
            }
        }
        // While the slot is empty, the key is requested again every 10 s. Once the slot appears,
        // handleKey sends nothing because the slot is filled. sheetLoaded then makes the speed,
        // frame height and image request happen only once.
        if(gridCells!=null) {
            if(gridCells[spriteKey]==null){
                if(!sheetLoaded) {
                    if(System.currentTimeMillis()>retryAt) {
                        sheetLoaded = false;
                        PacketSender.getInstance().sendShortCommand(0, spriteKey);
                        retryAt = System.currentTimeMillis() + 10000;
                    }

                }
            } else if(!sheetLoaded){
                handleKey(spriteKey);
                sheetLoaded = true;
                moveSpeed = gridCells[spriteKey].moveSpeed;
                offsetY = gridCells[spriteKey].frameHeight;
                if(gridCells[spriteKey].image==null){
                    gridCells[spriteKey].requestLoad();
                }
            }
        }
        if (scrolling) {
            if (System.currentTimeMillis() > startTime) {
                scrolling = false;
            }
        }
        updateAnimation();
        updateListeners();
        super.updateBubble();
        // When the countdown reaches 0, health may drop to stunTime but never rises. Example:
        // health 50 with stunTime 30 becomes 30, health 20 stays 20, and a stunTime of -5 becomes
        // 0, so health becomes 0 and state 4 starts.
        if (recoverTime > 0) {
            recoverTime--;
            if (recoverTime == 0) {
                if(stunTime<0){
                    stunTime=0;
                }
                if (health > stunTime || stunTime == 0) {
                    health = stunTime;
                }
                if (health == 0) {
                    state = 4;
                }
            }
        }
        updateMovement();
        switch (state) {
            case 0:
                directionCode = 0;
                idleTicks++;
                // Wandering starts only when there is no server target. Repeating the last
                // direction is turned into its opposite: 2 and 3 step negative and positive x, 1
                // and 0 step negative and positive y.
                if (idleTicks > idleLimit && targetId == -1) {
                    short minX = (short) (homeX -detectRange);
                    short maxX = (short) (homeX +detectRange);
                    // itemWidth serves as the home Y here, in moveTowards for state 7, and at
                    // respawn.
                    short minY = (short) (itemWidth -detectRange);
                    short maxY = (short) (itemWidth +detectRange);
                    byte nextDir = (byte) random.nextInt(4);
                    if(lastDir!=-100) {
                        if(lastDir == nextDir){
                            if(nextDir == 2){
                                nextDir = 3;
                            }else if(nextDir == 3){
                                nextDir = 2;
                            }else if(nextDir == 1){
                                nextDir = 0;
                            }else if(nextDir == 0){
                                nextDir = 1;
                            }
                        }
                    }
                    if (nextDir == 2) {
                        stepX = (byte) -moveSpeed;
                        stepY = 0;
                        // Within 32 px of the box edge being approached, the direction flips.
                        // Example: homeX 200 and detectRange 60 give minX 140. At viewX 160
                        // heading 2, |160-140| is 20, which is under 32, so the monster turns to 3
                        // and steps +moveSpeed.
                        if (Math.abs(viewX - minX) < 32) {
                            nextDir = 3;
                            stepX = (byte) moveSpeed;
                        }
                    } else if (nextDir == 3) {
                        stepX = (byte) moveSpeed;
                        stepY = 0;
                        if (Math.abs(viewX - maxX ) < 32) {
                            stepX = (byte) -moveSpeed;
                            nextDir = 2;
                        }
                    } else if (nextDir == 1) {
                        stepX = 0;
                        stepY = (byte) -moveSpeed;
                        if (Math.abs(viewY - minY) < 32) {
                            nextDir = 0;
                            stepY = (byte) moveSpeed;
                        }
                    } else if (nextDir == 0) {
                        stepX = 0;
                        stepY = (byte) moveSpeed;

                        if (Math.abs(viewY -  maxY) < 32) {
                            nextDir = 1;
                            stepY = (byte) -moveSpeed;
                        }
                    }
                    direction = nextDir;
                    state = 2;
                    idleTicks = 0;
                }
                break;
            case 2:
            case 6:
            case 7:
                // stateTimer cycles 0 to 6. Column 0 shows for 0 to 2 and column 1 for 3 to 6,
                // giving a two-phase walk.
                stateTimer++;
                if (stateTimer > 6) {
                    stateTimer = 0;
                }
                if (stateTimer > 2) {
                    directionCode = 1;
                } else {
                    directionCode = 0;
                }
                // Movement happens only when isIdle() allows it. A server target wins over every
                // other mode, and state 6 with its chase target gone falls back to idle.
                if (isIdle()) {
                    if (targetId > -1) {
                        moveToTarget();
                    } else if (state == 7) {
                        moveTowards( homeX, itemWidth);
                    } else if (state == 2) {
                        moveToTarget();
                    } else if (chaseTarget == null) {
                        velocityY = (velocityX = 0);
                        stateTimer = 0;
                        state = 0;
                        idleLimit = GameResources.randomRange(10, 20);
                        stepY = (stepX = 0);
                        lastDir=direction;
                    } else if (chaseTarget != null && Math.abs(viewX - chaseTarget.viewX) <= chaseRange && Math.abs(viewY - chaseTarget.viewY) <= chaseRange) {
                        stepY = (stepX = 0);
                    } else {
                        moveTowards( chaseTarget.viewX + orbitX, chaseTarget.viewY + orbitY);
                    }
                }
                break;
            // The behavior runs on ticks 1 to 6, then the monster returns to state 2 at tick 7.
            case 3:
                directionCode = 2;
                stateTimer++;
                if (stateTimer > 6) {
                    stateTimer = 0;
                    state = 2;
                } else if (behavior != null) {
                    behavior.initState(this);
                }
                break;
            case 4:
                directionCode = 3;
                stateTimer++;
                // Tick 5 calls findBonus, and after tick 7 the monster returns to idle.
                if (stateTimer == 5) {
                    gameScreen.findBonus(viewX, viewY);
                }
                if (stateTimer > 7) {
                    stateTimer = 0;
                    state = 0;
                }
                break;
            case 5:
                directionCode = 3;
                stateTimer++;
                if (!stationary) {
                    viewX += velocityX;
                    viewY += velocityY;
                }
                // The arithmetic shift halves the velocity each tick, so 12 moves 12, then 6, 3,
                // 1, 0.
                velocityX >>= 1;
                velocityY >>= 1;
                if (stateTimer == 5) {
                    gameScreen.findBonus(viewX, viewY);
                    cooldownUntil = System.currentTimeMillis() + cooldownMs;
                }
                flying = true;
                // Pushed 3 s ahead every tick, so the check after the switch cannot fire while
                // state 5 lasts. After tick 7, onScreenFlag hands the monster to the state 8 check
                // at the next update.
                stunUntil = System.currentTimeMillis()/1000 + 3;
                if (stateTimer > 7) {
                    flying = false;
                    onScreenFlag = true;
                }
                break;
                case 8:
                    // The player's selection is dropped only while the player is in state 0.
                    if(gameScreen.target!=null && gameScreen.target == this && gameScreen.player.state==0){
                        gameScreen.target = null;
                    }
                    // respawn at the home position once the cooldown has passed
                    long remainingTime = cooldownUntil - System.currentTimeMillis();
                    // Once the cooldown has passed, the monster returns home at full health and a
                    // fresh cooldown starts.
                    if (remainingTime < 0L) {
                        onScreenFlag = false;
                        flying = false;
                        direction = (byte) Actor.random.nextInt(4);
                        idleLimit = GameResources.randomRange(10, 20);
                        state = 0;
                        idleTicks = 0;
                        velocityY = 0;
                        velocityX = 0;
                        stateTimer = 0;
                        viewX = targetX = homeX;
                        viewY = targetY = itemWidth;
                        health = maxHealth;
                        gameScreen.findBonus(viewX, viewY);
                        cooldownUntil = System.currentTimeMillis() + cooldownMs;
                    }
                    break;
        }
        // Fires once a flying monster's stunUntil second has passed without onScreenFlag. Setting
        // the flag keeps it from firing again.
        if(flying && stunUntil-System.currentTimeMillis()/1000<=0 && !onScreenFlag){
            gameScreen.findBonus(viewX, viewY);
            onScreenFlag = true;
            active = false;
        }
        if(health<=0 && gameScreen.target!=null && gameScreen.target == this){
            gameScreen.target = null;
        }
    }

    /**
     * Steps one moveSpeed toward the point, X first and then Y. X counts as reached within
     * moveSpeed inclusive, Y only when strictly closer. Example: from (100,100) to (110,107) at
     * speed 4, x goes to 104 and then 108. Next x snaps to 110 while y steps to 104. Then dy is 3,
     * so y snaps to 107 and the monster goes idle.
     */
    public final void moveTowards(int targetX, int targetY) {
        // a sheet kind (tileSize) 4 marks a monster that never moves.
        if(gridCells[spriteKey].tileSize==4){
            velocityX = velocityY =stateTimer= 0;
            state=0;
            return;
        }
        boolean reachedX = false;
        boolean reachedY = false;
        int dx = Math.abs(viewX - targetX);
        int dy = Math.abs(viewY - targetY);
        if (dx <= moveSpeed) {
            reachedX = true;
            viewX = (short) targetX;
        }
        if (dy < moveSpeed) {
            reachedY = true;
            viewY = (short) targetY;
        }
        if (reachedX && reachedY) {
            velocityX = velocityY =stateTimer= 0;
            state = 0;
            idleLimit = GameResources.randomRange(10, 20);
            stepY = (stepX = 0);
            lastDir=direction;
        } else if (viewX < targetX) {
            viewX += moveSpeed;
            direction = 3;
        } else if (viewX > targetX) {
            viewX -= moveSpeed;
            direction = 2;
        } else if (viewY > targetY) {
            viewY -= moveSpeed;
            direction = 1;
        } else if (viewY < targetY) {
            direction = 0;
            viewY = (short) (viewY + moveSpeed);
        }
    }

    /**
     * Without a server target, the monster steps by stepX/stepY inside the wander box shrunk by
     * moveSpeed per side. It goes idle at the box edge heading outward, when MapData reports the
     * next point in its heading blocked, or on a 1 in 50 roll. The step lines still run, but the
     * steps were just zeroed. With a target it walks like moveTowards, but arrival keeps idleLimit
     * and lastDir.
     */
    public void moveToTarget() {
        if(gridCells[spriteKey].tileSize==4){
            velocityX = velocityY =stateTimer= 0;
            state=0;
            return;
        }
        if (targetId == -1) {
            short minX = (short) (homeX -detectRange+moveSpeed);
            short maxX = (short) (homeX +detectRange-moveSpeed);
            short minY = (short) (itemWidth -detectRange+moveSpeed);
            short maxY = (short) (itemWidth +detectRange-moveSpeed);
            int left = viewX-moveSpeed;
            int right = viewX+moveSpeed;
            int up = viewY-moveSpeed;
            int down = viewY+moveSpeed;
            int rand = random.nextInt(50);
            if (((viewX >= maxX) && direction == 3) || ((viewX <= minX) && direction == 2) || ((viewY <= minY) && direction == 1) || ((viewY >= maxY) && direction == 0) 
                    || (MapData.isBlocked(left, viewY, 2)&&direction==2)
                    ||
                    (MapData.isBlocked(right,viewY,2) && direction==3)
                    || (MapData.isBlocked(viewX, up, 2) && direction == 1)
                    ||
                    (MapData.isBlocked(viewX,down,2) && direction==0)
                    || rand == 5
                    ) {
                velocityX = velocityY =stateTimer= 0;
                state = 0;
                idleLimit = GameResources.randomRange(10, 20);
                stepY = (stepX = 0);
                lastDir=direction;
            }
            viewX += stepX;
            viewY += stepY;
        }else {
            boolean reachedX = false;
            boolean reachedY = false;
            int dx = Math.abs(viewX - targetX);
            int dy = Math.abs(viewY - targetY);
            if (dx <= moveSpeed) {
                reachedX = true;
                viewX = targetX;
            }
            if (dy < moveSpeed) {
                reachedY = true;
                viewY = targetY;
            }
            if (reachedX && reachedY) {
                velocityX = velocityY =stateTimer= 0;
                state = 0;
            } else if (viewX < targetX) {
                viewX += moveSpeed;
                direction = 3;
            } else if (viewX > targetX) {
                viewX -= moveSpeed;
                direction = 2;
            } else if (viewY > targetY) {
                viewY -= moveSpeed;
                direction = 1;
            } else if (viewY < targetY) {
                direction = 0;
                viewY = (short) (viewY + moveSpeed);
            }
        }
    }

    /**
     * Has no effect unless targetId is set. State 3 is never overwritten, so a running behavior
     * continues while the target updates.
     */
    public void setPosition(short destX, short destY) {
        if(targetId>-1) {
            if ( state!=3 && viewX == destX && viewY == destY) {
                state = 0;
            } else {
                targetX = destX;
                if(gridCells[spriteKey].tileSize == 4) {
                    targetY = destY;
                }else {
                    // nextInt() % 8 keeps the sign of the random int, so it ranges -7..7 and
                    // targetY lands in destY-11..destY+3. A kind 4 monster gets the exact Y.
                    targetY =(short) (destY -4+GameCanvas.random.nextInt() %8);
                }
                if (state != 3) {
                    state = 2;
                }
                if (state != 3 && viewX == targetX && viewY == targetY) {
                    state = 0;
                }
            }
        }
    }

    /**
     * Offset from the chase target, picked in spawnAt, so chasers spread around it.
     */
    int orbitX = 0, orbitY = 0;

    /**
     * Absolute ms time at which a monster in state 8 respawns.
     */
    long cooldownUntil;
    public short detectRange = 60;
    public boolean spawned = false;
    /**
     * Orbit offsets come from six values, ±16 to ±48 per axis, and chaseRange falls in 6..15.
     * Stationary monsters are placed at once, while others only receive targetX/targetY. Setting
     * spawned stops the periodic level request.
     */
    public void spawnAt(BlockData data) {
        cooldownMs = data.delayMs;
        int[] offsetValues = { 16, 32, 48, -16, -32, -48 };
        orbitX = offsetValues[random.nextInt(offsetValues.length)];
        orbitY = offsetValues[random.nextInt(offsetValues.length)];
        if (stationary) {
            viewX = data.top;
            viewY = data.right;
        } else {
            targetX = data.top;
            targetY = data.right;
        }
        chaseRange = random.nextInt(10) + 6;
        stunTime = health = data.hitPoints;
        iconIndex = data.iconIndex;
        state = 0;
        stateTimer = (byte) 0;
        velocityX = velocityY = 0;
        spriteKey = data.spriteKey;
        if (gridCells != null) {
            if (gridCells[spriteKey] != null) {
                moveSpeed = gridCells[spriteKey].moveSpeed;
                offsetY = gridCells[spriteKey].frameHeight;
                if(gridCells[spriteKey].image==null){
                    gridCells[spriteKey].requestLoad();
                }
            }
        }
        bottomLimit = (byte) data.bottom;
        maxHealth = data.maxHealth;
        spawned = true;
    }

    /**
     * Enters state 3 and keeps the current behavior handler.
     */
    public final void beginRecover() {
        state = 3;
        velocityX = (velocityY =stateTimer= 0);
    }
    public final boolean isBusy(){return true;}
    public int hitDamage = 0;
    /**
     * The actor is stored as owner and the damage in hitDamage. The handler from LookupTables is
     * what state 3 runs each tick.
     */
    public final void startAttack( Actor target, int damage, byte duration, byte overlayId) {
        state = 3;
        velocityX = (velocityY =stateTimer= 0);
        hitDamage = damage;
        owner = target;
        behavior = LookupTables.getHandler(8, 4);
    }
    public int hitCount=0;
    /**
     * Only sprite key 90 gets a new handler loaded with the items. Other keys enter state 3 with
     * their existing behavior, and state 3 skips a null one.
     */
    public void showMessage(Vector items, byte extra) {
        state = 3;
        velocityX = (velocityY =stateTimer= 0);
        if (spriteKey == 90) {
            behavior = LookupTables.createHandler();
            behavior.loadItems(items);
        }
    }
    /**
     * Mirrors stationary.
     */
    public final boolean canScroll(){
        return stationary?true:false;
    }
    /**
     * x -3 lifts the drawn body by 3 px and forces the last animation column in both paint
     * methods.
     */
    public void resetOffset() {
        if(!stationary) {
            x = -3;
            recoverRate = -5;
        }
    }
    /**
     * There is no clamp, so health may go negative. updateBubble treats any value at or below 0 as
     * death unless cooldownMs is -1.
     */
    public final void applyDamage(int damage) {
        this.health -= damage;
    }
    /**
     * Sets health at once and arms a 20-tick countdown. When it ends, updateBubble lowers health
     * to stunTime again.
     */
    public void setStunTime(int x) {
        stunTime = x;
        health = stunTime;
        recoverTime = 20;
    }
    /**
     * Per-tick wander step chosen in idle state and applied by moveToTarget.
     */
    byte stepX, stepY;
    int idleTicks;
    int idleLimit;
    /**
     * -100 marks that no wander direction has been taken yet.
     */
    short lastDir=-100;

    /**
     * The static block does not rerun, so initFrameTable must be called before the paint methods
     * index the table again.
     */
    public static void clears() {
        frameTable=null;
    }
   public boolean active;
   /**
    * bgImage, gameScreen and gridCells take the static values at construction. A later
    * reassignment of those statics is not seen by existing monsters.
    */
   public Image bgImage = GameResources.backgroundImage;
   public byte bottomLimit;
   public boolean childrenHidden;
   /**
    * -1 disables entry to state 8 through updateBubble's death check.
    */
   public int cooldownMs;
   public int drawOffsetX;
   public int drawOffsetY;
   public Image fontImage;
   public GameWorld gameScreen = GameCanvas.gameScreen;
   public SpriteSheet3[] gridCells = GameResources.gridCells;
   public int maxHealth;
   public int moveSpeed;
   public boolean onScreenFlag;
   public void onHide() {
   }
   // a hit the server reports on this monster (GameWorld's combat message): its hit points go down as a unit's do
   public void takeDamage(short damage) {
      hitPoints -= damage;
   }
   /**
    * Empty, though updateBubble calls it every tick.
    */
   public void updateAnimation() {
   }
   // the hit points and level under the names the target panel reads
   public void updateFrame() {
      hp = health;
      maxHp = maxHealth;
      levelNumber = iconIndex;
   }
   /**
    * Empty, though updateBubble calls it every tick before the state switch.
    */
   public void updateMovement() {
   }
}
