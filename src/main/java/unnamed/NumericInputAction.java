package unnamed;

public final class NumericInputAction implements Command2
{
  private Board2 owner;
  private final Item2 screen;
  private final short slot;

  NumericInputAction(Board2 owner, Item2 screen, short slot)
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
      if ((text = Game.input.editor.getText()).equals(""))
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
      Game.showMessageQuiet(Labels.decryptString(""));
    }
  }
}
