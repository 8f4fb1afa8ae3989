/*
 * Action for choosing a unit on a grid screen. After onEnter it stops if the screen reports its
 * pending list full; otherwise it resolves which unit the cursor points at, optionally counting
 * only units of one category. It then shows a popup at the cursor cell or asks the player to
 * confirm a purchase through AddItemAction3.
 */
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
        if(GridMapScreen.isPendingFull(this.screen)) {
            return;
        } else {
            Unit2 selected = null;
            int matchIndex = 0;
            // With a filter, the cursor counts only matching units, so cursor 2 selects the third
            // unit whose template category equals filterType.
            if(this.filterType != -1) {
                int index = 0;

                for(int count = GameCanvas.playScreen.items.size(); index < count; ++index) {
                    Unit2 candidate;
                    ItemData2 info;
                    if((info = GameAssets.findUnitTemplate((candidate = (Unit2)GameCanvas.playScreen.items.elementAt(index)).templateId)).category == this.filterType) {
                        if(matchIndex == this.screen.cursor) {
                            selected = candidate;
                            break;
                        }

                        ++matchIndex;
                    }
                }
            } else {
                // filterType -1 means no filter, so the cursor indexes the full item list
                // directly.
                selected = (Unit2)GameCanvas.playScreen.items.elementAt(this.screen.cursor);
            }

            // The funds check runs first: funds of at least 42 times priceFactor open a popup
            // without looking at the selected unit's cost.
            if(GameCanvas.playScreen.player.getFunds() >= 42 * GameCanvas.playScreen.player.priceFactor) {
                // Popup sits at the cursor cell in 18-pixel cells: with 5 columns, cursor 7 gives
                // x 2*18 = 36 and y 1*18 = 18.
                GridMapScreen.openPopup(this.screen, CipherWorker.decrypt(""), this.screen.cursor % this.screen.columns * 18, this.screen.cursor / this.screen.columns * 18);
            } else {
                ItemData2 item;
                // A template cost above the player's gold opens a popup at the same cell.
                if((item = GameAssets.findUnitTemplate(selected.templateId)).cost > GameCanvas.playScreen.player.gold) {
                    GridMapScreen.openPopup(this.screen, CipherWorker.decrypt(""), this.screen.cursor % this.screen.columns * 18, this.screen.cursor / this.screen.columns * 18);
                } else {
                    String prompt = null;
                    // Both prompts embed the template label and cost; only the fixed text around
                    // them depends on item.kind.
                    if(item.kind == 0) {
                        prompt = (new StringBuffer(CipherWorker.decrypt(""))).append(item.label).append(CipherWorker.decrypt("")).append(item.cost).append(CipherWorker.decrypt("")).toString();
                    } else {
                        prompt = (new StringBuffer(CipherWorker.decrypt(""))).append(item.label).append(CipherWorker.decrypt("")).append(item.cost).append(CipherWorker.decrypt("")).toString();
                    }

                    // Confirming hands this action, the template and the selected unit to
                    // AddItemAction3.
                    GameCanvas.showChoice(prompt, new AddItemAction3(this, item, selected));
                }
            }
        }
    }
}
