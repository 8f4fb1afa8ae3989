/*
 * Holds a sound's id, kind and slot. play turns a kind into a popup label at a point, using a
 * static table of five names that is built when the class loads.
 */
package unnamed;

public final class Sound {
    public int id;
    public byte kind;
    public int slot = -1;
    public static String[] soundNames;

    static {Loader.register(150);
        cinitclone();}

    public static void cinitclone() {
        soundNames = new String[]{"", KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt("")};
    }

    public Sound(int id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    public Sound() {
    }

    public static void play(byte kind, int x, int y) {
        // Kinds of 0 or below show nothing, and kinds index soundNames directly, so only 1 to 4
        // are in range.
        if(kind > 0) {
            GameCanvas.gameScreen.addPopup(soundNames[kind], 0, x, y, 1, -2);
        }

    }

    public static void clears() {
        // After this, play needs cinitclone to run again before any kind above 0 can be shown.
        soundNames = null;
    }
}
