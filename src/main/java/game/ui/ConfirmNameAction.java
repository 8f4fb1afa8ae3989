package game.ui;

// Checks that the typed name is 4..15 characters long; if so sends it
// with the selected row, value, variant and mode and shows a popup,
// otherwise shows a warning.
public final class ConfirmNameAction implements Command2 {
    private OptionsScreen2 owner;

    ConfirmNameAction(OptionsScreen2 screen) {
        owner = screen;
    }

    @Override
    public final void execute() {
        if (owner.cursor.getText().length() >= 4
                && owner.cursor.getText().length() <= 15) {
            PacketSender.getInstance().sendStringFourBytes(
                owner.cursor.getText(),
                owner.row,
                OptionsScreen2.items[owner.row][OptionsScreen2.variant].value,
                OptionsScreen2.variant,
                OptionsScreen2.mode);
            MainCanvas.showWarning(Strings.decode(""), true);
        } else {
            MainCanvas.showTextIfAllowed(Strings.decode(""));
        }
    }
}
