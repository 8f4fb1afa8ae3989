package unnamed;

public final class ActionClearList implements Command2 {

	private ConfirmListAction owner;

	ActionClearList(ConfirmListAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		Network.getInstance().sendTypeList(1, this.owner.state.items);
		Game.showHelp(Messages.t(""), false);
		owner.state.items.removeAllElements();
	}
}
