package game.ui2;

import app.secure.ui.CipherWorker;

public final class SlotClickAction2 implements Action {
    final GridMapScreen screen;
    private final int filterType;

    SlotClickAction2(GridMapScreen screen, int filterType) {
        this.screen = screen;
        this.filterType = filterType;
    }

    public final void execute() {
        this.screen.onEnter();
        if(GridMapScreen.isFull(this.screen)) {
            return;
        } else {
            Unit2 selected = null;
            int matchIndex = 0;
            if(this.filterType != -1) {
                int index = 0;

                for(int count = GameCanvas.playScreen.units.size(); index < count; ++index) {
                    Unit2 candidate;
                    ItemInfo info;
                    if((info = GameAssets.findUnitTemplate((candidate = (Unit2)GameCanvas.playScreen.units.elementAt(index)).templateId)).category == this.filterType) {
                        if(matchIndex == this.screen.cursor) {
                            selected = candidate;
                            break;
                        }

                        ++matchIndex;
                    }
                }
            } else {
                selected = (Unit2)GameCanvas.playScreen.units.elementAt(this.screen.cursor);
            }

            Unit2 unit = selected;
            if(GameCanvas.playScreen.commandMenu.getGold() >= 42 * GameCanvas.playScreen.commandMenu.slotLimit) {
                GridMapScreen.showMessageAt(this.screen, CipherWorker.decrypt(""), this.screen.cursor % this.screen.columns * 18, this.screen.cursor / this.screen.columns * 18);
            } else {
                ItemInfo item;
                if((item = GameAssets.findUnitTemplate(unit.templateId)).cost > GameCanvas.playScreen.commandMenu.goldLimit) {
                    GridMapScreen.showMessageAt(this.screen, CipherWorker.decrypt(""), this.screen.cursor % this.screen.columns * 18, this.screen.cursor / this.screen.columns * 18);
                } else {
                    String prompt = null;
                    if(item.kind == 0) {
                        prompt = (new StringBuffer(CipherWorker.decrypt(""))).append(item.label).append(CipherWorker.decrypt("")).append(item.cost).append(CipherWorker.decrypt("")).toString();
                    } else {
                        prompt = (new StringBuffer(CipherWorker.decrypt(""))).append(item.label).append(CipherWorker.decrypt("")).append(item.cost).append(CipherWorker.decrypt("")).toString();
                    }

                    GameCanvas.showChoice(prompt, new AddItemAction3(this, item, unit));
                }
            }
        }
    }
}
