/*
 * Deletes one entry: it sends the entry's rowIndex through sendShortCommand28, shows a help
 * message, and then removes the element at the stored index from the screen's items.
 */
package unnamed;

public final class DeleteAction implements Command2
{
    private InventoryScreen state;
    private final Unit entry;
    private final int index;
    
    DeleteAction(final InventoryScreen state, final Unit entry, final int index) {
        this.state = state;
        this.entry = entry;
        this.index = index;
    }
    
    public final void execute() {
        PacketSender.getInstance().sendShortCommand28(this.entry.rowIndex);
        GameCanvas.showHelp(KeyScheduleThread.decrypt(""), true);
        // The stored index must still point at this entry when execute runs.
        this.state.items.removeElementAt(this.index);
    }
   public DeleteAction() {
      this.entry = null;
      this.index = 0;
   }
}
