package unnamed;

public class SearchThread2 extends SearchThread {
   public SearchThread2(PlaceItemTask task, Animation animation, Animation animation2, int value) {
   }
}
