package game.ui;

/**
 * Shows the builder's owner screen again when run.
 */
public final class ResumeAction9 implements Command2 {
    private MenuBuilder target;

    ResumeAction9(final MenuBuilder target) {
        this.target = target;
    }

    public final void execute() {
        this.target.owner.show();
    }
}
