package game.ui2;

// The third class's fourth skill (CodeTables' handler table), as its twins game.ui TowerSprite and unnamed
// TowerWeapon: a jump, and on its third step a shot toward the target at the heading its facing's row gives
public class ShockEffect extends PlayerAnimator {
    private static short[][] headings = {{}, {}, {}, {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225}};

    public ShockEffect(int level) {}

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.state == 0) {
            return;
        }
        stepJump(actor);
        if (actor.step == 3 && actor.facing <= bufferR.length - 1 && actor.facing <= bufferS.length - 1
                && actor.facing <= headings.length - 1 && headings[actor.facing].length > 0) {
            BattleScreen.addTimedShot(3, actor, actor.target, actor.x + bufferR[actor.facing], actor.y + bufferS[actor.facing],
                    actor.damage, actor.labelIndex, headings[actor.facing][0]);
        }
        actor.step++;
    }
}
