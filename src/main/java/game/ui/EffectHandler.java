package game.ui;

public final class EffectHandler extends AnimationBase {
    public final void attachTarget(Monster3 monster) {
        BattleScreen.addBeam(3, monster, monster.owner, monster.x + AnimationBase.offsetsX[monster.frame], monster.y + AnimationBase.offsetsY[monster.frame], monster.spawnX, (byte) 0);
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.delay == 0) {
            return;
        }
        AnimationBase.stepJump(actor);
        if (actor.state == 3) {
            BattleScreen.addBeamWithSize(3, actor, actor.owner, actor.x + AnimationBase.offsetsX[actor.frame], actor.y + AnimationBase.offsetsY[actor.frame], actor.spawnX, actor.size);
        }
        actor.state++;
    }
}
