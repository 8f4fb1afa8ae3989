/*
 * While SunScreen.showingHints stays true, the thread repeatedly sends one short command built
 * from the static requestType and requestArg. After each send it waits up to 2.5 s for a new
 * active layer. It ends through SunScreen.finish once the last message contains the expected text.
 * Execute does nothing, so the two fields must be set and the thread started by its caller.
 */
package game.ui;

public class ResponseWaitThread extends Thread implements Command2 {
    public static int requestType;
    public static int requestArg;

    static {
        Bootstrap.init(3);
        resetState();
    }

    @Override
    public final void execute() {}

    @Override
    public final void run() {
        int retries = -8;
        while (SunScreen.showingHints) {
            try {
                // Clearing the last message and the active layer before sending lets the checks
                // below see only what arrives for this request.
                SunScreen.lastMessage = "";
                MainCanvas.activeLayer = null;
                PacketSender.getInstance().sendShortByteCmd((byte) ResponseWaitThread.requestType, (short) ResponseWaitThread.requestArg);
                MainCanvas.activeLayer = null;
                // wait up to 50 x 50 ms for a reply to show up
                for (int waited = 0; waited < 50 && MainCanvas.activeLayer == null; ++waited) {
                    Thread.sleep(50L);
                }
                // Which text ends the loop depends on whether the bag list contains a given entry.
                if (GridScreen.bagList.contains(Strings.lookup(""))) {
                    if (SunScreen.lastMessage.contains(Strings.lookup(""))) {
                        SunScreen.finish();
                        return;
                    }
                } else if (SunScreen.lastMessage.contains(Strings.lookup(""))) {
                    SunScreen.finish();
                    return;
                }
                // Wait 100 ms before resending; any exception is swallowed, and the loop simply
                // tries again.
                Thread.sleep(100L);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Both reset methods zero the request type and argument; the static initializer calls
     * resetState after Bootstrap.init(3).
     */
    public static void resetState() {
        ResponseWaitThread.requestType = 0;
        ResponseWaitThread.requestArg = 0;
    }

    public static void clearState() {
        ResponseWaitThread.requestType = 0;
        ResponseWaitThread.requestArg = 0;
    }
}
