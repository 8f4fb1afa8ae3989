/*
 * Command that shows one decoded text message when executed, ignoring its constructor argument.
 */
package game.ui;

public final class QuitTask implements Command2 {

    QuitTask(Bootstrap2 t) {
    }

    public final void execute() {
        MainCanvas.showTextIfAllowed(Strings.decode(""));
    }
}
