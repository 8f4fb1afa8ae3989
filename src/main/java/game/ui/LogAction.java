/*
 * Decrypts a string constant via CipherWorker and hands it to MainCanvas.showTextIfAllowed.
 */
package game.ui;

public final class LogAction
implements Command2 
{

	LogAction(final ConfigData configData) {
    }

	public final void execute()
		{
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
		}


}
