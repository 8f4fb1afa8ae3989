/*
 * Submits the typed name only when the name field holds text. It then clears input, sends the key
 * at index with the field's text through the owner's network, and runs the current screen's right
 * item action.
 */
package game.ui2;

public final class SaveNameAction
    implements Action
{

    private StartAction3 screen;
    private final short keys[];
    private final int index;

    SaveNameAction(StartAction3 p, short data[], int idx)
    {
        screen = p;
        keys = data;
        index = idx;
    }

    public final void execute()
    {
        if(!GameCanvas.shop.nameField.getText().equals(""))
        {
            GameCanvas.clearInput();
            StartAction3 owner = screen;
            owner.screen.network.sendShortString(keys[index], GameCanvas.shop.nameField.getText());
            ((BaseScreen2)ScreenRegistry.getScreen()).rightItem.action.execute();
        }
    }
}
