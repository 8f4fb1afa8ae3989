/*
 * Command that calls apply with a stored column and flag on one row of the active layer's cells,
 * then saves settings straight away.
 */
package unnamed;

public final class ApplyCellAction implements Command2 {
    private final int row;
    private final int col;
    private final boolean flag;

    ApplyCellAction(InventoryScreen core, int row, int col, boolean flag) {
       this.row = row;
       this.col = col;
       this.flag = flag;
    }

    public final void execute() {
      BattleCanvas.cells[Images.activeLayer][this.row].apply(this.col, this.flag);
      RecordStoreUtil.saveSettings();
    }
}
