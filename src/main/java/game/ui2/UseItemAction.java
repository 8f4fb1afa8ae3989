package game.ui2;

public final class UseItemAction implements Action {

    private ItemGridScreen2 owner;
    private final ItemRecord item;

    UseItemAction(ItemGridScreen2 eventScreen, ItemRecord category) {
        owner = eventScreen;
        item = category;
    }

    public final void execute() {
        item.count--;
        if (item.count <= 0) {
            owner.entries.removeElement(item);
        }

        ItemRecord se;
        boolean exists = false;

        for (int n = 0, count = owner.columnItems.size(); n < count; n++) {
            se = (ItemRecord) owner.columnItems.elementAt(n);
            if (se.id == item.id) {
                exists = true;
                se.count++;

                break;
            }
        }
        if (!exists) {
            se = new ItemRecord(item.id);
            se.count = 1;
            owner.columnItems.addElement(se);
        }

        ItemGridScreen2.setSelectedIndex(owner, -1);
    }
}
