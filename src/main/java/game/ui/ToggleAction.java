/*
 * Applies the spell screen's current mode again, with the second argument set to true.
 */
package game.ui;

public final class ToggleAction implements Command2 {
  private SpellScreen owner;
  
  ToggleAction(SpellScreen screen) {
    this.owner = screen;
  }
  public final void execute() {
    this.owner.setMode(this.owner.mode, true);
  }
}
