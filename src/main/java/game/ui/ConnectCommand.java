package game.ui;

public final class ConnectCommand implements Command2
{
    ConnectCommand(final OpenOptionsAction openOptionsAction) {
        
    }

    @Override
    public final void execute() {
        MainCanvas.useSoftKeys = true;
        SaveStore.writeByte(LangText.get(""), 1);
    }
}
