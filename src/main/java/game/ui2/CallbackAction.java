package game.ui2;

/** Runs openCommandDialog on its ItemGridScreen2. */
public final class CallbackAction implements Action {
    private ItemGridScreen2 owner;

    CallbackAction(ItemGridScreen2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemGridScreen2.openCommandDialog(owner);
    }
}
