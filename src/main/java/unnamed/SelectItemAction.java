/*
 * Confirms a choice from the item list. The cursor counts only the items in the selected category
 * that are available, so the loop maps it back to a position in the full list. A confirm dialog is
 * then opened, and its SendItemAction sends that item. A busy player gets a message instead.
 */
package unnamed;

public final class SelectItemAction implements Command2 {
    private InventoryScreen screen;

    SelectItemAction(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.hideTip();
        // A cursor that is below the full size but past the filtered count matches nothing and
        // does nothing.
        if(screen.cursor >= GameResources.itemList.size()) {
            return;
        }

        if(GameCanvas.gameScreen.player.isBusy()) {
            GameCanvas.showMessageQuiet(Messages.t(""));
        } else {
            // the cursor counts only the active items of the current mode
            int visibleIndex = 0;
            int count = GameResources.itemList.size();

            for(int i = 0; i < count; ++i) {
                Animation item = (Animation) GameResources.itemList.elementAt(i);
                if(item.category == InventoryScreen.selectedCategory && item.available) {
                    // With items A(cat 1), B(cat 2), C(cat 1) and category 1, cursor 1 skips B and
                    // picks C at index 2.
                    if(visibleIndex == screen.cursor) {
                        Animation selected = (Animation) GameResources.itemList.elementAt(i);
                        GameCanvas.showConfirm(Messages.t(""), new SendItemAction(this, selected));
                        return;
                    }

                    ++visibleIndex;
                }
            }

        }
    }
}
