package game.ui;

/** Command that sends an id, a type and a text through the packet sender, then refreshes the canvas. */
public class RequestThread extends Thread implements Command2 {
   private final int id;
   private final byte type;
   private final String text;

   RequestThread(ConfigData config, int id, byte type, String text) {
      this.id = id;
      this.type = type;
      this.text = text;
   }

   @Override
   public final void execute() {
      PacketSender.getInstance().sendIntByteStringInt(this.id, this.type, this.text, 1);
      MainCanvas.refresh();
   }
}
