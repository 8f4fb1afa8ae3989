package unnamed;

/*
 * Command that validates the range entered in two text fields and
 * asks for confirmation before opening the item.
 * 
 * Constructor params:
 *   TextEditor min param = min value text field
 *   TextEditor max param = max value text field
 *   Item2 param = the screen that started this action
 */
public final class RangeConfirmAction implements Command2
{
  private final TextEditor minField;
  private final TextEditor maxField;
  private final Unit screen;

  RangeConfirmAction(TextEditor minField, TextEditor maxField, Unit screen)
  {
    this.minField = minField;
    this.maxField = maxField;
    this.screen = screen;
  }

  public final void execute()
  {
    int minValue = 0;
    int maxValue = 0;

    try
    {
      minValue = Integer.parseInt(minField.getText().trim());
      maxValue = Integer.parseInt(maxField.getText().trim());
    }
    catch (Exception e)
    {
      GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
      return;
    }

    if (minValue < maxValue)
    {
      GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
      return;
    }
    else
    {
      GameCanvas.showConfirm(
          new StringBuffer(Labels.decryptString(""))
            .append(minField.getText().trim()).append(Labels.decryptString(""))
            .toString(),
          new OpenItemAction2(
              this,
              screen,
              minValue,
              maxValue));
    }
  }
}
