package unnamed;

// ============================================================
// QuitAction4
//
// Command that shows a message when run.
// ============================================================
public final class QuitAction4 implements Command2
{
    QuitAction4(LoaderBase loader)
    {
    }

    public final void execute()
    {
        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
    }
}
