/*
 * Reports a click of kind 2 on the item at the screen's selected index, taken from the list in the
 * static itemLists that matches the screen's current category.
 */
package game.ui;

import java.util.Vector;

public final class SelectItemAction2 implements Command2 {
  private MenuAction target;
  
  SelectItemAction2(MenuAction menuAction) {
    this.target = menuAction;
  }

  public final void execute() {
    this.target.screen.onItemClicked(2, (Item2)((Vector)ItemMenuScreen.itemLists.elementAt(ItemMenuScreen.getCategoryIndex(this.target.screen))).elementAt(this.target.screen.selectedIndex));
  }
}
