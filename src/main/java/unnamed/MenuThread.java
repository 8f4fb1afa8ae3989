package unnamed;

import java.util.Vector;

public final class MenuThread extends Thread implements Command2 {
	SpinWheelScene owner;
	int command;
	public static int state;
	public static String title;

	MenuThread(SpinWheelScene scene, int i) {
		owner = scene;
		command = i;
	}

	public void showMenu() {
		Vector vector = new Vector();
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuThread(
				owner, 0)));

		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuThread(
				owner, 1)));

		GameCanvas.musicPlayer.showList(vector, 3);
	}

	public final void execute() {
		switch (command) {
		default:
			break;

		case 1999:
			showMenu();
			return;

		case 0:
			state = 0;
			break;

		case 1:
			state = 1;
			break;
		}
		// Thread.start works once per instance, so a second execute on the same object with a
		// command other than 1999 throws IllegalThreadStateException.
		start();
	}

	public final void run() {
		GameOverlay.line1Text = Messages.decode("");

		GameOverlay.line4Text = Messages.decode("");
		GameOverlay.messageMode = true;
		new Thread(new SpinWheelTask(SpinWheelScene.getInstance())).start();
	}

	public static void cinitclone() {
		state = -1;
		title = Messages.decode("");

	}

	public static void clears() {
		state = 0;
		title = null;
	}

	static {
		Loader.init(70);
		cinitclone();
	}
}
