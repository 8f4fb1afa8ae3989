/*
 * Command that acts only when the player has buttons. If the player is ready it shows a choice
 * whose two handlers both receive this action; otherwise it shows a message picked by whether the
 * current cell type is 21.
 */
package unnamed;

public final class ConnectAction implements Command2 {
	private InventoryScreen mapScreen;

	ConnectAction(InventoryScreen gameMapScreen) {
		mapScreen = gameMapScreen;
	}

	public final void execute() {
		if (GameCanvas.gameScreen.player.buttons != null) {
			if (GameCanvas.gameScreen.player.isReady()) {
				GameCanvas.showChoice(new StringBuffer(Messages.decrypt(""))
					.append(0).
					append(Messages.decrypt("")).append(Messages.decrypt(""))
					.
					append(Messages.decrypt(""))
					.toString(), new CheckPointAction(this), new ClearDialogCommand(this));
				return;
			}
			GameCanvas.showMessageQuiet(InventoryScreen.cellTypes[InventoryScreen.stateIndex] != 21
				? Messages.decrypt("")
				: Messages.decrypt(""));
		}
	}
}
