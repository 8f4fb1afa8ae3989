package unnamed;

/*
 * Command that sends a confirmation to the server and closes the dialog.
 * 
 * Constructor params:
 *   FontData param = dialog data containing the queue ID and flag to send
 */
public final class ConfirmDialogAction implements Command2
{
  private BuildQueue dialog;

  ConfirmDialogAction(BuildQueue dialog)
  {
    this.dialog = dialog;
  }

  public final void execute()
  {
    PacketSender.getInstance().sendByteShortByteCommand(0, dialog.queueId, dialog.flag);
    dialog.waiting = false;
    GameCanvas.clearOverlay();
  }
}
