/*
 * Command that forwards execution to its MenuScreen4's refreshIfCurrent.
 */
package game.ui;

public final class PanelAction implements Command2 {
	private MenuScreen4 panel;

	PanelAction(final MenuScreen4 menu) {
		panel = menu;
	}

	@Override
	public final void execute() {
		panel.refreshIfCurrent();
	}
}
