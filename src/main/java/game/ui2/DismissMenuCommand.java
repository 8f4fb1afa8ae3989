/*
 * Closes any open overlay by clearing GameCanvas.overlay.
 */
package game.ui2;

public final class DismissMenuCommand implements Action {
  DismissMenuCommand() {
  }

  public final void execute() {
    GameCanvas.overlay = null;
  }
}
