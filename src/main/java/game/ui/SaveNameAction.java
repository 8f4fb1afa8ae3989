package game.ui;

/**
 * Handles the text entered in the prompt: when not empty, sends it to the
 * server, sets it as the text of the owner's menu and resets the menu's
 * text offset and direction.
 *
 * Field {@code owner} is the spawning {@link NameInputAction}.
 */
public final class SaveNameAction implements Command2 {
    private NameInputAction owner;

    SaveNameAction(NameInputAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        String line = MainCanvas.mapScreen.panel.getText();
        if (!line.equals("")) {
            PacketSender.getInstance().sendStringD(line);
            NameInputAction nameAction;
            MenuAction3 menuAction;
            menuAction = (nameAction = owner).owner;
            MessageScreen.setText(menuAction.menu, line);
            MainCanvas.refresh();
            NameInputAction nameAction1;
            MenuAction3 menuAction1;
                        (menuAction1 = (nameAction1 = owner).owner).menu.textOffset = 0;
            NameInputAction nameAction2;
            MenuAction3 menuAction2;
                        (menuAction2 = (nameAction2 = owner).owner).menu.textDirection = 1;
        }
    }
}
