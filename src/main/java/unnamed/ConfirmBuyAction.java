/*
 * Completes a purchase when executed: deducts the entry's price from the player's funds, adds the
 * unit to the owning screen's entries2 list, then shows a message.
 */
package unnamed;

public final class ConfirmBuyAction implements Command2 {

    private UseSlotTask screen;
    private final ItemInfo entry;
    private final Unit list;

    ConfirmBuyAction(UseSlotTask screen, ItemInfo entry, Unit list) {
        this.screen = screen;
        this.entry = entry;
        this.list = list;
    }

    @Override
    public final void execute() {
        GameCanvas.gameScreen.player.funds -= (long) entry.price;
        screen.owner.entries2.addElement(list);
        GameCanvas.showMessage(Messages.get(""), false);
    }
}
