/*
 * Runs a background sequence, started as a command, that sends packets through PacketSender.
 * Between sends it polls shared flags: MainCanvas.loader.ready, the static connecting flag and the
 * current screen. Each wait is capped at 50 sleeps of 100 ms, about 5 seconds. Between waits it
 * queues items into MenuScreen4.instance.pendingItems, refreshes that screen and then resets it
 * with ResetAction3. The last step sends codes for the owned items.
 */
package game.ui;

public class BootThread extends Thread implements Command2 {
    /**
     * Set to false before each wait below; a loop ends early as soon as other code sets it to
     * true.
     */
    public static boolean connecting;

    static {
        Bootstrap.init(60);
        cinitclone();
    }

    @Override
    public final void execute() {
        // Thread.start may run only once per Thread object, so a second execute after the thread
        // has started throws IllegalThreadStateException.
        if (!MapLoader.loaded) {
            MainCanvas.showTextIfAllowed(Labels.decode(""));
        } else {
            start();
        }
    }

    @Override
    public final void run() {
        byte code = MainCanvas.battleScreen.player.selectedCode;
        int[][] itemIndexes = {};
        int i = 0;
        if (MainCanvas.battleScreen.player.counter == 1) {
            i = 1;
        }
        // Any exception, including an interrupted sleep, ends the sequence at that step and shows
        // no message.
        try {
            PacketSender.getInstance().sendTwoBytes(3, code);
            PacketSender.getInstance().sendIntByteInt(3, (byte) 0, 0);
            for (int i2 = 0; i2 < 50 && !MainCanvas.loader.ready; i2++) {
                Thread.sleep(100);
            }
            // Reset so that a later wait on the same flag needs a new signal rather than seeing
            // this one.
            MainCanvas.loader.ready = false;
            for (int i3 = 0; i3 < 9; i3++) {
                MenuScreen4.instance.pendingItems.addElement((Item2) MainCanvas.battleScreen.items.elementAt(itemIndexes[i][i3]));
            }
            connecting = false;
            MenuScreen4.instance.refreshIfCurrent();
            for (int i4 = 0; i4 < 50 && !connecting; i4++) {
                Thread.sleep(100);
            }
            new ResetAction3(MenuScreen4.instance).execute();
            PacketSender.getInstance().sendIntByteInt(2, (byte) 0, 0);
            // Waits until the current screen is no longer battleScreen, or about 5 seconds.
            for (int i5 = 0; i5 < 50 && MainCanvas.currentScreen == MainCanvas.battleScreen; i5++) {
                Thread.sleep(100);
            }
            // The item index is code * 7 + 1; for example, code 2 picks element 15.
            MenuScreen4.instance.pendingItems.addElement((Item2) MainCanvas.battleScreen.items.elementAt((code * 7) + 1));
            connecting = false;
            MenuScreen4.instance.refreshIfCurrent();
            for (int i6 = 0; i6 < 50 && !connecting; i6++) {
                Thread.sleep(100);
            }
            new ResetAction3(MenuScreen4.instance).execute();
            sendItemCodes();
        } catch (Exception e) {
        }
    }

    /**
     * Looks up each owned item's template. Slot 4 or 6 sends the item's level, and kind 8 sends a
     * -507 packet, so one item can match both checks and send two packets.
     */
    public void sendItemCodes() {
        boolean sentFirst = false;
        for (int i = 0; i < Actor.ownedItems.size(); i++) {
            Item2 item2 = (Item2) Actor.ownedItems.elementAt(i);
            StringTable stringTable = GameAssets.findTemplate(item2.templateId);
            if (stringTable.slot == 4 || stringTable.slot == 6) {
                PacketSender.getInstance().sendShort29(item2.level);
            }
            // the first matching item is sent with 0, every later one with 1
            if (stringTable.kind == 8) {
                if (sentFirst) {
                    PacketSender.getInstance().sendIntByteInt(-507, (byte) 0, 1);
                } else {
                    PacketSender.getInstance().sendIntByteInt(-507, (byte) 0, 0);
                    sentFirst = true;
                }
            }
        }
    }

    /**
     * Run from the static initializer; clears does the same reset.
     */
    public static void cinitclone() {
        connecting = false;
    }

    public static void clears() {
        connecting = false;
    }
}
