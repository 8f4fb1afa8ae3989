/*
 * Clears the owner screen's selection when run.
 */
package game.ui2;

public final class ResetAction9 implements Action
{
    private ItemMenuScreen2 owner;
    
    ResetAction9(final ItemMenuScreen2 owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.resetSelection();
    }
}
