/*
 * Sends the battle target's type code together with 3 through the battle screen's font object's
 * byte-and-short send.
 */
package game.ui;

public final class ShowScoreAction implements Command2 {
    private BattleScreen owner;

    ShowScoreAction(BattleScreen battle) {
        this.owner = battle;
    }

    public final void execute() {
        this.owner.font.sendByteAndShort(this.owner.target.typeCode, 3);
    }
}
