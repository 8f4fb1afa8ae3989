package unnamed;

public final class SubmitNameAction implements Action
{
	private RetryAction owner;

	SubmitNameAction(RetryAction retryAction)
	{
		this.owner = retryAction;
	}

	public final void a()
	{
		String text;
		if (!(text = Game.input.textField.getString()).equals(""))
		{
			Network.getInstance().sendStringCommand16(text);
			OkAction okAction;
			Menu menu;
			Menu.setSubtitle(menu = (okAction = this.owner.owner).owner, text);
			Game.requestRepaint();
			OkAction okAction2;
			(okAction2 = this.owner.owner).owner.marqueeOffset = 0;
			this.owner.owner.owner.marqueeDir = 1;
		}
	}
}
