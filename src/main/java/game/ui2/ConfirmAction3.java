/*
 * Shows a priced confirmation menu for item 2, or a refusal dialog when the player's funds are
 * below its price.
 */
package game.ui2;

public final class ConfirmAction3 implements Action
{
    final LevelScreen outer;
    
    ConfirmAction3(final LevelScreen outer) {
        this.outer = outer;
    }
    
    public final void execute() {
        if (this.outer.game.player.funds < this.outer.game.player.priceOf(2)) {
            GameCanvas.showDialogSafe(Strings.get(""));
            return;
        }
        // The price and currency are joined into the prompt, and both menu actions hold this
        // object.
        GameCanvas.showMenu(new StringBuffer(Strings.get("")).append(this.outer.game.player.priceOf(2)).append(Strings.get("")).append(GameAssets.currency).toString(), new DeductFundsAction(this), new ClearAction2(this));
    }
}
