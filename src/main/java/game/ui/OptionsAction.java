package game.ui;

import java.util.Vector;

public final class OptionsAction implements Command2 {
    final ChatScreen owner;

    OptionsAction(ChatScreen chat) {
        this.owner = chat;
    }

    public final void execute() {
        Vector vector = new Vector();
        if (ChatScreen.getTabIndex(this.owner) != 0) {
            vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new RemoveItemAction5(this)));
        }

        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ShowMenuTask(this)));
        MainCanvas.loader.showItems(vector, 0);
    }
}
