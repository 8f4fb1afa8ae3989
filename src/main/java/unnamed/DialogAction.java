package unnamed;

/**
 * Shows a choice dialog with two actions.
 */
public final class DialogAction implements Command2 {

    DialogAction(GameWorld owner) {
    }

    @Override
    public final void execute() {
        GameCanvas.showChoice(KeyScheduleThread.decrypt(""),
                new MenuInitAction(this),
                new ResetViewAction(this));
    }
}
