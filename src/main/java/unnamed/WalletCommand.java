/*
 * Charges the player the price from priceOf(1), tells the controller to switch to mode 0 and
 * clears the overlay.
 */
package unnamed;

public final class WalletCommand implements Command2 {

    private MenuCommandA owner;
     WalletCommand(final MenuCommandA owner) {
        this.owner = owner;
    }//end constructor

    public final void execute() {
        // The coins field is reduced with no check on the balance before the mode change is sent.
        this.owner.owner.session.player.coins -= this.owner.owner.session.player.priceOf(1);
        this.owner.owner.session.controller.sendMode(0);
        GameCanvas.clearOverlay();
    }//end method

}
