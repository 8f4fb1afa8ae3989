package game.ui;

import java.util.Vector;

/**
 * Hides the list of the owning {@link ItemMenuScreen} and shows a menu
 * with two options.
 */
public final class OptionsAction2 implements Command2 {
    final ItemMenuScreen owner;

    OptionsAction2(ItemMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.showingList = false;

        Vector options = new Vector();
        options.addElement(new MenuItem2(Strings.get(""), new ExecuteSelectionAction(this)));
        options.addElement(new MenuItem2(Strings.get(""), new OpenEntryTask(this)));

        MainCanvas.loader.showMenu(options, 0);
    }
}
