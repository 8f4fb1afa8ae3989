/*
 * Sets the battle start phase to 1, closes the overlay and posts a new message to the battle
 * screen.
 */
package game.ui2;

public final class StartGameAction4 implements Action {
  private BattleScreen owner;

  StartGameAction4(BattleScreen owner) {
    this.owner = owner;
  }

  public final void execute() {
    BattleScreen.startPhase = 1;
    GameCanvas.clearOverlay();
    this.owner.addMessage(new NamedKey("", Strings.get("")));
  }
}
