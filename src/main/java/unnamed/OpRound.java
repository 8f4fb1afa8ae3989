package unnamed;

import java.util.Vector;

// the first row's (class 0's) skills 6 and 7, as its twins game.ui2 ItemList and game.ui UnitSpawner: the caster goes
// through its poses with a trail above it every second step; on the tenth step each of the skill's targets (loadItems)
// shows the damage and the label. The twin's chain between the targets (game.ui2 SceneEffect, by kind) draws nothing
public class OpRound extends ActorAnimator {
   private Vector targets = new Vector();
   public OpRound(int kind) {
   }
   public final void loadItems(Vector items) {
      targets = items;
   }
   public final void initState(GameState state) {
      state.moveMode = 4;
      if (state.step == 16) {
         state.subFrame = 0;
         state.step = 0;
         state.nextState = 0;
      } else if (state.step >= 14) {
         state.moveMode = 5;
         state.nextState = 7;
      } else if (state.step == 13 || state.step == 12) {
         state.moveMode = 5;
         state.nextState = 6;
      } else if (state.step == 11 || state.step == 10) {
         state.nextState = 5;
      } else {
         if (state.step % 2 == 0) {
            SpriteList.addEffect(state.viewX, state.viewY - 40, 3);
         }
         state.nextState = 4;
      }
      if (state.step == 9) {
         for (int i = 0; i < targets.size(); i++) {
            UiElement target = (UiElement) targets.elementAt(i);
            if (state.damage != 0 && state.damage != 2000000) {
               GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(state.damage).toString(), 0, target.viewX, target.viewY - 15, 1, -2);
            }
            if (state.effectId != 0 && state.effectId < Sound.soundNames.length) {
               GameCanvas.gameScreen.addPopup(Sound.soundNames[state.effectId], 0, target.viewX, target.viewY - 15, 2, -2);
            }
         }
      }
      state.step++;
   }
}
