/*
 * Tells the server to act on an item's code with flag byte 1, shows an info message, then drops
 * the panel's list entry at the stored index.
 */
package game.ui2;

public final class ClearSlotAction implements Action {
  ClearSlotAction(ItemGridScreen2 container, ItemRecord record, int n) {
    this.panel = container;
    this.item = record;
    this.index = n;
  }

  private final ItemRecord item;
  private final int index;
  private ItemGridScreen2 panel;

  public final void execute() {
    PacketSender.getInstance().sendShortByte78(item.code, (byte) 1);
    GameCanvas.showInfo(Strings.text(""), true);
    // Removal goes by the index captured at construction, not by the item, so the list must not
    // have shifted since.
    this.panel.items.removeElementAt(this.index);
  }
}
