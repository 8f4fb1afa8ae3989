/*
 * Adapts the settings screen to Command2, so executing it runs SettingsScreen.chooseSlot on the
 * stored screen.
 */
package unnamed;

public final class ActionTask implements Command2 {
    private SettingsScreen target;

    ActionTask(SettingsScreen screen) {
        target = screen;
    }

    public final void execute() {
        SettingsScreen.chooseSlot(target);
    }
}
