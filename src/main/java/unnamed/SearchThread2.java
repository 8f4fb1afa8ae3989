package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SearchThread2 extends SearchThread {
   public SearchThread2(PlaceItemTask task, Animation animation, Animation animation2, int value) {
   }
}
