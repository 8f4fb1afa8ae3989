/*
 * Opens the shop input with a SendAction3 callback and shows it as the overlay.
 */
package game.ui2;

public final class StartTimerAction
implements Action
{
    StartTimerAction(ListMenu listMenu)
    {
    }

    public final void execute()
    {
        GameCanvas.shop.open(Strings.decode(""), new SendAction3(this), 0, 100, false);
        GameCanvas.overlay = GameCanvas.shop;
    }
}
