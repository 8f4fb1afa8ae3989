/*
 * Prompts for a room id and then map x and y, one numeric input at a time, and sends them from a
 * new thread. Each instance handles one step: step 0 opens the first prompt, steps 1 to 3 parse
 * the text box into the shared static fields, and each prompt's confirm action is a new instance
 * with the next step. Step 3 starts the thread, whose run clears the overlay and sends the map
 * update. A parse failure returns without a further prompt or a send.
 */
package unnamed;

public class RequestThread extends Thread implements Command2 {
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
				roomId = Integer.parseInt(GameCanvas.input.textBox.getText());
				requestStep(step);
				break;
			} catch (Exception e) {
				return;
			}
		case 2:
			try {
				mapX = Integer.parseInt(GameCanvas.input.textBox.getText());
				requestStep(step);
				break;
			} catch (Exception e) {
				return;
			}
		case 3:
			try {
				mapY = Integer.parseInt(GameCanvas.input.textBox.getText());
				start();
				break;
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * The prompt text ends with the step number, and confirming it runs the next step.
	 */
	private void requestStep(int step) {
		GameCanvas.input.showInput(KeyScheduleThread.decrypt("") + step,
				new RequestThread(step + 1), 3, 10, true);

		GameCanvas.overlay = GameCanvas.input;
	}

	@Override
	public final void run() {
		try {
			GameCanvas.overlay = null;
			PacketSender.getInstance().sendMapUpdate(roomId, mapX, mapY);

		} catch (Exception e) {
		}
	}

	/**
	 * While running is set, once a second and only on the game screen, it deactivates the menu,
	 * sends three commands keyed -8, waits for the menu to come back and then sends the item grid;
	 * exceptions are dropped and the loop goes on.
	 */
	private void refineLoop() {		
		byte playerCode = GameCanvas.gameScreen.player.playerCode;
		int is = -8;
		int id = 7;      
		int us = 0;
		while (running) {
			try {
				Thread.sleep(1000);
				if (GameCanvas.currentScreen != GameCanvas.gameScreen) {
					continue;
				}
				GameCanvas.menu.active = false;

				PacketSender.getInstance().sendShortByteIntCommand(is, (byte) 1,
						playerCode);

				PacketSender.getInstance().sendShortByteIntCommand(is, (byte) 2, us);

				PacketSender.getInstance().sendShortByteIntCommand(is, (byte) 11, 2);

				// wait up to five seconds for the menu to become active
				for (int i = 0; i < 100; i++) {
					if (GameCanvas.menu.active)
						break;
					Thread.sleep(50);
				}
				
				sendItemGrid();

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Sends one six-byte row per history item; history must hold at least one item, since element
	 * 0 is read unconditionally.
	 */
	private void sendItemGrid() {
		ItemData zen_item = null;
		ItemData cloneinv = (ItemData) InventoryScreen.instance.historyItems.elementAt(0);
		if (InventoryScreen.instance.historyItems.size() > 1) {
			zen_item = (ItemData) InventoryScreen.instance.historyItems.elementAt(1);
		}                                                                      

		byte[][] itembytes = new byte[InventoryScreen.instance.historyItems.size()][6];

		// Only the first two rows get data; the byte cast wraps, so level 15 gives 115 but level
		// 30 gives 130 - 256 = -126.
		itembytes[0][3] = (byte) (cloneinv.level + 100);
		itembytes[0][5] = (byte) -100;

		if (InventoryScreen.instance.historyItems.size() > 1) {
			itembytes[1][3] = (byte) (zen_item.level + 100);
			itembytes[1][5] = (byte) -100;
		}               

		GameCanvas.overlay = null;
		PacketSender.getInstance().sendByteGrid((short) InventoryScreen.instance.historyItems.size(), InventoryScreen.dragStartX, itembytes);

		// wait for a response to open an overlay
		for (int i = 0; i < 240; i++) {
			if (!GameOverlay.active)
				break;
			if (GameCanvas.overlay != null)
				break;
			TaskThread.pause(35);
		}        

		// The game screen is restored whether or not a response arrived.
		GameCanvas.currentScreen = GameCanvas.gameScreen;
		TaskThread.pause(75);
	}

	/**
	 * Builds a fixed packet of type -68 with the values 5, -32768, 0, 0, 0, 0 and sends it on the
	 * sender's connection; any failure is ignored.
	 */
	private void sendEmptyPacket() {
		PacketSender starter = PacketSender.getInstance();
		DataPacket writer = new DataPacket((byte) -68);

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

	/**
	 * Resets the shared prompt state; clears() does the same.
	 */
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
		// The fields below have no initializers, so the values set here are not overwritten when
		// their declarations are reached.
		Loader.load(68);
		cinitclone();
	}

	private static boolean running;
	private static int retries;

	private static int roomId;
	private static int mapX;
	private static int mapY;
}
