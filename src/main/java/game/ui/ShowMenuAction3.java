/*
 * A command that forwards to the owner's menu. It runs menu.execute() at most once, and only when
 * MenuScreen3 has display items and either the menu's active side is 1 or its mode is 6.
 */
package game.ui;

public final class ShowMenuAction3 implements Command2 {
    private ShowMenuAction4 owner;

    ShowMenuAction3(ShowMenuAction4 action) {
        owner = action;
    }

    public final void execute() {
        // When skipFlag is set, the menu countdown is reset to 5 first, even if nothing is
        // executed afterwards.
        if (MainCanvas.skipFlag) {
            ShowMenuAction4 action;
            (action = owner).menu.countdown = 5;
        }
        ShowMenuAction4 action;
        ShowMenuAction4 action1;
        if (MenuScreen3.displayItems.size() > 0 && (action = owner).menu.activeSide == 1 && (action1 = owner).menu.menuMode != 6) {
            ShowMenuAction4 action2;
            (action2 = owner).menu.execute();
            return;
        }
        ShowMenuAction4 action2;
        if (MenuScreen3.displayItems.size() > 0 && (action2 = owner).menu.menuMode == 6) {
            ShowMenuAction4 action3;
            (action3 = owner).menu.execute();
        }
    }
}
