package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Packet extends DataPacket {
   public Packet(byte arg0) {
   }
   public DataPacket writer() {
      return null;
   }
}
