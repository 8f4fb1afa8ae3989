/*
 * Sends the owner's id as a byte and its slot through the PacketSender singleton. It then prints
 * the same pair to standard output and closes the active layer.
 */
package game.ui;

public final class SaveConfirmAction implements Command2
{
    private MainMenuAction owner;

    SaveConfirmAction(final MainMenuAction mainMenu)
    {
        this.owner = mainMenu;
    }

    @Override
    public final void execute()
    {
        final MainMenuAction mainMenu;
        mainMenu = this.owner;
        final MainMenuAction mainMenu2 = this.owner;
        // Both locals refer to the same owner. The id is narrowed to a byte, so an id of 200 is
        // sent as -56.
        PacketSender.getInstance().sendByteIntB((byte)mainMenu.owner.id, mainMenu2.owner.slot);
        System.out.println(new StringBuffer().append((byte)mainMenu.owner.id).append(TextCodec.decode("")).append(mainMenu2.owner.slot).toString());
        MainCanvas.activeLayer = null;
    }
}
