/*
 * Reads the shared input editor's text and, for a non-negative integer, sends it with the stored
 * unit and slot through the owner.
 */
package unnamed;

public final class NumericInputAction implements Command2
{
  private InventoryScreen owner;
  private final Unit screen;
  private final short slot;

  NumericInputAction(InventoryScreen owner, Unit screen, short slot)
  {
    this.owner = owner;
    this.screen = screen;
    this.slot = slot;
  }

  public final void execute() 
  {
    try
    {
      String text;
      // Empty or negative input returns silently; non-numeric text throws, and the catch shows a
      // quiet message.
      if ((text = GameCanvas.input.editor.getText()).equals(""))
      {
        return;
      }
      if (Integer.parseInt(text) < 0)
      {
        return;
      }

      owner.sendRecord(screen, slot, Integer.parseInt(text), true);
    }
    catch (Exception e)
    {
      GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
    }
  }
}
