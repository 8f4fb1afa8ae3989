/*
 * Fires a single shot per attack. attachTarget fires at once from a monster sprite toward its
 * owner, passing pathTarget. initState fires from an actor toward its target when the wobble
 * animation reaches step 9. Both start the shot at the facing's bufferR/bufferS offsets.
 */
package game.ui2;

/**
 * Default projectile animator that fires a single shot once the sprite reaches the release frame.
 */
public final class ProjectileEffect extends PlayerAnimator {

    public ProjectileEffect() {
    }

    public final void attachTarget(MonsterSprite2 sprite) {
        BattleScreen.addShot(4, sprite, sprite.owner, sprite.x + PlayerAnimator.bufferR[sprite.facing], sprite.y + PlayerAnimator.bufferS[sprite.facing], sprite.pathTarget, (byte)0);
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        // Idle actors return before stepWobble, so step does not advance.
        if(actor.state == 0)
            return;
        PlayerAnimator.stepWobble(actor);
        if(actor.step == 9)
            BattleScreen.addShot(4, actor, actor.target, actor.x + PlayerAnimator.bufferR[actor.facing], actor.y + PlayerAnimator.bufferS[actor.facing], actor.damage, actor.labelIndex);
        actor.step++;
    }
}
