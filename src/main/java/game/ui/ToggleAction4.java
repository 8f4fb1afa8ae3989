package game.ui;

public final class ToggleAction4 implements Command2 {
    private MenuScreen3 owner;

    ToggleAction4(MenuScreen3 menuScreen) {
        this.owner = menuScreen;
    }

    public final void execute() {
        if (this.owner.popupVisible) {
            this.owner.popupVisible = false;
            ((ActionMenu) this.owner).centerButton = this.owner.centerTitle;
            this.owner.paintSlots.reset();
            this.owner.textLines = new String[]{""};
            if (this.owner.menuKind == 5) {
                ((ActionMenu) this.owner).leftButton = this.owner.leftSource;
            } else if (this.owner.menuKind == 6) {
                ((ActionMenu) this.owner).leftButton = this.owner.titleBox;
            }
        } else {
            this.owner.hideMenu();
            this.owner.parentScreen.show();
        }
    }
}
