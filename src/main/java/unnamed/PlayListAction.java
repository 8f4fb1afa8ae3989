/*
 * Opens the music player on the stored entries, starting at position 0; the screen argument is not
 * kept.
 */
package unnamed;

import java.util.Vector;

public final class PlayListAction implements Command2 {
    private final Vector entries;

    PlayListAction(InventoryScreen screen, Vector entries) {
        this.entries = entries;
    }

    public final void execute() {
        GameCanvas.musicPlayer.show(entries, 0);
    }
}
