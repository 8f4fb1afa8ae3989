package unnamed;

public final class SellAction implements Action {

    @Override
    public final void perform() {
        Network.getInstance().sendShortByteCommand67(entry.itemId, (byte) 1);
    	System.out.println(entry.itemId + Strings.decrypt(""));
	}

	SellAction(Board2 board, ItemStack entry) {
		this.entry = entry;
	}

	private final ItemStack entry;
}
