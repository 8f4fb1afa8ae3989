package unnamed;

public class EntryHolder implements Command2 {
   public EntryHolder(Player list) {
   }
   public void execute() {
   }
}
