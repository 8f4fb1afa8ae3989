/*
 * Command that turns MainCanvas.useSoftKeys off and stores a zero byte through SaveStore under a
 * decrypted key.
 */
package game.ui;

/** 选项命令：关闭软键并保存该设置。 */
public final class ResetTask3 implements Command2 {
   ResetTask3(OpenOptionsAction action) {
   }

   public final void execute() {
      MainCanvas.useSoftKeys = false;
      String key = CipherWorker.decrypt("");
      SaveStore.writeByte(key, 0);
   }
}
