/*
 * On execute, looks up the string for the stored text id and has BattleScreen show it on the
 * source screen's target, with a delay argument of 500.
 */
package game.ui;

public final class DelayedShowAction implements Command2 {
  private BattleScreen source;
  
  private final int textId;
  
  DelayedShowAction(BattleScreen screen, int textId) {
    this.source = screen;
    this.textId = textId;
  }

  public final void execute() {
    BattleScreen.showDelayed(this.source.target, 
        GameAssets.pickString(this.textId), 500);
  }
}
