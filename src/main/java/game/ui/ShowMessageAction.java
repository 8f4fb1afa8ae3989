/*
 * Command that builds one text from label pieces, the stored message and the game scene's status
 * text, then passes it to MainCanvas.showTextIfAllowed.
 */
package game.ui;

public final class ShowMessageAction implements Command2 {
    private final String message;

    ShowMessageAction(ConfigData config, String message) {
        this.message = message;
    }

    public final void execute() {
        MainCanvas.showTextIfAllowed(new StringBuffer(Labels.get("")).append(this.message).append(Labels.get("")).append(MainCanvas.gameScene.status.getText()).append(Labels.get("")).toString());
    }
}
