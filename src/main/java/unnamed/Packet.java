package unnamed;

public class Packet extends DataPacket {
   public Packet(byte mode) {
   }
   public DataPacket writer() {
      return null;
   }
}
