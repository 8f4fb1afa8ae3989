/*
 * Command holding one Profile from its constructor; each execute sends that profile's altCode as a
 * short packet, then writes it to standard output.
 */
package game.ui;

// Sends the item's altCode and prints it.
public final class SaveItemAction implements Command2 {
    private final Profile item;

    SaveItemAction(MenuScreen4 owner, Profile profile) {
        item = profile;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortPacket(item.altCode);
        System.out.println(item.altCode);
    }
}
