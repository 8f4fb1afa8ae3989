package game.ui2;

// Written from its caller (GridMapScreen.showActionMenu): sends the row's command for the entity, as the
// row beside it (PurchaseAction4) does for the player.
final class EntityItemAction implements Action {

    private final Widget2 entity;
    private final int command;

    EntityItemAction(GridMapScreen owner, Widget2 entity, int command) {
        this.entity = entity;
        this.command = command;
    }

    public final void execute() {
        PacketSender.getInstance().sendFourFields(this.entity.subtype, (byte) 0, (byte) this.command, (short) 0);
    }
}
