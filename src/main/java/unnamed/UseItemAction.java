package unnamed;

// Uses the selected entry: on the slot select screen, plays the selected character as the add-on does (the server answers with its state
// and map). On the forge page's entries (InventoryScreen.buildMenuItems) it takes the entry back to the bag row, as the page's
// first-commit AttackTask does for an entry (BuyItemAction beside it puts one on)
public class UseItemAction implements Command2 {
   private SlotSelectScreen slotScreen;
   private InventoryScreen screen;
   private ItemStack stack;

   public UseItemAction(InventoryScreen screen, ItemStack stack) {
      this.screen = screen;
      this.stack = stack;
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
      } else {
         InventoryScreen.moveItemToSlot(this.screen, this.stack);
         InventoryScreen.refreshItems(this.screen);
      }
   }
}
