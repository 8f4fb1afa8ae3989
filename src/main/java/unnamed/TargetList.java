package unnamed;

import java.util.Vector;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class TargetList {
   public int actionId;
   public void addTargets(Vector items) {
   }
   public void setTargets(Vector items) {
   }
}
