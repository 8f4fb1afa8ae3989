package game.ui2;

// A skill of CodeTables' fifth row, as its twins game.ui ActorUpdater and unnamed TickUpdater: the actor's poses of
// fifteen steps, a flash before it at the second and the skill's effect over it at the sixth
public class FlashEffect extends PlayerAnimator {
    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.active == 0) {
            return;
        }
        if (actor.step == 15) {
            actor.active = 0;
            actor.step = 0;
            actor.frame = 0;
        } else if (actor.step == 12 || actor.step == 11) {
            actor.pose = 5;
            actor.frame = 7;
        } else if (actor.step == 10 || actor.step == 9) {
            actor.pose = 5;
            actor.frame = 6;
        } else if (actor.step == 8 || actor.step == 7) {
            actor.pose = 4;
            actor.frame = 5;
        } else {
            if (actor.step == 1) {
                EffectList.addToBack(actor.posX + PartAnimXs[actor.direction], actor.posY + PartAnimYs[actor.direction], 16);
            }
            actor.pose = 4;
            actor.frame = 4;
        }
        if (actor.step == 5) {
            BattleScreen.playEffect((byte) 0, actor, actor.sprite, actor.posX, actor.posY - 15, actor.damage, actor.labelIndex, 1);
        }
        actor.step++;
    }
}
