/*
 * Runs the player's sub-screen show(), then empties the player's item vector and clears the
 * sub-screen reference, in that order so the screen is fetched before it is reset.
 */
package unnamed;

public final class ClearStateAction implements Command2 {
    private Player player;

    ClearStateAction(Player player) {
        this.player = player;
    }

    public final void execute() {
        Player.getSubScreen(player).show();
        player.items.removeAllElements();
        Player.clearSubScreen(player, null);
    }
}
