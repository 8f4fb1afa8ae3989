package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SelectPanelAction implements Command2 {
   public SelectPanelAction(ShowDialogAction2 action, Unit unit) {
   }
   public void execute() {
   }
}
