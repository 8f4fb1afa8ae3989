/*
 * Buys or transfers the amount typed into the field for the shop's cursor slot, but only if it
 * does not exceed the player's balance. Too large an amount shows a message with the balance, and
 * valid input is sent and closes the overlay.
 */
package unnamed;

public final class QuantityInputCommand implements Command2 {

    private InventoryScreen shop;

    QuantityInputCommand(InventoryScreen screen) {
        shop = screen;
    }

    public final void execute() {
        String input = GameCanvas.fieldScreen.textField.getText();
        // Empty input returns quietly and leaves the field open for another try.
        if (input.equals("")) {
            return;
        }
        try {
            int amount = Integer.parseInt(input);
            // With a balance of 50, an input of 60 is refused and 50 is sent.
            if (amount > GameCanvas.gameScreen.player.balance) {
                GameCanvas.showMessageQuiet(new StringBuffer(Messages.get(""))
                        .append(GameCanvas.gameScreen.player.balance)
                        .append(Messages.get(""))
                        .toString());
                return;
            }
            PacketSender.getInstance().sendByteShortCommand34(shop.cursor, amount);
            GameCanvas.clearOverlay();
        } catch (Exception e) {
            // Reached for text that does not parse as an int.
            GameCanvas.showMessageQuiet(Messages.get(""));
        }
    }
}
