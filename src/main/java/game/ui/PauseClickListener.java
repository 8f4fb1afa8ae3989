package game.ui;

// the aim game's close key: the game is set back and the board shows again
public final class PauseClickListener implements Command2 {
    private TurretScreen owner;

    PauseClickListener(TurretScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        this.owner.resetState();
        GridScreen2.getInstance().show();
        this.owner.returning = false;
    }
}
