package unnamed;

public final class RetryAction implements Action
{
	final OkAction owner;

	RetryAction(OkAction okAction)
	{
		owner = okAction;
	}

	public final void a()
	{
		Game.input.show(Messages.t(""), new SubmitNameAction(this), 0, 50, false);

		Canvas input;
		Game.overlay = input = Game.input;
	}
}
