/*
 * Fills the shared board with five menu items numbered 1, 3, 5, 7, 9 (1 + 2i), each holding a
 * SetValueCommand for choice i and this action's index.
 */
package game.ui2;

import java.util.Vector;

public final class LevelSelectAction2 implements Action {
   private final int index;

   LevelSelectAction2(ItemGridScreen2 board, int index) {
      this.index = index;
   }

   public final void execute() {
      Vector items = new Vector();

      for(int i = 0; i < 5; ++i) {
         items.addElement(new MenuItem(Strings.decode("") + (1 + i * 2), new SetValueCommand(this, i, this.index)));
      }

      GameCanvas.board.setItems(items, 2);
   }
}
