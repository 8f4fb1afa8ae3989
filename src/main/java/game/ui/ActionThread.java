/*
 * Guards a request for the selected entry of a menu screen: only when the battle screen's current
 * mode is nonzero and its gold covers the code-table cost does it start a background thread that
 * sends command 36, once or ten times, and then shows a warning.
 */
package game.ui;

public final class ActionThread extends Thread implements Command2 {
    private MenuScreen4 target;
    private int level;

    ActionThread(MenuScreen4 screen, int mode) {
        target = screen;
        level = mode;
    }

    @Override
    public final void execute() {
        // Both refusal branches only show a message and never start the thread, so nothing is
        // sent.
        if (MainCanvas.battleScreen.currentScreen.mode == 0) {
            MainCanvas.showTextIfAllowed(Strings.decode(""));
        } else if (MainCanvas.battleScreen.currentScreen.gold < CodeTables.getCode(target.selected, Actor.levels[target.selected])) {
            MainCanvas.showTextIfAllowed(Strings.decode(""));
        } else {
            start();
        }
    }

    @Override
    public final void run() {
        if (level == 0) {
            PacketSender.getInstance().sendByteCmd36(target.selected);
        } else {
            // Any nonzero level sends the same command ten times, while the gold check ran once,
            // in execute.
            for (int i = 0; i < 10; i++)
                PacketSender.getInstance().sendByteCmd36(target.selected);
        }
        MainCanvas.showWarning(Strings.decode(""), true);
    }
}
