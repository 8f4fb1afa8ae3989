package unnamed;

public final class DecreaseCounterAction implements Command2 {
	private ScreenOwner owner;

	DecreaseCounterAction(ScreenOwner owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.screen.session.account.balance -= this.owner.screen.session.account.costOf(2);
		this.owner.screen.session.inventory.removeItems(2);
		GameCanvas.refresh();
	}
}
