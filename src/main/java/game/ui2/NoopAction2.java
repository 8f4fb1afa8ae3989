/*
 * An action whose constructor and execute both do nothing; the screen argument is not kept.
 */
package game.ui2;

public final class NoopAction2 implements Action
{
    NoopAction2(TabMenuScreen screen)
    {
    }

    public final void execute()
    {
    }
}
