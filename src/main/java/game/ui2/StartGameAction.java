package game.ui2;

public final class StartGameAction implements Action {

    private GridMapScreen owner;

    StartGameAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.closePopup();
        GameCanvas.playScreen.network.selectSlot(GameCanvas.playScreen.player.unitId);
        ((BaseScreen2) owner).leftItem = new MenuItem(Strings.decode(""), new ClearSelectionAction(this));
    }
}
