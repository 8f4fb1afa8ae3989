package unnamed;

public class ConnectionProbe {
   public ConnectionProbe(ConnectionCheckAction check, int index) {
   }
   public void execute() {
   }
}
