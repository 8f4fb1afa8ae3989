/*
 * Command that takes focus off the tab and shows a two-entry list. One entry selects an item and
 * the other opens a list. Both are built around this action, so they reach the screen through its
 * screen field.
 */
package unnamed;

import java.util.Vector;

public final class MenuBuilderAction implements Command2 {
    final TabMenuScreen screen;
    
    MenuBuilderAction(final TabMenuScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        this.screen.tabFocused = false;
        final Vector<MenuItem> v = new Vector<>();
        v.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SelectItemAction2(this)));
        v.addElement(new MenuItem(CipherTableWorker.decryptString(""), new OpenListAction(this)));
        GameCanvas.musicPlayer.showList(v, 0);
    }
}
