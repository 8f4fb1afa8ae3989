/*
 * Builds a three-entry option menu for a game session and hands it to the canvas's music player.
 * Each entry pairs a decrypted label with a command that holds this builder, which is how those
 * commands later reach the session and its player.
 */
package unnamed;

import java.util.Vector;

public final class MenuBuilderCommand implements Command2 {
    final GameWorld session;

    MenuBuilderCommand(GameWorld world) {
        this.session = world;
    }

    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuCommandA(this)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ShowBalanceAction(this)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new BuyConfirmAction(this)));
        GameCanvas.musicPlayer.showOptions(items, 3);
    }
}
