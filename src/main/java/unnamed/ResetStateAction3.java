package unnamed;

// the box's first key and the add-on's way back: as the box's own branch above it (GameWorld.processTurn) and
// game.ui's twin SessionAction, the radar screen opens on the map and the fight is over
public class ResetStateAction3 implements Command2 {
   private GameWorld world;
   public ResetStateAction3(GameWorld world) {
      this.world = world;
   }
   public void execute() {
      PacketSender.getInstance().clearQueue();
      RadarScreen.getInstance().show();
      RadarScreen.getInstance().setTarget(world.currentMapId2, 0, 0);
      GameWorld.combatPending = false;
      GameWorld.combatOn = false;
   }
}
