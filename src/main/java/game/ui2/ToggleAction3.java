package game.ui2;

public class ToggleAction3 implements Action {
    private final ShowMenuAction owner;

    public ToggleAction3(ShowMenuAction action) {
        this.owner = action;
    }

    // the context menu's second entry: with select held the menu turns to mode 5, then its list is redone
    public void execute() {
        if (GameCanvas.selectPressed) {
            this.owner.menu.mode = 5;
        }
        this.owner.menu.showItems();
    }
}
