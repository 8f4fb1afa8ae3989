/*
 * Sends the owning battle screen's current target type code through its command handler, with a
 * zero byte and a false flag.
 */
package game.ui;

public final class ConfirmAction4 implements Command2 {
    private BattleScreen owner;

    ConfirmAction4(final BattleScreen battleScreen) {
        owner = battleScreen;
    }

    @Override
    public final void execute() {
        owner.commandHandler.sendShortByteBool(owner.target.typeCode, (byte) 0, false);
    }
}
