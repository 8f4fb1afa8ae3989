package unnamed;

public class ActionState {
   protected static void update(int soundId) {
   }
}
