/*
 * execute starts a loop that uses item 116, polls up to 30 times 100 ms for a layer, then checks
 * the last message. The loop stops on a match or when showingHints is cleared.
 */
package game.ui;

public class WaitForLoadThread extends Thread implements Command2 {
	public static String marker;
	static {
		Bootstrap.init(69);
		initStatics();
	}	

	public final void execute() {
		AppState.showingHints = true;
		// Thread.start cannot run twice, so each instance can execute only once.
		start();
	}
	public final void run() {
		while(AppState.showingHints) {
			try {
				AppState.lastMessage = "";
				MainCanvas.core.useItem(116);
				for(int tries = 0; tries < 30 && MainCanvas.activeLayer == null; ++tries) Thread.sleep(100L);
				Thread.sleep(100L);
				if(AppState.lastMessage.contains(Strings.text(""))) {
					AppState.complete();
					break;
				}
			} catch(Exception e) {
				continue;
			}
		}
	}

	public static void initStatics() {
		{
			marker = Labels.text("");
		}
	}
	public static void clearStatics() {
		marker = null;
	}
}
