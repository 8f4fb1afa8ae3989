/*
 * Asks for confirmation only when the owner's target is set and, cast to TimerSprite, has a
 * bubble. The choice then runs a SendStateAction for that timer.
 */
package game.ui2;

public final class OpenDialogCommand implements Action {
  final BattleScreen owner;

  OpenDialogCommand(BattleScreen render) {
    this.owner = render;
  }

  public final void execute() {
    TimerSprite timer;
    if (this.owner.target != null && (timer = (TimerSprite)this.owner.target).bubble != null) {
      GameCanvas.showChoice(Strings.decode(""), new SendStateAction(this, timer));
    }
  }
}
