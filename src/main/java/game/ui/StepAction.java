/*
 * Uses item number step through battleScreen.useItem and drops the selected menu row once the
 * player's count reaches 0; for steps 14 to 18 use is refused while the player is locked, and the
 * step and time are recorded.
 */
package game.ui;

public final class StepAction implements Command2 {
    private MenuScreen4 parent;
    private final int step;

    StepAction(MenuScreen4 menuScreen4, int step) {
        parent = menuScreen4;
        this.step = step;
    }

    @Override
    public final void execute() {
        System.out.println(StringTable.get("") + step);
        if (MainCanvas.battleScreen.player.locked && step >= 14 && step <= 18) {
            MainCanvas.showTextIfAllowed(StringTable.get(""));
            return;
        }

        MainCanvas.battleScreen.useItem(step);
        // Removal uses parent.selected, not step, so the selected row must belong to this item.
        if (MainCanvas.battleScreen.player.counts[step] == 0) {
            parent.items.removeElementAt(parent.selected);
        }

        if (step >= 14 && step <= 18) {
            MainCanvas.battleScreen.player.lastStepTime = System.currentTimeMillis();
            MainCanvas.battleScreen.player.lastStep = (byte) step;
        }
    }
}
