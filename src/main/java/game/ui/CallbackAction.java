/*
 * Command that only forwards execution to the target screen's drawCell.
 */
package game.ui;

public final class CallbackAction implements Command2 {
  private MenuScreen4 target;
  
  CallbackAction(MenuScreen4 screen) {
    this.target = screen;
  }
  public final void execute() {
    this.target.drawCell();
  }
}
