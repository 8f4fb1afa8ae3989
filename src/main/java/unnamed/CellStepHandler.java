/*
 * Moves a GameState one step per initState call, choosing its move mode and next state from the
 * current step and always advancing the step. On step 9, and only if a vector was given through
 * loadItems or saveItems (both just store it), it queues one projectile per actor in that vector
 * on the shared effect list. Step 16 starts the cycle again.
 */
package unnamed;

import java.util.Vector;

// Steps a GameState through its animation stages; at stage 9 it spawns a missile
// or an orb for each stored actor, labelled with the damage and the effect label.
public final class CellStepHandler extends ActorAnimator {
    private Vector items;
    private boolean useOrbs;

    // Sets the animation row/column for the current stage, then advances the stage.
    public final void initState(GameState state) {
        // Default move mode, which the step ranges below may raise to 5.
        state.moveMode = 4;
        // Step and subFrame are reset here, but the increment at the end still runs, so the next
        // call sees step 1 and step 0 occurs only before the first wrap.
        if (state.step == 16) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = 0;
        } else if (state.step >= 14 && state.step < 16) {
            state.moveMode = 5;
            state.nextState = 7;
        } else if (state.step == 13 || state.step == 12) {
            state.moveMode = 5;
            state.nextState = 6;
        } else if (state.step == 11 || state.step == 10) {
            state.moveMode = 4;
            state.nextState = 5;
        } else {
            state.moveMode = 4;
            state.nextState = 4;
        }
        // Nothing is spawned without a stored vector, even on step 9.
        if (state.step == 9 && items != null) {
            if (!useOrbs) {
                // With zero damage a single popup appears 15 pixels above the actor, before the
                // missiles are created.
                if (state.damage == 0) {
                    GameCanvas.gameScreen.addPopup(KeyScheduleThread.decrypt(""), 0, ((UiElement) state.actor).viewX, ((UiElement) state.actor).viewY - 15, 1, -2);
                }
                for (int i = 0; i < items.size(); i++) {
                    Actor item = (Actor) items.elementAt(i);
                    // The launch point is shifted by per-facing offsets taken from the two shared
                    // byte tables indexed by facing.
                    Missile2 missile = new Missile2(state.viewX + ActorAnimator.auxBytesA[state.facing], state.viewY + ActorAnimator.auxBytesB[state.facing], state, item, (byte) 3);
                    // No damage label is set for 0 or for 2000000.
                    if (state.damage != 0 && state.damage != 2000000) {
                        missile.labels[0] = new StringBuffer().append(KeyScheduleThread.decrypt("")).append(state.damage).toString();
                    }
                    // The bound check keeps effectId inside the label table, and 0 means no effect
                    // label.
                    if (state.effectId != 0 && state.effectId < EffectLabels.labels.length) {
                        missile.labels[1] = EffectLabels.labels[state.effectId];
                    }
                    SpriteList.effectList.addElement(missile);
                }
            } else {
                for (int i2 = 0; i2 < items.size(); i2++) {
                    Actor item2 = (Actor) items.elementAt(i2);
                    // Orbs start 30 pixels below the state's view position and take no facing
                    // offset.
                    Bubble orb = new Bubble(state.viewX, state.viewY + 30, item2, 0, true);
                    if (state.damage != 0 && state.damage != 2000000) {
                        orb.labels[0] = new StringBuffer().append(KeyScheduleThread.decrypt("")).append(state.damage).toString();
                    }
                    if (state.effectId != 0 && state.effectId < EffectLabels.labels.length) {
                        orb.labels[1] = EffectLabels.labels[state.effectId];
                    }
                    SpriteList.effectList.addElement(orb);
                }
            }
        }
        state.step++;
    }

    public CellStepHandler(boolean useOrbs) {
        this.useOrbs = useOrbs;
    }

    public final void loadItems(Vector itemsIn) {
        items = itemsIn;
    }

    public final void saveItems(Vector itemsIn) {
        items = itemsIn;
    }

    public final void attachSprite(MonsterSprite spriteIn) {
    }
}
