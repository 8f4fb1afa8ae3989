/*
 * A menu item that paints by delegating to the given Unit2's icon at the requested position. The
 * label and action go to MenuItem.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class CommandButton extends MenuItem
{
    private final Unit2 painter;

    CommandButton(GridMapScreen screen, String label, Action action, Unit2 painter)
    {
        super(label, action);
        this.painter = painter;
    }

    /**
     * Only the icon is drawn here; nothing else is painted at x and y.
     */
    public final void paint(Graphics graphics, int x, int y)
    {
        painter.paintIcon(graphics, x, y);
    }
}
