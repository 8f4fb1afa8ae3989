/*
 * Command that, when executed, makes the game screen apply action 17+2, that is 19.
 */
package unnamed;

public class DelayedCallThread extends Thread implements Command2 {
	@Override
	public final void execute() {
		GameCanvas.gameScreen.applyAction(19);
	}
}
