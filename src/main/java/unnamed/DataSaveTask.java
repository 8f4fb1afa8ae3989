/*
 * Hands the three parallel arrays to CraftState and shows it, with ActionThread4 paused and the
 * overlay cleared. It then serializes the arrays into a record store entry and disconnects.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class DataSaveTask implements Command2 {
   private final String[] names;
   private final short[] ids;
   private final String[] labels;

   DataSaveTask(GameWorld world, String[] names, short[] ids, String[] labels) {
      this.names = names;
      this.ids = ids;
      this.labels = labels;
   }

   public final void execute() {
      ActionThread4.paused = true;
      GameCanvas.overlay = null;
      CraftState.getInstance().show();
      CraftState.values = this.names;
      CraftState.codes = this.ids;
      CraftState.labels = this.labels;
      String[] nameList = this.names;
      short[] idList = this.ids;
      final String[] labelList = this.labels;
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);

      try {
         // count, then name, id and label for each entry
         out.writeByte(nameList.length);

         for(int i = 0; i < nameList.length; ++i) {
            out.writeUTF(nameList[i]);
            out.writeShort(idList[i]);
            out.writeUTF(labelList[i]);
         }

         // DataOutputStream writes straight through to the byte stream, so the bytes are complete
         // before close.
         RecordStoreUtil.writeRecord(CipherTableWorker.decryptString(""), bytes.toByteArray());
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Runs after the catch, so the disconnect happens even when saving fails.
      Connection2.getInstance().disconnect();
   }
}
