/*
 * Ten slots, each with a main and an alternate name cached in static arrays and stored in the
 * record store under a decrypted prefix plus the slot index. Mode decides what execute does. Modes
 * 0 to 9 start a thread that hands both names to a DeferredNotifier. Modes 10 to 19 open entry of
 * the main name, 20 to 29 save it and open entry of the alternate name, and 30 to 39 save that and
 * show the slot menu. Modes 1998 and 1999 show the slot and main menus.
 */
package unnamed;

import java.util.Vector;

public class SlotMenu extends Thread implements Command2 {
   int mode;
   public static String[] names;
   public static String[] altNames;

   static {
      Loader.load(38);
      cinitclone();
   }

   /**
    * The constructor also fills empty cache entries from the record store, so cinitclone must have
    * run first.
    */
   SlotMenu(int mode) {
      this.mode = mode;
      this.loadNames();
      this.loadAltNames();
   }

   public void loadNames() {
      String prefix = CipherTableWorker.decryptString("");

      for(int i = 0; i < names.length; ++i) {
         String value = RecordStoreUtil.readString(prefix + i);
         // Only empty entries are filled, so a name already in memory, such as one just saved, is
         // never replaced by the stored one.
         if (value != null && names[i] == null) {
            names[i] = value;
         }
      }

   }

   public void loadAltNames() {
      String prefix = CipherTableWorker.decryptString("");

      for(int i = 0; i < names.length; ++i) {
         String value = RecordStoreUtil.readString(prefix + i);
         if (value != null && altNames[i] == null) {
            altNames[i] = value;
         }
      }

   }

   public void showMainMenu() {
      Vector items = new Vector();

      for(int i = 0; i < names.length; ++i) {
         String label = names[i];
         // Unnamed slots get a fallback label. Each item carries a SlotMenu whose mode is the
         // index, so choosing it starts the thread.
         if (label == null || label.equals("")) {
            label = KeyScheduleThread.decrypt("");
         }

         items.addElement(new MenuItem(label, new SlotMenu(i)));
      }

      // The extra item uses mode 1998 to switch to the slot menu.
      items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotMenu(1998)));
      GameCanvas.musicPlayer.setItems(items, 0);
   }

   public void showSlotMenu() {
      Vector items = new Vector();

      for(int i = 0; i < names.length; ++i) {
         String label = names[i];
         if (label == null || label.equals("")) {
            label = Messages.translate("");
         }

         // Slot i gets mode i+10, which opens entry of that slot's name.
         items.addElement(new MenuItem(label + CipherTableWorker.decryptString(""), new SlotMenu(i + 10)));
      }

      GameCanvas.musicPlayer.setItems(items, 0);
   }

   @Override
   public final void execute() {
      switch(this.mode) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
         this.start();
         return;
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
         this.openNewEntry();
         return;
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
         // Example: mode 23 saves the typed text under the prefix plus 3, stores it in names[3],
         // becomes 33 and opens entry of the alternate name. A null text saves nothing and
         // returns.
         try {
            String key = CipherTableWorker.decryptString("") + (this.mode - 20);
            String text = GameCanvas.fieldScreen.textInput.getText();
            if (text != null) {
               RecordStoreUtil.writeString(key, text);
               names[this.mode - 20] = text;
               this.mode += 10;
               this.openEntry();
            }
            return;
         } catch (Exception e) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
         }
         // a failed save falls through to the alternate-name handling
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 39:
         try {
            String key = CipherTableWorker.decryptString("") + (this.mode - 30);
            String text = GameCanvas.fieldScreen.textInput.getText();
            // Example: mode 33 stores the text in altNames[3], removes the overlay and returns to
            // the slot menu.
            if (text != null) {
               RecordStoreUtil.writeString(key, text);
               altNames[this.mode - 30] = text;
               GameCanvas.overlay = null;
               this.showSlotMenu();
            }

            return;
         } catch (Exception e) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
         }
      case 1998:
         this.showSlotMenu();
         return;
      case 1999:
         // Mode 1999 rebuilds the main menu; every other mode does nothing.
         this.showMainMenu();
      default:
      }
   }

   @Override
   public final void run() {
      // Both names of the slot must be non-null here, because each is lower-cased and trimmed. The
      // help is shown at once while the notifier runs on its own thread.
      new Thread(new DeferredNotifier(GameCanvas.worldState, names[this.mode].toLowerCase().trim(), altNames[this.mode].toLowerCase().trim())).start();
      GameCanvas.showHelp(CipherTableWorker.decryptString(""), true);
   }

   public void openNewEntry() {
      System.out.println(this.mode);
      // The follow-up command gets mode+10, so a mode in the 10s leads to its save step in the
      // 20s. Setting the overlay makes the input visible.
      GameCanvas.fieldScreen.openTextInput(KeyScheduleThread.decrypt(""), new SlotMenu(this.mode + 10), 1, 24, true);
      GameCanvas.overlay = GameCanvas.fieldScreen;
   }

   public void openEntry() {
      System.out.println(this.mode);
      // Here mode is already in the 30s, so confirming this entry saves the alternate name.
      GameCanvas.fieldScreen.openTextInput(CipherTableWorker.decryptString(""), new SlotMenu(this.mode), 1, 24, true);
      GameCanvas.overlay = GameCanvas.fieldScreen;
   }

   /**
    * Ten entries each. This must run before any constructor or menu method, since they index these
    * arrays.
    */
   public static void cinitclone() {
      names = new String[10];
      altNames = new String[10];
   }

   /**
    * After this the arrays are null, so cinitclone is needed again before use.
    */
   public static void clears() {
      names = null;
      altNames = null;
   }
}
