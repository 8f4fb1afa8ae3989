package unnamed;

import java.util.Vector;

public class SlotList extends Vector {
   public void setSlot(byte value, byte value2) {
   }
}
