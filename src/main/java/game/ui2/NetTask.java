/*
 * Prompt chain that collects three integers through the shop's text input and then sends them on a
 * background thread. Step 0 opens the first prompt. Steps 1 and 2 parse the typed text into
 * sessionId and roomId and open the next prompt, whose confirm action is a NetTask for the
 * following step. Step 3 parses tokenValue and starts the thread, whose run() clears the overlay
 * and sends all three values. The values are static so they carry across the separate NetTask
 * instances.
 */
package game.ui2;

public class NetTask extends Thread implements Action {
    private static boolean running = false;
    private static int retries = 0;
    private static int sessionId = 0;
    private static int roomId = 0;
    private static int tokenValue = 0;
    int step;

    NetTask(int step) {
        this.step = step;
    }

    @Override
    public final void execute() {
        switch(this.step) {
            case 0:
                this.requestStep(this.step);
                break;
            case 1:
                try {
                    sessionId = Integer.parseInt(GameCanvas.shop.inputText.getText());
                    this.requestStep(this.step);
                    return;
                } catch (Exception e) {
                    // Non-numeric input ends the chain: no further prompt opens and the stored
                    // value is left as it was.
                    break;
                }
            case 2:
                try {
                    roomId = Integer.parseInt(GameCanvas.shop.inputText.getText());
                    this.requestStep(this.step);
                    return;
                } catch (Exception e) {
                    break;
                }
            case 3:
                try {
                    tokenValue = Integer.parseInt(GameCanvas.shop.inputText.getText());
                    // A second execute on the same step-3 instance makes start() throw
                    // IllegalThreadStateException, which the empty catch absorbs.
                    this.start();
                    return;
                } catch (Exception e) {
                }
        }

    }

    @Override
    public final void run() {
        try {
            GameCanvas.overlay = null;
            Network.getInstance().sendShortsTriple(sessionId, roomId, tokenValue);
        } catch (Exception e) {
        }

    }

    private void requestStep(int step) {
        // Label text gets the current step number appended; confirming runs a new NetTask one step
        // further.
        GameCanvas.shop.addItem(LabelText.label("") + step, new NetTask(step + 1), 3, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    /**
     * Builds a packet tagged -68 with byte 5, short -32768, short 0, byte 0, short 0, byte 0 and
     * sends it, ignoring failures.
     */
    private void sendSetup() {
        PacketSender network = Network.getInstance();
        DataStream stream = new DataStream((byte)-68);

        try {
            stream.out().writeByte(5);
            stream.out().writeShort(-32768);
            stream.out().writeShort(0);
            stream.out().writeByte(0);
            stream.out().writeShort(0);
            stream.out().writeByte(0);
            network.connection.send(stream);
        } catch (Exception e) {
        }

    }

    /**
     * While running is true, it wakes once per second. On the play screen it clears board.ready
     * and sends three messages to target -8 with codes 1, 2 and 11, carrying slotType, 0 and 2. It
     * then sends units whether or not the board became ready.
     */
    private void autoLoop() {
        byte slotType = GameCanvas.playScreen.commandMenu.slotType;
        int target = -8;
        int reserved = 7;
        int value = 0;

        while(running) {
            try {
                Thread.sleep(1000L);
                // Off the play screen the loop only sleeps and checks again.
                if(GameCanvas.screen != GameCanvas.playScreen) {
                    continue;
                }

                GameCanvas.board.ready = false;
                Network.getInstance().sendShortByteByte(target, (byte)1, slotType);
                Network.getInstance().sendShortByteByte(target, (byte)2, value);
                Network.getInstance().sendShortByteByte(target, (byte)11, 2);
                int waited = 0;

                // wait up to five seconds for the board to report ready
                while(waited < 100 && !GameCanvas.board.ready) {
                    Thread.sleep(50L);
                    ++waited;
                }

                this.sendUnits();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Needs at least one footer item, since elementAt(0) throws on an empty vector.
     */
    private void sendUnits() {
        ParsedRecord second = null;
        ParsedRecord first = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(0);
        if(ItemGridScreen2.instance.footerItems.size() > 1) {
            second = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(1);
        }

        // Each footer item gets a 6-byte row, but only the first two rows are filled: column 3
        // holds level + 100 (level 5 gives 105, level 30 wraps to -126 in a byte) and column 5
        // holds -100.
        byte[][] grid = new byte[ItemGridScreen2.instance.footerItems.size()][6];
        grid[0][3] = (byte)(first.level + 100);
        grid[0][5] = (byte)-100;
        if(ItemGridScreen2.instance.footerItems.size() > 1) {
            grid[1][3] = (byte)(second.level + 100);
            grid[1][5] = (byte)-100;
        }

        GameCanvas.overlay = null;
        Network.getInstance().sendGrid((short)ItemGridScreen2.instance.footerItems.size(), ItemGridScreen2.bgTarget, grid);

        // Waits in 35 ms steps, at most 240 of them (8400 ms), and stops early if the app goes
        // inactive or any overlay appears.
        for(int i = 0; i < 240 && AppState.active && GameCanvas.overlay == null; ++i) {
            NetUtil.sleep(35L);
        }

        GameCanvas.screen = GameCanvas.playScreen;
        NetUtil.sleep(75L);
    }

    static {
        // Class loading calls Loader.init(68) before resetting the shared statics.
        Loader.init(68);
        cinitclone();
    }

    public static void cinitclone() {
        running = false;
        retries = 0;
        sessionId = 0;
        roomId = 0;
        tokenValue = 0;
    }

    /**
     * Sets the same five statics to the same values as cinitclone.
     */
    public static void clears() {
        running = false;
        retries = 0;
        sessionId = 0;
        roomId = 0;
        tokenValue = 0;
    }
}
