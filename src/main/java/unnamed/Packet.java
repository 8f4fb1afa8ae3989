package unnamed;

import java.io.DataOutputStream;

// A request built for the connection: a DataPacket under the name ServerRequest and SpriteSheet3 give it
public class Packet extends DataPacket {
   public Packet(byte type) {
      super(type);
   }
   public DataOutputStream writer() {
      return getWriter();
   }
}
