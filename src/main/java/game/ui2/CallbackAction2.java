/*
 * Action that forwards execution to its ListMenu's runCallback.
 */
package game.ui2;

public final class CallbackAction2
implements Action {

	private ListMenu target;

	CallbackAction2(ListMenu listMenu) {
		this.target = listMenu;
	}

	public final void execute() {
		this.target.runCallback();
	}

}
