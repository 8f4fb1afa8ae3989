/*
 * Command that sends the battle grid's region id, paired with the item owner's height, to the
 * server and then clears the current layer.
 */
package game.ui;

public final class SaveHandler implements Command2 {
    private InfoAction2 item;

    SaveHandler(InfoAction2 infoAction2) {
        this.item = infoAction2;
    }

    public final void execute() {
        PacketSender.getInstance().sendCommandPair(MainCanvas.battleScreen.grid.regionId, this.item.owner.height);
        MainCanvas.clearLayer();
    }
}
