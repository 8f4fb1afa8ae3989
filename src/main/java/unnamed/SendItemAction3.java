package unnamed;

public final class SendItemAction3 implements Command2
{
    private final Unit item;
    
    SendItemAction3(final InventoryScreen inventoryScreen, final Unit item) {
        super();
        this.item = item;
    }
    
    public final void execute() {
        PacketSender.getInstance().sendIntShortCommand(14, item.rowIndex);
    }
}
