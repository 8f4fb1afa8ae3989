package game.ui2;

public final class RemoveItemAction3 implements Action {
    private ShowItemInfoAction item;

    RemoveItemAction3(ShowItemInfoAction item) {
        this.item = item;
    }

    public final void execute() {
        ShowItemInfoAction info;
        PacketSender.getInstance().sendStringSimple(((Actor) (info = item).owner.items.elementAt(ListMenu.index)).name);
        (info = item).owner.items.removeElementAt(ListMenu.index);
        --ListMenu.index;
        GameCanvas.refreshScreen();
        ListMenu.relayoutItems((info = item).owner);
    }
}
