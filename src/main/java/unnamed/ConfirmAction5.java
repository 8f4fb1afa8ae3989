/*
 * Sends command 45 with the item kind's icon index and rarity, except that a rarity-0 item only
 * shows a message while the player has a pending slot or cell above -1. The print method writes
 * each inventory description to standard output.
 */
package unnamed;

public final class ConfirmAction5 implements Command2
{

    ConfirmAction5(InventoryScreen board2, ItemKind itemkind)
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
        if((GameCanvas.gameScreen.player.pendingSlot > -1 || GameCanvas.gameScreen.player.pendingCell > -1) && target.rarity == 0)
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        else
            PacketSender.getInstance().sendShortByteCommand45((target.iconIndex), (target.rarity));
    }

    private final ItemKind target;
}
