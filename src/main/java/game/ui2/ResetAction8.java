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
        MessageBox.setChild(box, (BaseCanvas)null);
        MessageBox.getLines(box).removeAllElements();
        MessageBox.resetInstance(null);
    }
}
