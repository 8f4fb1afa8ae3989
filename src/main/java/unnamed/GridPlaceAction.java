package unnamed;

public final class GridPlaceAction implements Action {

    GridPlaceAction(GameCore gameCore, Item2 item, int itemCode) {
	panel = gameCore;
	this.item = item;
	this.itemCode = itemCode;
    }

    public final void perform() {
	GameCore.placeItem(panel, item.buildDetails(), itemCode % panel.columns * 18, itemCode / panel.columns * 18);
    }

    private GameCore panel;

    private final Item2 item;

    private final int itemCode;
}
