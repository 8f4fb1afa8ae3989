package game.ui2;

// The box that says the filtered list is empty (refreshFilteredList): back, and the menu closes (twin GridMapScreen's
// StopGameAction)
public class ReturnToMenuAction implements Action {
    private ItemGridScreen2 screen;

    public ReturnToMenuAction(ItemGridScreen2 screen) {
        this.screen = screen;
    }

    public void execute() {
        ((BaseScreen2) this.screen).rightItem.action.execute();
        GameCanvas.clearOverlay();
    }
}
