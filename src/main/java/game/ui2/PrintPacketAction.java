package game.ui2;

public final class PrintPacketAction implements Action
{
    private final ItemRecord item;

    PrintPacketAction(ItemGridScreen2 itemgridscreen2, ItemRecord itemRecord)
    {
        item = itemRecord;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendShortByteBy(item.id, (byte)1);
        System.out.println(item.id + Strings.f(""));
    }
}
