/*
 * Reads a quantity from the shop input, checks it against the item's remaining stock, then sends a
 * select request and closes the overlay.
 */
package game.ui2;

public final class BuyQuantityAction2
implements Action
{
    private final int itemIndex;

    BuyQuantityAction2(ShowListCommand showListCommand, int i)
    {
        itemIndex = i;
    }

    public final void execute()
    {
        try
        {
            String string = GameCanvas.shop.input.getText();
            int i = Integer.parseInt(string);
            // Accepts 1 up to total minus used; with total 10 and used 7, 3 passes and 4 is
            // ignored.
            if (i <= 0 || i > PathFollower.tiles[this.itemIndex].total - PathFollower.tiles[this.itemIndex].used)
                return;
            GameCanvas.playScreen.network.sendSelect((short) this.itemIndex, 1, i);
            GameCanvas.clearOverlay();
        }
        catch (Exception exception)
        {
            // Non-numeric input makes parseInt throw, so nothing is sent.
            return;
        }
    }
}
