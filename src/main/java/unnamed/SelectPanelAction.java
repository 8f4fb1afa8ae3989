package unnamed;

public class SelectPanelAction implements Command2 {
   public SelectPanelAction(ShowDialogAction2 action, Unit unit) {
   }
   public void execute() {
   }
}
