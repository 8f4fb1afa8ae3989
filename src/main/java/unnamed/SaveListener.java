/*
 * Sends the player's kindIndex with the owner's cursor as a byte pair, then clears the overlay.
 */
package unnamed;

public final class SaveListener implements Command2
{   private ShowEntryInfoAction target;
    SaveListener(final ShowEntryInfoAction target)
    {   this.target = target;
    }
    public final void execute()
    {   final ShowEntryInfoAction target = this.target;
        PacketSender.getInstance().sendBytePair(GameCanvas.gameScreen.player.kindIndex, target.owner.cursor);
        GameCanvas.clearOverlay();
    }
}
