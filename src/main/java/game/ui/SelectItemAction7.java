/*
 * A command that passes the info action's entry, with kind 1, to onItemClicked three owner links
 * up.
 */
package game.ui;

public final class SelectItemAction7 implements Command2 {
    private InfoAction owner;

    SelectItemAction7(InfoAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.owner.owner.onItemClicked(1, this.owner.entry);
    }
}
