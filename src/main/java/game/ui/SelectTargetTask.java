/*
 * Acts on the selected visible entry of the current tab in GameAssets.itemList. As a command,
 * execute opens the map screen with a RepeatTask for that entry and makes the map screen the
 * active layer. As a thread body, run asks a choice with a RepeatTask instead. Both clear the
 * tooltip first, stop when the selection is at or past the list size, and show a notice while the
 * player is busy.
 */
package game.ui;

public final class SelectTargetTask extends Thread implements Command2 {

    private MenuScreen4 owner;

    SelectTargetTask(MenuScreen4 menuScreen) {
        owner = menuScreen;
    }

    @Override
    public final void execute() {
        owner.clearTooltip();
        // The bound uses the full list size. A selection beyond the filtered entries makes the
        // loop below match nothing, so nothing happens.
        if (owner.selected >= GameAssets.itemList.size()) {
            return;
        }

        if (MainCanvas.battleScreen.player.isBusy()) {
            MainCanvas.showTextIfAllowed(Labels.lookup(""));
        } else {
            GameConstants flowerType;
            int i = 0;
            // Counts entries that are on the current tab and visible, and uses the one whose count
            // equals owner.selected. For example, with selected 1 and matches at positions 2 and
            // 5, position 5 is picked.
            for (int i2 = GameAssets.itemList.size(), j = 0; j < i2; j++) {
                flowerType = (GameConstants) GameAssets.itemList
                        .elementAt(j);
                if (flowerType.stage == MenuScreen4.currentTab
                        && flowerType.visible) {
                    if (i == owner.selected) {
                        flowerType = ((GameConstants) GameAssets.itemList
                                .elementAt(j));
                        MainCanvas.mapScreen.show(Labels.lookup(""),
                                new RepeatTask(
                                        this, flowerType), 1, 10, true);
                        MainCanvas.activeLayer = MainCanvas.mapScreen;
                        break;
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public final void run() {
        owner.clearTooltip();
        if (owner.selected >= GameAssets.itemList.size()) {
            return;
        }

        if (MainCanvas.battleScreen.player.isBusy()) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        } else {
            GameConstants flowerType;
            int i = 0;
            for (int i2 = GameAssets.itemList.size(), j = 0; j < i2; j++) {
                flowerType = (GameConstants) GameAssets.itemList
                        .elementAt(j);
                if (flowerType.stage == MenuScreen4.currentTab
                        && flowerType.visible) {
                    if (i == owner.selected) {
                        flowerType = ((GameConstants) GameAssets.itemList
                                .elementAt(j));
                        MainCanvas.showChoice(CipherWorker.decrypt(""),
                                new RepeatTask(this, flowerType));
                        return;
                    }
                    i++;
                }
            }
        }
    }

    public void cancel() {}
}
