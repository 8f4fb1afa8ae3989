/*
 * Switches the shared ItemMenu to the given BattleScreen, then sets mode 3 and the menu title, in
 * that order.
 */
package game.ui2;

public final class ExitToTitleAction implements Action {
    private BattleScreen owner;

    ExitToTitleAction(BattleScreen battleScreen) {
        this.owner = battleScreen;
    }

    public void execute() {
        ItemMenu.getInstance().switchTo(this.owner);
        ItemMenu.getInstance().setMode((byte)3, false);
        ItemMenu.getInstance().title = Strings.decode("");
    }
}
