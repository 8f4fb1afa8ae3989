/*
 * Holds one menu slot: a label, primary and secondary items, flags, and a cost drawn from
 * GameAssets.randomBelow(10) at construction.
 */
package game.ui2;

import java.util.Vector;

public final class MenuSlot {

    public MenuItem primaryAction;

    public MenuItem secondaryAction;

    public int cost;

    public String label;

    public Vector items;

    public boolean editable;

    public boolean enabled;

    public MenuSlot(String label, MenuItem primary, MenuItem secondary,
                    boolean sticky)
    {
        this.label = label;
        primaryAction = primary;
        secondaryAction = secondary;
        // The sticky argument is stored as editable, and enabled starts out true.
        this.editable = sticky;
        enabled = true;
        cost = GameAssets.randomBelow(10);
    }
    public boolean flashing;
}
