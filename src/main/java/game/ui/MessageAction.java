/*
 * A command that, when run, opens a dialog on the stored battle screen showing the text it was
 * built with.
 */
package game.ui;

public final class MessageAction implements Command2 {

    private BattleScreen screen;
    private final String text;

    MessageAction(BattleScreen screen, String text) {
        this.screen = screen;
        this.text = text;
    }

    public final void execute() {
        BattleScreen.showDialog(this.screen, 0, this.text, CipherWorker.decrypt(""));
    }
}
