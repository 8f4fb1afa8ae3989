/*
 * Command that answers a request on a battle screen. If the name matches the first saved server
 * entry, it writes byte 1 and the unit id and sends the request. It then adds the sender and every
 * record left in the response to the board's unique list, and selects the unit and slot. Otherwise
 * it hands the work to SendShortAction.
 */
package game.ui;

public final class ReceiveAction
  implements Command2 {
  ReceiveAction(BattleScreen screen, PacketStream request, short unitId, String name, int level, PacketStream response, short slot) {
  this.screen  = screen;
  this.request  = request;
  this.unitId    = unitId;
  this.name  = name;
  this.level = level;
  this.response = response;
  this.slot      = slot;
  }


  public final void execute() {
  try {
  // A null saved entry also takes this path, because equals on a non-null name returns false for
  // null.
  if (!this.name.equals(ServerListThread.savedServers[0]) || ServerListThread.savedServers[0] == null) {
    new SendShortAction(this.screen, this.request, this.unitId).execute();
    return;
  }
  this.request.getDataOutput().writeByte(1);
  this.request.getDataOutput().writeShort(this.unitId);
  this.screen.font.connection.send(this.request);
  this.request.close();
  // The first response byte belongs to the sender's own entry; the loop below reads the rest of
  // the response.
  BoardView.addUniqueItem(new MenuEntry2(this.unitId, this.name, this.level, this.response.getDataInput().readByte()));
  this.screen.player.selectedUnit = this.unitId;
  this.screen.player.selectedSlot = this.slot;

  // Each remaining record is a short, a UTF string and two bytes. The loop stops when available
  // reports no bytes left.
  for (int i = this.response.getDataInput().available(); i > 0; i = this.response.getDataInput().available()) {
  BoardView.addUniqueItem(new MenuEntry2(this.response.getDataInput().readShort(), this.response.getDataInput().readUTF(), this.response.getDataInput().readByte(), this.response.getDataInput().readByte()));
  }

  this.screen.addLogEntry(new Account("", Strings.get("")));
  } catch (Exception exception) {
    System.out.println(Strings.get("") + exception);
    exception.printStackTrace();
  }
  MainCanvas.activeLayer = null;
  }

  private BattleScreen screen;
  private final PacketStream request;
  private final short unitId;
  private final String name;
  private final int level;
  private final PacketStream response;
  private final short slot;
}
