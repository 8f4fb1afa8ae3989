package unnamed;

/**
 * NameEntry — handles the player name prompt and the thread-based name animation.
 *
 * Two roles:
 * 1. Name entry: with step 0, show a text input for the player to enter a name.
 *    With step 1, validate + store the name and start the animation thread.
 * 2. Name animation: the stored name is typed out in lower case, then in upper
 *    case, then blanked out again, one character every 190 ms, until 'running' is set false.
 *
 * Key methods:
 * - execute() — name prompt / continue action
 * - run() — name animation thread
 * - initStatics() — restore 'text' from the record store
 * - clears() — reset statics
 */
public class NameEntry extends Thread implements Command2 {

    /** Runtime flag checked by the animation loop. */
    public static boolean running;

    /** Current player name being displayed by the animation. */
    public static String text;

    /** Zero-initialised counter. */
    public static int counter;

    /** Flow state: 0 = show prompt, 1 = validate and start thread. */
    int step;

    static {
        Loader.register(23);
        initStatics();
    }

    // step = 0 opens the text input, step = 1 is the callback given to it
    NameEntry(int step) {
        this.step = step;
    }

    /**
     * Handles the name-entry flow.
     * - step 0: show a text input prompt.
     * - step 1: validate the entered text, persist it, start the animation thread.
     */
    @Override
    public final void execute() {
        switch (this.step) {
            case 0:
                NameEntry.running = false;
                GameCanvas.fieldScreen.showTextInput(CipherTableWorker.decryptString(""), new NameEntry(1), 0, 30, true);
                GameCanvas.overlay = GameCanvas.fieldScreen;
                break;
            case 1:
                try {
                    String input = GameCanvas.fieldScreen.textField.getText();
                    if (input.length() < 1 || input.length() > 30) {
                        return;
                    }
                    NameEntry.text = input;
                    RecordStoreUtil.writeString(Messages.get(""), input);
                    GameCanvas.overlay = null;
                    GameCanvas.currentScreen = GameCanvas.gameScreen;
                    NameEntry.running = true;
                    this.start();
                } catch (Exception e) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                }
                break;
        }
    }

    /**
     * Name animation thread — runs until NameEntry.running is set false.
     *
     * Algorithm:
     * 1. Create a char[] matching the length of the name (all spaces initially).
     * 2. Reveal characters one-by-one in lower case, then a second pass in upper case.
     * 3. After the upper-case pass, blank the characters one-by-one and start over.
     * 4. Each tick is 190 ms.
     */
    @Override
    public final void run() {
        String str = NameEntry.text.toLowerCase();
        int length = str.length();
        char[] digits = new char[length];

        for (int i = 0; i < length; i++) {
            digits[i] = ' ';
        }

        int position = 0;
        boolean showing = true;
        boolean shouldCapitalize = false;

        while (NameEntry.running) {
            try {
                if (showing) {
                    char c = str.charAt(position);
                    if (shouldCapitalize) {
                        c = Character.toUpperCase(c);
                    }
                    digits[position] = c;
                    position++;
                    if (position >= length) {
                        position = 0;
                        if (shouldCapitalize) {
                            showing = false;
                            shouldCapitalize = false;
                        } else {
                            shouldCapitalize = true;
                        }
                    }
                } else {
                    digits[position] = ' ';
                    position++;
                    if (position >= length) {
                        showing = true;
                        position = 0;
                    }
                }
                NameEntry.text = new String(digits);
                Thread.sleep(190L);
            } catch (Exception e) {
                // Exception swallowed — loop continues until running is false
            }
        }
    }

    /**
     * Static initialiser — restores the persisted player name.
     *
     * 'running' and 'counter' are reset.
     * 'text' is read from the record store; if nothing is stored the default string is used.
     */
    public static void initStatics() {
        NameEntry.running = false;
        NameEntry.counter = 0;
        NameEntry.text = RecordStoreUtil.readString(
            CipherTableWorker.decryptString("")) != null
            ? RecordStoreUtil.readString(CipherTableWorker.decryptString(""))
            : CipherTableWorker.decryptString("");
    }

    /**
     * Static cleanup — stops the animation thread and clears the name.
     */
    public static void clears() {
        NameEntry.running = false;
        NameEntry.text = null;
        NameEntry.counter = 0;
    }
}
