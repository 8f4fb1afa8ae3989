/*
 * A command that starts itself as a thread, with ServerRequest.selectedAction choosing the
 * behaviour. For 999, execute sends the pending items once for the selected slot, and the thread
 * then waits until message mode ends or ItemMenu.cancelled is set. For 998, the thread walks
 * ItemMenu.units with the static cursor. It sends items for each unit of kind 1 whose copies are
 * below threshold. Any other value does nothing. A Thread can be started only once, so a second
 * execute on the same instance throws IllegalThreadStateException.
 */
package unnamed;

import java.util.Vector;

public final class PollThread extends Thread implements Command2 {
   private MenuTask2 owner;
   private final Vector pendingItems;
   private final int threshold;
   private final Vector extraItems;
   /**
    * Shared position in ItemMenu.units for the 998 walk. It is reset at class initialisation, at
    * the start of run and by clears.
    */
   public static int cursor;
   public static ItemStack lastRequest;
   public static ItemStack lastResult;
   public static ItemStack lastHandle;

   static {
      Loader.load(105);
      cinitclone();
   }

   PollThread(MenuTask2 owner, Vector pendingItems, int threshold, Vector extraItems) {
      this.owner = owner;
      this.pendingItems = pendingItems;
      this.threshold = threshold;
      this.extraItems = extraItems;
   }

   @Override
   public final void execute() {
      if (ServerRequest.selectedAction == 999) {
         PacketSender.getInstance().sendParsedItems(ItemMenu.selectedSlot.rowIndex, this.pendingItems, this.threshold, this.extraItems, -1);
         // Flags the owner's owner for refresh and sets its description before the wait begins.
         this.owner.owner.refreshRequested = true;
         this.owner.owner.description = Messages.translate("");
         // Cleared before start, so an earlier cancel does not end the new wait at once.
         ItemMenu.cancelled = false;
         GameOverlay.line1Text = Messages.translate("");
         GameOverlay.messageMode = true;
         this.start();
      } else if (ServerRequest.selectedAction == 998) {
         GameOverlay.line1Text = Messages.translate("");
         GameOverlay.messageMode = true;
         this.start();
      }
   }

   @Override
   public final void run() {
      if (ServerRequest.selectedAction == 999) {
         while(true) {
            // Leaves quietly once message mode is off. A cancel seen after the sleep also clears
            // the busy overlay.
            if (!GameOverlay.messageMode || ItemMenu.cancelled) {
               return;
            }

            try {
               // In auto mode, when the highlighted item has under 30 left, a SampleThread is
               // started and an extra 500 sleep follows.
               if (ItemMenu.highlightItem != null && ServerRequest.autoEnabled && ItemMenu.highlightItem.timeLeft < 30) {
                  new SampleThread().start();
                  GameUtil.sleep(500L);
               }

               GameUtil.sleep(500L);
               if (ItemMenu.cancelled) {
                  GameOverlay.clearBusy();
                  return;
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameOverlay.clearBusy();
               return;
            }
         }
      } else {
         // Each 998 run starts from the first unit.
         cursor = 0;
         GameUtil.sleep(300L);

         while(GameOverlay.messageMode) {
            try {
               if (ItemMenu.units == null || ItemMenu.records == null) {
                  GameOverlay.clearBusy();
                  return;
               }

               // An out-of-range cursor, for example after the list shrank, wraps to 0.
               if (cursor < 0 || cursor >= ItemMenu.units.size()) {
                  cursor = 0;
                  GameUtil.sleep(100L);
               }

               Unit unit = null;

               try {
                  // A failed element access skips to the next index instead of ending the walk.
                  unit = (Unit)ItemMenu.units.elementAt(cursor);
               } catch (Exception e) {
                  ++cursor;
                  continue;
               }

               if (unit == null || unit.kind != 1) {
                  ++cursor;
                  continue;
               }

               ItemMenu.selectedSlot = unit;
               // More than 5 records ends the walk with a message; with 6 records nothing is sent.
               if (ItemMenu.records.size() > 5) {
                  GameOverlay.messageMode = false;
                  GameOverlay.line1Text = "";
                  GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                  return;
               }

               int copies = unit.copies;
               // The cursor is not advanced after a send, so the same unit is checked again next
               // pass. Example: threshold 3 and copies 1 sends again until copies reach 3, and
               // only then does the else branch move on.
               if (copies < this.threshold) {
                  try {
                     if (PacketSender.getInstance() != null) {
                        PacketSender.getInstance().sendParsedItems(unit.rowIndex, this.pendingItems, this.threshold, this.extraItems, -1);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  if (this.owner != null && this.owner.owner != null) {
                     this.owner.owner.refreshRequested = true;
                  }

                  ItemMenu.cancelled = false;
                  GameUtil.sleep(300L);

                  // If message mode ends here, the outer loop stops too and falls to the final
                  // message. A cancel instead resumes the walk at the same cursor. In auto mode a
                  // SampleThread may start on each 100 step while time left is under 60.
                  while(GameOverlay.messageMode && !ItemMenu.cancelled) {
                     GameUtil.sleep(100L);
                     if (ServerRequest.autoEnabled && ItemMenu.highlightItem != null && ItemMenu.highlightItem.timeLeft < 60) {
                        new SampleThread().start();
                     }
                  }

                  GameUtil.sleep(100L);
               } else {
                  ++cursor;
                  // Reaching the end of the list clears the overlay and reports the threshold.
                  if (cursor >= ItemMenu.units.size()) {
                     cursor = 0;
                     GameOverlay.clearBusy();
                     GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt("") + this.threshold);
                     return;
                  }
               }
            } catch (Exception e) {
               // Any other failure turns message mode off and ends the walk.
               e.printStackTrace();
               GameOverlay.messageMode = false;
               GameOverlay.line1Text = "";
               return;
            }
         }

         // Reached when message mode is switched off elsewhere during the walk.
         GameOverlay.clearBusy();
         GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt("") + this.threshold);
      }
   }

   public static void cinitclone() {
      cursor = 0;
   }

   /**
    * Also drops the three cached ItemStack references.
    */
   public static void clears() {
      cursor = 0;
      lastRequest = null;
      lastResult = null;
      lastHandle = null;
   }
}
