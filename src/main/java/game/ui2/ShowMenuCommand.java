/*
 * Opens the shop's input box with an ItemScreen for the chosen unit as its handler, then makes the
 * shop the active overlay.
 */
package game.ui2;

public final class ShowMenuCommand implements Action {
  final ActionMenuBuilder owner;
  private final Unit2 item;

  ShowMenuCommand(ActionMenuBuilder b, Unit2 u) {
    this.owner = b;
    this.item = u;
  }

  public final void execute() {
    GameCanvas.shop.showInputBox(StringCodec.decode(""), new ItemScreen(this, this.item), 3, 10, true);
    Shop shop;
    GameCanvas.overlay = shop = GameCanvas.shop;
  }
}
