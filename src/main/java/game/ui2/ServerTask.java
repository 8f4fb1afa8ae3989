package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class ServerTask extends Thread implements Action {
	public static boolean running;

	private int command;

	private static String selectedName;

	private static String[] names;

	private static String inputText;

	public static boolean hasInput;

	public static boolean optionOn;

	private static int pollDelay;

	static {
		Loader.init(12);
		cinitclone();
	}

	ServerTask(int i) {
		command = i;
	}

	public void rebuldMenu() {
		Vector vc = new Vector();

		for (int i = 0; i < names.length; i++) {
			vc.addElement(new MenuItem(names[i], new ServerTask(i)));
		}

		vc.addElement(
				new MenuItem(LabelText.decode("") + (hasInput ? inputText : LabelText.decode("")), new ServerTask(1998)));

		vc.addElement(new MenuItem(LabelText.decode("") + (optionOn ? LabelText.decode("") : LabelText.decode("")),
				new ServerTask(1996)));

		vc.addElement(new MenuItem(LabelText.decode("") + pollDelay + LabelText.decode(""), new ServerTask(1995)));
		
		GameCanvas.board.setItems(vc, 3);
	}

	public void showInputBox() {
		GameCanvas.shop.openInput(CipherWorker.decrypt(""), new ServerTask(1997), 0, 30, true);
		GameCanvas.overlay = GameCanvas.shop;
	}

	@Override
	public final void execute() {
		switch (command) {
		case 1994:
			try {
				int n = Integer.parseInt(GameCanvas.shop.textField.getText());
				if (n >= 1) {
					pollDelay = n;
					GameCanvas.overlay = null;
					rebuldMenu();
				}

			} catch (Exception ex) {
			}

			break;
		case 1995:
			GameCanvas.shop.openInput(CipherWorker.decrypt(""), new ServerTask(1994),
					1, 30, true);
			GameCanvas.overlay = GameCanvas.shop;
			break;
		case 1996:
			optionOn = !optionOn;
			rebuldMenu();
			break;
		case 1997:
			try {
				String ipText = GameCanvas.shop.textField.getText();
				if (ipText == null || ipText.equals(""))  {
					hasInput = false;
					GameCanvas.overlay = null;
					rebuldMenu();
					return;
				}
				hasInput = true;
				inputText = ipText;
				GameCanvas.overlay = null;
				rebuldMenu();
			} catch (Exception e) {
				GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
			}
			break;
		case 1998:
			showInputBox();
			break;
		case 1999:
			rebuldMenu();
			break;
		// one of the listed entries was chosen: start the worker thread
		case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:
		case 8:case 9:case 10:case 11:case 12:case 13:case 14:
			selectedName = names[command];
			HudRenderer.statusLine1 = CipherWorker.decrypt("");
			running = true;
			HudRenderer.messagesShown = true;
			start();
			break;
		}
	}

	@Override
	public final void run() {
		GameCanvas.screen = GameCanvas.playScreen;
		while (running) {
			try {
				String arrStr[] = GameCanvas.playScreen.player.frameLock.s.split(Strings.decode(""));
				String stat = arrStr[0];
				String sstat = arrStr.length > 6 ? arrStr[6] : "";
				if (!sstat.contains(Strings.decode("")))
					sstat = Strings.decode("");
				HudRenderer.statusLine3 = stat;
				HudRenderer.statusLine4 = sstat;
				GameCanvas.overlay = null;
				if (checkReady()) {
					running = false;
					HudRenderer.statusLine1 = Strings.decode("") + selectedName;
					HudRenderer.statusLine2 = "";
					HudRenderer.statusLine3 = "";
					HudRenderer.statusLine4 = "";
					selectedName = Strings.decode("");
					HudRenderer.resetStatus();
					return;
				}
				if (optionOn) {
					GameCanvas.playScreen.performAction(111);
				} else {
					if (!hasPending()) {
						if (!hasInput) {
							running = false;
							HudRenderer.resetStatus();
							return;
						}
						sendName();
						NetUtil.sleep(150L);
						continue;
					}

					selectFirstMatch();
				}

				// wait until a dialog or menu shows up
				while (running && GameCanvas.overlay == null)
					NetUtil.sleep(35L);

				NetUtil.sleep(pollDelay);
			} catch (Exception ex) {
				System.out.println(ex);
			}
		}
	}

	private void sendName() {
		PacketSender.getInstance().sendShortByteString(GameCanvas.playScreen.player.id, (byte) 7,
				inputText);
		NetUtil.sleep(150L);
	}

	private boolean checkReady() {
		boolean found = false;
		if (getStatusText().contains(selectedName))
			return true;
		if (HudRenderer.lastMessage.contains(CipherWorker.decrypt(""))
				|| (HudRenderer.lastMessage.contains(CipherWorker.decrypt("")) && getStatusText().contains(selectedName))) {
			found = true;
		} else if (getStatusText().contains(CipherWorker.decrypt("")) && !getStatusText().contains(selectedName)) {
			if (!hasEntry())
				requestStatus();

			selectLeadingMatch();
		}

		return found;
	}

	private void requestStatus() {
		PacketSender.getInstance().sendByteFlush(132);
		NetUtil.sleep(120L);
	}

	private String getStatusText() {
		return GameCanvas.playScreen.player.frameLock.s;
	}

	private void selectLeadingMatch() {
		for (int i = 0; i < Actor.entities.size(); i++) {
			Unit2 unit = (Unit2) Actor.entities.elementAt(i);
			if (GameAssets.findUnitTemplate(unit.templateId).name
					.contains(CipherWorker.decrypt(""))) {
				PacketSender.getInstance().sendShort29(unit.xPos);
				break;
			}
		}

	}

	private void selectFirstMatch() {
		for (int i = 0; i < Actor.entities.size(); i++) {
			Unit2 unit = (Unit2) Actor.entities.elementAt(i);
			if (GameAssets.findUnitTemplate(unit.templateId).name
					.contains(CipherWorker.decrypt(""))) {
				PacketSender.getInstance().sendShort29(unit.xPos);
				break;
			}
		}

	}

	private boolean hasEntry() {
		boolean found = false;
		for (int i = 0; i < Actor.entities.size(); i++) {
			Unit2 unit = (Unit2) Actor.entities.elementAt(i);
			if (GameAssets.findUnitTemplate(unit.templateId).name
					.contains(Strings.decode(""))) {
				found = true;
				break;
			}
		}

		return found;
	}

	private boolean hasPending() {
		boolean found = false;
		for (int i = 0; i < Actor.entities.size(); i++) {
			Unit2 unit = (Unit2) Actor.entities.elementAt(i);
			if (GameAssets.findUnitTemplate(unit.templateId).name
					.contains(CipherWorker.decrypt(""))) {
				found = true;
				break;
			}
		}

		return found;
	}
	
	public static void cinitclone() {
		running = false;
		selectedName = LabelText.decode("");
		names = new String[15];
		names[0] = LabelText.decode("");
		names[1] = LabelText.decode("");
		names[2] = LabelText.decode("");
		names[3] = LabelText.decode("");
		names[4] = LabelText.decode("");
		names[5] = LabelText.decode("");
		names[6] = LabelText.decode("");
		names[7] = LabelText.decode("");
		names[8] = LabelText.decode("");
		names[9] = LabelText.decode("");
		names[10] = LabelText.decode("");
		names[11] = LabelText.decode("");
		names[12] = LabelText.decode("");
		names[13] = LabelText.decode("");
		names[14] = LabelText.decode("");
		inputText = "";
		hasInput = false;
		optionOn = true;
		pollDelay = 200;
	}

	public static void clears() {
		running = false;
		selectedName = null;
		names = null;
		inputText = null;
		hasInput = false;
		optionOn = false;
		pollDelay = 0;
	}
}
