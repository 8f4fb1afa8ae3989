/*
 * Command that shows a plain message when the owner's extra items are empty, and otherwise asks
 * for confirmation before running a remove-entry action built around this command.
 */
package unnamed;

public final class OwnerCommandAction implements Command2
{
    final Player owner;
    
    public final void execute() {
        if (this.owner.itemsExtra.size() == 0) {
            GameCanvas.showMessageQuiet(Messages.get(""));
        }
        else {
            GameCanvas.showConfirm(Messages.get(""), new RemoveEntryAction(this));
        }
    }
    
    OwnerCommandAction(final Player owner) {
        this.owner = owner;
    }
}
