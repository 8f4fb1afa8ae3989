package unnamed;

/**
 * Stores the entered name if the input is not empty, then runs the current
 * screen's right soft-key action.
 */
public final class SaveNameAction implements Command2 {

    private final short[] nameIds;
    private final int index;
    private ScreenSwitchCommand owner;

    SaveNameAction(ScreenSwitchCommand owner, short[] nameIds, int index) {
        this.owner = owner;
        this.nameIds = nameIds;
        this.index = index;
    }

    @Override
    public final void execute() {
        if (!GameCanvas.fieldScreen.input.getText().equals("")) {
            GameCanvas.clearOverlay();

            owner.parent.controller.sendShortStringCommand(nameIds[index], GameCanvas.fieldScreen.input.getText());

            ((MainCanvas) GameCanvas.currentScreen)
                    .rightItem.action.execute();
        }
    }
}
