/*
 * Executing flushes the wrapped edit field.
 */
package game.ui2;

public final class FlushAction implements Action
{
    private EditField editField;

    FlushAction(EditField field)
    {
        editField = field;
    }

    public final void execute()
    {
        editField.flush();
    }
}
