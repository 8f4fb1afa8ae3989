/*
 * Action that switches the shared item menu to this battle screen, puts it in mode 4 with the flag
 * off, and sets its title.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class NewGameCommand implements Action {
    private BattleScreen target;

    NewGameCommand(BattleScreen screen) {
        this.target = screen;
    }

    public final void execute() {
        ItemMenu.getInstance().switchTo(this.target);
        ItemMenu.getInstance().setMode((byte)4, false);
        ItemMenu.getInstance().title = CipherWorker.decrypt("");
    }
}
