package unnamed;

import java.util.Vector;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SlotList extends Vector {
   public void setSlot(byte value, byte value2) {
   }
}
