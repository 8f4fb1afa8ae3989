/*
 * Acts on the item selected on a MenuScreen4 grid. After clearing the tooltip, it stops when the
 * owner is full and then finds the selected item. It shows a tooltip instead when gold is at least
 * 42 times costFactor or below the template's price. Otherwise it runs a UnitMoveTask with the
 * template and item.
 */
package game.ui;

public final class UseItemAction3 implements Command2 {
    final MenuScreen4 owner;
    private final int category;

    UseItemAction3(final MenuScreen4 board2, final int i) {
        System.out.println(i);
        owner = board2;
        category = i;
    }

    @Override
    public final void execute() {
        owner.clearTooltip();
        if (MenuScreen4.isFull(owner)) {
            return;
        }
        Item2 selected;
        if (category != -1) {
            // the selected index counts only items of this category
            selected = null;
            int count = 0;
            for (int total = MainCanvas.battleScreen.items.size(), i = 0; i < total; ++i) {
                final Item2 curr = (Item2) MainCanvas.battleScreen.items.elementAt(i);
                // Example: with category 3 and selected 1, the second item whose template has
                // category 3 is chosen.
                if (GameAssets.findTemplate(curr.templateId).category == category) {
                    if (count == owner.selected) {
                        selected = curr;
                        break;
                    }
                    ++count;
                }
            }
        } else {
            // With category -1 the selected index is used directly as a position in the full item
            // list.
            selected = (Item2) MainCanvas.battleScreen.items.elementAt(owner.selected);
        }
        // Both rejection tooltips sit at the selected index's cell on the 18-pixel grid.
        if (MainCanvas.battleScreen.player.getGold() >= 42 * MainCanvas.battleScreen.player.costFactor) {
            MenuScreen4.showTooltip(owner, CipherWorker.decrypt(""),
                    owner.selected % owner.columns * 18, owner.selected / owner.columns * 18);
            return;
        }
        final StringTable template = GameAssets.findTemplate(selected.templateId);
        // The price is compared with the gold field, while the check above uses getGold().
        if (template.price > MainCanvas.battleScreen.player.gold) {
            MenuScreen4.showTooltip(owner, CipherWorker.decrypt(""),
                    owner.selected % owner.columns * 18, owner.selected / owner.columns * 18);
            return;
        }

        Object o = null;
        System.out.println(Strings.lookup("") + selected.templateId);
        (new UnitMoveTask(this, template, selected)).execute();
    }
}
