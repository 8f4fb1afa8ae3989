/*
 * Reads a quantity typed in the shop input and sends it with the owner's cursor. Empty input does
 * nothing, and a value above the player's maxBuy brings up a dialog showing that limit.
 */
package game.ui2;

public final class QuantityAction implements Action
{
    private ItemGridScreen2 owner;
    
    QuantityAction(final ItemGridScreen2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        final String text = GameCanvas.shop.input.getText();
        if (text.equals("")) {
            return;
        }
        try {
            final int quantity = Integer.parseInt(text);
            if (quantity > GameCanvas.playScreen.player.maxBuy) {
                GameCanvas.showDialogSafe(Strings.get("") + GameCanvas.playScreen.player.maxBuy + Strings.get(""));
                return;
            }
            PacketSender.getInstance().sendByteShort34(this.owner.cursor, quantity);
            // The overlay closes only after a successful send.
            GameCanvas.clearOverlay();
        }
        catch (Exception ex) {
            GameCanvas.showDialogSafe(Strings.get(""));
        }
    }
}
