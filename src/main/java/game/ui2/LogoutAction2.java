package game.ui2;

public final class LogoutAction2 implements Action {
    private GridMapScreen screen;

    LogoutAction2(GridMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Network.getInstance().sendByte37(2);
        ((BaseScreen2)this.screen).rightItem.action.execute();
    }
}
