package unnamed;

public final class CloseAction2 implements Command2
{
    private SpinWheelScene owner;

    CloseAction2(SpinWheelScene screen)
    {
        owner = screen;
    }

    public final void execute()
    {
        owner.reset();
        BoardScreen.getInstance().show();
        owner.stopping = false;
    }
}
