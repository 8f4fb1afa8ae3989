package game.ui2;

// Written from its caller (no file held it), as its twin unnamed OpenEntryAction: the board's centre key. On an entry
// that plays (scale 1) it opens the aim game over the board's screen with that entry as the add-on's wanted name;
// on another it says so in a box (a hidden text).
public final class SelectEntryAction implements Action {
    private final ItemGridScreen screen;

    SelectEntryAction(ItemGridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (ItemGridScreen.cursor < ItemGridScreen.items.size() && ItemGridScreen.cursor >= 0) {
            ItemIconDrawer item = (ItemIconDrawer) ItemGridScreen.items.elementAt(ItemGridScreen.cursor);
            LaunchThread.target = item.name;
            if (item.scale == 1) {
                AimScreen.getInstance().activate();
                AimScreen.getInstance().overlay = this.screen.subScreen;
                AimScreen.getInstance().aimAngle = 90;
                AimScreen.getInstance().returning = false;
            } else {
                GameCanvas.showDialogSafe(Strings.get(""));
            }
        }
    }
}
