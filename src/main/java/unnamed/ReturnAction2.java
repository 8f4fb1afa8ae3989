package unnamed;

public final class ReturnAction2 implements Action {
    ReturnAction2(GameWorld world) {
    }

    public final void execute() {
        Network.getInstance().sendSmallCommand(6);
        Game.closeMenu();
    }
}
