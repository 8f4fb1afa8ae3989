/*
 * Command that replaces the shared menu's options with two entries, backed by ItemSelectListener
 * and RefreshAction13. Each gets this action so it can reach the ItemMenu, and the overlay is then
 * cleared.
 */
package unnamed;

import java.util.Vector;

public final class ShowShopMenuAction implements Command2 {
    final ItemMenu menu;

    ShowShopMenuAction(ItemMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void execute() {
        Vector options = new Vector();
        options.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ItemSelectListener(this)));
        options.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RefreshAction13(this)));
        GameCanvas.menu.setOptions(options, 3);
        GameCanvas.overlay = null;
    }
}
