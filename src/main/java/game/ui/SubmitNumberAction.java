package game.ui;

public final class SubmitNumberAction implements Action {
    SubmitNumberAction(MainMenuScreen mainMenuScreen) {
    }

    public final void execute() {
        String text;
        if (!(text = MainCanvas.input.field.getText()).equals("")) {
            try {
                PacketSender.getInstance().sendNumber(Integer.parseInt(text));
                MainCanvas.showTextIfAllowed(Strings.decode(""));
                MainCanvas.mainMenu.show();
            }
            catch (Exception e) {
                MainCanvas.showTextIfAllowed(Strings.decode(""));
            }
        }
    }
}
