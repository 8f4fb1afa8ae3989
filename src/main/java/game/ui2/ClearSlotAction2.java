/*
 * Sends the slot number with value 1 through the panel's network without flushing, then closes the
 * current overlay.
 */
package game.ui2;

public final class ClearSlotAction2 implements Action {
    private BattleScreen panel;
    private final int slot;

    ClearSlotAction2(BattleScreen panel, int slot) {
        this.panel = panel;
        this.slot = slot;
    }

    public final void execute() {
        this.panel.network.sendShortByteNoFlush(this.slot, 1);
        GameCanvas.overlay = null;
    }
}
