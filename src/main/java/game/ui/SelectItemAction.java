package game.ui;

public final class SelectItemAction
  implements Command2
{
  final GridScreen owner;
  private final int filter;

  SelectItemAction(GridScreen paramGridScreen, int paramInt)
  {
    this.owner = paramGridScreen;
    this.filter = paramInt;
  }

  public final void execute() {
    this.owner.preloadActorItems();
    if (GridScreen.isBusy(this.owner)) {
      return;
    }

    Item2 localItem2 = null;
    int i = 0;

    if (this.filter != -1) {
      // the selected row counts only the items whose template has the filtered type
      int n = MainCanvas.battleScreen.items.size();
      for (int k = 0; k < n; k++) {
        Item2 localItem = (Item2)MainCanvas.battleScreen.items.elementAt(k);
        StringTable localItemInfo = GameAssets.findTemplate(localItem.templateId);
        if (localItemInfo.typeId == this.filter)
          if (i != this.owner.selectedRow) {
            i++;
          }
          else {
            localItem2 = localItem;
            break;
          }
      }
    }
    else
    {
      localItem2 = (Item2)MainCanvas.battleScreen.items.elementAt(this.owner.selectedRow);
    }
    Item2 localItem22 = localItem2;
    StringTable localItemInfo = GameAssets.findTemplate(localItem2.templateId);

    Object localObject = null;
    String str = TextDecoder.decode("");

    TradeTask localTradeTask = new TradeTask(this, localItemInfo, localItem22);
    MainCanvas.showChoice(str, localTradeTask);
  }
}
