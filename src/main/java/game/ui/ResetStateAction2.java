/*
 * Command that sends a zero flag through the battle screen's font object, marks MenuScreen4 for
 * refresh and sets its prompt text.
 */
package game.ui;

public final class ResetStateAction2 implements Command2 {
    private BattleScreen owner;

    ResetStateAction2(BattleScreen battleScreen) {
        owner = battleScreen;
    }

    public final void execute() {
        owner.font.sendZeroFlag(0);
        MenuScreen4.refreshPending = true;
        MenuScreen4.getInstance().prompt = Labels.decode("");
    }
}
