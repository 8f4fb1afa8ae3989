/*
 * Builds a two-entry menu whose handlers each receive this action and shows it through the loader,
 * passing 3. Then it clears the active layer.
 */
package game.ui;

import java.util.Vector;

public final class ShowMenuAction2 implements Command2 {
    final SpellScreen owner;

    ShowMenuAction2(SpellScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem2(StringTable.D(""), new SelectHandler2(this)));
        items.addElement(new MenuItem2(StringTable.D(""), new RefreshAction21(this)));
        MainCanvas.loader.showItems(items, 3);
        MainCanvas.activeLayer = null;
    }

    /**
     * Public field that this class never assigns.
     */
    public ActionMenu screen;
}
