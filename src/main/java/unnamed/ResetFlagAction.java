package unnamed;

public class ResetFlagAction implements Command2 {
   public ResetFlagAction(ShowMenuAction2 action) {
   }
   public void execute() {
   }
}
