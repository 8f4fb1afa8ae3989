/*
 * Parses the input field's text as a number, sends it as a short, shows a notice and opens the
 * battle screen. Text that is not a number shows another notice instead, and empty text does
 * nothing.
 */
package game.ui;

public final class SubmitNumberAction implements Command2 {
    SubmitNumberAction(MainMenuScreen mainMenuScreen) {
    }

    public final void execute() {
        String text;
        if (!(text = MainCanvas.input.field.getText()).equals("")) {
            try {
                // The cast keeps the low 16 bits, so 70000 goes out as 4464.
                PacketSender.getInstance().sendShort69((short) Integer.parseInt(text));
                MainCanvas.showTextIfAllowed(Strings.decode(""));
                MainCanvas.battleScreen.show();
            }
            catch (Exception e) {
                MainCanvas.showTextIfAllowed(Strings.decode(""));
            }
        }
    }
}
