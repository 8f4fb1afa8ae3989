/*
 * Sends non-empty text from the map screen's input through sendStringOrInt with type 0, after
 * showing a message; empty input does nothing.
 */
package game.ui;

public final class SendTextAction implements Command2 {
    
    SendTextAction(StartMusicAction action) {
    }

    public final void execute() {
        String inputText;
        if (!(inputText = MainCanvas.mapScreen.textInput.getText()).equals("")) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            PacketSender.getInstance().sendStringOrInt(inputText, (byte) 0, 0);
        }
    }
}
