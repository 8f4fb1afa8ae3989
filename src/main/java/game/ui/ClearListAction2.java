package game.ui;

public final class ClearListAction2 implements Command2 {
  private SendCheckAction owner;

  ClearListAction2(SendCheckAction action) {
    owner = action;
  }

  public final void execute() {
    SendCheckAction check;
    PacketSender.getInstance().sendConditionalList(1, (check = owner).session.extraItems);
    MainCanvas.showText(Strings.decode(""), false);
    SendCheckAction check1;
    (check1 = owner).session.extraItems.removeAllElements();
  }
}
