/*
 * Works as both a menu command and a background worker for an item menu screen, and the mode fixed
 * at construction chooses what it does. Mode 0 builds the command list. Modes 6 and 8 open a
 * number box whose confirm command is a new instance in mode 5 or 7, which checks the text, stores
 * it in a shared static and rebuilds the list. Modes 1 and 4 turn on the overlay's message mode
 * and start the thread. Its loop sends packets until message mode is cleared or the player's
 * soundVolume is no longer above the limit. Every instance shares the two statics, which
 * initStatics and clearStatics reset.
 */
package unnamed;

import java.util.Vector;

public final class ActionThread extends Thread implements Command2 {
    private ItemMenuScreen owner;
    /**
     * Chooses the branch in execute. In run it is also the entry index read from the owner and the
     * value sent in packets, and 1 or 4 picks the stock slot and the key code.
     */
    private int mode;
    /**
     * Lower bound checked by the run loop, set through mode 5 and shown in the menu label; 5000
     * after initStatics.
     */
    private static int limitValue;
    /**
     * Pause between loop passes in milliseconds; 100 after initStatics, and mode 7 accepts only 10
     * to 5000.
     */
    private static int sleepMillis;

    ActionThread(ItemMenuScreen screen, int kind) {
        this.owner = screen;
        this.mode = kind;
    }

    public final void execute() {
        switch (this.mode) {
            case 0:
                this.buildMenu();
                break;
            case 1:
            case 4:
                // Message mode must be true before start, because the run loop tests it on its
                // first pass and would exit at once otherwise.
                GameOverlay.messageMode = true;
                GameOverlay.line3Text = KeyScheduleThread.decrypt("");
                GameOverlay.line1Text = KeyScheduleThread.decrypt("");
                GameOverlay.line2Text = KeyScheduleThread.decrypt("");
                GameOverlay.line4Text = KeyScheduleThread.decrypt("");
                // A Thread can be started only once, so this branch can run a single time per
                // instance.
                this.start();
                break;
            case 5: {
                try {
                    // Reads the number box opened by promptLimit; text that is not a number throws
                    // and is reported by the catch below.
                    int parsed = Integer.parseInt(GameCanvas.fieldScreen.inputField.getText());
                    // Accepts 0 to 2100000000; for example "-5" or "2100000001" shows a message
                    // and keeps the old limit.
                    if (parsed > 2100000000 || parsed < 0) {
                        GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                        return;
                    }
                    limitValue = parsed;
                    // The overlay is closed before buildMenu so the rebuilt list shows the new
                    // value.
                    GameCanvas.overlay = null;
                } catch (Exception e) {
                    GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                    return;
                }
                this.buildMenu();
                break;
            }
            case 6:
                this.promptLimit();
                break;
            case 7: {
                try {
                    int parsed = Integer.parseInt(GameCanvas.fieldScreen.inputField.getText());
                    // The delay must be 10 to 5000; "5" is rejected and sleepMillis keeps its old
                    // value.
                    if (parsed > 5000 || parsed < 10) {
                        GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                        return;
                    }
                    sleepMillis = parsed;
                    GameCanvas.overlay = null;
                } catch (Exception e) {
                    GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                    return;
                }
                this.buildMenu();
                break;
            }
            case 8:
                this.promptDelay();
                break;
        }
    }

    public void promptLimit() {
        // The confirm command is a fresh mode 5 instance with the same owner, so its execute
        // parses and stores the limit; the box takes up to 10 characters.
        GameCanvas.fieldScreen.showTextInput(Messages.t(""), new ActionThread(this.owner, 5), 1, 10, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public void promptDelay() {
        GameCanvas.fieldScreen.showTextInput(CipherTableWorker.decryptString(""), new ActionThread(this.owner, 7), 1, 10, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public final void run() {
        // repeats the action until stopped or the value falls to the limit
        while (GameOverlay.messageMode && GameCanvas.gameScreen.player.soundVolume > limitValue) {
            try {
                // If mode is not a valid index this throws, and the catch swallows it, so the loop
                // sleeps and tries again.
                Slot slot = (Slot) this.owner.entries.elementAt(this.mode);
                if (slot.kind == 0) {
                    // Mode 4 checks counts[8] and mode 1 checks counts[13]; with none in stock,
                    // key presses are sent instead of the packet.
                    int stockIndex = (this.mode == 4) ? 8 : 13;
                    if (GameCanvas.gameScreen.player.counts[stockIndex] < 1) {
                        this.sendPresses();
                    } else {
                        PacketSender.getInstance().sendSwappedBytes(this.mode, 2);
                    }
                } else if (slot.kind == 2 || slot.kind == 3) {
                    PacketSender.getInstance().sendSwappedBytes(this.mode, 3);
                }
                GameUtil.sleep(sleepMillis);
            } catch (Exception ignored) {
            }
        }
        // Reached once the loop ends, either because message mode was cleared elsewhere or because
        // the limit was reached.
        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        GameOverlay.resetFlags();
    }

    private void sendPresses() {
        // Mode 4 sends 109 five times and mode 1 sends 108, each followed by 50 ms, so one call
        // takes about 250 ms.
        int keyCode = 109;
        if (this.mode == 1) {
            keyCode = 108;
        }
        for (int i = 0; i < 5; ++i) {
            PacketSender.getInstance().sendByteValue(keyCode);
            GameUtil.sleep(50L);
        }
    }

    public final void buildMenu() {
        final Vector commands = new Vector();
        // With an empty list nothing is shown, not even the cancel or back command.
        if (this.owner.entries.size() > 0) {
            Slot slot = (Slot) this.owner.entries.elementAt(ItemMenuScreen.getSelectedIndex(this.owner));
            if (slot.kind == 0) {
                commands.addElement(this.owner.cmdCancel);
            } else if (slot.kind == 2 || slot.kind == 3) {
                commands.addElement(this.owner.cmdBack);
            }
            // The four repeat commands appear only while feature flag 20 is set; their labels show
            // the current limit and delay.
            if (Features.flags[20]) {
                commands.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread(this.owner, 4)));
                commands.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread(this.owner, 1)));
                commands.addElement(new MenuItem(CipherTableWorker.decryptString("") + GameCanvas.formatNumber(limitValue), new ActionThread(this.owner, 6)));
                commands.addElement(new MenuItem(CipherTableWorker.decryptString("") + GameCanvas.formatNumber(sleepMillis) + CipherTableWorker.decryptString(""), new ActionThread(this.owner, 8)));
            }
            GameCanvas.musicPlayer.showItems(commands, 0);
        }
    }

    public static void initStatics() {
        limitValue = 5000;
        sleepMillis = 100;
    }

    public static void clearStatics() {
        limitValue = 0;
        sleepMillis = 0;
    }

    static {
        // Registration comes first, then initStatics, so the statics have their defaults as soon
        // as the class loads.
        Loader.registerClass(84);
        initStatics();
    }
}
