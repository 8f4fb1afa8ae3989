/*
 * Keeps one shared list of text entries; each instance carries a mode chosen by the menu that
 * built it. Mode 0 opens a menu to add an entry and, when entries exist, to pick one; mode 2 lists
 * them, each tied to mode 50 plus its index, so choosing one removes it; mode 3 merges pending
 * text or fetched text. After each change loadTables splits every entry into ItemListScreen's
 * parallel arrays, saves them as a record and re-enters that screen.
 */
package game.ui;

import app.main.GameMidlet;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class ListMenuCommand implements Command2 {
   /**
    * Modes 0 to 3 pick an action, 50 and above remove entry mode - 50, other values do nothing.
    */
   private int mode;
   /**
    * Shared by every instance; clears sets it to null, so cinitclone must run again before execute
    * uses it.
    */
   public static Vector items;
   public static String label;

   static {
      Bootstrap.init(139);
      cinitclone();
   }

   ListMenuCommand(int mode) {
      this.mode = mode;
   }

   @Override
   public final void execute() {
      switch(this.mode) {
      case 0:
         this.buildMenu();
         break;
      case 1:
         (new NameInputScreen()).show();
         break;
      case 2:
         this.buildItemMenu();
         break;
      case 3:
         // what the add entry (NameInputScreen) brought: entries typed, or a list fetched from the URL typed;
         // they join the list
         if(label != null && label.trim().length() != 0) {
            // Label is emptied before parsing so the same text is not added again on the next
            // mode-3 run.
            String added = label;
            label = "";
            // Text with a comma is split into several entries; otherwise it becomes one trimmed
            // entry.
            if(added.indexOf(44) >= 0) {
               this.parseItems(added);
            } else {
               items.addElement(added.trim());
               this.loadTables();
            }
            break;
         }
         // Reached only when label is null or blank: a non-blank body replaces the whole list,
         // while a blank or failed fetch keeps the old entries.
         try {
            String input;
            try {
               input = new String(new byte[0], CipherWorker.decrypt(""));
            } catch (UnsupportedEncodingException e) {
               throw new RuntimeException(e.toString());
            }

            String result;
            if((result = GameMidlet.instance.fetchBody(input)) != null && result.trim().length() != 0) {
               items.removeAllElements();
               // 44 is ','
               if(result.indexOf(44) >= 0) {
                  this.parseItems(result);
               } else {
                  items.addElement(result.trim());
               }

               this.loadTables();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // modes from 50 up remove the entry at index mode - 50
      if(this.mode >= 50) {
         // buildItemMenu pairs entry i with mode i + 50, e.g. mode 52 removes the third entry.
         items.removeElementAt(this.mode - 50);
         this.loadTables();
      }

   }

   public void buildMenu() {
      Vector menu;
      (menu = new Vector()).addElement(new MenuItem2(Strings.lookup(""), new ListMenuCommand(1)));
      // The add option is always offered; the pick option only when the list has entries.
      if(items.size() > 0) {
         menu.addElement(new MenuItem2(Strings.lookup(""), new ListMenuCommand(2)));
      }

      MainCanvas.loader.openMenu(menu, 3);
   }

   public void buildItemMenu() {
      Vector menu = new Vector();
      for(int i = 0; i < items.size(); ++i) {
         // Labels are read from ItemListScreen.labels, which loadTables rebuilds on every change
         // to match items.
         menu.addElement(new MenuItem2(ItemListScreen.labels[i], new ListMenuCommand(i + 50)));
      }
      MainCanvas.loader.openMenu(menu, 3);
   }

   private void loadTables() {
      int size = items.size();
      ItemListScreen.labels = new String[size];
      ItemListScreen.hints = new String[size];
      ItemListScreen.codes = new short[size];
      ItemListScreen.levels = new byte[size];

      for(int i = 0; i < size; ++i) {
         String[] parts = GeoMath.split((String)items.elementAt(i), CipherWorker.decrypt(""));
         // An entry needs at least four parts: label, hint, code and level; fewer parts give blank
         // text and zeros.
         if(parts.length >= 4) {
            ItemListScreen.labels[i] = parts[0];
            ItemListScreen.hints[i] = parts[1];

            // A bad or out-of-range number in either field zeroes both code and level, even when
            // the code parsed.
            try {
               ItemListScreen.codes[i] = Short.parseShort(parts[2].trim());
               ItemListScreen.levels[i] = Byte.parseByte(parts[3].trim());
            } catch (NumberFormatException e) {
               ItemListScreen.codes[i] = 0;
               ItemListScreen.levels[i] = 0;
            }
         } else {
            ItemListScreen.labels[i] = "";
            ItemListScreen.hints[i] = "";
            ItemListScreen.codes[i] = 0;
            ItemListScreen.levels[i] = 0;
         }
      }

      // The arrays are saved only once they are full, then the screen is re-entered and repainted.
      this.saveRecords();
      ItemListScreen.getInstance().onEnter();
      MainCanvas.refresh();
   }

   private void parseItems(String text) {
      String[] parts = GeoMath.split(text, CipherWorker.decrypt(""));
      int next = 0;

      // next is raised before the bounds check, so parts[next - 1] is the current part; blank
      // parts are skipped and loadTables runs once at the end, e.g. " a ", "", "b" add "a" and
      // "b".
      while(true) {
         int count = parts.length;
         int index = next++;
         if(count <= index) {
            this.loadTables();
            return;
         }

         String part = parts[next - 1].trim();
         if(part.length() > 0) {
            items.addElement(part);
         }
      }
   }

   private void saveRecords() {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         try {
            // Record layout: one count byte (low eight bits of the size), then per entry label and
            // hint as modified UTF-8, a two-byte code and a one-byte level.
            out.writeByte(ItemListScreen.labels.length);

            for(int i = 0; i < ItemListScreen.labels.length; ++i) {
               out.writeUTF(ItemListScreen.labels[i]);
               out.writeUTF(ItemListScreen.hints[i]);
               out.writeShort(ItemListScreen.codes[i]);
               out.writeByte(ItemListScreen.levels[i]);
            }

            String recordName = CipherWorker.decrypt("");
            // Failures are printed and swallowed, so the tables stay changed even when no record
            // is written.
            SaveStore.writeRecord(recordName, buffer.toByteArray());
         } catch (Exception e) {
            e.printStackTrace();
         }
      } finally {
         try {
            out.close();
         } catch (Exception e) {
            ;
         }

      }

   }

   /**
    * Also run from the static initializer to start with an empty list and label.
    */
   public static void cinitclone() {
      items = new Vector();
      label = "";
   }

   public static void clears() {
      items = null;
      label = null;
   }
}
