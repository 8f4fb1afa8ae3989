package game.ui;

public final class ConnectAction implements Command2 {
  private GridScreen slot;

  ConnectAction(GridScreen screen) {
    slot = screen;
  }

  public final void execute() {
    if (((Actor)MainCanvas.battleScreen.player).state == 0) {
      MainCanvas.showTextIfAllowed(Labels.decode(""));
      return;
    }
    if (MainCanvas.battleScreen.player.gold < CodeTables.getCode(slot.cursor, Actor.levels[slot.cursor])) {
      MainCanvas.showTextIfAllowed(Labels.decode(""));
      return;
    }
    PacketSender.getInstance().sendPurchase(slot.cursor);
    MainCanvas.showText(Labels.decode(""), true);
  }
}
