package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

// The crafting screen's centre key; its list is the screen that made it (StateUpdateCommand and ReloadAction read it)
public class ShowMenuAction2 implements Action {
    final ItemListScreen list;

    public ShowMenuAction2(ItemListScreen list) {
        this.list = list;
    }
    // its menu (twins ShowMenuAction4, GameScreen2): the entry that uses the row (StateUpdateCommand)
    public void execute() {
        Vector rows = new Vector();
        rows.addElement(new MenuItem(CipherWorker.decrypt(""), new StateUpdateCommand(this)));
        GameCanvas.board.setItems(rows, 3);
        GameCanvas.overlay = null;
    }
}
