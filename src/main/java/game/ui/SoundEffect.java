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

    public static void play(byte a0, int a1, int a2) {
        if (a0 > 0) {
            MainCanvas.battleScreen.addFloatingText(names[a0], 0, a1, a2, 1, -2);
        }
    }

    public static void clears() {
        effectNames = messages = names = texts = null;
    }
}
