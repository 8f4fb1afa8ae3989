/*
 * Action on an item grid that buys the unit under the cursor. It finds that unit in the panel's
 * extra list or adds it there. It then checks a 999 limit and the player's budget, and if both
 * pass it opens the shop prompt with a TransferAction.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class PurchaseAction3 implements Action {
    final ItemGridScreen2 panel;

    PurchaseAction3(ItemGridScreen2 panel) {
        this.panel = panel;
    }

    @Override
    public final void execute() {
		panel.busy = false;
		if (ItemGridScreen2.isFull(this.panel)) {
			return;
		}
		Unit2 sprite = (Unit2) GameCanvas.playScreen.effects.elementAt(this.panel.cursor);
		
        short present=0;
        int indexWithin = -1;

		if (this.panel.extraItems.size()>0) {
			int sz = this.panel.extraItems.size();
			for (int i = 0; i<sz; i = (i+1)) {
				Unit2 item = (Unit2) this.panel.extraItems.elementAt(i);
				if (item.index == sprite.index) {
                    present = (short) sprite.count;
					indexWithin = i;
					break;
				}
			}
		}
		
		// When the unit is not found, it is appended and its index is the old size. This happens
		// before the checks below, so a rejected purchase still leaves it listed.
		if (indexWithin==-1) {
			indexWithin = this.panel.extraItems.size();
			this.panel.extraItems.addElement(sprite);
		}
		
		if (present+GameCanvas.playScreen.player.prices[(int) sprite.index]>=999) {
			// Messages go in 18-pixel cells: cursor 7 with 5 columns gives (36, 18).
			ItemGridScreen2.showTextAt(this.panel, CipherWorker.decrypt(""), this.panel.cursor%this.panel.columns*18, this.panel.cursor/this.panel.columns*18);
			return;
		}
		
		short cost = GameAssets.monsterTypes[sprite.index].cost;
		if (cost>GameCanvas.playScreen.player.budget) {
			ItemGridScreen2.showTextAt(this.panel, CipherWorker.decrypt(""), this.panel.cursor%this.panel.columns*18, this.panel.cursor/this.panel.columns*18);
			return;
		}
		GameCanvas.shop.showPrompt(CipherWorker.decrypt(""), new TransferAction(this, indexWithin, cost), 1, 10, true);
		GameCanvas.overlay = GameCanvas.shop;
	}

}
