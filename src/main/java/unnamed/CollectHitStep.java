/*
 * Animation step that, while subFrame is nonzero, refreshes the idle pose and advances the step.
 * At step 13 it fires a HomingShot2 from the actor's view position at each loaded target, or at
 * the actor itself when no targets are loaded.
 */
package unnamed;

import java.util.Vector;

public final class CollectHitStep extends ActorAnimator {
   private Vector targets = new Vector();

   public CollectHitStep(int mode) {
   }

   public final void loadItems(Vector values) {
      // Keeps the caller's Vector itself, so later changes the caller makes to it are seen here.
      this.targets = values;
   }

   public final void initState(GameState state) {
      super.initState(state);
      if (state.subFrame != 0) {
         updateIdle(state, 0);
         if (state.step == 13) {
            if (this.targets.size() > 0) {
               for (int i = 0; i < this.targets.size(); i++) {
                  UiElement element = (UiElement)this.targets.elementAt(i);
                  SpriteList.mainList.addElement(new HomingShot2((Actor)element, state.viewX, state.viewY, false));
               }
            } else {
               SpriteList.mainList.addElement(new HomingShot2(state.actor, state.viewX, state.viewY, false));
            }
         }

         state.step++;
      }
   }
}
