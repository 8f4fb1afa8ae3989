/*
 * Keeps a static table of label strings built at class load, which drawText queues onto the play
 * screen by index; instances only carry a row, a mode and an index.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class Labels {
    public int row;
    public byte mode;
    public int index = -1;
    public static String[] texts;

    static {
        Bootstrap.load(150);
        cinitclone();
    }

    public static void cinitclone() {
        texts = new String[]{"", CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
    }

    public Labels(int row, byte mode) {
        this.row = row;
        this.mode = mode;
    }

    public Labels() {
    }

    public static void drawText(byte mode, int x, int y) {
        // Mode selects the table entry; zero or negative draws nothing, and only 1 to 4 fall
        // inside the five-entry table.
        if (mode > 0) {
            GameCanvas.playScreen.addSlotEntry(texts[mode], 0, x, y, 1, -2);
        }
    }

    // hidden strings: hand back what they are given
    public static String label(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static void clears() {
        texts = null;
    }
}
