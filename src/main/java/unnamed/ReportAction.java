/*
 * Command that sends the text typed on the field screen to the controller, together with this
 * action's slot and flag, then clears queued keys and prints a log line.
 */
package unnamed;

public final class ReportAction implements Command2 {
    private GameWorld owner;
    private final int slot;
    private final byte flag;

    ReportAction(final GameWorld controller, final int slot, final byte flag) {
        this.owner = controller;
        this.slot = slot;
        this.flag = flag;
    }

    @Override
	public final void execute() {
        final String value = GameCanvas.fieldScreen.input.getText();
        this.owner.controller.sendShortByteStringCommand(this.slot, this.flag, value);
        // When either keyword is present, the typed text is stored as ActivationThread.sessionKey
        // before the thread starts, so the key is set when the thread begins.
        if ( GameCanvas.fieldScreen.keywords.contains( Messages.get("") ) ||
                GameCanvas.fieldScreen.keywords.contains( Messages.get("") ) ) {
            ActivationThread.sessionKey = value;
            new ActivationThread( GameMenu.instance ).start();
        }
        GameCanvas.clearKeyQueue();
        System.out.println( GameCanvas.gameScreen.player.name + Messages.get("") + this.slot + Messages.get("") + this.flag + Messages.get("") + value + Messages.get("") );
    }
}
