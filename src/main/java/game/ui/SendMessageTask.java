/*
 * Command that keeps a code, a flag and a text, closes the overlay, and then sends all three with
 * a trailing zero int.
 */
package game.ui;

public final class SendMessageTask implements Command2 {
   private final int code;
   private final byte flag;
   private final String text;

   SendMessageTask(ConfigData configData, int i, byte b, String s) {
      this.code = i;
      this.flag = b;
      this.text = s;
   }

   public void execute() {
      MainCanvas.clearLayer();
      PacketSender.getInstance().sendIntByteStringInt(this.code, this.flag, this.text, 0);
   }
}
