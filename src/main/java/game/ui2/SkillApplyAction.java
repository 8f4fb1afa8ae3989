package game.ui2;

// Written from its caller (GridMapScreen.openSkillMenu), as the live panel's UseItemCommand: a learnt skill
// opens the level menu (showNumberMenu), else a notice.
final class SkillApplyAction implements Action {

    private final GridMapScreen owner;
    private final boolean special;

    SkillApplyAction(GridMapScreen owner, boolean special) {
        this.owner = owner;
        this.special = special;
    }

    public final void execute() {
        if (Actor.skillLevels[this.owner.cursor] > 0) {
            this.owner.showNumberMenu(this.owner.cursor, this.special);
        } else {
            GameCanvas.showDialogSafe(Strings.text(""));
        }
    }
}
