/*
 * Opens the shared input box as the overlay, with a SettingsMenu built from this command and the
 * stored unit as its confirm command.
 */
package unnamed;

/**
 * 显示输入框的命令
 */
public final class ShowAlertAction implements Command2 {

    final ActionMenuBuilder owner;
    private final Unit item;

    ShowAlertAction(ActionMenuBuilder builder, Unit unit) {
        this.owner = builder;
        this.item = unit;
    }

    public final void execute() {
        GameCanvas.input.show(KeyScheduleThread.decrypt(""), new SettingsMenu(this, item), 3, 10, true);
        GameCanvas.overlay = GameCanvas.input;
    }
}
