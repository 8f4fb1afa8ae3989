package unnamed;

public final class ShowItemInfoAction implements Command2 {
	final MenuScreen owner;

	ShowItemInfoAction(MenuScreen menuScreen) {
		this.owner = menuScreen;
	}

	public final void execute() {
		GameCanvas.showMessageQuiet(new StringBuffer(Messages.decrypt(""))
			.append(((GameState) this.owner.items
				.elementAt(MenuScreen.instance)).level)
			.append(Messages.decrypt(""))
			.toString(), new ItemSelectAction(this));
	}
}
