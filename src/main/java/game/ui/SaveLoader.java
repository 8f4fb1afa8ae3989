/*
 * Thread whose run does the work; execute is empty. run loads a string with SunScreen.loadsv and
 * splits it into records, then splits each record into fields. It fills ItemListScreen's four
 * parallel arrays, writes them into an in-memory stream, and calls ItemListScreen.onEnter between
 * MainCanvas.beginUpdate and endUpdate. A null load shows a message and returns early.
 */
package game.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SaveLoader extends Thread implements Command2 {
	public static boolean started;

	@Override
	public final void execute() {
	}

	@Override
	public final void run() { 
		// Once started is set, later runs return at once; initStatics and clearStatics reset it.
		if (started) {
			return;
		}

		if (!started) {
			started = true;
		}

		MainCanvas.beginUpdate();
		String allPacks = SunScreen.loadsv();
		if (allPacks == null) {
			MainCanvas.showTextIfAllowed(new String(new byte[]{}));
			return;
		}

		String[] packs = GeoMath.split(allPacks, CipherWorker.decrypt(""));
		int count = packs.length;
		ItemListScreen.labels = new String[count];
		ItemListScreen.hints = new String[count];
		ItemListScreen.codes = new short[count];
		ItemListScreen.levels = new byte[count];

		for (int idx = 0; idx < count; ++idx) {
			String packLine = packs[idx];
			String[] parts = GeoMath.split(packLine, CipherWorker.decrypt(""));
			// Records with fewer than four fields leave their slots null and 0. If the code fails
			// to parse, the level is not parsed either and stays 0.
			if (parts.length >= 4) { 
				String label = parts[0];
				ItemListScreen.labels[idx] = label;
				ItemListScreen.hints[idx] = parts[1];

				try {
					ItemListScreen.codes[idx] = Short.parseShort(parts[2].trim());
					ItemListScreen.levels[idx] = Byte.parseByte(parts[3].trim());
				} catch (NumberFormatException e) {
				}		
			}
		}

		ByteArrayOutputStream fout = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(fout);

		try {
			try {
				// The count is written as a single byte, so only its low 8 bits survive. Each
				// record then follows as two UTF strings, a short and a byte.
				dos.writeByte(ItemListScreen.labels.length);

				for (int i = 0; i < ItemListScreen.labels.length; ++i) {
					dos.writeUTF(ItemListScreen.labels[i]);
					dos.writeUTF(ItemListScreen.hints[i]);
					dos.writeShort(ItemListScreen.codes[i]);
					dos.writeByte(ItemListScreen.levels[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			try {
				dos.close();
			} catch (IOException closeError) {
				closeError.printStackTrace();
			}
		}

		ItemListScreen.getInstance().onEnter();
		MainCanvas.endUpdate();
	}

    public static void initStatics () {
		started = false;
    }

    public static void clearStatics () {
		started = false;
    }

    static {
        Bootstrap.init(64);
        initStatics();
    }
}
