package unnamed;

public class CancelTimer implements Command2 {
   public CancelTimer(Object owner, int timerId) {
   }
   public void execute() {
   }
}
