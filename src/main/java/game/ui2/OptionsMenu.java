package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class OptionsMenu implements Action {
    public OptionsMenu(ShowSubmenuAction action) {}

    // the two entries of the key-mode choice (full keys, reduced keys), built as the twins build them
    public void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem(CipherWorker.decrypt(""), new RestartAction2(this)));
        items.addElement(new MenuItem(CipherWorker.decrypt(""), new QuitAction(this)));
        GameCanvas.board.setItems(items, 0);
    }
}
