/*
 * Sends the number typed in the shop input as an int, then shows a dialog and activates the play
 * screen.
 */
package game.ui2;

public final class SubmitNumberAction2 implements Action
{
    SubmitNumberAction2(NumberInputMenu numberInputMenu)
    {
    }

    public final void execute()
    {
        String string = GameCanvas.shop.input.getText();
        // Empty input does nothing.
        if (string.equals("")) return;
        try
        {
            PacketSender.getInstance().sendIntOnly(Integer.parseInt(string));
            GameCanvas.showDialogSafe(MessageStrings.decode(""));
            GameCanvas.playScreen.activate();
        }
        catch (Exception exception)
        {
            // Non-numeric or out-of-range input makes parseInt throw, so only a dialog appears.
            GameCanvas.showDialogSafe(MessageStrings.decode(""));
        }
    }
    /**
     * Lets a MenuScreen create this action; the screen is ignored.
     */
    public SubmitNumberAction2(MenuScreen screen) {this((NumberInputMenu) null);}
}
