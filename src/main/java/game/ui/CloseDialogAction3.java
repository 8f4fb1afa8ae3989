/*
 * Closes a dialog by setting the owner's font mode to 0 and clearing the canvas's active layer.
 */
package game.ui;

public final class CloseDialogAction3 implements Command2 {
    private BattleScreen owner;
    CloseDialogAction3(BattleScreen owner) { this.owner = owner; }
    public final void execute() { this.owner.font.setMode((byte)0); MainCanvas.activeLayer = null; }
}
