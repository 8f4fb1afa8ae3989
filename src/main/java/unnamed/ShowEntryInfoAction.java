package unnamed;

import java.util.Vector;

/**
 * Shows a confirm dialog built from the name and detail of the entry under the owner's cursor. A
 * SaveListener that wraps this action handles the reply.
 */
public final class ShowEntryInfoAction implements Command2 {
   final InventoryScreen owner;
   private final Vector entries;

   ShowEntryInfoAction(InventoryScreen owner, Vector entries) {
      this.owner = owner;
      this.entries = entries;
   }

   public final void execute() {
      EntryData entry = (EntryData)this.entries.elementAt(this.owner.cursor);
      GameCanvas.showConfirm((new StringBuffer(KeyScheduleThread.decrypt(""))).append(entry.name).append(KeyScheduleThread.decrypt("")).append(entry.detail).append(KeyScheduleThread.decrypt("")).toString(), new SaveListener(this));
   }
}
