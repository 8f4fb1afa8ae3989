package unnamed;

public final class ActionClearList implements Command2 {

	private ConfirmListAction owner;

	ActionClearList(ConfirmListAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		PacketSender.getInstance().sendTypeList(1, this.owner.state.entries);
		GameCanvas.showHelp(CipherTableWorker.decryptString(""), false);
		owner.state.entries.removeAllElements();
	}
}
