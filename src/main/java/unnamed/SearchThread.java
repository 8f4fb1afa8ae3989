package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SearchThread implements Command2 {
   public PlaceItemTask owner;
   public SearchThread(PlaceItemTask arg0, Animation arg1, Animation arg2, int arg3) {
   }
   public SearchThread(PlaceItemTask arg0, Slot arg1, Slot arg2, int arg3) {
   }
   public SearchThread() {
   }
   public void execute() {
   }
}
