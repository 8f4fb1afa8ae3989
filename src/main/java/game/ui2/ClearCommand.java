/*
 * Hides whatever overlay the canvas is drawing by clearing the shared reference.
 */
package game.ui2;

public final class ClearCommand implements Action {
  ClearCommand() {}

  public final void execute() {
    GameCanvas.overlay = null;
  }
}
