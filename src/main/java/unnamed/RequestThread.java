package unnamed;

public class RequestThread extends Thread implements Action {
	int step;

	RequestThread(int s) {
		step = s;
	}

	@Override
	public final void execute() {
		switch (step) {
		case 0:
			requestStep(step);
			break;
		case 1:
			try {
				roomId = Integer.parseInt(Game.input.textBox.getText());
				requestStep(step);
				break;
			} catch (Exception e) {
				return;
			}
		case 2:
			try {
				mapX = Integer.parseInt(Game.input.textBox.getText());
				requestStep(step);
				break;
			} catch (Exception e) {
				return;
			}
		case 3:
			try {
				mapY = Integer.parseInt(Game.input.textBox.getText());
				start();
				break;
			} catch (Exception e) {
				return;
			}
		}
	}

	private void requestStep(int s) {
		Game.input.showInput(CryptUtil.decrypt("") + s,
				new RequestThread(s + 1), 3, 10, true);

		Game.overlay = Game.input;
	}

	@Override
	public final void run() {
		try {
			Game.overlay = null;
			Network.getInstance().sendMapUpdate(roomId, mapX, mapY);

		} catch (Exception e) {
		}
	}

	private void refineLoop() {		
		byte playerCode = Game.gameScreen.player.playerCode;
		int is = -8;
		int id = 7;      
		int us = 0;
		while (running) {
			try {
				Thread.sleep(1000);
				if (Game.currentScreen != Game.gameScreen) {
					continue;
				}
				Game.menu.active = false;

				Network.getInstance().sendShortByteIntCommand(is, (byte) 1,
						playerCode);

				Network.getInstance().sendShortByteIntCommand(is, (byte) 2, us);

				Network.getInstance().sendShortByteIntCommand(is, (byte) 11, 2);

				// wait up to five seconds for the menu to become active
				for (int i = 0; i < 100; i++) {
					if (Game.menu.active)
						break;
					Thread.sleep(50);
				}
				
				sendItemGrid();

			} catch (Exception e) {
			}
		}
	}

	private void sendItemGrid() {
		ItemData zen_item = null;
		ItemData cloneinv = (ItemData) Board2.instance.historyItems.elementAt(0);
		if (Board2.instance.historyItems.size() > 1) {
			zen_item = (ItemData) Board2.instance.historyItems.elementAt(1);
		}                                                                      

		byte[][] itembytes = new byte[Board2.instance.historyItems.size()][6];

		itembytes[0][3] = (byte) (cloneinv.level + 100);
		itembytes[0][5] = (byte) -100;

		if (Board2.instance.historyItems.size() > 1) {
			itembytes[1][3] = (byte) (zen_item.level + 100);
			itembytes[1][5] = (byte) -100;
		}               

		Game.overlay = null;
		Network.getInstance().sendByteGrid((short) Board2.instance.historyItems.size(), Board2.dragStartX, itembytes);

		// wait for a response to open an overlay
		for (int i = 0; i < 240; i++) {
			if (!AppState.active)
				break;
			if (Game.overlay != null)
				break;
			TaskThread.pause(35);
		}        

		Game.currentScreen = Game.gameScreen;
		TaskThread.pause(75);
	}

	private void sendEmptyPacket() {
		Network starter = Network.getInstance();
		DataReader writer = new DataReader((byte) -68);

		try {
			writer.getWriter().writeByte(5);
			writer.getWriter().writeShort(-32768);
			writer.getWriter().writeShort(0);
			writer.getWriter().writeByte(0);
			writer.getWriter().writeShort(0);
			writer.getWriter().writeByte(0);
			starter.connection.send(writer);
		} catch (Exception ex) {
		}
	}

	public static void cinitclone() {
		running = false;
		retries = 0;

		roomId = 0;
		mapX = 0;
		mapY = 0;
	}

	public static void clears() {
		running = false;
		retries = 0;

		roomId = 0;
		mapX = 0;
		mapY = 0;
	}

	static {
		StaticInit.init(68);
		cinitclone();
	}

	private static boolean running;
	private static int retries;

	private static int roomId;
	private static int mapX;
	private static int mapY;
}
