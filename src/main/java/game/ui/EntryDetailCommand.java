package game.ui;

import java.util.Vector;

/**
 * Command that shows the name and detail of the selected entry
 * in a choice prompt.
 */
public final class EntryDetailCommand implements Command2 {
    final MenuScreen4 owner;
    private final Vector entries;

    EntryDetailCommand(MenuScreen4 owner, Vector entries) {
        this.owner = owner;
        this.entries = entries;
    }

    public final void execute() {
        ItemInfo2 entry = (ItemInfo2)this.entries.elementAt(this.owner.selected);
        MainCanvas.showChoice(CipherWorker.decrypt("") + entry.name + CipherWorker.decrypt("") + entry.detail + CipherWorker.decrypt(""), new SaveAction(this));
    }
}
