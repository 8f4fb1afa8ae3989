package game.ui2;

// The settings screen's left soft key on a box row: ticks or clears it (twin unnamed RefreshAction8, toggleOption)
public class SubMenuAction implements Action {
    private SettingsScreen screen;

    public SubMenuAction(SettingsScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        SettingsScreen.toggleOption(this.screen);
    }
}
