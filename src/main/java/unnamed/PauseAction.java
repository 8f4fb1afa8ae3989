/*
 * Command that tells its text editor to delete a character when executed.
 */
package unnamed;

public final class PauseAction implements Command2
{
    private TextEditor editor;

    PauseAction(final TextEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void execute() {
        this.editor.deleteChar();
    }
}
