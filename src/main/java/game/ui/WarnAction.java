/*
 * With fewer than 3 items on the grid screen it only shows a message. Otherwise it asks for
 * confirmation with a text built around a formatted number, and the ClearListAction that handles
 * the choice receives this object.
 */
package game.ui;

public final class WarnAction implements Command2 {

    /**
     * Package-visible so ClearListAction can reach the grid screen through it.
     */
    final GridScreen screen;

    WarnAction(GridScreen gridScreen) {
        screen = gridScreen;
    }

    @Override
    public final void execute() {
        if (screen.items.size() < 3) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        } else {
            // formatNumber is always given 0 here.
            MainCanvas.showChoice(
                    new StringBuffer(CipherWorker.decrypt(""))
                            .append(MainCanvas.formatNumber(0L))
                            .append(CipherWorker.decrypt(""))
                            .toString(),
                    new ClearListAction(this));
        }
    }
}
