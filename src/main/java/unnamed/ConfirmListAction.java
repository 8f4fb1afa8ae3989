/*
 * Guards a list-clearing confirmation: with fewer than three entries only a quiet message appears,
 * otherwise a confirm dialog quoting the selected index is shown, and its accept command is an
 * ActionClearList built from this command.
 */
package unnamed;

/**
 * 列表确认命令: 条目不足3个时显示提示, 否则显示确认对话框
 */
public final class ConfirmListAction implements Command2 {

    final InventoryScreen state;

    ConfirmListAction(InventoryScreen state) {
        this.state = state;
    }

    public final void execute() {
        if (state.entries.size() < 3) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }

        GameCanvas.showConfirm(
                new StringBuffer(CipherTableWorker.decryptString(""))
                .append(GameCanvas.formatNumber(state.selectedIndex))
                .append(CipherTableWorker.decryptString(""))
                .toString(),
                new ActionClearList(this));
    }
}
