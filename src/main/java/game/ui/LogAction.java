package game.ui;

public final class LogAction
implements Action 
{

	LogAction(final ConfigData configData) {
    }

	public final void execute()
		{
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
		}


}
