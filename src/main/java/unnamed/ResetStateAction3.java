package unnamed;

public class ResetStateAction3 implements Command2 {
   public ResetStateAction3(GameWorld world) {
   }
   public void execute() {
   }
}
