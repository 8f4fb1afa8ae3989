/*
 * Runs a repeating server request on a background thread, with the mode taken from
 * ServerActionTask.lastAction. With 999, execute sends one request for SpellScreen.selectedItem,
 * and run polls every half second until hints are turned off or stopRequested is set. With 998,
 * run walks SpellScreen.itemList from the static index. For each state-1 item whose threshold is
 * below count it sends the request, waits for stopRequested and rechecks the same item; an item
 * that has reached count moves the index on. Both paths share state with SpellScreen and AppState.
 */
package game.ui;

import java.util.Vector;

public final class WorkerThread extends Thread implements Command2 {
   private MenuController owner;
   private final Vector firstList;
   private final int count;
   private final Vector secondList;
   public static int index;
   public static Profile sharedA;
   public static Profile sharedB;
   public static Profile sharedC;

   WorkerThread(MenuController owner, Vector firstList, int count, Vector secondList) {
      this.owner = owner;
      this.firstList = firstList;
      this.count = count;
      this.secondList = secondList;
   }

   /**
    * A Thread can be started only once, so each instance can run its 999 or 998 path once; other
    * lastAction values do nothing.
    */
   public final void execute() {
      if(ServerActionTask.lastAction == 999) {
         // SpellScreen.selectedItem must be set, because its level is read here.
         PacketSender.getInstance().sendParsedLists(SpellScreen.selectedItem.level, firstList, count, secondList, -1);
         this.owner.spellScreen.needsRefresh = true;
         this.owner.spellScreen.description = Labels.get("");
         // Resetting the stop flag before start keeps an old stop signal from ending the new poll
         // at once.
         SpellScreen.stopRequested = false;
         AppState.line1Text = Labels.get("");
         AppState.showingHints = true;
         this.start();
      } else {
         if(ServerActionTask.lastAction == 998) {
            AppState.line1Text = Labels.get("");
            AppState.showingHints = true;
            this.start();
         }

      }
   }

   public final void run() {
      if(ServerActionTask.lastAction == 999) {
         // If showingHints goes false outside this thread, the loop ends and run returns without
         // calling AppState.finish.
         while(AppState.showingHints && !SpellScreen.stopRequested) {
            try {
               // A loader is started only while showAll is set and the linked spell's progress is
               // under 30, followed by an extra 500 ms wait.
               if(SpellScreen.linkedSpell != null && ServerActionTask.showAll && SpellScreen.linkedSpell.progress < 30) {
                  (new ItemListLoader()).start();
                  GameUtil.sleep(500L);
               }

               GameUtil.sleep(500L);
               if(SpellScreen.stopRequested) {
                  AppState.finish();
                  return;
               }
            } catch (Exception e) {
               e.printStackTrace();
               AppState.finish();
               return;
            }
         }
      } else {
         // Each run restarts at the first item after a 300 ms pause.
         index = 0;
         GameUtil.sleep(300L);

         while(AppState.showingHints) {
            try {
               if(SpellScreen.itemList == null || SpellScreen.spellList == null) {
                  AppState.finish();
                  return;
               }

               // An out-of-range index, for example after the list shrank, wraps to 0 after a 100
               // ms pause.
               if(index < 0 || index >= SpellScreen.itemList.size()) {
                  index = 0;
                  GameUtil.sleep(100L);
               }

               Object pending = null;

               Item2 item;
               try {
                  item = (Item2)SpellScreen.itemList.elementAt(index);
               } catch (Exception e) {
                  ++index;
                  continue;
               }

               if(item == null || item.state != 1) {
                  ++index;
                  continue;
               }

               SpellScreen screen = this.owner.spellScreen;
               SpellScreen.selectedItem = item;
               // More than five entries in spellList end the run with a message; this is checked
               // before each request.
               if(SpellScreen.spellList.size() > 5) {
                  AppState.showingHints = false;
                  AppState.line1Text = "";
                  MainCanvas.showTextIfAllowed(Labels.get(""));
                  return;
               }

               // With count 5 and threshold 3, the request is sent, and after the wait the same
               // index is checked again. Once the threshold reaches 5, the index moves on.
               if(item.threshold < this.count) {
                  try {
                     if(PacketSender.getInstance() != null) {
                        PacketSender.getInstance().sendParsedLists(item.level, this.firstList, this.count, this.secondList, -1);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  if(this.owner != null && this.owner.spellScreen != null) {
                     this.owner.spellScreen.needsRefresh = true;
                  }

                  // The flag is cleared so the inner wait lasts until the next stop signal; it
                  // polls every 100 ms and starts a loader while progress is under 60.
                  SpellScreen.stopRequested = false;
                  GameUtil.sleep(300L);

                  while(AppState.showingHints && !SpellScreen.stopRequested) {
                     GameUtil.sleep(100L);
                     if(ServerActionTask.showAll && SpellScreen.linkedSpell != null && SpellScreen.linkedSpell.progress < 60) {
                        (new ItemListLoader()).start();
                     }
                  }

                  GameUtil.sleep(100L);
                  continue;
               }

               ++index;
               if(index < SpellScreen.itemList.size()) {
                  continue;
               }

               // Reached once the last item has reached count; the message has count appended.
               index = 0;
               AppState.finish();
               MainCanvas.showTextIfAllowed(Labels.get("") + this.count);
               return;
            } catch (Exception e) {
               e.printStackTrace();
               AppState.showingHints = false;
               AppState.line1Text = "";
               return;
            }
         }

         // Reached when showingHints was cleared from outside during the walk.
         AppState.finish();
         MainCanvas.showTextIfAllowed(Labels.get("") + this.count);
      }
   }

   public static void cinitclone() {
      index = 0;
   }

   static {
      Bootstrap.init(105);
      cinitclone();
   }

   /**
    * Resets the scan index and drops the three shared profiles.
    */
   public static void clears() {
      index = 0;
      sharedA = null;
      sharedB = null;
      sharedC = null;
   }
}
