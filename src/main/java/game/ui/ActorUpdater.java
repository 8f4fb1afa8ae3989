/*
 * Advances an actor one step through a numbered state sequence on each initState call, choosing
 * its animation type and frame from the state. After the base setup, an actor whose timer is zero
 * is left alone; state 1 also queues an effect offset by direction, and state 5 adds a laser.
 */
package game.ui;

public final class ActorUpdater extends AnimationBase {

    public final void attachTarget(Monster3 monster) {
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.timer == 0) return;

        if (actor.state == 15) {
            // Reset sets state 0, but the increment at the end still runs, leaving the state at 1
            // with the timer at 0.
            actor.timer = 0;
            actor.state = 0;
            actor.frame = 0;
        } else if (actor.state == 12 || actor.state == 11) {
            actor.animType = 5;
            actor.frame = 7;
        } else if (actor.state == 10 || actor.state == 9) {
            actor.animType = 5;
            actor.frame = 6;
        } else if (actor.state == 8 || actor.state == 7) {
            actor.animType = 4;
            actor.frame = 5;
        } else {
            if (actor.state == 1) {
                EntityList.queueEffect(
                        actor.x + AnimationBase.spikeX[actor.dir],
                        actor.y + AnimationBase.spikeY[actor.dir],
                        16);
            }
            actor.animType = 4;
            actor.frame = 4;
        }

        if (actor.state == 5) {
            BattleScreen.addLaser(
                    0,
                    actor,
                    actor.image,
                    actor.x,
                    actor.y - 15,
                    actor.layer,
                    actor.size,
                    1);
        }
        actor.state++;
    }
}
