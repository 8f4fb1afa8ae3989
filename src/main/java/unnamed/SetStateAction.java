/*
 * Sends the stored id with value 1 through the world's controller, then clears GameCanvas.overlay.
 */
package unnamed;

public final class SetStateAction implements Command2 {
   private GameWorld owner;
   private final short id;

   SetStateAction(GameWorld owner, short id) {
      this.owner = owner;
      this.id = id;
   }

   public final void execute() {
      owner.controller.sendShortByteCommand101(id, 1);
      GameCanvas.overlay = null;
   }
}
