package unnamed;

public final class AddItemAction implements Action {
    private final Item2 item;
    
    AddItemAction(GameCore gameCore, Item2 item) {
        this.item = item;
    }

    public final void execute() {
        if (Game.gameScreen.player.bag.size() >= 12)
            Game.showMessageQuiet(Messages.t(""));
        else if (!item.locked)
            Game.gameScreen.controller.sendItemPick(item.rowIndex, (byte) 0, 0);
    }
}
