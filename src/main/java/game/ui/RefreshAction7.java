/*
 * Selects the screen's current entry and then clears the active layer on top of it.
 */
package game.ui;

public final class RefreshAction7 implements Command2 {
  private MenuScreen4 owner;

  RefreshAction7(MenuScreen4 screen) {
    this.owner = screen;
  }

  public final void execute() {
    this.owner.selectCurrentEntry();
    MainCanvas.clearLayer();
  }
}
