/*
 * Opens the gear menu of the grid map screen given at construction.
 */
package game.ui2;

public final class RemoveCommand implements Action {
  private GridMapScreen target;

  RemoveCommand(GridMapScreen render) {
    this.target = render;
  }

  public final void execute() {
    GridMapScreen.openGearMenu(this.target);
  }
}
