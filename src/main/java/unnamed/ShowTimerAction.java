/*
 * Adds a label at (80, 120) showing the current unit's group name and remaining time; it does
 * nothing when the unit has no group table.
 */
package unnamed;

public final class ShowTimerAction
implements Command2 {
    ShowTimerAction(InventoryScreen gameMapScreen) {
        this.screen = gameMapScreen;
    }

    public final void execute() {
        if (InventoryScreen.currentUnit.groupTable != null) {
            // remaining minutes = duration - elapsed minutes
            InventoryScreen.addLabel(this.screen, new StringBuffer(String.valueOf(Unit.formatParts(InventoryScreen.currentUnit.groupTable.name, CipherTableWorker.decryptString("")))).append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString("")).append(InventoryScreen.currentUnit.groupTable.duration - (System.currentTimeMillis() - InventoryScreen.currentUnit.groupTable.startTime) / 60000L).append(CipherTableWorker.decryptString("")).toString(), CipherTableWorker.decryptString(""))).toString(), 80, 120);
        }
    }

    private InventoryScreen screen;
}
