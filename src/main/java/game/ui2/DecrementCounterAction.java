/*
 * Confirm action that lowers the screen counter by whatever spend(1) returns, puts the board back
 * to state 0 and clears the overlay.
 */
package game.ui2;

public final class DecrementCounterAction implements Action {
  private PromptAction owner;

  DecrementCounterAction(PromptAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    this.owner.outer.game.screen.counter -= (long)this.owner.outer.game.screen.spend(1);
    this.owner.outer.game.board.setState(0);
    GameCanvas.clearOverlay();
  }
}
