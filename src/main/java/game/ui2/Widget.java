/*
 * Base widget whose tick, paint and key hooks do nothing until overridden.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public class Widget
{
    public void tick ()
    {
    }

    public void paint ( final Graphics g )
    {
    }

    public void onKeyPressed ( final int keyCode )
    {
    }
}
