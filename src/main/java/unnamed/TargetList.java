package unnamed;

import java.util.Vector;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class TargetList {
   public int actionId;
   public void addTargets(Vector arg0) {
   }
   public void setTargets(Vector arg0) {
   }
}
