/*
 * Runs the base state setup; actors with a nonzero selectCount also get one frame painted and
 * their counter incremented.
 */
package game.ui;

public final class SelectOverride
extends AnimationBase {
    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.selectCount == 0) {
            return;
        }
        this.paintFrame(actor, false, 1, 0);
        ++actor.counter;
    }
}
