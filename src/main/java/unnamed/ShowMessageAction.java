/*
 * Command that shows a plain message when the screen holds fewer than three items. Otherwise it
 * asks for confirmation with a text around a formatted number, passing a ClearListAction built on
 * this command.
 */
package unnamed;

public final class ShowMessageAction implements Command2 {
    final InventoryScreen screen;
    
    ShowMessageAction(final InventoryScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        if (this.screen.items.size() < 3) {
            GameCanvas.showMessageQuiet(Messages.text(""));
        }
        else {
            GameCanvas.showConfirm(new StringBuffer(Messages.text("")).append(GameCanvas.formatNumber(0L)).append(Messages.text("")).toString(), new ClearListAction(this));
        }
    }
}
