package game.ui2;

import app.secure.ui.CipherWorker;

public final class PurchaseAction
  implements Action
{
  private SelectAction2 player;
  private final Unit2 entry;
  private final ItemData2 item;
  
  //# region PurchaseAction constructor
  PurchaseAction(SelectAction2 paramSA2, ItemData2 paramI2, Unit2 paramU2)
  {
    this.player = paramSA2;
    this.item = paramI2;
    this.entry = paramU2;
  }
  
  //# region Action interface: execute
  public final void execute()
  {
    GameCanvas.playScreen.player.gold -= this.item.cost;
    this.player.screen.inventory.addElement(entry);

    GameCanvas.showDialog(CipherWorker.decrypt(""), false);
  }
    
}
