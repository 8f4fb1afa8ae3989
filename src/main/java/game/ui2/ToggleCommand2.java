/*
 * Toggles the owner's secondary menu. When the menu is active it is closed, the centre button and
 * text are restored, and the left button is set by mode. Otherwise the owner is hidden and its
 * overlay action runs.
 */
package game.ui2;

public final class ToggleCommand2 implements Action {
  private ItemListScreen owner;

  ToggleCommand2(ItemListScreen page) {
    this.owner = page;
  }

  public final void execute() {
    if (this.owner.menuActive) {
      this.owner.menuActive = false;
      ((BaseScreen2)this.owner).centerItem = this.owner.buttonB;
      this.owner.secondList.reset();
      this.owner.textLines = new String[] {""};
      // Mode 5 uses buttonC and mode 6 uses buttonE; any other mode leaves leftItem unchanged.
      if (this.owner.mode == 5) {
        ((BaseScreen2)this.owner).leftItem = this.owner.buttonC;
        return;
      }
      if (this.owner.mode == 6) ((BaseScreen2)this.owner).leftItem = this.owner.buttonE;
    } else {
      this.owner.onHide();
      this.owner.overlay.execute();
    }
  }
}
