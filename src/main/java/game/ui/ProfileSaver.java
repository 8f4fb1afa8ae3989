/*
 * Hands name, level and type arrays to the item list screen, which it shows, and also stores them
 * as one record. The record holds a count byte, then for each entry a UTF name, a short level and
 * a UTF type.
 */
package game.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class ProfileSaver implements Command2 {
   private final String[] names;
   private final short[] levels;
   private final String[] types;

   /**
    * The screen argument is not kept. levels and types must be at least as long as names, because
    * they are read by the same index.
    */
   ProfileSaver(BattleScreen screen, String[] names, short[] levels, String[] types) {
      this.names = names;
      this.levels = levels;
      this.types = types;
   }

   public final void execute() {
      // The waiting flag is set and the active layer cleared before the list screen is shown.
      Flags.waiting = true;
      MainCanvas.activeLayer = null;
      ItemListScreen.getInstance().show();
      ItemListScreen.hints = this.names;
      ItemListScreen.codes = this.levels;
      ItemListScreen.labels = this.types;
      String[] nameList = this.names;
      short[] levelList = this.levels;
      String[] typeList = this.types;

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);

      try {
         // The count is written as a single byte, so only its low 8 bits are stored. For example,
         // 256 entries would be recorded as 0.
         out.writeByte(nameList.length);

         for(int index = 0; index < nameList.length; ++index) {
            out.writeUTF(nameList[index]);
            out.writeShort(levelList[index]);
            out.writeUTF(typeList[index]);
         }

         SaveStore.writeRecord(CipherWorker.decrypt(""), bytes.toByteArray());
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The network flush runs even when serializing or storing failed, since the exception is
      // only printed.
      NetworkClient.getInstance().flush();
   }
}
