/*
 * Command that shows a quiet message joining decrypted pieces around the stored text and the
 * world's name field text. The constructor's first argument is not kept.
 */
package unnamed;

public final class ShowMessageAction2 implements Command2
{
    private final String message;

    ShowMessageAction2(KeyTableSource rand, String text)
    {
        this.message = text;
    }

    public final void execute() {
        // The name is read at execute time, so later edits to the field are reflected.
        GameCanvas.showMessageQuiet(new StringBuffer(KeyScheduleThread.decrypt(""))
            .append(this.message)
            .append(KeyScheduleThread.decrypt(""))
            .append(GameCanvas.worldState.nameField.getText())
            .append(KeyScheduleThread.decrypt("")).toString());
    }
}
