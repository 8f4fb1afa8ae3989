package unnamed;

// Connects again and logs in with the last name and password, as the login screen does
public class Reconnector extends Thread {
   public Reconnector(GameCanvas canvas) {
   }

   public void run() {
      DeferredNotifier last = DeferredNotifier.getInstance();
      if(last != null) {
         new DeferredNotifier(GameCanvas.worldState, last.userName, last.password).run();
      }
   }
}
