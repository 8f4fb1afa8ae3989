package unnamed;

public class DetailScreen {
   public static PacketSender getInstance() {
      return null;
   }
}
