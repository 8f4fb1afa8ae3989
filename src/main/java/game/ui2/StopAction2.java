/*
 * Executing calls stop on the wrapped ItemMenu2.
 */
package game.ui2;

public final class StopAction2 implements Action
{
    private ItemMenu2 target;
    
    StopAction2(ItemMenu2 menu)
    {
        target = menu;
    }
    
    @Override
    public final void execute()
    {
        target.stop();
    }
}
