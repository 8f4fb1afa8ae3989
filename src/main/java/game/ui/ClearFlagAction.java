/*
 * Command bound to one SelectMenu at construction; each execute sets that menu's active flag to
 * false.
 */
package game.ui;

// Deactivates the list.
public final class ClearFlagAction implements Command2 {
    private SelectMenu list;

    ClearFlagAction(SelectMenu o) {
        list = o;
    }

    @Override
    public final void execute() {
        list.active = false;
    }
}
