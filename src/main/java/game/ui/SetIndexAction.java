/*
 * Sends the stored index together with 1 through the battle screen's font object's two-byte send,
 * then redraws.
 */
package game.ui;

public final class SetIndexAction implements Command2 {
    private BattleScreen owner;
    private final int index;

    SetIndexAction(BattleScreen battle, int index) {
        this.owner = battle;
        this.index = index;
    }

    public final void execute() {
        this.owner.font.sendTwoBytes(this.index, 1);
        MainCanvas.redraw();
    }
}
