/*
 * Closes any open overlay by clearing GameCanvas.overlay.
 */
package game.ui2;

public final class DismissMenuCommandB implements Action {
  DismissMenuCommandB() {
  }

  public final void execute() {
    GameCanvas.overlay = null;
  }
}
