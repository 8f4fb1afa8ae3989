// SchedulerStartAction: the shop screen's sell-tab menu row (ItemMenuScreen.addMenuEntries) that opens the amount box;
// its confirm, ConfirmInputAction, reads the tab's entry (twins: game.ui2 ScheduleAction, unnamed OpenSettingsAction)
package game.ui;

public class SchedulerStartAction implements Command2 {
    public ItemMenuScreen owner;
    public SchedulerStartAction(ItemMenuScreen screen) {
        owner = screen;
    }
    public void execute() {
        MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new ConfirmInputAction(this), 3, 10, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }
}
