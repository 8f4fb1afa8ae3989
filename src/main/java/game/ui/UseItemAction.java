/*
 * Keeps only the item from its constructor; each execute reads card.level at call time, so later
 * level changes are sent.
 */
package game.ui;

// Sends the item's level with opcode 12.
public final class UseItemAction implements Command2 {
    private final Item2 card;

    UseItemAction(MenuScreen4 owner, Item2 item) {
        card = item;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendByteShortC(12, card.level);
    }
}
