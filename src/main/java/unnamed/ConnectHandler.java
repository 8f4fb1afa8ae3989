package unnamed;

// The connection-lost prompt's key: connects again
public class ConnectHandler implements Command2 {
   private final GameWorld world;

   public ConnectHandler(GameWorld world) {
      this.world = world;
   }

   public void execute() {
      GameCanvas.overlay = null;
      this.world.reconnect();
   }
}
