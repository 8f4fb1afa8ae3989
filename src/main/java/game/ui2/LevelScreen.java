/*
 * Fills the shared board with three menu items. Each item's action holds this screen so it can
 * reach the game through the game field.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class LevelScreen implements Action {
   final BattleScreen game;


   LevelScreen(BattleScreen game) {
      this.game = game;
   }

   @Override
	public final void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem(CipherWorker.decrypt(""), new PromptAction(this)));
		items.addElement(new MenuItem(CipherWorker.decrypt(""), new ConfirmValueAction(this)));
		items.addElement(new MenuItem(CipherWorker.decrypt(""), new ConfirmAction3(this)));
		GameCanvas.board.setItems(items, 3);
   }
}
