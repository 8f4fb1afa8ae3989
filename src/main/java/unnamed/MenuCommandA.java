/*
 * Handles one entry of the session menu by checking the player's coins against the price returned
 * by priceOf(1). A player who is short gets only a quiet message. Otherwise a choice prompt opens
 * with two handlers.
 */
package unnamed;

public final class MenuCommandA implements Command2 {
    final MenuBuilderCommand owner;

    MenuCommandA(MenuBuilderCommand builder) {
        this.owner = builder;
    }

    public final void execute() {
        MenuBuilderCommand builder;
        MenuBuilderCommand current;
        // Both locals refer to the same owner, and a coin count strictly below the price takes
        // this branch.
        if ((builder = this.owner).session.player.coins < (current = this.owner).session.player.priceOf(1)) {
            GameCanvas.showMessageQuiet(Messages.get(""));
        } else {
            current = this.owner;
            // The prompt is joined from two decrypted pieces, the price and the currency label,
            // and the two commands become the handlers for the prompt's choices.
            GameCanvas.showChoice((new StringBuffer(CipherTableWorker.decryptString(""))).append(current.session.player.priceOf(1)).append(CipherTableWorker.decryptString("")).append(GameResources.currencyLabel).toString(), new WalletCommand(this), new ClearHandlerTask(this));
        }
    }
}
