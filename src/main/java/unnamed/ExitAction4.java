package unnamed;

// A private chat tab's send key: the typed line goes to the tab's player
public class ExitAction4 implements Command2 {
   private ChatView owner;

   public ExitAction4(ChatView owner) {
      this.owner = owner;
   }

   public void execute() {
      this.owner.submitInput();
   }
}
