package unnamed;

public class ChoiceAction implements Command2 {
   public ChoiceAction(GameWorld world, byte kind, byte choice, short id) {
   }
   public void execute() {
   }
}
