/*
 * Action that makes the given item-grid panel rebuild its cell menu items.
 */
package game.ui2;

public final class RefreshAction12 implements Action
{
    private ItemGridScreen2 panel;
    
    RefreshAction12(final ItemGridScreen2 panel) {
        this.panel = panel;
    }
    
    @Override
    public final void execute() {
        this.panel.buildCellMenuItems();
    }
}
