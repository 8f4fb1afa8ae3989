/*
 * Offers a three-entry menu and acts by mode. Mode 1 applies the owner's selected bag item, 2
 * starts a background loop, 3 asks for a delay, 4 stores that delay, and 1999 reopens the menu.
 * Each menu entry is a new instance carrying its mode. The loop walks the owner's bagItems and
 * sends one position command per entry every delay ms while AppState.showingHints stays true.
 */
package game.ui;

import java.util.Vector;

// Menu that starts a background thread sending position commands for bag entries.
public final class OptionsThread extends Thread implements Command2 {
	private int mode;
	static {
		Bootstrap.init(22);
		cinitclone();
	}

	final MenuScreen4 owner;
	/**
	 * Shared by all instances: the ms between sends in run, 45 by default and shown in the third
	 * menu label.
	 */
	private static int delay;
	/**
	 * Handle passed to GameUtil.startOnce along with this instance.
	 */
	private static Thread loop;

	OptionsThread(MenuScreen4 screen, int mode) {
		this.owner = screen;
		this.mode = mode;
	}

	public void showMenu() {
		Vector items = new Vector();
		items.addElement(new MenuItem2(Messages.decode(""),
					new OptionsThread(this.owner, 1)));
		items.addElement(new MenuItem2(Messages.decode(""),
					new OptionsThread(this.owner, 2)));
		items.addElement(new MenuItem2(Messages.decode("") + delay + Messages.decode(""),
					new OptionsThread(this.owner, 3)));
		MainCanvas.loader.showItems(items, 0);
	}

	public final void execute() {
		switch (this.mode) {
			case 1:
				this.applyItem();
				break;
			case 2:
				AppState.line1Text = Messages.decode("");
				AppState.showingHints = true;
				loop = GameUtil.startOnce(loop, this);
				break;
			case 3:
				MainCanvas.input.showInput(
						Messages.decode(""),
						new OptionsThread(this.owner, 4), 1, 10, true);
				MainCanvas.activeLayer = MainCanvas.input;
				break;
			case 4:
				try {
					int value = Integer.parseInt(
							MainCanvas.input.field.getText());
					// Accepts 1 to 5000 ms. A value out of that range leaves delay and the input
					// layer unchanged.
					if (value >= 1 && value <= 5000) {
						delay = value;
						MainCanvas.activeLayer = null;
						this.showMenu();
					}
				} catch (Exception e) {
						// Text that isn't a number ends here with a notice.
						MainCanvas.showTextIfAllowed(Messages.decode(""));
						}
				break;
			case 1999:
				this.showMenu();
				break;
			default:
				break;
			}
	}

	public static void checkMessage(String name) {
		if (name.contains(CipherWorker.decrypt("")) && AppState.showingHints) {
				// Presses key 12 only while the loop flag is set and the name contains the decoded
				// text.
				MainCanvas.keysPressed[12] = true;
			}

	}

	public final void run() {
		int count = 0;

		while (AppState.showingHints) {
			try {
				// Sends only while MenuScreen4's instance is the current screen.
				if (MainCanvas.currentScreen != MenuScreen4.getInstance()) {
					continue;
				}

				// The index wraps to 0 at 7 or at the bag size, so at most seven entries cycle.
				// Example: with 3 entries it goes 0, 1, 2, 0.
				if (count >= 7 || count >= this.owner.bagItems.size()) {
						count = 0;
					}

				// An Item2 sends its level with flag 0. Any other entry is cast to Coord2 and
				// sends its count with flag 1.
				if (this.owner.bagItems.elementAt(
							count) instanceof Item2) {
					Item2 item = (Item2) this.owner.bagItems
						.elementAt(count);
					PacketSender.getInstance().sendPositionCommand(
						this.owner.posX, this.owner.posY,
							this.owner.originY, item.level, 0);
				} else {
						Coord2 coord = (Coord2) this.owner.bagItems
						.elementAt(count);
						PacketSender.getInstance().sendPositionCommand(
						this.owner.posX, this.owner.posY,
							this.owner.originY, coord.count, 1);
					}

				++count;
				Thread.sleep((long) delay);
			} catch (Exception e) {
				// A failed step, such as an empty bag, still waits delay before the next try.
				GameUtil.sleep((long) delay);
			}
		}

		// Clears the status line once the flag is turned off.
		AppState.line1Text = "";
	}

	private void applyItem() {
		try {
			// Acts only when the selected index is within the bag. Exceptions are swallowed.
			if (this.owner.selected < this.owner.bagItems.size()) {
					(new ApplyItemAction2(this)).execute();
				}
		} catch (Exception e) {
					;
				}
	}

	public static void cinitclone() {
		delay = 45;
	}

	public static void clears() {
		delay = 0;
	}
		}
