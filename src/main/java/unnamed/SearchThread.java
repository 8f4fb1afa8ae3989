package unnamed;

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
