package game.ui;

// Passes the battle screen to the SpellScreen, sets its mode to 2 and
// sets its title.
public final class LogoutAction implements Command2 {
    private BattleScreen owner;

    LogoutAction(BattleScreen screen) {
        owner = screen;
    }

    @Override
    public final void execute() {
        SpellScreen.getInstance().showNext(owner);
        SpellScreen.getInstance().setMode((byte) 2, false);
        SpellScreen.getInstance().title = Strings.decode("");
    }
}
