/*
 * Sends a buy request chosen by the type of list element index. For an Item2 the request uses
 * target's level with mode 0, and otherwise it uses a DataRecord's posX with mode 2. target must
 * have the same type as that element, because the check is on the list but the cast is on target.
 */
package game.ui;

import java.util.Vector;

public final class SelectHandler implements Command2 {
   
   private final Vector list;
   private final int index;
   private final Object target;
   
   SelectHandler(final GridScreen map, final Vector list, final int index, final Object target) {
      
      this.list = list;
      this.index = index;
      this.target = target;
   }
   
   public final void execute() {
      
      if (list.elementAt(index) instanceof Item2)
         MainCanvas.battleScreen.loader.buy(((Item2)target).level, 0, 0);
      else
         MainCanvas.battleScreen.loader.buy(((DataRecord)target).posX, 2, 0);
   }
}
