package game.ui2;

// the slots tab's left soft key (SettingsScreen.sliderMenu): the slot under the cursor's menu, as twin unnamed ActionTask
public class ControllerAction implements Action {
    private SettingsScreen screen;

    public ControllerAction(SettingsScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        SettingsScreen.selectSlot(screen);
    }
}
