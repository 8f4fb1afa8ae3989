/*
 * Drives a map monster through a per-tick state machine and draws it. updateBubble is the tick: it
 * advances the animation frame, fetches or requests the monster's panel data, applies a pending
 * health value, then acts on rowCount. In rowCount, 0 idles, 2, 6 and 7 move, 3 attacks, 4 plays a
 * row out, 5 removes the sprite and 8 waits to respawn at the home point. setDialog and layout
 * push the sprite into attacking and moving, and the onOption, onSelect and onCancel callbacks
 * store values the attack state reads later. paint draws the sheet chosen by the local direction
 * field, which faceTarget and updateFrameFromHeading derive from the inherited heading.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MonsterSprite extends MonsterSprite2 {
    /**
     * Sprite sheets of this monster, one per view. paint picks the one at the local direction
     * field, and updateBubble reads frame counts from the first. The list stays empty until the
     * panel for the monster exists, which the tick keeps retrying.
     */
    private Vector frames;
    /**
     * Victims of the current attack, stored by setDialog as the caller's own Vector, so removals
     * in state 3 also change the caller's list. State 3 falls back to idle once it is empty.
     */
    private Vector targets;
    /**
     * Index given to the constructor. The attack state treats 95 to 112 as the local range, which
     * shuts out the mode 0 and 2 directional branch.
     */
    private short spawnIndex;
    /**
     * Sheet index into frames, separate from the inherited heading super.direction. With three or
     * more sheets it is set from the heading; otherwise faceTarget and layout set it to 0 or 1
     * from vertical position.
     */
    private byte direction = 0;
    /**
     * Transform passed to drawFrame: 2 when the target or destination lies to the right or at the
     * same x, 0 when it lies to the left.
     */
    private byte transform = 0;
    /**
     * Start shift of the eight-shot volley, indexed by heading 0 to 3. For example, heading 1
     * starts shots 2 px right and 30 px up before the spread is added.
     */
    private byte[] xOffsets = new byte[]{-2, 2, -8, 8};
    private byte[] yOffsets = new byte[]{-10, -30, -10, -10};
    /**
     * Per-shot spread added to the volley start, indexed by shot number; the volley loops read
     * entries 0 to 7.
     */
    private byte[] spreadX;
    private byte[] spreadY;
    /**
     * Attack variant from setDialog. Values 0 to 2 choose among the per-sprite branches of state
     * 3, and values above 2 choose a special effect.
     */
    private byte mode;
    /**
     * Option id from onOption, passed to addSprite when a blocked attack lands; -1 until a choice
     * arrives.
     */
    private short pendingOption;
    /**
     * Value from onSelect, passed as the last argument of addSprite in the blocked attack.
     */
    private byte selectValue;
    /**
     * Set by onCancel; while true, state 3 skips the normal attacks and applies addSprite to every
     * victim instead.
     */
    private boolean blocked;

    /**
     * Starts idle with a random heading 0 to 3 and an idle wait from randomRange(10, 20) ticks.
     * Sheets are taken from the panel at idx only if it is already loaded; otherwise frames stays
     * empty until updateBubble fetches them by spriteIndex.
     */
    public MonsterSprite(int idx) {
        super();
        frames = new Vector();
        targets = new Vector();
        spreadX = new byte[]{0, 20, 20, 0, 0, 20, 20, 20, 20};
        spreadY = new byte[]{0, 0, 0, 20, 20, 20, 20, 20, 20};
        pendingOption = -1;
        selectValue = 0;
        blocked = false;
        flying = false;
        super.direction = (byte)Sprite2.random.nextInt(4);
        idleDuration = GameAssets.randomRange(10, 20);
        rowCount = 0;
        stateTicks = 0;
        speedY = 0;
        speedX = 0;
        frameIndex = 0;
        spawnIndex = (short)idx;
        if (GameAssets.panels[idx] != null) {
            frames = GameAssets.panels[idx].getFrames();
        }
    }

    /**
     * Draws nothing until sheets exist. Buffs are drawn first so they sit under the body, and
     * effects last so they sit over it; the body frame comes from the sheet using the frame
     * counter facing and the state row rowCount.
     */
    public final void paint(Graphics g) {
        if (frames.size() == 0) {
            return;
        }
        SpriteSheet sheet;
        if ((sheet = (SpriteSheet)frames.elementAt(direction)) != null) {
            if (buffs != null) {
                int idx = 0;
                while (idx < buffs.size()) {
                    ((AnimatedSprite5)buffs.elementAt(idx)).drawAt(g, scrollX, scrollY);
                    ++idx;
                }
            }
            sheet.drawFrame(g, sheet.getPixel(facing, rowCount), scrollX, scrollY, transform, GameAssets.panels[spriteIndex].getImage(direction));
            if (effects != null) {
                int idx = 0;
                while (idx < effects.size()) {
                    ((AnimatedSprite5)effects.elementAt(idx)).drawAt(g, scrollX, scrollY);
                    ++idx;
                }
            }
        }
    }

    public final void paintAt(Graphics g, int x, int y) {
    }

    public final void paintBubble(Graphics g) {
        super.paintBubble(g);
    }

    /**
     * Turns the monster toward target unless its panel is missing or of type 4. The up/down sheet
     * and transform choice made here is overwritten by updateFrameFromHeading when three or more
     * sheets exist, so only monsters with fewer sheets keep it. Example: at (100, 200) facing a
     * target at (150, 120), direction becomes 1 and transform becomes 2.
     */
    private void faceTarget(Sprite2 target) {
        if (GameAssets.panels[spriteIndex] != null && GameAssets.panels[spriteIndex].type != 4) {
            direction = (byte)(scrollY > target.scrollY ? 1 : 0);
            transform = (byte)(scrollX - target.scrollX > 0 ? 0 : 2);
            super.direction = (byte)MathUtil.directionTo(this, target);
            updateFrameFromHeading();
        }
    }

    /**
     * One game tick. The frame advance and loading come before the state switch so the switch sees
     * the current facing and sheet. The closing checks run after it, so a respawn or loss of
     * health from this tick takes effect at once. State 3 with no victims returns early and skips
     * those closing checks.
     */
    public final void updateBubble() {
        updateFrame();
        SpriteSheet sheet = null;
        if (frames.size() > 0) {
            sheet = (SpriteSheet)frames.elementAt(0);
            // Wraps the frame counter over the length of the current row in the first sheet; with
            // 8 frames, facing runs 0 to 7 and back to 0. The attack and dying states compare
            // facing against this same length.
            facing = (byte)((facing + 1) % sheet.getImage(rowCount).data.length);
            // A set visible flag or no health sends the monster into respawn waiting, unless
            // respawnDelay is -1; the rowCount check keeps the entry from repeating.
            if ((visible || health <= 0) && respawnDelay != -1 && rowCount != 8) {
                rowCount = 8;
            }
        } else if (GameAssets.panels[spriteIndex] != null) {
            frames = GameAssets.panels[spriteIndex].getFrames();
        }
        // While not activated, sends subtype over the network at most once every 15 seconds.
        if (!activated && System.currentTimeMillis() - lastPingTime > 15000L) {
            lastPingTime = System.currentTimeMillis();
            GameCanvas.playScreen.network.sendShortFlush(subtype);
        }
        if (GameAssets.panels != null) {
            // While panel data is missing, asks for it with sendShortValue(0, spriteIndex), then
            // waits 10 seconds before asking again.
            if (GameAssets.panels[spriteIndex] == null) {
                if (!loaded && System.currentTimeMillis() > nextRequestTime) {
                    loaded = false;
                    PacketSender.getInstance().sendShortValue(0, spriteIndex);
                    nextRequestTime = System.currentTimeMillis() + 10000L;
                }
            } else if (!loaded) {
                handleKey(spriteIndex);
                loaded = true;
                moveSpeed = GameAssets.panels[spriteIndex].moveSpeed;
                viewHeight = GameAssets.panels[spriteIndex].frameHeight;
                if (GameAssets.panels[spriteIndex].image == null) {
                    GameAssets.panels[spriteIndex].requestLoad();
                }
            }
        }
        // Clears pressed once the time held in lastUpdate has passed.
        if (pressed && System.currentTimeMillis() > lastUpdate) {
            pressed = false;
        }
        updateBuffs();
        // A pending health value pose lands when poseTimer counts down to zero. It can only lower
        // health or set it to zero: health 50 with pose 30 becomes 30, while health 20 with pose
        // 30 stays 20. A negative pose counts as 0, and health 0 starts the state 4 row.
        if (poseTimer > 0) {
            --poseTimer;
            if (poseTimer == 0) {
                if (pose < 0) {
                    pose = 0;
                }
                if (health > pose || pose == 0) {
                    health = pose;
                }
                if (health == 0) {
                    rowCount = 4;
                }
            }
        }
        updateMotion();
        switch (rowCount) {
            case 0: {
                ++stateTicks;
                // Wandering starts only after idleDuration ticks and only when no attachSlot is set.
                // contentHeight and marginX are the home point (see the respawn in state 8), and
                // the walk stays within wanderRange of it. Example: home x 200 and range 100 give
                // left 100 and right 300.
                if (stateTicks > idleDuration && attachSlot == -1) {
                    short left = (short)(contentHeight - wanderRange);
                    short right = (short)(contentHeight + wanderRange);
                    short top = (short)(marginX - wanderRange);
                    short bottom = (short)(marginX + wanderRange);
                    // Picks a random heading. If it equals the heading saved when the monster last
                    // went idle, it is turned to the opposite: 2 and 3 swap, and 0 and 1 swap. The
                    // value -100 means no heading was saved.
                    byte dir = (byte)Sprite2.random.nextInt(4);
                    if (lastDirection != -100 && lastDirection == dir) {
                        dir = dir == 2 ? 3 : (dir == 3 ? 2 : (dir == 1 ? 0 : (dir == 0 ? 1 : dir)));
                    }
                    // Heading 2 steps left, 3 right, 1 up and 0 down by moveSpeed; within 32 px of
                    // the bound on that side, the monster reverses instead. Example: left bound
                    // 100 and x 120 give a distance of 20, so the heading becomes 3 and the step
                    // becomes +moveSpeed.
                    if (dir == 2) {
                        stepX = (byte)(-moveSpeed);
                        stepY = 0;
                        if (Math.abs(scrollX - left) < 32) {
                            dir = 3;
                            stepX = (byte)moveSpeed;
                        }
                    } else if (dir == 3) {
                        stepX = (byte)moveSpeed;
                        stepY = 0;
                        if (Math.abs(scrollX - right) < 32) {
                            dir = 2;
                            stepX = (byte)(-moveSpeed);
                        }
                    } else if (dir == 1) {
                        stepX = 0;
                        stepY = (byte)(-moveSpeed);
                        if (Math.abs(scrollY - top) < 32) {
                            dir = 0;
                            stepY = (byte)moveSpeed;
                        }
                    } else if (dir == 0) {
                        stepX = 0;
                        stepY = (byte)moveSpeed;
                        if (Math.abs(scrollY - bottom) < 32) {
                            dir = 1;
                            stepY = (byte)(-moveSpeed);
                        }
                    }
                    // Enters the move state with the chosen heading and restarts the tick count.
                    super.direction = dir;
                    rowCount = 2;
                    stateTicks = 0;
                }
                break;
            }
            // Move states: 2 walks toward the stored target point, 7 walks back to the home point,
            // and 6 follows the target sprite. A set attach slot replaces all three with
            // moveToTarget, and canAct gates every step.
            case 2: 
            case 6: 
            case 7: {
                if (!canAct()) break;
                if (attachSlot > -1) {
                    moveToTarget();
                    break;
                }
                if (rowCount == 7) {
                    moveToward(contentHeight, marginX);
                    break;
                }
                if (rowCount == 2) {
                    moveToTarget();
                    break;
                }
                // In state 6, no target sprite ends the chase. Motion stops, a fresh idle wait is
                // drawn, and the heading is saved as lastDirection so the next wander avoids it.
                if (target == null) {
                    speedY = 0;
                    speedX = 0;
                    frameIndex = 0;
                    rowCount = 0;
                    idleDuration = GameAssets.randomRange(10, 20);
                    lastDirection = super.direction;
                    stepY = 0;
                    stepX = 0;
                    break;
                }
                // Farther than chaseRange on either axis, the monster closes in on the target plus
                // the follow offset. Within range on both axes it stands still but stays in state
                // 6.
                if (target == null || Math.abs(scrollX - target.scrollX) > chaseRange || Math.abs(scrollY - target.scrollY) > chaseRange) {
                    moveToward(target.scrollX + followOffsetX, target.scrollY + followOffsetY);
                    break;
                }
                stepY = 0;
                stepX = 0;
                break;
            }
            // Plays row 4 to its last frame, then returns to idle; with no sheets, the monster
            // stays in state 4.
            case 4: {
                if (sheet == null || facing != sheet.getImage(rowCount).data.length - 1) break;
                rowCount = 0;
                break;
            }
            // Attack state. Each branch fires on the frame seven before the end of the row and
            // finishes on the last frame. Example: a 12-frame row fires at facing 5 and ends at
            // facing 11.
            case 3: {
                // Without victims the monster goes idle and leaves the tick at once.
                if (targets.size() == 0) {
                    rowCount = 0;
                    return;
                } else if (sheet != null) {
                    byte atkFrame;
                    if (!blocked) {
                        // Sprites 117 and 116 have their own attacks whatever the spawn index; the
                        // other branches depend on local and mode.
                        boolean local = spawnIndex >= 95 && spawnIndex <= 112;
                        // Sprite 117 hits once per pass through the row. Mode 1 sends a flash at
                        // the first victim, and other modes send bursts over the whole list; the
                        // first victim is then dropped. The state ends only on a last frame with
                        // the list empty.
                        if (spriteIndex == 117) {
                            if (targets.size() > 0) {
                                Sprite2 target = (Sprite2)targets.elementAt(0);
                                faceTarget(target);
                                if (facing == sheet.getImage(rowCount).data.length - 7) {
                                    if (mode == 1) {
                                        BattleScreen.addFlash(7, this, target, scrollX, scrollY, target.knockbackX, (byte)0, 18);
                                    } else {
                                        BattleScreen.addBursts(scrollX, scrollY, targets);
                                    }
                                    targets.removeElementAt(0);
                                }
                            }
                            if (targets.size() == 0 && facing == sheet.getImage(rowCount).data.length - 1) {
                                rowCount = 0;
                            }
                        } else if (spriteIndex == 116) {
                            if (targets.size() > 0) {
                                Sprite2 target = (Sprite2)targets.elementAt(0);
                                faceTarget(target);
                                if (facing == sheet.getImage(rowCount).data.length - 7) {
                                    target.setStunned();
                                    if (mode == 1) {
                                        BattleScreen.addShot(9, this, target, scrollX, scrollY, target.knockbackX, (byte)0);
                                        targets.removeElementAt(0);
                                    } else if (mode == 0) {
                                        int idx = 0;
                                        // Each volley shot starts at the heading offset plus its
                                        // spread and takes its value from shotTable by heading and
                                        // shot number. Example: heading 3 and shot 1 start at x +
                                        // 8 + 20 and y - 10 + 0.
                                        while (idx < 8) {
                                            BattleScreen.addTimedShot(10, this, target, scrollX + xOffsets[super.direction] + spreadX[idx], scrollY + yOffsets[super.direction] + spreadY[idx], target.knockbackX, (byte)0, Tables.shotTable[super.direction][idx]);
                                            ++idx;
                                        }
                                        targets.removeElementAt(0);
                                    } else {
                                        FloatingScore effect = new FloatingScore(target.scrollX, target.scrollY, target.knockbackX);
                                        EffectList.backLayer.addElement(effect);
                                        targets.removeElementAt(0);
                                    }
                                }
                            }
                            if (targets.size() == 0 && facing == sheet.getImage(rowCount).data.length - 1) {
                                rowCount = 0;
                            }
                        } else if (!local && (mode == 0 || mode == 2)) {
                            faceTarget((Sprite2)targets.elementAt(0));
                            if (facing == sheet.getImage(rowCount).data.length - 7 && super.direction != 2) {
                                if (super.direction == 3) {
                                    BattleScreen.addEffects(scrollX + 50, scrollY, targets);
                                } else if (super.direction == 1) {
                                    BattleScreen.addEffects(scrollX, scrollY - 50, targets);
                                } else if (super.direction == 0) {
                                    BattleScreen.addEffects(scrollX, scrollY + 50, targets);
                                }
                            }
                            if (facing == sheet.getImage(rowCount).data.length - 1) {
                                rowCount = 0;
                            }
                        } else if (mode == 1) {
                            if (targets.size() > 0) {
                                Sprite2 target = (Sprite2)targets.elementAt(0);
                                faceTarget(target);
                                if (facing == sheet.getImage(rowCount).data.length - 7) {
                                    target.setStunned();
                                    if (spriteIndex == 115) {
                                        BattleScreen.addFlash(14, this, target, scrollX, scrollY - 15, target.knockbackX, (byte)0, 14);
                                    } else {
                                        BattleScreen.addFlash(13, this, target, scrollX, scrollY - 15, target.knockbackX, (byte)0, 13);
                                    }
                                    targets.removeElementAt(0);
                                }
                            }
                            if (targets.size() == 0 && facing == sheet.getImage(rowCount).data.length - 1) {
                                rowCount = 0;
                            }
                        }
                        // modes above 2 select a special attack effect
                        if (targets.size() > 0 && (atkFrame = mode) > 2) {
                            Sprite2 target = (Sprite2)targets.elementAt(0);
                            faceTarget(target);
                            switch (atkFrame) {
                                case 3: {
                                    if (facing == sheet.getImage(rowCount).data.length - 7 && super.direction != 2) {
                                        if (super.direction == 3) {
                                            BattleScreen.addEffects(scrollX + 50, scrollY, targets);
                                        } else if (super.direction == 1) {
                                            BattleScreen.addEffects(scrollX, scrollY - 50, targets);
                                        } else if (super.direction == 0) {
                                            BattleScreen.addEffects(scrollX, scrollY + 50, targets);
                                        }
                                    }
                                    if (facing == sheet.getImage(rowCount).data.length - 1) {
                                        rowCount = 0;
                                    }
                                    break;
                                }
                                case 4: {
                                    BattleScreen.addShot(9, this, target, scrollX, scrollY, target.knockbackX, (byte)0);
                                    break;
                                }
                                case 5: {
                                    FloatingScore effect = new FloatingScore(target.scrollX, target.scrollY, target.knockbackX);
                                    EffectList.backLayer.addElement(effect);
                                    break;
                                }
                                case 6: {
                                    int idx = 0;
                                    while (idx < 8) {
                                        BattleScreen.addTimedShot(10, this, target, scrollX + xOffsets[super.direction] + spreadX[idx], scrollY + yOffsets[super.direction] + spreadY[idx], target.knockbackX, (byte)0, Tables.shotTable[super.direction][idx]);
                                        ++idx;
                                    }
                                    break;
                                }
                                case 7: {
                                    BattleScreen.addFlash(7, this, target, scrollX, scrollY, target.knockbackX, (byte)0, 18);
                                    break;
                                }
                                case 8: {
                                    BattleScreen.addBursts(scrollX, scrollY, targets);
                                    break;
                                }
                                // One homing shot per victim, aimed at its position, added to the
                                // back layer.
                                case 9: {
                                    int idx = 0;
                                    while (idx < targets.size()) {
                                        target = (Sprite2)targets.elementAt(idx);
                                        HomingShot2 shot = new HomingShot2(target.scrollX, target.scrollY, target.knockbackX);
                                        EffectList.backLayer.addElement(shot);
                                        ++idx;
                                    }
                                    break;
                                }
                                // Three flashes per victim at staggered points above and left of
                                // the monster, then applyHit on that victim.
                                case 10: {
                                    int idx = 0;
                                    while (idx < targets.size()) {
                                        Sprite2 victim = (Sprite2)targets.elementAt(idx);
                                        BattleScreen.addFlash(7, this, victim, scrollX - 20, scrollY - 50, victim.knockbackX, (byte)2, 8);
                                        BattleScreen.addFlash(7, this, victim, scrollX, scrollY - 30, victim.knockbackX, (byte)2, 8);
                                        BattleScreen.addFlash(7, this, victim, scrollX - 20, scrollY - 10, victim.knockbackX, (byte)2, 8);
                                        victim.applyHit();
                                        ++idx;
                                    }
                                    break;
                                }
                                case 11: {
                                    int idx = 0;
                                    while (idx < targets.size()) {
                                        BattleScreen.addBeam(this, (Sprite2)targets.elementAt(idx), 30);
                                        ++idx;
                                    }
                                    break;
                                }
                                // One moving sprite per victim, from the monster to it, with the
                                // last argument growing by 4 per victim: 0, 4, 8 and so on.
                                case 12: {
                                    int idx = 0;
                                    while (idx < targets.size()) {
                                        target = (Sprite2)targets.elementAt(idx);
                                        MovingSprite2 move = new MovingSprite2(scrollX, scrollY, target.scrollX, target.scrollY, target, idx << 2);
                                        EffectList.addToBack(move);
                                        ++idx;
                                    }
                                    break;
                                }
                                default: {
                                    if (facing == sheet.getImage(rowCount).data.length - 7 && super.direction != 2) {
                                        if (super.direction == 3) {
                                            BattleScreen.addEffects(scrollX + 50, scrollY, targets);
                                        } else if (super.direction == 1) {
                                            BattleScreen.addEffects(scrollX, scrollY - 50, targets);
                                        } else if (super.direction == 0) {
                                            BattleScreen.addEffects(scrollX, scrollY + 50, targets);
                                        }
                                    }
                                    if (facing == sheet.getImage(rowCount).data.length - 1) {
                                        rowCount = 0;
                                    }
                                }
                            }
                            // Ends the attack once the list is empty on the last frame.
                            if (targets.size() == 0 && facing == sheet.getImage(rowCount).data.length - 1) {
                                rowCount = 0;
                            }
                        }
                    } else {
                        // Blocked attack: on the fire frame every victim gets addSprite with
                        // pendingOption, 5000 and selectValue. The list is then cleared so the
                        // state ends on the last frame.
                        if (targets.size() > 0) {
                            if (facing == sheet.getImage(rowCount).data.length - 7) {
                                int idx = 0;
                                while (idx < targets.size()) {
                                    Sprite2 target = (Sprite2)targets.elementAt(idx);
                                    BattleScreen.addSprite(target, pendingOption, 5000L, 1, target.knockbackX, selectValue);
                                    ++idx;
                                }
                                targets.removeAllElements();
                            }
                            if (targets.size() == 0 && facing == sheet.getImage(rowCount).data.length - 1) {
                                rowCount = 0;
                            }
                        }
                    }
                }
                break;
            }
            // Marks the monster visible, resets the frame counter and takes it off the play
            // screen's sprite list.
            case 5: {
                visible = true;
                facing = 0;
                GameCanvas.playScreen.sprites.removeElement(this);
                break;
            }
            // Respawn wait: the player's selection of this monster is dropped once the player is
            // idle. After nextActionTime, the monster returns to idle at its home point with full
            // health and a marker, and the next time is set respawnDelay ms ahead.
            case 8: {
                if (GameCanvas.playScreen.target != null && GameCanvas.playScreen.target == this && GameCanvas.playScreen.player.rowCount == 0) {
                    GameCanvas.playScreen.target = null;
                }
                // Comparing the difference with zero keeps the test right even if nextActionTime
                // wrapped past the long range.
                if (nextActionTime - System.currentTimeMillis() < 0) {
                    visible = false;
                    flying = false;
                    super.direction = (byte)Sprite2.random.nextInt(4);
                    idleDuration = GameAssets.randomRange(10, 20);
                    rowCount = 0;
                    stateTicks = 0;
                    speedY = 0;
                    speedX = 0;
                    frameIndex = 0;
                    scrollX = targetX = contentHeight;
                    scrollY = targetY = marginX;
                    health = maxHealth;
                    GameCanvas.playScreen.addMarker(scrollX, scrollY);
                    nextActionTime = System.currentTimeMillis() + respawnDelay;
                }
                break;
            }
        }
        // For a flying monster that is not visible, it reappears with a marker once hideUntil,
        // kept in seconds, has passed.
        if (flying && hideUntil - System.currentTimeMillis() / 1000L <= 0L && !visible) {
            GameCanvas.playScreen.addMarker(scrollX, scrollY);
            visible = true;
            closed = false;
        }
        // Clears the player's selection of this monster once its health is gone, whatever the
        // state.
        if (health <= 0 && GameCanvas.playScreen.target != null && GameCanvas.playScreen.target == this) {
            GameCanvas.playScreen.target = null;
        }
    }

    /**
     * Starts an attack on victims. Except for sprite 116, mode 2 becomes 1 for sprite 113 and 0
     * for all others, so only 116 keeps mode 2. Motion stops and facing restarts at 0, so the
     * attack row plays from its first frame.
     */
    public final void setDialog(Vector victims, byte mode) {
        if (spriteIndex != 116) {
            if (mode == 2) {
                if (spriteIndex == 113) {
                    mode = 1;
                } else {
                    mode = 0;
                }
            }
        }
        targets = victims;
        rowCount = 3;
        speedY = 0;
        speedX = 0;
        frameIndex = 0;
        facing = 0;
        this.mode = mode;
    }

    /**
     * Runs only while an attachSlot is set. An attack in progress (state 3) is never replaced by
     * moving or idle.
     */
    public final void layout(short x, short y) {
        // Standing at (x, y) outside an attack means idle. Otherwise the point becomes the walk
        // target, monsters whose panel is not type 4 turn toward it, and the move state is entered
        // unless an attack is running. Example: at (50, 80) with target (90, 80), direction
        // becomes 0 and transform 2, and the heading mapping may then replace both.
        if (attachSlot > -1) {
            if (rowCount != 3 && scrollX == x && scrollY == y) {
                rowCount = 0;
            } else {
                targetX = x;
                if (GameAssets.panels[spriteIndex].type == 4) {
                    targetY = y;
                } else {
                    targetY = y;
                    direction = (byte)(scrollY > y ? 1 : 0);
                    transform = (byte)(scrollX - x > 0 ? 0 : 2);
                    updateFrameFromHeading();
                }
                if (rowCount != 3) {
                    rowCount = 2;
                }
                if (rowCount != 3 && scrollX == targetX && scrollY == targetY) {
                    rowCount = 0;
                }
            }
        }
    }

    /**
     * Stores the option later passed to addSprite by a blocked attack.
     */
    public final void onOption(int choice) {
        pendingOption = (short)choice;
    }

    /**
     * Stores the value later passed to addSprite, cut to a byte.
     */
    public final void onSelect(int value) {
        selectValue = (byte)value;
    }

    /**
     * Only 1 blocks attacks; any other value clears the block.
     */
    public final void onCancel(int value) {
        blocked = value == 1;
    }

    /**
     * Maps the heading to a sheet and transform when three or more sheets exist; with fewer, the
     * current choice stays. Heading 3 reuses sheet 0 with transform 2, so left and right share one
     * sheet.
     */
    private void updateFrameFromHeading() {
        if (frames.size() > 2) {
            transform = 0;
            if (super.direction == 3) {
                transform = 2;
                direction = 0;
            } else if (super.direction == 2) {
                direction = 0;
            } else if (super.direction == 0) {
                direction = 1;
            } else if (super.direction == 1) {
                direction = 2;
            }
        }
    }
}
