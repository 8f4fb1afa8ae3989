/*
 * Serves both as menu commands, chosen by mode, and as the background loop they control. Mode 0
 * lists two entries: a toggle that runs mode 1 and a number entry that runs mode 2. Mode 2 opens a
 * text input whose confirm runs mode 3, which checks the typed value and stores it in the static
 * baudRate. Mode 1 flips the static running flag and, when the flag turns on, starts run via
 * GameUtil.startOnce. While running is true, run sends -15 packets from the battle screen and
 * waits for SunScreen.lastMessage. On a matching reply it sends further packets that include
 * baudRate.
 */
package game.ui;

import java.util.Vector;

public class MenuThread2 extends Thread implements Command2 {
    int mode;
    /**
     * Set by mode 3 within 1000000 to 200000000; cinitclone sets it to 50000000.
     */
    public static long baudRate;
    /**
     * Volatile because the UI thread toggles it and the loop thread reads it on every pass.
     */
    public static volatile boolean running;
    /**
     * Holds the last thread returned by GameUtil.startOnce and is passed back in on each start.
     */
    private static Thread loop;

    static {
        Bootstrap.init(17);
        cinitclone();
    }

    MenuThread2(int i) {
        this.mode = i;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                showMenu();
                return;
            case 1:
                SunScreen.line1Text = Strings.decode("");
                SunScreen.line2Text = Strings.decode("");
                SunScreen.line3Text = Strings.decode("");
                SunScreen.line4Text = Strings.decode("");
                // Turning the flag off only flips it; run checks it at the top of its next pass
                // and then exits.
                running = !running;
                if (running) {
                    MainCanvas.currentScreen = MainCanvas.battleScreen;
                    loop = GameUtil.startOnce(loop, this);
                    return;
                }
                return;
            case 2:
                promptBaudRate();
                return;
            case 3:
                try {
                    // Text that is not a number, or is outside the int range, throws
                    // NumberFormatException, which the catch below handles.
                    long parseInt = (long) Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    // For example, 500000 is rejected with a message, while 50000000 is stored,
                    // closes the input and reopens the menu with the new value.
                    if (parseInt < 1000000 || parseInt > 200000000) {
                        MainCanvas.showTextIfAllowed(Strings.decode(""));
                        return;
                    } else {
                        baudRate = parseInt;
                        MainCanvas.activeLayer = null;
                        showMenu();
                        return;
                    }
                } catch (Exception e) {
                    MainCanvas.showTextIfAllowed(Strings.decode(""));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void run() {
        while (running) {
            try {
                Thread.sleep(500);
                if (MainCanvas.currentScreen == MainCanvas.battleScreen) {
                    // Cleared before sending so that the wait below only ends on a message that
                    // arrives after these packets.
                    SunScreen.lastMessage = "";
                    PacketSender.getInstance().sendIntByteInt(-15, (byte) 0, 3);
                    PacketSender.getInstance().sendIntByteInt(-15, (byte) 4, 0);
                    PacketSender.getInstance().sendIntByteInt(-15, (byte) 5, 0);
                    // wait up to about 20 seconds for a reply
                    for (int i = 0; i < 201 && SunScreen.lastMessage.equals(""); i++) {
                        Thread.sleep(100);
                    }
                    // Only a reply that matches either text triggers the second set of packets;
                    // any other reply, or none, just goes on to the next pass.
                    if (SunScreen.lastMessage.contains(Strings.decode("")) || SunScreen.lastMessage.contains(Strings.decode(""))) {
                        PacketSender.getInstance().sendIntByteInt(-15, (byte) 0, 3);
                        PacketSender.getInstance().sendIntByteInt(-15, (byte) 4, 0);
                        PacketSender.getInstance().sendIntByteInt(-15, (byte) 5, 1);
                        // The number is sent as decimal text.
                        PacketSender.getInstance().sendIntByteString(-32040, (byte) 0, String.valueOf(baudRate));
                    }
                    Thread.sleep(200);
                }
            } catch (Exception e) {
            }
        }
    }

    public void showMenu() {
        Vector vector = new Vector();
        // The first label's suffix shows whether the loop is currently on.
        vector.addElement(new MenuItem2(new StringBuffer(Labels.decode("")).append(running ? Labels.decode("") : Labels.decode("")).toString(), new MenuThread2(1)));
        vector.addElement(new MenuItem2(new StringBuffer(Labels.decode("")).append(baudRate).toString(), new MenuThread2(2)));
        MainCanvas.loader.showItems(vector, 3);
    }

    public void promptBaudRate() {
        // Opens the input with mode 3 as its confirm action, then makes the map screen the active
        // layer so that it is shown.
        MainCanvas.mapScreen.showInput(Labels.decode(""), new MenuThread2(3), 1, 16, true);
        MessageBox messageBox = MainCanvas.mapScreen;
        MainCanvas.activeLayer = messageBox;
    }

    public static void cinitclone() {
        baudRate = 50000000;
        running = false;
    }

    /**
     * Unlike cinitclone, this sets baudRate to 0.
     */
    public static void clears() {
        baudRate = 0;
        running = false;
    }
}
