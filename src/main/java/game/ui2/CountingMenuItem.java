/*
 * After base setup, paints a frame and counts it in actor.used unless actor.remaining is zero.
 */
package game.ui2;

public final class CountingMenuItem extends PlayerAnimator
{
    public final void initState(Actor actor)
    {
        super.initState(actor);
        if (actor.remaining == 0)
            return;
        this.paintFrame(actor, false, 1, 0);
        actor.used++;
    }

}
