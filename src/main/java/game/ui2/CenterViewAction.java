package game.ui2;

public final class CenterViewAction implements Action {
  CenterViewAction(BattleScreen screen) {
    this.window = screen;
  }

  private BattleScreen window;

  public final void execute() {
    this.window.network.sendTwoBytes(
        ((Widget2) this.window.target).scrollX / 16,
        ((Widget2) this.window.target).scrollY / 16);
  }
}
