package unnamed;

// Missing from the first commit: the add-on's feature flags, loaded once when a server is first picked. Here it only
// runs on its own thread and takes down the wait message the server list put up (the add-on's issue loads the flags)
public class Features extends Thread {
   public static boolean[] enabled;
   public static boolean[] flags;
   public void execute() {
      start();
   }
   public void run() {
      GameCanvas.overlay = null;
   }
}
