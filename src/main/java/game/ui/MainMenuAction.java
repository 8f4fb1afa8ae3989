/*
 * One class acts both as menu opener and as menu entry, chosen by mode. Mode 0 shows a two-entry
 * menu whose entries are new instances on the same owner with modes 2 and 1. Mode 1 sets the
 * owner's id and slot as static request fields on ResponseWaitThread and starts a new thread. Mode
 * 2 shows a confirmation menu with SaveConfirmAction and ClearCacheAction as its callbacks.
 */
package game.ui;

import java.util.Vector;

public final class MainMenuAction implements Command2
{
    final GridScreen owner;

    /**
     * 0 opens the menu, 1 starts the request thread and 2 asks for confirmation. Any other value
     * does nothing.
     */
    int mode;

    MainMenuAction(final GridScreen owner1, final int n)
    {
        this.owner = owner1;
        this.mode = n;
    }

    public void buildMenu()
    {
        final Vector vector = new Vector();
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new MainMenuAction(this.owner, 2)));
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new MainMenuAction(this.owner, 1)));
        // The menu opens with index 0, which here is the mode 2 entry.
        MainCanvas.loader.showMenu(vector, 0);
    }

    @Override
    public final void execute()
    {
        switch (this.mode)
        {
            case 0:
                this.buildMenu();
                break;
            case 1:
                SunScreen.showingHints = true;
                ResponseWaitThread.requestType = owner.id;
                ResponseWaitThread.requestArg = owner.slot;
                new ResponseWaitThread().start();
                break;
            case 2:
                // The prompt wraps the static currentLabel between two strings.
                MainCanvas.showMenuWithCallbacks(Strings.decode("") + GridScreen.currentLabel + Strings.decode(""), new SaveConfirmAction(this), new ClearCacheAction(this));
                break;
            default:
                break;
        }
    }
}
