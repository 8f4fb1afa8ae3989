/*
 * The first execute flags the target unit as requested and sends its row index with the game's
 * level limit through the PacketSender; every later execute places the unit's description on the
 * inventory screen instead.
 */
package unnamed;

public final class AttackAction implements Command2 {

    private InventoryScreen game;
    private final Unit target;

    AttackAction(InventoryScreen game, Unit target) {
        this.game = game;
        this.target = target;
    }

    public final void execute() {
        if (!this.target.requested) {
            this.target.requested = true;
            PacketSender.getInstance().sendShortPairCommand(this.target.rowIndex, GameCanvas.gameScreen.game.levelLimit);
        } else {
            // X is the cursor's column times 18 minus originX, so cursor 7 with 5 columns gives
            // column 2 and x 36 − originX; y is the screen's viewHeight.
            InventoryScreen.placeAt(game, this.target.describe(false), this.game.cursor %
                    this.game.columns * 18 - InventoryScreen.originX, this.game.viewHeight);
        }
    }
}
