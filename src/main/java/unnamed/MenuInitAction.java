package unnamed;

public class MenuInitAction implements Command2 {
   public MenuInitAction(DialogAction dialogAction) {
   }
   public void execute() {
   }
}
