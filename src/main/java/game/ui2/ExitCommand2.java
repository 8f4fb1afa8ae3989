/*
 * Action that ignores its owner and, when executed, shows a decoded dialog.
 */
package game.ui2;

public final class ExitCommand2 implements Action
{
    ExitCommand2 ( final ExitOwner owner )
    {
    }

    public final void execute ()
    {
        GameCanvas.showDialogSafe( TextDecoder.decode( "" ) );
    }
}
