/*
 * Command that sends type code and 1 for the battle entity at the cursor, or runs the grid's
 * right-button action when none is found; either way it clears the layer.
 */
package game.ui;

public final class ResumeAction6 implements Command2 {
	private GridScreen target;

	ResumeAction6(final GridScreen grid) {
		target = grid;
	}

	@Override
	public final void execute() {
		Widget widget;
		if ((widget = MainCanvas.battleScreen.findEntityById(MainCanvas.battleScreen.cursorIndex)) != null) {
			MainCanvas.battleScreen.loader.sendShortByte(widget.typeCode, (byte) 1);
		} else {
			((ActionMenu) target).rightButton.action.execute();
		}
		MainCanvas.clearLayer();
	}
}
