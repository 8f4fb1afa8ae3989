package unnamed;

import java.io.DataOutputStream;

/*
 * Command that sends the id of the currently selected list item to the server.
 * 
 * Constructor params:
 *   Player param = holds the items vector
 */
public final class SendScoreAction implements Command2
{
  private Player hud;

  SendScoreAction(Player hud)
  {
    this.hud = hud;
  }

  /*
   * Send a message with the selected item's ID.
   */
  public final void execute()
  {
    PacketSender network = PacketSender.getInstance();
    short itemId = ((Metadata) hud.items.elementAt(Player.selectedIndex)).id;
    DataPacket message = new DataPacket((byte) -53);

    try
    {
      DataOutputStream writer = message.getWriter();
      writer.writeShort(itemId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    network.connection.send(message);
  }
}
