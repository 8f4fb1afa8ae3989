package game.ui;

public final class ResumeAction6 implements Action {
	private GridScreen target;

	ResumeAction6(final GridScreen grid) {
		target = grid;
	}

	@Override
	public final void execute() {
		Widget widget;
		if ((widget = Game.mainMenu.getItem(Game.mainMenu.cursorIndex)) != null) {
			Game.mainMenu.loader.selectItem(widget.typeCode, (byte) 1);
		} else {
			((ActionMenu) target).rightButton.action.execute();
		}
		Game.resetScreen();
	}
}
