/*
 * Sends the text input as a string command when it is not empty. It then sets the string as the
 * subtitle of the owning text screen, requests a repaint, and restarts the marquee at offset 0
 * moving in direction 1.
 */
package unnamed;

public final class SubmitNameAction implements Command2
{
	private RetryAction2 owner;

	SubmitNameAction(RetryAction2 retryAction)
	{
		this.owner = retryAction;
	}

	public final void execute()
	{
		String text;
		if (!(text = GameCanvas.input.textField.getString()).equals(""))
		{
			PacketSender.getInstance().sendStringCommand16(text);
			OptionsMenuAction okAction;
			TextScreen menu;
			TextScreen.setSubtitle(menu = (okAction = this.owner.owner).owner, text);
			GameCanvas.requestRepaint();
			OptionsMenuAction okAction2;
			(okAction2 = this.owner.owner).owner.marqueeOffset = 0;
			this.owner.owner.owner.marqueeDir = 1;
		}
	}
}
