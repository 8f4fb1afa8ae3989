/*
 * Runs the action bound to the right button of the controller's action menu, then clears the
 * active layer.
 */
package game.ui;

public final class CancelAction implements Command2 {
  private MenuController owner;
  
  CancelAction(MenuController controller) {
    this.owner = controller;
  }

  public final void execute() {
    (this.owner.actionMenu)
      .rightButton.action.execute();
    MainCanvas.clearLayer();
  }
}
