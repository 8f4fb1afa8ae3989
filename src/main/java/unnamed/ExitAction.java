package unnamed;

public class ExitAction implements Command2 {
   public ExitAction(CraftState state) {
   }
   public void execute() {
   }
}
