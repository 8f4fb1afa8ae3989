package unnamed;

/*
 * Close dialog command.
 * 
 * Constructor params:
 *   Controller param = owner controller (ignored, command just closes the dialog)
 */
public final class ResumeAction5 implements Command2
{
  ResumeAction5(Controller owner)
  {
  }

  /*
   * Hide the currently open dialog.
   */
  public final void execute()
  {
    GameCanvas.clearOverlay();
  }
}
