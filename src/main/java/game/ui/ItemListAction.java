package game.ui;

/**
 * A menu command tied to one inventory item. execute sends the item's iconId and kind to the
 * server unless the kind is 0 and the player has a target coordinate of 0 or above. In that case
 * it shows a text message instead.
 */
public final class ItemListAction implements Command2 {
    private final ItemInfo item;

    ItemListAction(final MenuScreen4 menuScreen4, final ItemInfo item) {
        this.item = item;
    }

    public final void printDescriptions() {
        // Writes every inventory item's description to standard output, one per line.
        for (int i = 0; i < Actor.inventory.size(); ++i) {
            System.out.println(((ItemInfo)Actor.inventory.elementAt(i)).description);
        }
    }

    public final void execute() {
        if (MainCanvas.battleScreen.player.targetX <= -1 && MainCanvas.battleScreen.player.targetY <= -1 || this.item.kind != 0) {
            PacketSender.getInstance().sendShortByteF(this.item.iconId, this.item.kind);
            return;
        }
        MainCanvas.showTextIfAllowed(Strings.text(""));
    }
}
