/*
 * Executing makes the menu screen rebuild its detail view.
 */
package game.ui2;

public final class RefreshAction4 implements Action
{
    private TabMenuScreen target;
    
    RefreshAction4(TabMenuScreen menu)
    {
        target = menu;
    }
    
    @Override
    public final void execute()
    {
        target.buildDetail();
    }
}
