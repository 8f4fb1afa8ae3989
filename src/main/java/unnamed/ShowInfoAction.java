package unnamed;

public class ShowInfoAction implements Command2 {
   public ShowInfoAction(ShowEntryAction action) {
   }
   public void execute() {
   }
}
