package unnamed;

public class Mover {
   public Mover(ActionPlanner actionPlanner, Slot to, int count, int quantity, Slot from) {
   }
   public void execute() {
   }
}
