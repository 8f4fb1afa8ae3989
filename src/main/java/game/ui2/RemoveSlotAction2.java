/*
 * Deletes the selected list entry. It sends the entry's name to the server, removes it from both
 * items and options, then adjusts the selection and scroll.
 */
package game.ui2;

public final class RemoveSlotAction2
implements Action
{
    private EmptyListAction target;

    RemoveSlotAction2(EmptyListAction emptyListAction)
    {
        this.target = emptyListAction;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendStringOnly(((Actor) this.target.list.items.elementAt(ListMenu.selectedIndex)).name);
        this.target.list.items.removeElementAt(ListMenu.selectedIndex);
        this.target.list.options.removeElementAt(ListMenu.selectedIndex);

        // Selection moves up one, clamped at 0.
        if (--ListMenu.selectedIndex < 0) ListMenu.selectedIndex = 0;
        ListMenu.relayoutItems(this.target.list);
        // Scrolls so the list's end is in view: 10 items of height 20 in a 132-high list give 200
        // - 100 = 100.
        ListMenu.scrollOffset = this.target.list.items.size() * ListMenu.getItemHeight(this.target.list) - (ListMenu.getHeight(this.target.list) - 32);
        if (ListMenu.scrollOffset < 0) ListMenu.scrollOffset = 0;

        GameCanvas.showDialogSafe(Strings.decode(""));
    }
}
