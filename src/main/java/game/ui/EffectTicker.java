/*
 * Runs the base initState, then, for an animating actor, hands the per-step changes to
 * AnimationBase.stepSpike. It spawns a sprite effect with last argument 2 at 15 pixels above the
 * actor when step is 10, and advances step by one.
 */
package game.ui;

public final class EffectTicker extends AnimationBase {
    @Override
    public final void attachTarget(final Monster3 monster) {
    }

    @Override
    public final void initState(final Actor actor) {
        super.initState(actor);
        if (actor.animating == 0) {
            return;
        }
        AnimationBase.stepSpike(actor);
        // Step is read after stepSpike, so any change that call makes to step shifts when the
        // effect fires.
        if (actor.step == 10) {
            BattleScreen.addSpriteEffect(0, actor, actor.sprite,
                    actor.posX, actor.posY - 15, actor.facing,
                    actor.spriteSheet, 2);
        }
        ++actor.step;
    }
}
