/*
 * While the actor is active, each call advances its animation and, at step 13, launches a
 * SeekingShot from the actor's position toward each listed target, or toward actor.mover when the
 * list is empty.
 */
package game.ui;

import java.util.Vector;

public final class TargetStage extends AnimationBase {

    private Vector targets = new Vector();

    public TargetStage(int type) {
    }

    public final void setChildren(Vector list) {
        this.targets = list;
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.active != 0) {
            AnimationBase.stepAnimation(actor, 0);
            if (actor.step == 13) {
                int i;
                if (targets.size() > 0) {
                    for (i = 0; i < targets.size(); ++i) {
                        // Each element must be both a Widget and a Mover, because of the two
                        // casts.
                        Widget mObj = (Widget) targets.elementAt(i);
                        EntityList.activeList.addElement(new SeekingShot((Mover) mObj, actor.posX, actor.posY, false));
                    }
                } else {
                    EntityList.activeList.addElement(new SeekingShot(actor.mover, actor.posX, actor.posY, false));
                }
            }

            ++actor.step;
        }
    }
}
