package unnamed;

public final class ScreenRefreshListener implements Command2
{   private GameMapScreen screen;
    ScreenRefreshListener(final GameMapScreen screen)
    {   this.screen = screen;
    }

    public final void a()
    {   this.screen.refreshScreen();
    }
}
