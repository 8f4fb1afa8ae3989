package unnamed;

// Uses the selected entry: on the slot select screen, plays the selected character as the add-on does (the server answers with its state
// and map). On the forge page's entries (InventoryScreen.buildMenuItems) it does nothing, as its twin game.ui StackItemAction
public class UseItemAction implements Command2 {
   private SlotSelectScreen slotScreen;

   public UseItemAction(InventoryScreen screen, ItemStack stack) {
   }

   public UseItemAction(SlotSelectScreen screen) {
      this.slotScreen = screen;
   }

   public void execute() {
      if(this.slotScreen != null) {
         BattleCanvas character = this.slotScreen.items[this.slotScreen.selectedIndex];
         PacketSender.getInstance().sendIntPairCommand(character.slotId, 1);
         GameCanvas.gameScreen.player.tertiaryStatus = character.tertiaryStatus;
         GameCanvas.gameScreen.player.pendingMessages = character.pendingMessages;
         GameCanvas.gameScreen.player.dataTypes = character.dataTypes;
         // the wait screen until the world comes; the slot screen is let go
         RadarScreen.getInstance().show();
         this.slotScreen.slots = null;
         SlotSelectScreen.instance = null;
      }
   }
}
