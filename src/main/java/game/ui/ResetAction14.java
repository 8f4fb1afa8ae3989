package game.ui;

/**
 * Clears the canvas layer and stores the owner's target id as selected. It then sends that id with
 * byte 0.
 */
public final class ResetAction14 implements Command2 {
    private BattleScreen owner;

    ResetAction14(final BattleScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainCanvas.clearLayer();
        this.owner.selectedId = this.owner.target.id;
        this.owner.font.sendShortByteE((short) this.owner.target.id, (byte)0);
    }
}
