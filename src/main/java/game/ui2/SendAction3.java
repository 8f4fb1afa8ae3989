/*
 * Sends the shop input text when it is not empty, after showing a dialog first.
 */
package game.ui2;

public final class SendAction3 implements Action
{
    SendAction3(final StartTimerAction startTimerAction) {
    }
    
    public final void execute() {
        final String text = GameCanvas.shop.input.getText();
        if (!text.equals("")) {
            GameCanvas.showDialogSafe(Messages.get(""));
            // The text goes out with fixed arguments 0 and 0.
            PacketSender.getInstance().sendStringOrInt(text, (byte)0, 0);
        }
    }
}
