/*
 * Completes a font load on a background thread once slot 20 of the player's counts turns positive,
 * then redraws.
 */
package game.ui;

public final class StartupThread extends Thread implements Command2 {
    private BattleScreen state;

    StartupThread(BattleScreen s) {
        state = s;
    }

    @Override
    public final void execute() {
        start();
    }

    @Override
    public final void run() {
        // beginLoad runs only if the counter isn't already positive.
        if (state.player.counts[20] <= 0) {
            state.font.beginLoad();
            // The wait gives up after 21 one-second sleeps, and finishLoad then runs whether or
            // not the counter turned positive.
            for (int i = 0; i < 21 && state.player.counts[20] <= 0; i++)
                GameUtil.sleep(1000L);
        }
        state.font.finishLoad();
        MainCanvas.redraw();
    }
}
