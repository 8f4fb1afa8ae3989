/*
 * Command whose execute does nothing; the scene argument is not kept.
 */
package unnamed;

public final class NoOpAction2 implements Command2
{
    private SpinWheelScene owner;

    NoOpAction2(SpinWheelScene scene)
    {
    }

    public final void execute()
    {
    }
}
