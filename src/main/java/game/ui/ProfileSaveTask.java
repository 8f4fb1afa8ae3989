/*
 * Command that equips every extra item of the menu, walking the list from last to first. It then
 * sends the action count, the current tab and the given byte grid, runs the left action and clears
 * the overlay layer.
 */
package game.ui;

public final class ProfileSaveTask implements Command2 {
   private MenuScreen4 owner;
   private final byte[][] data;

   ProfileSaveTask(MenuScreen4 menu, byte[][] bs) {
      this.owner = menu;
      this.data = bs;
   }

   @Override
   public void execute() {
      // Walking backwards keeps the remaining indices valid if equipItem removes the item from
      // extraItems.
      for(int i = this.owner.extraItems.size() - 1; i >= 0; --i) {
         Profile item = (Profile)this.owner.extraItems.elementAt(i);
         MenuScreen4.equipItem(this.owner, item);
      }

      PacketSender.getInstance().sendGrid((short)this.owner.actions.size(), MenuScreen4.tabIndex, this.data);
      System.out.println(MenuScreen4.tabIndex);
      this.owner.leftItem.action.execute();
      MainCanvas.clearLayer();
   }
}
