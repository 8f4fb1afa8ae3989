/*
 * Steps a GameState's animation each time initState is called, after the superclass has run. When
 * subFrame is nonzero, it maps step to a moveMode and nextState. At step 9 it adds flash effects,
 * then it advances step. loadItems chooses which elements receive the flashes.
 */
package unnamed;

import java.util.Vector;

public final class EntityTickHandler extends ActorAnimator {
   private Vector targets = new Vector();

   public final void loadItems(Vector items) {
      // Keeps the caller's Vector itself, so later changes to it affect which elements flash.
      this.targets = items;
   }

   public final void initState(GameState state) {
      super.initState(state);
      // With subFrame 0, nothing beyond the superclass runs and step stays put.
      if (state.subFrame != 0) {
         // Step 16 resets to 0, but the increment below makes it 1 by the next call.
         if (state.step == 16) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = 0;
         } else if (state.step < 14 || state.step >= 16) {
            if (state.step != 13 && state.step != 12) {
               if (state.step != 11 && state.step != 10) {
                  state.moveMode = 4;
                  state.nextState = 4;
               } else {
                  state.moveMode = 4;
                  state.nextState = 5;
               }
            } else {
               state.moveMode = 5;
               state.nextState = 6;
            }
         } else {
            state.moveMode = 5;
            state.nextState = 7;
         }

         // on frame 9 spawn a flash on every target, or on the state's own target
         if (state.step == 9) {
            FlashEffect2 effect;
            int i;
            UiElement element;
            // With no targets loaded, the flash falls back to the state's actor, which must then
            // be a UiElement.
            if (this.targets.size() > 0) {
               for(i = 0; i < this.targets.size(); ++i) {
                  element = (UiElement)this.targets.elementAt(i);
                  effect = new FlashEffect2(element.viewX, element.viewY);
                  SpriteList.effectList.addElement(effect);
               }
            } else {
               element = (UiElement)state.actor;
               effect = new FlashEffect2(element.viewX, element.viewY);
               SpriteList.effectList.addElement(effect);
            }
         }

         ++state.step;
      }
   }

   public final void attachSprite(MonsterSprite sprite) {
   }
}
