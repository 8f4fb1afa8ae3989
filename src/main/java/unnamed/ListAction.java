/*
 * Command that lets the tab menu screen fill a new vector with its options, then shows that vector
 * as a list starting at index 0.
 */
package unnamed;

import java.util.Vector;

public final class ListAction implements Command2
{
    private TabMenuScreen screen;

    ListAction(final TabMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        final Vector v = new Vector();
        this.screen.addOptions(v);
        GameCanvas.musicPlayer.showList(v, 0);
    }
}
