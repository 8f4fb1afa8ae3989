package unnamed;

// a row of the player list the server sends (42, preset 0: the players but the own one): asks that player's page of
// items (94, as GameWorld.handleCursor asks the own one), which comes back as 42 preset 1
public class ChoiceAction implements Command2 {
   private GameWorld world;
   private final byte pageType;
   private final byte slot;
   private final short playerId;
   public ChoiceAction(GameWorld world, byte pageType, byte slot, short playerId) {
      this.world = world;
      this.pageType = pageType;
      this.slot = slot;
      this.playerId = playerId;
   }
   public void execute() {
      this.world.controller.sendByteByteShort(this.pageType, this.slot, this.playerId);
   }
}
