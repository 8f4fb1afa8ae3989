/*
 * Command that shows a message containing the level of the player's selected item, with a
 * RemoveEntryTask built on this action attached to the message.
 */
package unnamed;

public final class ShowItemInfoAction implements Command2 {
	final Player owner;

	ShowItemInfoAction(Player menuScreen) {
		this.owner = menuScreen;
	}

	public final void execute() {
		GameCanvas.showMessageQuiet(new StringBuffer(Messages.decrypt(""))
			.append(((GameState) this.owner.items
				.elementAt(Player.selectedIndex)).level)
			.append(Messages.decrypt(""))
			.toString(), new RemoveEntryTask(this));
	}
}
