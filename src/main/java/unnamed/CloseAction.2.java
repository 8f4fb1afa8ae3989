package unnamed;

public final class CloseAction implements Command2
{
    private SpinWheelScene owner;

    CloseAction(SpinWheelScene screen)
    {
        owner = screen;
    }

    public final void execute()
    {
        owner.clearEffects();
        BoardScreen.getInstance().show();
        owner.stopping = false;
    }
}
