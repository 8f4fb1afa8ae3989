/*
 * Opens the field screen's text input with a SaveNameAction that receives this command, its values
 * and its index, then makes that field screen the active overlay.
 */
package unnamed;

public final class ScreenSwitchCommand implements Command2 {
	final GameWorld parent;
	private final short[] values;
	private final int index;

	ScreenSwitchCommand(GameWorld world, short[] ss, int i) {
		parent = world;
		values = ss;
		index = i;
	}

	public final void execute() {
		GameCanvas.fieldScreen.showInput(KeyScheduleThread.decode(""),
				new SaveNameAction(this, values, index), 0, 25, true);
		MessageDialog dialog;
		GameCanvas.overlay = dialog = GameCanvas.fieldScreen;
	}
}
