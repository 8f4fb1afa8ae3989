package game.ui2;

// the panel copy's page 8 centre key (the first commit's name there): closes the tip, as the live panel's RefreshAction8
// (clearPopup) and the first step of the page's left key (StartGameAction)
public final class SkillSelectAction implements Action {
    private GridMapScreen screen;

    SkillSelectAction(GridMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closePopup();
    }
}
