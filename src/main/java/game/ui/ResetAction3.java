/*
 * Handles leaving a menu screen: a shown tooltip is dismissed first and nothing else changes.
 * Otherwise the selection and last state are saved to shared statics, the battle screen is shown,
 * and the screen's lists, labels, banner, shared controller, coins and flags are cleared.
 */
package game.ui;

import java.util.Vector;

public final class ResetAction3 implements Command2 {
    private MenuScreen4 owner;

    ResetAction3(MenuScreen4 screen) {
        owner = screen;
    }

    @Override
    public final void execute() {
        if (owner.tooltipShown) {
            owner.clearTooltip();
        } else {
            MenuPage.index = owner.selected;
            owner.altItems.removeAllElements();
            owner.extraItems = null;
            MenuScreen4.currentTab = owner.lastStateIndex;
            owner.clearTooltip();
            MainCanvas.battleScreen.show();
            owner.items.removeAllElements();
            MenuScreen4.clearLabelTexts(owner, (String[]) null);
            MenuScreen4.clearLines(owner, (Vector) null);
            owner.banner = null;
            MenuScreen4.controller = null;
            owner.coins = 0;
            owner.tabState = 1;
            owner.ready = false;
        }
    }
}
