package game.ui2;

public final class ItemActionA implements Action
{
    private ItemGridScreen2 screen;

    ItemActionA(ItemGridScreen2 itemgridscreen2)
    {
        screen = itemgridscreen2;
    }

    public final void execute()
    {
        Game.playScreen.network.sendAction(((TextItem)Actor.actorList.elementAt(screen.cursor)).index, (byte)0);
    }
}
