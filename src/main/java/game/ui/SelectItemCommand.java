/*
 * Clears the canvas layer, then sends one packet with the screen's sequence number raised by one:
 * for menu type 1 the picked actor's code cut to a byte, otherwise the menu type.
 */
package game.ui;

/**
 * Sends the selection made in a MenuScreen.
 */
public final class SelectItemCommand implements Command2
{
    private MenuScreen screen;
    
    SelectItemCommand(MenuScreen screen)
    {
        this.screen = screen;
    }
    
    public final void execute()
    {
        MainCanvas.clearLayer();
        
        if ( MenuScreen.getMenuType(screen) == 1 )
        {
            PacketSender.getInstance().sendByteIntB((byte) ((Actor)screen.items.elementAt(MenuScreen.pickedIndex)).code, ++screen.sequence);
        }
        else
        {
            PacketSender.getInstance().sendByteByteReset(MenuScreen.getMenuType(screen), ++screen.sequence);
        }
    }
}
