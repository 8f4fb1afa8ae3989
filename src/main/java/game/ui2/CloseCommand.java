/*
 * Activates the screen held as owner by the builder this command was given.
 */
package game.ui2;

public final class CloseCommand implements Action {

    private ActionMenuBuilder owner;

    CloseCommand(ActionMenuBuilder owner) {
        this.owner = owner;
    }

    public final void execute() {
        ActionMenuBuilder builder;
        (builder = this.owner).owner.activate();
    }
}
