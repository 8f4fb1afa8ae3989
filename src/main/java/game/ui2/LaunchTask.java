package game.ui2;

// Written from its callers (no file held it): the aim game's automatic play, started from its menu (LaunchThread) and
// from the board's (MenuItemAction), as its twin game.ui GameLoopThread: while the HUD's status lines are shown it aims
// at the board's cursor three times in a row, 35 ms apart; when they go (AimScreen.fire clears them once the wanted
// entry is won) it hands the screen back to the world. (The twin's second request waits on a flag that nothing sets
// there; it is left out.)
public final class LaunchTask implements Runnable {
    private final AimScreen screen;

    LaunchTask(AimScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        while (HudRenderer.messagesShown) {
            try {
                for (int i = 0; i < 3; ++i) {
                    GameCanvas.overlay = null;
                    PacketSender.getInstance().sendByte87(ItemGridScreen.cursor);
                    Thread.sleep(35L);
                }
            } catch (Exception e) {
            }
        }
        try {
            Thread.sleep(350L);
            GameCanvas.overlay = null;
            GameCanvas.screen = GameCanvas.playScreen;
        } catch (Exception e) {
        }
    }
}
