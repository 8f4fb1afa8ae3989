/*
 * Command that sends a conditional short through the battle screen's loader, choosing which fields
 * to send by the type of the list element at the stored index. The owner passed in is not kept.
 */
package game.ui;

import java.util.Vector;

public final class ShowEffectTask implements Command2 {
   private final Vector items;
   private final int index;
   private final Object payload;

   ShowEffectTask(MenuScreen4 owner, Vector items, int index, Object payload) {
      this.items = items;
      this.index = index;
      this.payload = payload;
   }

   public final void execute() {
      // The type test reads the list element but the casts use payload, so payload must be an
      // Item2 when that element is one and a DataRecord otherwise, or a ClassCastException is
      // thrown. Item2 sends its level with 0 as the second argument; otherwise the record's posX
      // is sent with 2.
      if(this.items.elementAt(this.index) instanceof Item2) {
         MainCanvas.battleScreen.loader.sendConditionalShort(((Item2)this.payload).level, 0, 0);
      } else {
         MainCanvas.battleScreen.loader.sendConditionalShort(((DataRecord)this.payload).posX, 2, 0);
      }
   }
}
