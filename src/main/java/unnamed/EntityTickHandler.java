package unnamed;

import java.util.Vector;

public final class EntityTickHandler extends ActorAnimator {
   private Vector targets = new Vector();

   public final void loadItems(Vector items) {
      this.targets = items;
   }

   public final void initState(GameState state) {
      super.initState(state);
      if (state.stateId != 0) {
         if (state.frame == 16) {
            state.stateId = 0;
            state.frame = 0;
            state.animCol = 0;
         } else if (state.frame < 14 || state.frame >= 16) {
            if (state.frame != 13 && state.frame != 12) {
               if (state.frame != 11 && state.frame != 10) {
                  state.animRow = 4;
                  state.animCol = 4;
               } else {
                  state.animRow = 4;
                  state.animCol = 5;
               }
            } else {
               state.animRow = 5;
               state.animCol = 6;
            }
         } else {
            state.animRow = 5;
            state.animCol = 7;
         }

         // on frame 9 spawn a flash on every target, or on the state's own target
         if (state.frame == 9) {
            FlashEffect2 effect;
            int i;
            UiElement element;
            if (this.targets.size() > 0) {
               for(i = 0; i < this.targets.size(); ++i) {
                  element = (UiElement)this.targets.elementAt(i);
                  effect = new FlashEffect2(element.viewX, element.viewY);
                  SpriteList.effectList.addElement(effect);
               }
            } else {
               element = (UiElement)state.target;
               effect = new FlashEffect2(element.viewX, element.viewY);
               SpriteList.effectList.addElement(effect);
            }
         }

         ++state.frame;
      }
   }

   public final void attachSprite(MonsterSprite sprite) {
   }
}
