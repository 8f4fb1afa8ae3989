/*
 * A menu entry built one of two ways. Either the parent takes a label and command, or the entry
 * holds a title, select and cancel items and an enabled flag.
 */
package game.ui;

import java.util.Vector;

public final class MenuEntry extends MenuItem2
{
    public MenuItem2 onSelect;

    public MenuItem2 onCancel;

    public int weight;

    public String title;

    public Vector children;

    public boolean enabled;

    public boolean active;

    public MenuEntry(String label, Command2 action)
    {
        super(label, action);
    }
    /**
     * Only this constructor marks the entry active and draws a random weight. The first leaves
     * title null and active false.
     */
    public MenuEntry(final String title, final MenuItem2 onSelect, final MenuItem2 onCancel, final boolean enabled)
    {
        this.title = title;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.active = true;
        this.weight = GameAssets.randomInt(10);
    }
}
