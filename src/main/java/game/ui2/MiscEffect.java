package game.ui2;

// The first class's fourth skill (CodeTables' handler table), as its twin game.ui PieceController: the player
// wobbles through the cast's poses and a puff rises ahead of it every other step
public class MiscEffect extends PlayerAnimator {
    public MiscEffect(int level) {}

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.state == 0) {
            return;
        }
        if (actor.step == 16) {
            actor.state = 0;
            actor.step = 0;
            actor.spriteFrame = 0;
        } else if (actor.step >= 14) {
            actor.pose = 5;
            actor.spriteFrame = 7;
        } else if (actor.step == 13 || actor.step == 12) {
            actor.pose = 5;
            actor.spriteFrame = 6;
        } else if (actor.step == 11 || actor.step == 10) {
            actor.pose = 4;
            actor.spriteFrame = 5;
        } else {
            if (actor.step % 2 == 0) {
                EffectList.addToBack(actor.x + bufferO[actor.facing], actor.y + bufferP[actor.facing], 3);
            }
            actor.pose = 4;
            actor.spriteFrame = 4;
        }
        actor.step++;
    }
}
