package game.ui;

// a skill handler of the first row (CodeTables.handlers), as its twin game.ui2 ItemList: the caster goes through its
// poses and leaves a trail above it every second step. The twin's chain between the targets (SceneEffect, unnamed
// ChainEffect) draws nothing in the games, and nothing hands a handler its targets (setChildren)
public class UnitSpawner extends AnimationBase {
    // kind (4 or 5) picks the form of the twin's chain
    public UnitSpawner(int kind) {
    }

    public final void initState(Actor actor) {
        actor.layer = 4;
        if (actor.frame == 16) {
            actor.timer = 0;
            actor.frame = 0;
            actor.state = 0;
        } else if (actor.frame >= 14 && actor.frame < 16) {
            actor.layer = 5;
            actor.state = 7;
        } else if (actor.frame == 13 || actor.frame == 12) {
            actor.layer = 5;
            actor.state = 6;
        } else if (actor.frame == 11 || actor.frame == 10) {
            actor.layer = 4;
            actor.state = 5;
        } else {
            if (actor.frame % 2 == 0) {
                EntityList.queueEffect(actor.x, actor.y - 40, 3);
            }
            actor.layer = 4;
            actor.state = 4;
        }
        actor.frame++;
    }
}
