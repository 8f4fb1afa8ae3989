package game.ui;

// SoundEffect: the labels a hit shows beside its damage, by the hit's sound (or effect) id, 0 for none. Its callers
// read the one table under several names (names, texts, effectNames, messages); play floats the label up. The texts
// are hidden strings. Written from its twins in the other builds (class 150).
public class SoundEffect {
    public static String[] effectNames;
    public static String[] messages;
    public static String[] names;
    public static String[] texts;

    static {
        Bootstrap.init(150);
        cinitclone();
    }

    public static void cinitclone() {
        names = new String[]{"", CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        effectNames = messages = texts = names;
    }

    public static void play(byte index, int x, int y) {
        if (index > 0) {
            MainCanvas.battleScreen.addFloatingText(names[index], 0, x, y, 1, -2);
        }
    }

    public static void clears() {
        effectNames = messages = names = texts = null;
    }
}
