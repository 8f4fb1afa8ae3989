/*
 * Shows a confirmation built from the name and subtitle of the inventory entry under the panel's
 * cursor, with a ShowInfoAction over this command as the follow-up.
 */
package unnamed;

import java.util.Vector;

public final class ShowEntryAction
implements Command2 {
    ShowEntryAction(InventoryScreen inventoryScreen, Vector vector) {
        this.panel = inventoryScreen;
        this.entries = vector;
    }

    public final void execute() {
        // The cursor must be a valid index into entries; this method does not check its range.
        EntryData entryData = (EntryData)this.entries.elementAt(this.panel.cursor);
        GameCanvas.showConfirm(new StringBuffer(StringDecoder.decode("")).append(entryData.name).append(StringDecoder.decode("")).append(entryData.subtitle).append(StringDecoder.decode("")).toString(), new ShowInfoAction(this));
    }

    final InventoryScreen panel;
    private final Vector entries;
}
