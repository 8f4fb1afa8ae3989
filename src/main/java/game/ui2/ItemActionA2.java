/*
 * Sends the index of the TextItem at the screen's cursor in Actor.actors, with byte 0, over the
 * play screen's network.
 */
package game.ui2;

public final class ItemActionA2 implements Action
{
    private ItemGridScreen2 screen;

    ItemActionA2(ItemGridScreen2 itemgridscreen2)
    {
        screen = itemgridscreen2;
    }

    public final void execute()
    {
        GameCanvas.playScreen.network.sendIntByte(((TextItem)Actor.actors.elementAt(screen.cursor)).index, (byte)0);
    }
}
