package unnamed;

// The yes of the target's badge question (OpenDialogAction; its twin game.ui2 SendStateAction): sends 59 with 2 and the
// target's id, as the target's other request (UseConsumableAction) sends 4
public class SelectEntryAction implements Command2 {
   private final OpenDialogAction action;
   private final CountdownSprite sprite;

   public SelectEntryAction(OpenDialogAction action, CountdownSprite sprite) {
      this.action = action;
      this.sprite = sprite;
   }

   public void execute() {
      this.action.screen.controller.sendBytePairCommand59((byte) 2, (byte) this.sprite.levelLimit);
   }
}
