/*
 * Base type whose reset is final and does nothing, so no subclass can override it.
 */
package game.ui2;

public class ItemBase
{

    public final void reset()
    {
    }
}
