/*
 * While the actor is running, applies stepSpike, plays effect 0 fifteen units above the actor when
 * its step is 10, and advances the step; attachTarget does nothing.
 */
package game.ui2;

public final class EffectFinisher extends PlayerAnimator {

    public final void attachTarget(MonsterSprite2 monster) {
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.running != 0) {
            PlayerAnimator.stepSpike(actor);
            if (actor.step == 10)
                BattleScreen.playEffect((byte)0, actor, actor.sprite, actor.posX,
                    actor.posY - 15, actor.scale, actor.extra, 2);
            actor.step++;
        }
    }
}
