/*
 * Action whose execute does nothing; the constructor ignores its screen argument.
 */
package game.ui2;

public final class NoOpAction3
    implements Action
{

    NoOpAction3(TabMenuScreen c)
    {
    }

    public final void execute()
    {
    }
}
