package unnamed;

public final class ShowLogAction implements Action {

    private Board2 panel;

    ShowLogAction(Board2 board) {
        panel = board;
    }

    public final void perform() {
        if (Board2.arena.groupTable != null) {
            Board2.addLabel(panel, new StringBuffer(String.valueOf(Item2.formatParts(Board2.arena.groupTable.label, Labels.decryptString(""))))
              .append(Item2.formatParts(new StringBuffer(Labels.decryptString("")).append(((Entity) Board2.arena.groupTable).endTime - (System.currentTimeMillis()
              - Board2.arena.groupTable.startTime) / 60000L).append(Labels.decryptString("")).toString(), Labels.decryptString(""))).toString(), 80, 120);
        }
    }
}
