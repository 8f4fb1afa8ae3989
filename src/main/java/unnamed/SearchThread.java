package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SearchThread implements Command2 {
   public PlaceItemTask owner;
   public SearchThread(PlaceItemTask task, Animation animation, Animation animation2, int value) {
   }
   public SearchThread(PlaceItemTask task, Slot slot, Slot slot2, int value) {
   }
   public SearchThread() {
   }
   public void execute() {
   }
}
