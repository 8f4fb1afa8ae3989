package unnamed;

// What the map loader runs once a new map is read: the world screen shows it with the map's cell objects
public class ReplyHandler implements Command2 {
   private final GameWorld world;

   public ReplyHandler(GameWorld world) {
      this.world = world;
   }

   public void execute() {
      this.world.show();
      this.world.markCells();
   }
}
