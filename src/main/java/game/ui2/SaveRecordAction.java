/*
 * Sends the target's name and the shop text field's text as a string pair, then closes the
 * overlay.
 */
package game.ui2;

public final class SaveRecordAction implements Action {
   /**
    * Cast to Actor in execute, so it must hold an Actor.
    */
   private final Object target;

   SaveRecordAction(ListMenu menu, Object target) {
      this.target = target;
   }

   public final void execute() {
      PacketSender.getInstance().sendStringPair(((Actor)this.target).name, GameCanvas.shop.textField.getText());
      GameCanvas.clearOverlay();
   }
}
