/*
 * Action that sends a sprite id over the battle screen's network and then closes the overlay.
 */
package game.ui2;

public final class RemoveSpriteAction implements Action {

    private BattleScreen owner;
    private final short spriteId;

    RemoveSpriteAction(BattleScreen owner, short spriteId) {
        this.owner = owner;
        this.spriteId = spriteId;
    }

    public final void execute() {
        // The request is sent first, then GameCanvas.overlay is cleared so the dialog goes away.
        this.owner.network.sendMinusOneShort(this.spriteId);
        GameCanvas.overlay = null;
    }

}
