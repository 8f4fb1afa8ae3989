/*
 * Builds a prompt around the name of the Actor at MenuScreen.currentIndex and shows it as a choice
 * that runs RemoveEntryTask.
 */
package game.ui;

// Shows a choice about the currently selected entry.
public final class ItemInfoAction2 implements Command2 {
	final MenuScreen list;

	ItemInfoAction2(MenuScreen list) {
		this.list = list;
	}

	public final void execute() {
		String msg = CipherWorker.decrypt("")
				+ ((Actor) this.list.items.elementAt(MenuScreen.currentIndex)).name
				+ CipherWorker.decrypt("");
		MainCanvas.showChoice(msg, new RemoveEntryTask(this));
	}
}
