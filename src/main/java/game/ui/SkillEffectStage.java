/*
 * Plays a single-target attack on an actor, one step per initState call, only while the actor
 * stays active after the base update. The step-to-frame mapping matches the multi-target stage.
 * Step 3 spawns one strike of kind 0 at actor.mover, and step 18 deactivates the actor, so the
 * final increment leaves step at 1.
 */
package game.ui;

public final class SkillEffectStage extends AnimationBase {
    
    public final void attachTarget(Monster3 mObj) {
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.active != 0) {
            if (actor.step == 18) {
                actor.active = 0;
                actor.step = 0;
                actor.animFrame = 0;
            } else if (actor.step >= 6 && actor.step < 18) {
                actor.animState = 5;
                actor.animFrame = 7;
            } else if (actor.step != 5 && actor.step != 4) {
                if (actor.step != 3 && actor.step != 2) {
                    actor.animState = 4;
                    actor.animFrame = 4;
                } else {
                    actor.animState = 4;
                    actor.animFrame = 5;
                }
            } else {
                actor.animState = 5;
                actor.animFrame = 6;
            }

            if (actor.step == 3) {
                // The origin is offset by offsetsX and offsetsY indexed by direction, so both
                // arrays must cover every direction.
                BattleScreen.spawnStrike(0, actor, actor.mover, actor.posX + offsetsX[actor.direction], actor.posY + offsetsY[actor.direction], actor.value, actor.soundId);
            }

            ++actor.step;
        }
    }

    public int[] offsetsX;
    public int[] offsetsY;
}
