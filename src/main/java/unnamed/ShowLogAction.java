package unnamed;

public final class ShowLogAction implements Command2 {

    private InventoryScreen panel;

    ShowLogAction(InventoryScreen board) {
        panel = board;
    }

    public final void execute() {
        if (InventoryScreen.arena.groupTable != null) {
            InventoryScreen.addLabel(panel, new StringBuffer(String.valueOf(Unit.formatParts(InventoryScreen.arena.groupTable.label, CipherTableWorker.decryptString(""))))
              .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString("")).append(InventoryScreen.arena.groupTable.duration - (System.currentTimeMillis()
              - InventoryScreen.arena.groupTable.startTime) / 60000L).append(CipherTableWorker.decryptString("")).toString(), CipherTableWorker.decryptString(""))).toString(), 80, 120);
        }
    }
}
