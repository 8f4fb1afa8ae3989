/*
 * Keeps up to 30 saved item names in a record store and runs a loop that sends requests for path
 * entries matching them. execute dispatches on mode. 2003 shows a three-entry menu, 2002 lists the
 * slots and 2001 shows every saved name. 2000 saves the current item's name, and values below 2000
 * clear that slot. 2004 starts the loop. The static initialiser loads the names, and saveSlots
 * writes every slot back after each change.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class SlotThread extends Thread implements Action {
   private ItemRecord item;
   int mode;
   /**
    * Fixed at 30 entries; null marks an empty slot.
    */
   private static String[] slotNames;
   /**
    * Static, so setting it false stops the loop whichever instance is running it.
    */
   private static boolean running;

   static {
      Loader.init(31);
      cinitclone();
   }

   SlotThread(ItemRecord item, int mode) {
      this.item = item;
      this.mode = mode;
   }

   @Override
   public final void execute() {
      if(this.mode == 2004) {
         running = true;
         // The play screen is made current before starting, because run exits at once when any
         // other screen is showing.
         GameCanvas.screen = GameCanvas.playScreen;
         this.start();
      } else if(this.mode == 2003) {
         this.showMenu();
      } else if(this.mode == 2002) {
         this.showSlots();
      } else {
         String text;
         int i;
         if(this.mode == 2001) {
            // Joins every non-null name, each followed by the same separator text, into one dialog
            // message.
            text = "";

            for(i = 0; i < slotNames.length; ++i) {
               if(slotNames[i] != null) {
                  text = text + slotNames[i] + Strings.text("");
               }
            }

            GameCanvas.showDialogSafe(text);
         } else if(this.mode == 2000) {
            // Duplicates are rejected first: if the name is already saved, a dialog is shown and
            // nothing is stored.
            text = GameAssets.findItem(this.item.id).label;

            for(i = 0; i < slotNames.length; ++i) {
               if(slotNames[i] != null && slotNames[i].equals(text)) {
                  GameCanvas.showDialogSafe(text + Strings.text(""));
                  return;
               }
            }

            // Fills the first empty slot. For example, with slots 0 and 1 taken and 2 empty, the
            // name goes into slot 2.
            for(i = 0; i < slotNames.length; ++i) {
               if(slotNames[i] == null) {
                  slotNames[i] = text;
                  this.saveSlots();
                  return;
               }
            }

            // Reached only when all 30 slots are full, so nothing is saved.
            GameCanvas.showDialogSafe(Strings.text(""));
         } else if(this.mode < 2000) {
            GameCanvas.showDialogSafe(Strings.text("") + slotNames[this.mode] + Strings.text(""));
            slotNames[this.mode] = null;
            this.saveSlots();
            this.showSlots();
         }
      }
   }

   public void showSlots() {
      Vector list = new Vector();

      for(int i = 0; i < slotNames.length; ++i) {
         // Each entry's mode is its slot index, so choosing it runs the clearing branch of execute
         // for that slot.
         String label = slotNames[i] == null?CipherWorker.decrypt(""):slotNames[i];
         list.addElement(new MenuItem(label, new SlotThread(this.item, i)));
      }

      GameCanvas.board.setItems(list, 3);
   }

   public void showMenu() {
      Vector list = new Vector();
      // Entries start the loop (2004), show the saved names (2001) or list the slots (2002).
      list.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotThread(this.item, 2004)));
      list.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotThread(this.item, 2001)));
      list.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotThread(this.item, 2002)));
      GameCanvas.board.setItems(list, 3);
   }

   private void saveSlots() {
      for(int i = 0; i < slotNames.length; ++i) {
         // Writes every slot under a key built from a prefix text and the index, including null
         // for empty slots.
         RecordStoreHelper.writeString(Strings.text("") + i, slotNames[i]);
      }

   }

   // Sends a request for each path entry whose label contains a saved slot name,
   // restarting from the first entry after every match.
   @Override
   public final void run() {
      int index = 0;

      while(running) {
         try {
            GameCanvas.showInfo(CipherWorker.decrypt(""), true);
            // Leaving the play screen stops the loop.
            if(GameCanvas.screen != GameCanvas.playScreen) {
               running = false;
               return;
            }

            int count = PathFollower.pathList.size();
            // An empty path list ends the loop and clears the overlay.
            if(count == 0) {
               running = false;
               GameCanvas.overlay = null;
               return;
            }

            // The list may be shorter than on the last pass, so an out-of-range index wraps to 0.
            if(index >= count) {
               index = 0;
            }

            ItemRecord record = (ItemRecord)PathFollower.pathList.elementAt(index);
            Palette slot = GameAssets.findItem(record.id);
            if(this.containsAny(slot.label, slotNames)) {
               GameCanvas.showInfo(CipherWorker.decrypt("") + slot.label, true);
               PacketSender.getInstance().sendShortIntByte(record.id, 0, (byte)0);
               Thread.sleep(200L);
               // After each match and a 200 ms pause, the scan restarts from the first entry.
               index = 0;
            } else if(++index >= count) {
               GameCanvas.overlay = null;
               running = false;
               return;
            }
         } catch (Exception e) {
            // Any exception skips the current entry, under the same end-of-list rule.
            if(++index >= PathFollower.pathList.size()) {
               GameCanvas.overlay = null;
               running = false;
               return;
            }
         }
      }

   }

   /**
    * Substring test: returns true if any non-empty name occurs in text, so label "Iron Sword"
    * matches name "Sword". Null text or null names give false.
    */
   private boolean containsAny(String text, String[] names) {
      if(text != null && names != null) {
         for(int i = 0; i < names.length; ++i) {
            String name = names[i];
            if(name != null && name.length() != 0 && text.indexOf(name) != -1) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   public static void cinitclone() {
      slotNames = new String[30];
      running = false;

      for(int i = 0; i < slotNames.length; ++i) {
         // Reads one stored string per slot index, and each result becomes that slot's name.
         slotNames[i] = RecordStoreHelper.readString(Strings.key("") + i);
      }

   }

   /**
    * Drops all names and stops the loop.
    */
   public static void clears() {
      slotNames = null;
      running = false;
   }

}
