/*
 * Plays a bolt animation on an actor and, at step 13, puts one Missile4 per target on the front
 * effect layer. When there are no targets it puts a single Missile4 at the actor's viewport
 * instead.
 */
package game.ui2;

import java.util.Vector;

public final class BoltEffect extends PlayerAnimator
{
    private Vector targets;
    
    public BoltEffect(final int n) {
        this.targets = new Vector();
    }
    
    public final void setChildren(final Vector targets) {
        this.targets = targets;
    }
    
    public final void initState(final Actor actor) {
        // The base step may deactivate the actor, and the check below then skips the rest of the
        // step.
        super.initState(actor);
        if (actor.active == 0) {
            return;
        }
        stepAnimation(actor, 0);
        if (actor.step == 13) {
            if (this.targets.size() > 0) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    final Sprite2 target = (Sprite2)this.targets.elementAt(i);
                    EffectList.frontLayer.addElement(new Missile4(target, actor.posX, actor.posY, false));
                }
            }
            else {
                EffectList.frontLayer.addElement(new Missile4(actor.viewport, actor.posX, actor.posY, false));
            }
        }
        final Actor actor2 = actor;
        ++actor2.step;
    }
}
