/*
 * Runs a background loop that, while hints are showing, clears the canvas loading flag and active
 * layer and sends the grid cursor three times, 35 ms apart. When a menu action is pending, it also
 * sends a sound byte and a width value for the cursor. The static removeActor flag is true while
 * the loop runs. After the loop ends, the thread waits 350 ms and switches the current screen to
 * the battle screen. Exceptions inside the loop are swallowed, so the loop keeps going.
 */
package game.ui;

public class GameLoopThread extends Thread implements Command2 {
    private TurretScreen parent;
    public static boolean removeActor = false;

    static {
        Bootstrap.init(11);
        cinitclone();
    }

    GameLoopThread(TurretScreen screen) {
        this.parent = screen;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void run() {
        removeActor = true;

        while (AppState.showingHints) {
            try {
                for(int i = 0; i < 3; ++i) {
                    MainCanvas.loader.loading = false;
                    MainCanvas.activeLayer = null;
                    PacketSender.getInstance().sendByteCmd87(GridScreen2.cursor);
                    Thread.sleep(35L);
                }

                // Without a pending menu action, the refresh is skipped and the loop goes straight
                // back to the three sends.
                if (!MenuAction2.pending) {
                    continue;
                }
                refreshScreen();

                Thread.sleep(35L);
            } catch (Exception e) {
            }
        }

        removeActor = false;
        // The pause comes before the screen switch, so an interrupted sleep skips the switch,
        // because its exception is swallowed.
        try {
            Thread.sleep(350L);
            MainCanvas.activeLayer = null;
            MainCanvas.loader.loading = false;
            MainCanvas.currentScreen = MainCanvas.battleScreen;
        } catch (Exception e) {
        }
    }

    private void resetState() {
        TurretScreen.arm(this.parent, true);
        MainCanvas.keysReleased[5] = true;
        MainCanvas.keysHeld[5] = true;
        this.parent.resetState();
        this.parent.returning = false;
        this.parent.centerButton = TurretScreen.getIdleState(this.parent);
    }

    private void refreshScreen() {
        PacketSender.getInstance().sendSoundByte(-24);
        PacketSender.getInstance().sendIntByteInt(-24, (byte) 0, widthFor(GridScreen2.cursor));
    }

    /**
     * Returns 3 for indices 0-8 and 13-19, and 5 for all others. The matched cases fall through to
     * default after setting width to height, so index 14 gives 3 and index 10 gives 5.
     */
    private int widthFor(int index) {
        int width = 5;
        int height = 3;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                width = height;
            default:
                return width;
        }
    }

    public static void cinitclone() {
        removeActor = false;
    }

    public static void clears() {
        removeActor = false;
    }
}
