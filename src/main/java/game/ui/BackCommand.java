/*
 * When run, takes the entry under the shared GridScreen2 cursor and stores its text in
 * SettingsThread.name. For layer 1 it opens the turret screen over this screen's parent, with aim
 * 90 and returning cleared. Any other layer only shows a message.
 */
package game.ui;

public final class BackCommand implements Command2 {
    private GridScreen2 screen;

    BackCommand(GridScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // An out-of-range cursor, including any cursor on an empty list, does nothing, not even
        // the name update.
        if (GridScreen2.cursor >= GridScreen2.items.size() || GridScreen2.cursor < 0) {
            return;
        }
        DrawableItem item = (DrawableItem) GridScreen2.items.elementAt(GridScreen2.cursor);
        SettingsThread.name = item.text;
        if (item.layer == 1) {
            TurretScreen.getInstance().show();
            TurretScreen.getInstance().overlay = this.screen.parentScreen;
            TurretScreen.getInstance().aim = 90;
            TurretScreen.getInstance().returning = false;
            return;
        }
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
    }
}
