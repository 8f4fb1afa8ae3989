/*
 * Command that opens the map screen's text input with a CellSelectAction bound to this command and
 * the stored item, then makes that input the active layer.
 */
package game.ui;

public final class ScheduleAction implements Command2 {
    final MenuBuilder owner;
    private final Item2 entry;

    ScheduleAction(MenuBuilder menuBuilder, Item2 item2) {
        this.owner = menuBuilder;
        this.entry = item2;
    }

    public final void execute() {
        MainCanvas.mapScreen.showInput(CipherWorker.decrypt(""), new CellSelectAction(this, this.entry), 3, 10, true);
        MessageBox messageBox = MainCanvas.mapScreen;
        MainCanvas.activeLayer = messageBox;
    }
}
