package game.ui2;

// The second class's seventh and eighth skills (CodeTables' handler table), as their twins game.ui DropSpawner and
// unnamed CellStepHandler: the cast's poses over sixteen steps (nothing hands them the targets their shots fly to)
public class TileStateUpdater extends PlayerAnimator {
    public TileStateUpdater(boolean useOrbs) {}

    public final void initState(Actor actor) {
        actor.pose = 4;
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
            actor.spriteFrame = 5;
        } else {
            actor.spriteFrame = 4;
        }
        actor.step++;
    }
}
