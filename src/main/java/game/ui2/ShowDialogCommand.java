/*
 * Action that clears the grid's popup, asks the network layer to select the player's unit, and
 * makes the left item run ClearSelectionAction with this command.
 */
package game.ui2;

public final class ShowDialogCommand implements Action {
    private ItemGridScreen2 screen;

    ShowDialogCommand(ItemGridScreen2 gridScreen) {
        this.screen = gridScreen;
    }

    public final void execute() {
        this.screen.clearPopup();
        GameCanvas.playScreen.network.selectSlot(GameCanvas.playScreen.player.unitId);
        ((BaseScreen2)this.screen).leftItem = new MenuItem(Strings.decode(""), new ClearSelectionAction(this));
    }
}
