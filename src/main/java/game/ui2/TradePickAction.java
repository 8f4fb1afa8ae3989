package game.ui2;

// Written from its caller (GridMapScreen.openTradeMenu), as the live panel's SlotClickAction: the bottom row
// (row 4) offers a piece or a stack of the bag, another cell takes its offer back, the second column takes
// back the offered piece.
final class TradePickAction implements Action {

    private final GridMapScreen owner;
    private final int row;
    private final int col;

    TradePickAction(GridMapScreen owner, int row, int col) {
        this.owner = owner;
        this.row = row;
        this.col = col;
    }

    public final void execute() {
        if (this.row == 4) {
            if (this.col < this.owner.unitList.size()) {
                Unit2 unit = (Unit2) this.owner.unitList.elementAt(this.col);
                GridMapScreen.setSelectedSlot(this.owner, this.col);
                PacketSender.getInstance().sendShortOnly(unit.xPos);
            } else if (this.col - this.owner.unitList.size() < this.owner.bagItems.size()) {
                ItemRecord item = (ItemRecord) this.owner.bagItems.elementAt(this.col - this.owner.unitList.size());
                GridPoint point = new GridPoint(item.code);
                point.posY = item.id;
                PathFollower.cache.addElement(point);
                if (--item.quantity <= 0) {
                    this.owner.bagItems.removeElement(item);
                }
                PacketSender.getInstance().sendShortByte(point.code, (byte) 0);
            }
        } else if (this.col != 1) {
            int entry = (this.row << 1) + this.col / 2;
            if (entry < PathFollower.cache.size()) {
                GridPoint point = (GridPoint) PathFollower.cache.elementAt(entry);
                PathFollower.cache.removeElement(point);
                PacketSender.getInstance().sendShortByte(point.code, (byte) 1);
            }
        } else if (GridMapScreen.getSelectedSlot(this.owner) != -1) {
            Unit2 unit = (Unit2) this.owner.unitList.elementAt(GridMapScreen.getSelectedSlot(this.owner));
            PacketSender.getInstance().sendShortOnly(unit.xPos);
            GridMapScreen.setSelectedSlot(this.owner, -1);
        }
    }
}
