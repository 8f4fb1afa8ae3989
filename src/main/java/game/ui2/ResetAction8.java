package game.ui2;

public final class ResetAction8 implements Action
{
    private MessageBox box;

    ResetAction8(MessageBox messageBox)
    {
        this.box = messageBox;
    }

    public final void execute()
    {
        MessageBox.getChild(box).activate();
        MessageBox.clearChild(box, (BaseScreen)null);
        MessageBox.getLines(box).removeAllElements();
        MessageBox.clearInstance(null);
    }
}
