/*
 * Action that sends a packet with the unit's xPos and the stored tile coordinates, runs the dialog
 * screen's left soft-key action, then shows a dialog with decoded text.
 */
package game.ui2;

public final class OpenScreenAction
implements Action {

	private final Unit2 target;
	private final int tileX;
	private final int tileY;

	OpenScreenAction(RangeCheckAction rangeCheckAction, Unit2 unit2, int n, int n2) {
		this.target = unit2;
		this.tileX = n;
		this.tileY = n2;
	}

	public final void execute() {
		PacketSender.getInstance().sendIntsWith0(0, this.target.xPos, this.tileX, this.tileY);
		((BaseScreen2)DialogScreen.getInstance()).leftItem.action.execute();
		GameCanvas.showDialogSafe(TextCodec.decode(""));
	}
}
