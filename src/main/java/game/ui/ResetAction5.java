/*
 * Shows the spell screen next after the given battle screen, sets mode 0 with a false flag, and
 * sets its title.
 */
package game.ui;

public final class ResetAction5 implements Command2 {
  private BattleScreen target;
  
  ResetAction5(BattleScreen screen) {
    this.target = screen;
  }
  public final void execute() {
    SpellScreen.getInstance().showNext(this.target);
    SpellScreen.getInstance().setMode((byte)0, false);
    SpellScreen.getInstance().title = Strings.get("");
  }
}
