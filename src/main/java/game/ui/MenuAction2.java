/*
 * Menu command chosen by an action code, sharing static flags with other instances. Each
 * construction records the current GridScreen2 item's text in SettingsThread.name and recomputes
 * supported from the cursor.
 */
package game.ui;

import java.util.Vector;

public final class MenuAction2 implements Command2 {
	static {
		// Bootstrap runs before the flag defaults are set, so supported starts false and toggled
		// true.
		Bootstrap.init(123);
		initStatics();
	}

	private GridScreen2 owner;

	private int action;

	public static boolean supported;

	public static boolean toggled;

	MenuAction2(final GridScreen2 screen, final int amount) {
		// Cleared first, then replaced below; elementAt throws if the cursor lies outside the item
		// vector.
		SettingsThread.name = "";
		owner = screen;
		action = amount;
		// Static and overwritten by every construction, including the one inside showMenu.
		supported = checkSupported();
		GridScreen2 screen1 = owner;
		Vector vector = GridScreen2.items;
		GridScreen2 screen2 = owner;
		SettingsThread.name = String.valueOf(((DrawableItem) vector.elementAt(GridScreen2.cursor)).text);
	}

	@Override
	public final void execute() {
		switch (action) {
			// Codes 0 and 2 both rebuild the menu; 2 first flips toggled. Unknown codes do
			// nothing.
			case 0:
				showMenu();
				break;
			case 1:
				GridScreen2.refreshItems();
				break;
			case 2:
				toggled = !toggled;
				showMenu();
				break;
			case 3:
				SunScreen.line1Text = StringDecoder.decode("");
				SunScreen.showingHints = true;
				// The game loop runs on its own new thread, so execute returns at once.
				new Thread(new GameLoopThread(TurretScreen.getInstance())).start();
				break;
		}
	}

	public void showMenu() {
		Vector vector = new Vector();
		// Building this item constructs another instance, which again resets SettingsThread.name
		// and supported.
		vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new MenuAction2(owner, 1)));
		MainCanvas.loader.showItems(vector, 3);
	}

	public boolean checkSupported() {
		// True only for cursor positions 9 to 12.
		return GridScreen2.cursor > 8 && GridScreen2.cursor < 13;
	}

	public static void initStatics() {
		supported = false;
		toggled = true;
	}

	public static void clearStatics() {
		supported = false;
		toggled = false;
	}

    public static boolean pending;
}
