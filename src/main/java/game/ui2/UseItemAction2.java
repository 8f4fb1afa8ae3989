/*
 * Shows an info message, then sends the item id of the handler context's selected slot, paired
 * with 3, through PacketSender.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class UseItemAction2 implements Action {
	 
	private ConfirmHandler handler;
	
	UseItemAction2(ConfirmHandler cd) {
		handler = cd;
	}
	
	public final void execute() {
		GameCanvas.showInfo(CipherWorker.decrypt(""), true);
		PacketSender.getInstance().sendIntPair(handler.context.slots[handler.context.selectedIndex].itemId, 3);
	} 
}
