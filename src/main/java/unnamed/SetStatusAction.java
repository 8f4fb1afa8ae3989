/*
 * Has two roles, chosen by the constructor. Built with a number input, it sends a kind 1 command
 * with the selected item and the stored value, but only when an item is selected, then refreshes.
 * Built with a world, it switches the item menu to that world in mode 0 and sets its title.
 */
package unnamed;

public final class SetStatusAction implements Command2 {
    private GameWorld world;

    SetStatusAction(GameWorld gameWorld) {
        this.world = gameWorld;
    }

    public final void execute() {
        if (this.input != null) {
            // the number box's yes: as SoundToggleCommand after SettingsMenu's box, 62 kind 6 with the number
            if (this.input.parent.owner.screen.selectedItem >= 0) {
                PacketSender.getInstance().sendByte6IntCommand(this.input.parent.owner.screen.selectedItem, 1, this.value);
                GameCanvas.refresh();
            }
            return;
        }
        ItemMenu.getInstance().switchTo(this.world);
        ItemMenu.getInstance().setMode((byte)0, false);
        ItemMenu.getInstance().title = KeyScheduleThread.decrypt("");
    }
   private NumberInputAction input;
   private int value;
   public SetStatusAction(NumberInputAction action, int value) {
      this.input = action;
      this.value = value;
   }
}
