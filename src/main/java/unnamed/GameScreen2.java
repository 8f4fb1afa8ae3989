package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class GameScreen2 implements Command2 {
   public GameScreen2(ItemList arg0) {
   }
   public void execute() {
   }
}
