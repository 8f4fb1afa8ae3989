package game.ui2;

public final class CancelAction2 implements Action
{
    private GridMapScreen screen;

    CancelAction2(GridMapScreen gridMapScreen)
    {
        screen = gridMapScreen;
    }

    public final void execute()
    {
        screen.openItemMenu();
    }
}
