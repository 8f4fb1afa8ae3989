/*
 * Plays a wave attack over 16 steps while the actor is active. Steps 0..9 use state 4 frame 4 and
 * leave a type 3 trail effect on even steps, so at 0, 2, 4, 6 and 8. Steps 10..11 use state 4
 * frame 5, steps 12..13 state 5 frame 6, and steps 14..15 state 5 frame 7.
 */
package game.ui;

public final class WaveEffectStage extends AnimationBase {

    public final void attachTarget(Monster3 mObj) {
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.active != 0) {


            // 20-4 is 16: the actor is deactivated, and the increment below leaves step at 1.
            if (actor.step == 20 - 4) {
                actor.active = 0;
                actor.step = 0;
                actor.animFrame = 0;
            } else if (actor.step >= 16 - 2 && actor.step < 20 - 4) {
                actor.animState = 5;
                actor.animFrame = 7;
            } else if (actor.step != 15 - 2 && actor.step != 14 - 2) {
                if (actor.step != 13 - 2 && actor.step != 12 - 2) {
                    if (actor.step % 2 == 0) {
                        EntityList.queueEffect(actor.posX + trailOffsetsX[actor.direction], actor.posY + trailOffsetsY[actor.direction], 3);
                    }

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

            // 11-2 is step 9, the last trail step, where one strike of kind 1 is spawned at
            // actor.mover.
            if (actor.step == 11 - 2) {
                BattleScreen.spawnStrike(1, actor, actor.mover, actor.posX + trailOffsetsX[actor.direction], actor.posY + trailOffsetsY[actor.direction], actor.value, actor.soundId);
            }

            ++actor.step;
        }
    }

    /**
     * Indexed by direction for both the trail and the strike origin, so they must cover every
     * direction value.
     */
    public int[] trailOffsetsX;
    public int[] trailOffsetsY;
}
