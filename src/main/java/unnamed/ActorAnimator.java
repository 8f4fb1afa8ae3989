/*
 * Drives step-based animation for an actor. Each static update method reads state.step and sets
 * moveMode and nextState for the window of steps it falls in, and it queues particle sprites and
 * effects through SpriteList along the way. Once step reaches the method's terminal value, the
 * method resets step, subFrame and nextState to 0; none of them increments step. draw runs
 * updateIdle first and then, only on step 13, adds hit effects, shake offsets and popups. The
 * offset tables are static: cinitclone fills them from the static initializer and clears nulls
 * them, so cinitclone must run again after clears before any update indexes them.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * Abstract base whose instance methods are empty or fixed defaults meant for subclasses to
 * override; all animation logic lives in the static methods.
 */
public abstract class ActorAnimator {

    /**
     * Eleven values, nondecreasing from 3 to 8, set by cinitclone.
     */
    public static int[] frameTable;
    protected static byte[] auxBytesA;
    protected static byte[] auxBytesB;
    protected static byte[] auxBytesC;
    protected static byte[] auxBytesD;
    /**
     * Indexed by state.facing in updateAttack to offset the attack burst from the actor's view
     * position.
     */
    public static byte[] attackOffsetX;
    public static byte[] attackOffsetY;
    /**
     * Indexed by state.facing in updateIdle to place the effect queued every third step.
     */
    private static byte[] stepOffsetX;
    private static byte[] stepOffsetY;
    /**
     * Indexed by state.step 0 to 7 in updateJump. The eight (x, y) pairs run from (-30,0) through
     * (0,20) to (30,0) and back through (0,-20), which makes a closed loop around the actor.
     */
    private static byte[] jumpOffsetX;
    private static byte[] jumpOffsetY;

    /**
     * The step counters are cleared only when no actor is attached, so an actor already in play
     * keeps its current step.
     */
    public void initState(GameState state) {
        if (state.actor == null) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = -1;
        }
        // moveMode 4 is applied whether or not an actor is attached.
        state.moveMode = 4;
    }

    /**
     * Empty default hook; the view is ignored.
     */
    public void attachSprite(MonsterSprite view) {
    }

    /**
     * Empty default hook; the lines are neither read nor changed.
     */
    public void loadItems(Vector saveLines) {
    }

    public void saveItems(Vector saveLines) {
    }

    /**
     * Fixed default of 1 for subclasses that do not override it.
     */
    public int getPriority() {
        return 1;
    }

    public void setMode(int mode) {
    }

    /**
     * Maps step to a phase. Step 20 resets to 0. Steps 16 to 19 give moveMode 5 and nextState 7,
     * steps 14 to 15 give 5 and 6, steps 12 to 13 give 4 and 5, and every other step gives 4 and 4
     * plus particles. For example, step 14 yields moveMode 5 and nextState 6.
     */
    public static void updateIdle(GameState state, int effectKind) {
        if (state.step == 20) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = 0;
        } else if (state.step != 17 && state.step != 16 && state.step != 18 && state.step != 19) {
            if (state.step != 15 && state.step != 14) {
                if (state.step != 13 && state.step != 12) {
                    state.moveMode = 4;
                    state.nextState = 4;
                    // Only the first six steps emit converging markers.
                    if (state.step < 6) {
                        // The offset 20 - step shrinks as step grows (20 px at step 0, 15 px at
                        // step 5), so the three markers at left, right and below close in on the
                        // actor.
                        SpriteList.addSprite(state.viewX - (20 - state.step), state.viewY - 4, 4);
                        SpriteList.addSprite(state.viewX + (20 - state.step), state.viewY - 4, 4);
                        SpriteList.addSprite(state.viewX, state.viewY - 4 + (20 - state.step), 4);
                        // Effect kind 1 also flashes the screen and mirrors the markers on the
                        // attached actor, with a fourth marker above it. state.actor must
                        // therefore be non-null here.
                        if (effectKind == 1) {
                            GameCanvas.gameScreen.flashTime = 20;
                            SpriteList.addSprite(((ActorView) state.actor).viewX - (20 - state.step),
                                    ((ActorView) state.actor).viewY - 4, 4);
                            SpriteList.addSprite(((ActorView) state.actor).viewX + (20 - state.step),
                                    ((ActorView) state.actor).viewY - 4, 4);
                            SpriteList.addSprite(((ActorView) state.actor).viewX,
                                    ((ActorView) state.actor).viewY - 4 - (20 - state.step), 4);
                            SpriteList.addSprite(((ActorView) state.actor).viewX,
                                    ((ActorView) state.actor).viewY - 4 + (20 - state.step), 4);
                        }
                    }

                    // Fires on steps 0, 3, 6 and 9 of the emitting range.
                    if (state.step % 3 == 0) {
                        SpriteList.addEffect(state.viewX + stepOffsetX[state.facing], state.viewY + stepOffsetY[state.facing], 11);
                    }
                } else {
                    state.moveMode = 4;
                    state.nextState = 5;
                }
            } else {
                state.moveMode = 5;
                state.nextState = 6;
            }
        } else {
            state.moveMode = 5;
            state.nextState = 7;
        }
    }

    /**
     * The step is not changed after updateIdle runs, except for the reset at 20, so a step of 13
     * on entry is still 13 at the check below.
     */
    public final void draw(GameState state, boolean shake, int damageDiv, int drawMode) {

        updateIdle(state, drawMode);

        if (state.step == 13) {

            // rand.nextInt() % 20 ranges from -19 to 19, and both offsets start from that same
            // value.
            final Random rand = new Random(System.currentTimeMillis());
            int offsetX = 0;
            int offsetY = 0;
            if (shake) {
                offsetX = offsetY = rand.nextInt() % 20;
            }
            // Shake is horizontal only for facings 0 and 1. Every other case keeps just offsetY,
            // which is also 0 when shake is false.
            if ((state.facing == 0 || state.facing == 1) && shake) {
                offsetY = 0;
            } else {
                offsetX = 0;
            }
            if (state.actor != null) {
                // Level 1 actors get effect 11 with onFinish when effectId is 0, or effect 12 with
                // resetOffset when effectId is 2.
                if (((ActorView) state.actor).level == 1) {
                    if (state.effectId == 0) {
                        SpriteList.addEffect(((ActorView) state.actor).viewX + offsetX,
                                ((ActorView) state.actor).viewY - 10 + offsetY, 11);
                        ((MonsterSprite) state.actor).onFinish();
                    } else if (state.effectId == 2) {
                        SpriteList.addEffect(((ActorView) state.actor).viewX + offsetX,
                                ((ActorView) state.actor).viewY - 10 + offsetY, 12);
                        ((MonsterSprite) state.actor).resetOffset();
                    }
                }
                // Set on every attached actor at step 13, whatever its level.
                state.actor.scrollY = 2;
            }

            // drawMode 0 adds three markers above the actor at left, right and top. These
            // dereference state.actor outside the null check above.
            if (drawMode == 0) {
                SpriteList.addSprite(((ActorView) state.actor).viewX - 10 + offsetX,
                        ((ActorView) state.actor).viewY - 25 + offsetY, 14);
                SpriteList.addSprite(((ActorView) state.actor).viewX + 10 + offsetX,
                        ((ActorView) state.actor).viewY - 25 + offsetY, 14);
                SpriteList.addSprite(((ActorView) state.actor).viewX + offsetX,
                        ((ActorView) state.actor).viewY - 25 - 10 + offsetY, 14);
            }
            // 2000000 is excluded from the damage popup
            if (state.damage != 0
                    && state.damage != 2000000) {
                // The shown value is damage / damageDiv in integer division, so 150 with a divisor
                // of 10 shows 15. damageDiv must be nonzero whenever damage is nonzero and not
                // 2000000.
                GameCanvas.gameScreen.addPopup(Messages.lookup("") + (state.damage / damageDiv), 0, ((ActorView) state.actor).viewX, ((ActorView) state.actor).viewY
                        - 15, -1, -2);
            }
            // Only a nonzero effectId below the table length selects a sound-name label.
            if (state.effectId != 0 && state.effectId < Sound.soundNames.length) {
                GameCanvas.gameScreen.addPopup(Sound.soundNames[state.effectId], 0, ((ActorView) state.actor).viewX,
                        ((ActorView) state.actor).viewY - 15, 2, -2);
            }
        }
    }

    /**
     * Step 15 resets. Steps 13 to 14 give moveMode 5 and nextState 7, steps 11 to 12 give 5 and 6,
     * steps 9 to 10 give 4 and 5, and all other steps give 4 and 4 with bursts.
     */
    public static void updateAttack(GameState state) {
        if (state.step == 15) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = 0;
        } else if (state.step != 14 && state.step != 13) {
            if (state.step != 12 && state.step != 11) {
                if (state.step != 10 && state.step != 9) {

                    // Step 0 matches both the %5 and the %7 tests, so it emits the effect and the
                    // four sprites together.
                    if (state.step % 5 == 0) {
                        SpriteList.addEffect(state.viewX + attackOffsetX[state.facing],
                                state.viewY + attackOffsetY[state.facing], 16);
                    }
                    if (state.step % 7 == 0) {
                        // Four sprites sit 30 - step px to the right, left, below and above the
                        // attack point. At step 7 that is 23 px; at step 0 it is 30 px.
                        SpriteList.addSprite(
                                state.viewX + attackOffsetX[state.facing] + 30 - state.step,
                                state.viewY + attackOffsetY[state.facing], 17);
                        SpriteList.addSprite(
                                state.viewX + attackOffsetX[state.facing] - 30 + state.step,
                                state.viewY + attackOffsetY[state.facing], 17);
                        SpriteList.addSprite(state.viewX + attackOffsetX[state.facing],
                                state.viewY + attackOffsetY[state.facing] + 30 - state.step, 17);
                        SpriteList.addSprite(state.viewX + attackOffsetX[state.facing],
                                state.viewY + attackOffsetY[state.facing] - 30 + state.step, 17);
                    }
                    state.moveMode = 4;
                    state.nextState = 4;
                } else {
                    state.moveMode = 4;
                    state.nextState = 5;
                }
            } else {
                state.moveMode = 5;
                state.nextState = 6;
            }
        } else {
            state.moveMode = 5;
            state.nextState = 7;
        }
    }

    /**
     * Step 16 resets. Steps 14 to 15 give moveMode 5 and nextState 7, steps 12 to 13 give 5 and 6,
     * steps 10 to 11 give 4 and 5, and the rest give 4 and 4.
     */
    public static void updateJump(GameState state) {
        if (state.step == 16) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = 0;
        } else if (state.step < 14 || state.step >= 16) {
            if (state.step != 13 && state.step != 12) {
                if (state.step != 11 && state.step != 10) {
                    // Steps 0 to 3 trace the first half of the jump loop as effects; steps 4 to 7
                    // trace the second half as sprites. Later steps emit nothing.
                    if (state.step < 4) {
                        SpriteList.addEffect(state.viewX + jumpOffsetX[state.step],
                                state.viewY - 10 + jumpOffsetY[state.step], 15);
                    } else if (state.step < 8) {
                        SpriteList.addSprite(state.viewX + jumpOffsetX[state.step],
                                state.viewY - 10 + jumpOffsetY[state.step], 15);
                    }
                    state.moveMode = 4;
                    state.nextState = 4;
                } else {
                    state.moveMode = 4;
                    state.nextState = 5;
                }
            } else {
                state.moveMode = 5;
                state.nextState = 6;
            }
        } else {
            state.moveMode = 5;
            state.nextState = 7;
        }
    }

    /**
     * Step 8 resets. Steps 6 to 7 give moveMode 5 and nextState 7, steps 4 to 5 give 5 and 6,
     * steps 2 to 3 give 4 and 5, and steps 0 to 1 give 4 and 4. No particles are emitted.
     */
    public static void updateWalk(GameState state) {
        if (state.step == 8) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = 0;
        } else if (state.step < 6 || state.step >= 8) {
            if (state.step != 5 && state.step != 4) {
                if (state.step != 3 && state.step != 2) {
                    state.moveMode = 4;
                    state.nextState = 4;
                } else {
                    state.moveMode = 4;
                    state.nextState = 5;
                }
            } else {
                state.moveMode = 5;
                state.nextState = 6;
            }
        } else {
            state.moveMode = 5;
            state.nextState = 7;
        }
    }

    /**
     * Produces the same step-to-phase mapping as updateWalk, written with equality tests instead
     * of a range test.
     */
    public static void updateFall(GameState state) {
        if (state.step == 8) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = 0;
        } else if (state.step != 7 && state.step != 6) {
            if (state.step != 5 && state.step != 4) {
                if (state.step != 3 && state.step != 2) {
                    state.moveMode = 4;
                    state.nextState = 4;
                } else {
                    state.moveMode = 4;
                    state.nextState = 5;
                }
            } else {
                state.moveMode = 5;
                state.nextState = 6;
            }
        } else {
            state.moveMode = 5;
            state.nextState = 7;
        }
    }

    /**
     * Drops every static table. The update methods need cinitclone to run before they index the
     * tables again.
     */
    public static void clears() {
        frameTable = null;
        auxBytesA = null;
        auxBytesB = null;
        auxBytesC = null;
        auxBytesD = null;
        attackOffsetX = null;
        attackOffsetY = null;
        stepOffsetX = null;
        stepOffsetY = null;
        jumpOffsetX = null;
        jumpOffsetY = null;
    }

    static {
        // Runs the class-level registration first, then fills the tables.
        Loader.initClass(128);
        cinitclone();
    }

    /**
     * Allocates fresh arrays on each call, replacing any previous contents.
     */
    public static void cinitclone() {
        frameTable = new int[]{3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8};
        auxBytesA = new byte[]{};
        auxBytesB = new byte[]{-30, -30, -30, -30};
        auxBytesC = new byte[]{};
        auxBytesD = new byte[]{};
        attackOffsetX = new byte[]{};
        attackOffsetY = new byte[]{};
        stepOffsetX = new byte[]{};
        stepOffsetY = new byte[]{};
        jumpOffsetX = new byte[]{
            -30, -15, 0, 15, 30, 15, 0, -15,
        };
        jumpOffsetY = new byte[]{
            0, 13, 20, 13, 0, -13, -20, -13,
        };
    }
   public static int[] offsetXTable;
   public static int[] offsetYTable;
}
