/*
 * Completes a purchase: it takes the item's cost from the player's gold, appends the entry to the
 * selecting screen's inventory and shows a dialog.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class PurchaseAction
  implements Action
{
  private SelectAction2 player;
  private final Unit2 entry;
  private final ItemData2 item;
  
  //# region PurchaseAction constructor
  PurchaseAction(SelectAction2 player, ItemData2 item, Unit2 entry)
  {
    this.player = player;
    this.item = item;
    this.entry = entry;
  }
  
  //# region Action interface: execute
  public final void execute()
  {
    // The price comes from item, while the object added to the inventory is the separate Unit2
    // entry passed in.
    GameCanvas.playScreen.player.gold -= this.item.cost;
    this.player.screen.inventory.addElement(entry);

    GameCanvas.showDialog(CipherWorker.decrypt(""), false);
  }
    
}
