/*
 * Follows the chain from the number input to the menu builder's screen. It sends a kind 2 command
 * with that screen's item index and the stored amount, then clears the overlay.
 */
package unnamed;

public final class ResetStateAction2 implements Command2 {
    private NumberInputAction input;
    private final int amount;

    ResetStateAction2(NumberInputAction numberInput, int i) {
        this.input = numberInput;
        this.amount = i;
    }

    public final void execute() {
        NumberInputAction numberInput = this.input;
        OpenListAction openList = numberInput.parent;
        MenuBuilderAction builder = openList.owner;
        PacketSender.getInstance().sendByte6IntCommand(builder.screen.itemIndex, 2, this.amount);
        GameCanvas.clearOverlay();
    }
   /**
    * This constructor sets amount to 0 and keeps no input.
    */
   public ResetStateAction2(GameWorld world) {
      this.amount = 0;
   }
}
