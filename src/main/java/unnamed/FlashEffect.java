package unnamed;

public class FlashEffect {
   public FlashEffect(short kind, int x, int y) {
   }
   public FlashEffect(short kind, int duration, UiElement target) {
   }
}
