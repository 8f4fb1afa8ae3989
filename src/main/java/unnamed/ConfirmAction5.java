package unnamed;

public final class ConfirmAction5 implements Action
{

    ConfirmAction5(Board2 board2, ItemKind itemkind)
    {
        target = itemkind;
    }

    public final void printItems()
    {
        for(int i = 0; i < Creature.inventory.size(); i++)
        {
            ItemKind itemkind = (ItemKind)Creature.inventory.elementAt(i);
            System.out.println(itemkind.description);
        }

    }

    @Override
    public final void execute()
    {
        if((Game.gameScreen.player.pendingSlot > -1 || Game.gameScreen.player.pendingCell > -1) && target.rarity == 0)
            Game.showMessageQuiet(Messages.get(""));
        else
            Network.getInstance().sendShortByteCommand45(target.iconIndex, target.rarity);
    }

    private final ItemKind target;
}
