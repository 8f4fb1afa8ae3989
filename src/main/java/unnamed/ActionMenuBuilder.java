package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ActionMenuBuilder implements Command2 {
   // the tab screen it was built for, which its actions read back as owner
   public TabMenuScreen owner;
   public ActionMenuBuilder(TabMenuScreen arg0) {
      owner = arg0;
   }
   public void execute() {
   }
}
