package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class FlashEffect {
   public FlashEffect(short arg0, int arg1, int arg2) {
   }
   public FlashEffect(short arg0, int arg1, UiElement arg2) {
   }
}
