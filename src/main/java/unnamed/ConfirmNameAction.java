package unnamed;

public final class ConfirmNameAction implements Command2
{
    private OptionsScreen screen;

	ConfirmNameAction(OptionsScreen options)
	{
		this.screen = options;
	}

	@Override
	public final void execute()
	{
		if ((this.screen.menu.getText().length() >= 4) && (this.screen.menu.getText().length() <= 15))
		{
			// the wait box goes up before the request: a quick answer (the character list) takes it down again
			GameCanvas.showHelp(CipherTableWorker.decryptString(""), true);
			PacketSender.getInstance().sendStringActions(this.screen.menu.getText(), this.screen.levelIndex, OptionsScreen.levelData[this.screen.levelIndex][OptionsScreen.optionIndex].maxValue, OptionsScreen.optionIndex, OptionsScreen.toggleIndex);
		}
		else GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
	}
}
