package unnamed;

public class ActionPacket extends BlockData {
   public int targetId;
}
