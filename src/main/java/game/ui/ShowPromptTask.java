/*
 * Shows a choice prompt whose handler receives this task and the stored item.
 */
package game.ui;

public final class ShowPromptTask implements Command2 {
	private final Item2 prompt;

	ShowPromptTask(MenuScreen4 menu, Item2 item) {
		prompt = item;
	}

	public final void execute() {
		MainCanvas.showChoice(Strings.text(""), new ResumeAction4(this, this.prompt));
	}
}
