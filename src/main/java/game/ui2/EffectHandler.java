package game.ui2;

// A skill of CodeTables' third row, as its twins game.ui EffectHandler and unnamed TileRenderer: the actor jumps, and
// at the jump's fourth step a shot of kind 3 flies at the target (a monster's shot at once)
public class EffectHandler extends PlayerAnimator {
    public final void attachTarget(MonsterSprite2 sprite) {
        BattleScreen.addShot(3, sprite, sprite.owner, sprite.x + PlayerAnimator.bufferR[sprite.facing], sprite.y + PlayerAnimator.bufferS[sprite.facing], sprite.pathTarget, (byte) 0);
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.state == 0) {
            return;
        }
        PlayerAnimator.stepJump(actor);
        if (actor.step == 3) {
            BattleScreen.addShot(3, actor, actor.target, actor.x + PlayerAnimator.bufferR[actor.frame], actor.y + PlayerAnimator.bufferS[actor.frame], actor.damage, actor.labelIndex);
        }
        actor.step++;
    }
}
