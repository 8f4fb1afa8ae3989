package unnamed;

public final class RetryAction2 implements Command2
{
	final OkAction owner;

	RetryAction2(OkAction okAction)
	{
		owner = okAction;
	}

	public final void execute()
	{
		GameCanvas.input.show(CipherTableWorker.decryptString(""), new SubmitNameAction(this), 0, 50, false);

		Canvas input;
		GameCanvas.overlay = input = GameCanvas.input;
	}
}
