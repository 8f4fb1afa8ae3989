package unnamed;

import java.util.Vector;

// Steps a GameState through its animation stages; at stage 9 it spawns a missile
// or an orb for each stored actor, labelled with the damage and the effect label.
public final class CellStepHandler extends ActorAnimator {
    private Vector items;
    private boolean useOrbs;

    // Sets the animation row/column for the current stage, then advances the stage.
    public final void initState(GameState state) {
        state.animRow = 4;
        if (state.stage == 16) {
            state.phase = 0;
            state.stage = 0;
            state.animCol = 0;
        } else if (state.stage >= 14 && state.stage < 16) {
            state.animRow = 5;
            state.animCol = 7;
        } else if (state.stage == 13 || state.stage == 12) {
            state.animRow = 5;
            state.animCol = 6;
        } else if (state.stage == 11 || state.stage == 10) {
            state.animRow = 4;
            state.animCol = 5;
        } else {
            state.animRow = 4;
            state.animCol = 4;
        }
        if (state.stage == 9 && items != null) {
            if (!useOrbs) {
                if (state.damage == 0) {
                    GameCanvas.gameScreen.addPopup(KeyScheduleThread.decrypt(""), 0, ((UiElement) state.target).viewX, ((UiElement) state.target).viewY - 15, 1, -2);
                }
                for (int i = 0; i < items.size(); i++) {
                    Actor item = (Actor) items.elementAt(i);
                    Missile2 missile = new Missile2(state.x + ActorAnimator.offsetXTable[state.direction], state.y + ActorAnimator.offsetYTable[state.direction], state, item, (byte) 3);
                    if (state.damage != 0 && state.damage != 2000000) {
                        missile.labels[0] = new StringBuffer().append(KeyScheduleThread.decrypt("")).append(state.damage).toString();
                    }
                    if (state.labelIndex != 0 && state.labelIndex < EffectLabels.labels.length) {
                        missile.labels[1] = EffectLabels.labels[state.labelIndex];
                    }
                    SpriteList.effectList.addElement(missile);
                }
            } else {
                for (int i2 = 0; i2 < items.size(); i2++) {
                    Actor item2 = (Actor) items.elementAt(i2);
                    Bubble orb = new Bubble(state.x, state.y + 30, item2, 0, true);
                    if (state.damage != 0 && state.damage != 2000000) {
                        orb.labels[0] = new StringBuffer().append(KeyScheduleThread.decrypt("")).append(state.damage).toString();
                    }
                    if (state.labelIndex != 0) {
                        orb.labels[1] = EffectLabels.labels[state.labelIndex];
                    }
                    SpriteList.effectList.addElement(orb);
                }
            }
        }
        state.stage++;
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
