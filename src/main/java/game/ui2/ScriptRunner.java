package game.ui2;

// The add-on's script runner (MenuScreen2's row; BotTask's row 1998), as the twins game.ui MenuActionThread2 and unnamed
// TaskThread: 1998 switches the automatic mode that the bots (BotTask, ConnectionWorker, MenuWorker) read, with a
// notice when it comes on
public class ScriptRunner implements Action {
    public static boolean autoMode;
    private int mode;

    public ScriptRunner(int mode) {
        this.mode = mode;
    }

    public void execute() {
        if (this.mode == 1998) {
            autoMode = !autoMode;
            if (autoMode) {
                GameCanvas.showDialog(Strings.get(""));
            }
        }
    }
}
