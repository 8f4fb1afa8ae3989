package unnamed;

public final class SellAction implements Command2 {

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortByteCommand67(entry.itemId, (byte) 1);
    	System.out.println(entry.itemId + Strings.decrypt(""));
	}

	SellAction(InventoryScreen board, ItemStack entry) {
		this.entry = entry;
	}

	private final ItemStack entry;
}
