package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Cutscene {
   public static SpriteSheetReader findById(short arg0) {
      return null;
   }
}
