/*
 * Command chain that prompts for three integers and then sends them on a background thread. Mode 0
 * opens the first prompt with a new instance of mode 1. Modes 1 and 2 parse the map screen's field
 * into firstValue or secondValue and open the next prompt with mode+1. Mode 3 stores thirdValue
 * and starts its own thread, whose run sends all three values. The values are static, so every
 * instance in the chain shares them, and the static initializer resets them.
 */
package game.ui;

public class NetworkThread
        extends Thread
        implements Command2 {

    NetworkThread(int i) {
        this.mode = i;
    }

    public final void execute() {
        switch (this.mode) {
            case 0:
                requestStep(this.mode);
                break;

            case 1:

                // If the field is not a valid integer, the chain ends silently: the stored value
                // stays unchanged and no next prompt opens.
                try {
                    firstValue = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    requestStep(this.mode);
                    break;
                } catch (Exception e) {
                    return;
                }


            case 2:

                try {
                    secondValue = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    requestStep(this.mode);
                    break;
                } catch (Exception e) {
                    return;
                }


            case 3:

                try {
                    thirdValue = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    // Sending runs on this thread so that execute returns without waiting for the
                    // network. Thread.start works only once per instance, and each prompt step
                    // creates a fresh instance.
                    start();
                    break;
                } catch (Exception e) {
                    return;
                }
        }


    }

    public final void run() {
        try {
            // Clearing the active layer closes the prompt before the send, and any failure during
            // the send is ignored.
            MainCanvas.activeLayer = null;
            PacketSender.getInstance().sendResetAndShorts(firstValue, secondValue, thirdValue);
        } catch (Exception exception) {
        }
    }

    /**
     * The prompt label is the decoded text followed by the step number. For example, the prompt
     * numbered 0 collects firstValue and the prompt numbered 2 collects thirdValue.
     */
    private void requestStep(int i) {
        MainCanvas.mapScreen.show(TextDecoder.decode("") + i, new NetworkThread(i + 1), 3, 10, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }


    /**
     * Builds a type -68 packet with a fixed body (byte 5, short -32768, short 0, byte 0, short 0,
     * byte 0) and sends it on the sender's connection. Any failure is ignored.
     */
    private void sendJoin() {
        PacketSender ps = PacketSender.getInstance();
        PacketStream packet = new PacketStream((byte) -68);

        try {
            packet.getDataOutput().writeByte(5);
            packet.getDataOutput().writeShort(-32768);
            packet.getDataOutput().writeShort(0);
            packet.getDataOutput().writeByte(0);
            packet.getDataOutput().writeShort(0);
            packet.getDataOutput().writeByte(0);


            ps.connection.send(packet);
        } catch (Exception e1) {

        }
    }


    /**
     * While the shared running flag is set, this wakes once a second. If the battle screen is
     * current, it sends three requests, waits up to 100 × 50 ms = 5 s for the loader's done flag,
     * and then syncs the room.
     */
    private void pollLoop() {
        byte stage = MainCanvas.battleScreen.currentScreen.stage;
        int command = -8;
        int reserved = 7;
        int option = 0;

        while (running) {
            try {
                Thread.sleep(1000L);
                if (MainCanvas.currentScreen == MainCanvas.battleScreen) {


                    // done is cleared before sending, so the wait below ends only once something
                    // sets it again.
                    MainCanvas.loader.done = false;
                    PacketSender.getInstance().sendIntByteInt(command, (byte) 1, stage);
                    PacketSender.getInstance().sendIntByteInt(command, (byte) 2, option);
                    PacketSender.getInstance().sendIntByteInt(command, (byte) 11, 2);

                    for (int i3 = 0; i3 < 100 && !MainCanvas.loader.done; i3++) {
                        Thread.sleep(50L);
                    }

                    // This runs even when the 5 s wait expires without done being set.
                    syncRoom();
                }

            } catch (Exception exception) {
            }
        }


    }


    private void syncRoom() {
        // Element 0 must exist; if actions is empty, Vector.elementAt throws here.
        RecordData2 recordData2 = (RecordData2) MenuScreen4.instance.actions.elementAt(0);
        RecordData2 recordData21 = null;
        if (MenuScreen4.instance.actions.size() > 1)
            recordData21 = (RecordData2) MenuScreen4.instance.actions.elementAt(1);

        // Each row has 6 bytes, all zero except index 3, which is 100 plus the slot, and index 5,
        // which is -100. Slot 2 gives 102, and slots above 27 wrap to negative bytes. Rows after
        // the second stay all zero.
        byte[][] b = new byte[MenuScreen4.instance.actions.size()][6];
        b[0][3] = (byte) (100 + recordData2.slot);
        b[0][5] = -100;

        if (MenuScreen4.instance.actions.size() > 1) {
            b[1][3] = (byte) (100 + recordData21.slot);
            b[1][5] = -100;
        }
        // Clearing the layer first lets the loop below stop as soon as a layer is shown. The loop
        // waits at most 240 × 35 ms = 8.4 s, and only while hints are showing.
        MainCanvas.activeLayer = null;
        PacketSender.getInstance().sendGrid((short) MenuScreen4.instance.actions.size(), MenuScreen4.gridCode, b);

        for (int b2 = 0; b2 < 240 && AppState.showingHints && MainCanvas.activeLayer == null; b2++) {
            MenuActionThread2.sleepMillis(35L);
        }


        MainCanvas.currentScreen = MainCanvas.battleScreen;
        MenuActionThread2.sleepMillis(75L);
    }

    /**
     * Resets all shared static state; the static initializer calls this.
     */
    public static void cinitclone() {
        running = false;
        setting = 0;
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
    }


    /**
     * Performs the same resets as cinitclone.
     */
    public static void clears() {
        running = false;
        setting = 0;
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
    }


    private static boolean running;

    /**
     * The three values collected by the prompt chain. All instances share them, and run sends them
     * together.
     */
    private static int firstValue;


    private static int secondValue;


    private static int thirdValue;


    private static int setting;


    static {
        Bootstrap.init(68);
        cinitclone();
    }

    /**
     * Selects which step execute performs, from 0 to 3; any other value does nothing.
     */
    int mode;
}
