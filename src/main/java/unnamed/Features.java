package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

// The add-on's feature flags, fetched once when a server is first picked, as its twin
// in game.ui2 (NetworkConfig) does: the address is a hidden prefix and the number in a resource with a hidden name.
// One array stands under the three names the callers read it by: enabled gates the add-on menu's entries, flags (and
// Settings.flags) the options inside its bots
public class Features extends Thread {
   public static boolean[] enabled;
   public static boolean[] flags;

   static {
      enabled = flags = Settings.flags = new boolean[60];
   }

   public void execute() {
      start();
   }

   public void run() {
      loadFlags();
      GameCanvas.overlay = null;
   }

   // the separator and the value that turns a flag on are hidden strings too
   public void loadFlags() {
      for (int n = 0; n < flags.length; n++) {
         flags[n] = false;
      }
      String text = GameUtil.fetchText(KeyScheduleThread.decrypt("") + readResourceInt());
      if (text == null || text.indexOf(',') == -1) {
         return;
      }
      String[] parts = Fonts.split(text.trim(), KeyScheduleThread.decrypt(""));
      int count = parts.length < flags.length ? parts.length : flags.length;
      for (int n = 0; n < count; n++) {
         flags[n] = KeyScheduleThread.decrypt("").equals(parts[n].trim());
      }
   }

   // the number kept in the resource, -1 when there is none
   public int readResourceInt() {
      try {
         InputStream is = Object.class.getResourceAsStream(KeyScheduleThread.decrypt(""));
         if (is == null) {
            return -1;
         }
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         byte[] buf = new byte[32];
         int len;
         while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
         }
         is.close();
         return Integer.parseInt(new String(bos.toByteArray()).trim());
      } catch (Exception e) {
         return -1;
      }
   }
}
