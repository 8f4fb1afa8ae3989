/*
 * Stores a request id, kind and text, and in execute sends them through the shared PacketSender
 * and then refreshes the canvas. The controller argument is not kept.
 */
package game.ui2;

public class RequestThread extends Thread implements Action {
  private final int id;
  private final byte kind;
  private final String payload;

  RequestThread(Screen controller, int requestId, byte requestKind, String text) {
    id = requestId; kind = requestKind; payload = text;
  }

  @Override
  public final void execute() {
    PacketSender.getInstance().sendShortByteStringByte(id, kind, payload, 1);
    GameCanvas.refresh();
  }

}
