package game.ui;

/**
 * Shows the info label of an item cell on the owning {@link MenuScreen4}
 * at the cell's grid position.
 *
 * Fields:
 *   - owner: the owning MenuScreen4
 *   - entry: the item whose info is shown
 *   - index: grid slot of the cell
 */
public final class StatusDrawer implements Command2 {
    private MenuScreen4 owner;
    private final ItemInfo entry;
    private final int index;

    StatusDrawer(MenuScreen4 owner, ItemInfo entry, int index) {
        this.owner = owner;
        this.entry = entry;
        this.index = index;
    }

    public final void execute() {
        if (!entry.label.equals("")) {
            if (entry.kind == 0) {
                // Kind 0: description + suffix, then label.
                MenuScreen4.showTooltip(owner,
                        new StringBuffer(String.valueOf(Item2.joinParts(
                        new StringBuffer(String.valueOf(entry.description))
                        .append(CipherWorker.decrypt(""))
                        .append(entry.suffix).toString(),
                        CipherWorker.decrypt(""))))
                        .append(Item2.joinParts(entry.label, CipherWorker.decrypt("")))
                        .toString(),
                        index % owner.columns * 18, index / owner.columns * 18);
                return;
            }
            // Other kinds: description, label and the remaining minutes.
            long remain = entry.duration - (System.currentTimeMillis() - entry.cost) / 60000L;
            String text = new StringBuffer(String.valueOf(
                    Item2.joinParts(entry.description, CipherWorker.decrypt("")))).toString()
                    + Item2.joinParts(entry.label, CipherWorker.decrypt(""))
                    + Item2.joinParts(new StringBuffer(CipherWorker.decrypt(""))
                    .append(remain).append(CipherWorker.decrypt("")).toString(),
                    CipherWorker.decrypt(""));
            MenuScreen4.showTooltip(owner, text,
                    index % owner.columns * 18, index / owner.columns * 18);
        }
    }
}
