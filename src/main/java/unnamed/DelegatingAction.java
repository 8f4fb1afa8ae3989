package unnamed;

/**
 * Delegates to {@code ResumeAction4} for the given unit.
 */
public final class DelegatingAction extends DropAction implements Command2 {

    private final Unit game;

    DelegatingAction(InventoryScreen owner, Unit game) {
        this.game = game;
    }

    @Override
    public final void execute() {
        new ResumeAction4(this, game).execute();
    }
}
