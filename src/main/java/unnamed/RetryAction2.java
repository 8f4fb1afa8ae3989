/*
 * Opens GameCanvas.input with a new SubmitNameAction holding this action as its confirm, then
 * makes that box the current overlay.
 */
package unnamed;

public final class RetryAction2 implements Command2
{
	final OptionsMenuAction owner;

	RetryAction2(OptionsMenuAction okAction)
	{
		owner = okAction;
	}

	public final void execute()
	{
		GameCanvas.input.show(CipherTableWorker.decryptString(""), new SubmitNameAction(this), 0, 50, false);

		MessageDialog input;
		GameCanvas.overlay = input = GameCanvas.input;
	}
}
