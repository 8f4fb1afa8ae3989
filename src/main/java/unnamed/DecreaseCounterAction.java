/*
 * Completes a purchase by subtracting the price of entry 2 from the player's gold, dropping that
 * inventory entry and redrawing.
 */
package unnamed;

public final class DecreaseCounterAction implements Command2 {
	private BuyConfirmAction owner;

	DecreaseCounterAction(BuyConfirmAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		// Gold is charged before the removal so the price lookup still sees entry 2 in place.
		this.owner.owner.session.player.gold -= this.owner.owner.session.player.priceOf(2);
		this.owner.owner.session.inventory.removeElementAt(2);
		GameCanvas.refresh();
	}
}
