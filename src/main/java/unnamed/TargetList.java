package unnamed;

import java.util.Vector;

public class TargetList {
   public int actionId;
   public void addTargets(Vector items) {
   }
   public void setTargets(Vector items) {
   }
}
