/*
 * Menu action that sends the selected row of its owning screen with a fixed code of 2 and the
 * stored value, then closes the overlay.
 */
package game.ui2;

public final class ChangeSubmitAction implements Action {

   private NumberInputAction owner;
   private final int value;

   ChangeSubmitAction(NumberInputAction action, int value) {
      this.owner = action;
      this.value = value;
   }

   public final void execute() {
      PacketSender.getInstance().sendByte6Int((this.owner.owner).screen.owner.selectedRow, 2, this.value);
      GameCanvas.clearOverlay();
   }

}
