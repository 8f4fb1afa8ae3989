package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class StatusView {
   public boolean isBasicMode() {
      return false;
   }
   public boolean isDone() {
      return false;
   }
   public boolean isLimitMode() {
      return false;
   }
   public void nextCountText(int arg0, String arg1) {
   }
   public void nextLimitText(int arg0) {
   }
}
