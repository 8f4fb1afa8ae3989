/*
 * Removes the selected entry from the owner's menu screen after sending that entry's name through
 * the packet sender. It then keeps the selection index and scroll limit in range and shows a
 * notice.
 */
package game.ui;

public final class ClearEntryAction implements Command2 {
    private ConfirmAction3 owner;

    ClearEntryAction(ConfirmAction3 confirm) {
        this.owner = confirm;
    }

    // the entry's name goes with -6, as the twins game.ui2 RemoveSlotAction2, unnamed RemoveEntryAction send it
    public final void execute() {
        PacketSender.getInstance().sendStringB(((Actor) this.owner.screen.items.elementAt(MenuScreen.selectedIndex)).name);
        // items and selectedItems are removed at the same index so the two vectors stay aligned
        // row for row.
        this.owner.screen.items.removeElementAt(MenuScreen.selectedIndex);
        this.owner.screen.selectedItems.removeElementAt(MenuScreen.selectedIndex);
        // Selection moves to the previous row; removing row 0 gives -1, which is clamped back to
        // 0.
        if (--MenuScreen.selectedIndex < 0) {
            MenuScreen.selectedIndex = 0;
        }
        MenuScreen.refreshPositions(this.owner.screen);
        // scrollMax is the list height minus the visible height less 32; three items of 20 against
        // a 200 screen give 60 - 168 = -108, clamped to 0.
        if ((MenuScreen.scrollMax = this.owner.screen.items.size() * MenuScreen.getItemHeight(this.owner.screen)
                - (MenuScreen.getScreenHeight(this.owner.screen) - 32)) < 0) {
            MenuScreen.scrollMax = 0;
        }
        MainCanvas.showTextIfAllowed(Labels.decode(""));
    }
}
