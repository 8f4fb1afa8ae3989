/*
 * Runs an attack animation on the shared GameState and splits the attack's damage into evenly
 * sized hits. getPriority reads the hit count for the current mode from frameTable and must run
 * before initState, because initState divides the damage by that count. initState calls the parent
 * update first, does nothing on sub-frame 0, and otherwise advances state.step once per call. When
 * the step reaches 10 it shows one hit, and it loops back to the hit step until every hit has been
 * shown.
 */
package unnamed;

public final class AttackEffect extends ActorAnimator {

    private int mode;
    private int multiHit = 0;
    private byte hitCount = 1;
    private int hitsDone = 0;
    public AttackEffect(final int index) {
    }//end constructor

    /**
     * Selects the frameTable entry that getPriority reads.
     */
    public final void setMode(final int mode) {
        this.mode = mode;
    }//end method

    /**
     * Caches frameTable[mode] into hitCount as a side effect, so the value returned here is the
     * same divisor that initState later applies to the damage.
     */
    public final int getPriority() {
        hitCount = (byte) frameTable[mode];
        return frameTable[mode];
    }//end method

    public final void attachSprite(MonsterSprite p) {
    }

    public final void initState(GameState state) {
        super.initState(state);
        // On sub-frame 0 the method returns before state.step is incremented, so the sequence only
        // advances on non-zero sub-frames.
        if (state.subFrame == 0) {
            return;
        } else {
            // Step 15 restarts the hit counter, so a later pass through step 10 begins again from
            // the first hit.
            if (state.step == 15) {
                hitsDone = 0;
            }//end if
            ActorAnimator.updateAttack(state);
            if (state.step == 10) {
                if (multiHit == 0) {
                    // Damage equal to 2000000 is passed through whole, and any other value is
                    // split evenly, so damage 90 with hitCount 3 shows 30 per hit.
                    GameWorld.showHit(0, state, state.actor, state.viewX, state.viewY - 15, (state.damage != 2000000) ? state.damage / hitCount : state.damage, state.effectId, 2);
                    ++hitsDone;
                    if (hitsDone < hitCount) {
                        // Setting step 7 becomes 8 after the increment below, so step 10 comes
                        // round again until hitsDone reaches hitCount.
                        state.step = 7;
                    }//end if
                } else {
                    // The effect sits 10 px to the right when facing is 3 and 10 px to the left
                    // otherwise, and 22 px above the view position.
                    final int metric = (state.facing == 3) ? 10 : -10;
                    final int yM = -22;
                    GameCanvas.gameScreen.playEffect(state, state.actor, metric, yM, state.facing, (state.damage != 2000000) ? state.damage / hitCount : state.damage, 1);
                    SpriteList.addEffect(((UiElement) state.actor).viewX, ((UiElement) state.actor).viewY - 15, 32);
                    SpriteList.addEffect(((UiElement) state.actor).viewX, ((UiElement) state.actor).viewY - 10, 9);
                }//end if
            }//end if
            state.step++;
        }//end if
    }//end method

}
