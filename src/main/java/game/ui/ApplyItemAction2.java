/*
 * Sends a position command for the entry selected in the owner's owner bag list, passing the
 * cursor coordinates, originY and the entry's level, with a final flag of 0 for an Item2 entry and
 * 1 for anything else.
 */
package game.ui;

public final class ApplyItemAction2 implements Command2 {

    private OptionsThread owner;

    ApplyItemAction2(OptionsThread thread) {
        this.owner = thread;
    }

    @Override
    public final void execute() {
        if (this.owner.owner.bagItems.elementAt(this.owner.owner.selected) instanceof Item2) {
            Item2 item = (Item2) this.owner.owner.bagItems.elementAt(this.owner.owner.selected);
            PacketSender.getInstance().sendPositionCommand(this.owner.owner.cursorX, this.owner.owner.cursorY, this.owner.owner.originY, item.level, 0);
        } else {
            // An entry that is not an Item2 must be a Coord2, or this cast throws
            // ClassCastException.
            Coord2 coord = (Coord2) this.owner.owner.bagItems.elementAt(this.owner.owner.selected);
            PacketSender.getInstance().sendPositionCommand(this.owner.owner.cursorX, this.owner.owner.cursorY, this.owner.owner.originY, coord.level, 1);
        }

    }
}
