package game.ui;

public final class RenderAction implements Command2 {
  private MenuScreen4 panel;

  RenderAction(MenuScreen4 screen) {
    panel = screen;
  }

  public final void execute() {
    if (!MenuScreen4.controller.text.equals("")) {
      MenuScreen4.showTooltip(panel, Item2.joinParts(MenuScreen4.controller.text, Strings.decode("")), 80, 120);
    }
  }
}
