/*
 * Finds the item in the battle screen's list that matches the owner's selected row and opens a
 * choice that runs a TradeTask on it. A filter of -1 indexes the list directly; any other value
 * counts only items whose template type equals the filter. Nothing happens while the owner reports
 * busy.
 */
package game.ui;

public final class SelectItemAction
  implements Command2
{
  final GridScreen owner;
  private final int filter;

  SelectItemAction(GridScreen owner, int filter)
  {
    this.owner = owner;
    this.filter = filter;
  }

  public final void execute() {
    this.owner.preloadActorItems();
    if (GridScreen.isBusy(this.owner)) {
      return;
    }

    Item2 selected = null;
    int i = 0;

    if (this.filter != -1) {
      // the selected row counts only the items whose template has the filtered type
      int n = MainCanvas.battleScreen.items.size();
      // Example: filter 4, template types 4, 1, 4 and selectedRow 1: the first item raises i to 1,
      // the second is skipped, and the third is chosen.
      for (int k = 0; k < n; k++) {
        Item2 item = (Item2)MainCanvas.battleScreen.items.elementAt(k);
        StringTable template = GameAssets.findTemplate(item.templateId);
        if (template.typeId == this.filter)
          if (i != this.owner.selectedRow) {
            i++;
          }
          else {
            selected = item;
            break;
          }
      }
    }
    else
    {
      selected = (Item2)MainCanvas.battleScreen.items.elementAt(this.owner.selectedRow);
    }
    StringTable template = GameAssets.findTemplate(selected.templateId);

    String str = TextDecoder.decode("");

    TradeTask task = new TradeTask(this, template, selected);
    MainCanvas.showChoice(str, task);
  }
}
