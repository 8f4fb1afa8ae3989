/*
 * Command that clears the item menu screen's selection when executed.
 */
package unnamed;

public final class ClearAction2 implements Command2 {
    private ItemMenuScreen screen;
    
    ClearAction2(final ItemMenuScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        this.screen.clearSelection();
    }
}
