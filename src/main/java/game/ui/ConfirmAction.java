package game.ui;

public final class ConfirmAction implements Command2 {
    private MenuScreen4 owner;

    ConfirmAction(MenuScreen4 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MenuScreen4.repaintCurrent(this.owner);
    }
}
