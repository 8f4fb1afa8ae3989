/*
 * On execute, sends code 14 with the item's level through the shared PacketSender.
 */
package game.ui;

public final class PlayEffectAction implements Command2 {
    private final Item2 item;

    PlayEffectAction(MenuScreen4 screen, Item2 item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteShortC(14, this.item.level);
    }
}
