/*
 * Steps an actor's animation while its health is non-zero: at frame 10 it triggers an effect from
 * the actor on each target, at frame 14, when fired is set, it queues a ShakeEffect on the targets
 * or on the actor's holder, and every step advances the frame. attachTarget triggers the same
 * effect from a Monster3 onto the targets or its owner and raises its step counter.
 */
package game.ui;

import java.util.Vector;

public final class TriggerBehavior extends AnimationBase {
   private boolean fired = false;
   private byte type;
   private Vector targets = new Vector();

   public TriggerBehavior(byte mode, boolean fired, byte type) {
      this.fired = fired;
      this.type = type;
   }

   /**
    * Both setters keep the caller's vector itself, so later changes to it change the targets.
    */
   public final void setChildren(Vector targets) {
      this.targets = targets;
   }

   public final void setItems(Vector targets) {
      this.targets = targets;
   }

   public final void initState(Actor actor) {
      super.initState(actor);
      // Health 0 returns before stepSpike and before the frame advances.
      switch(actor.health) {
      case 0:
         return;
      default:
         stepSpike(actor);
         if(actor.frame == 10) {
            for(int i = 0; i < this.targets.size(); ++i) {
               BattleScreen.triggerEffect(0, actor, (Mover)this.targets.elementAt(i), actor.originX, actor.originY - 15, actor.facing, actor.tile, this.type);
            }
         }

         if(this.fired && actor.frame == 14) {
            ShakeEffect effect;
            if(this.targets.size() > 0) {
               effect = new ShakeEffect(this.targets, actor);
               EntityList.queuedList.addElement(effect);
            } else {
               Vector single;
               (single = new Vector()).addElement(actor.holder);
               effect = new ShakeEffect(single, actor);
               EntityList.queuedList.addElement(effect);
            }
         }

         // The frame rises by one per call, so frames 10 and 14 are each reached once on the way
         // up.
         actor.frame++;
      }
   }

   public final void attachTarget(Monster3 monster) {
      if(this.targets != null && this.targets.size() > 0) {
         for(int i = 0; i < this.targets.size(); ++i) {
            BattleScreen.triggerEffect(0, monster, (Mover)this.targets.elementAt(i), monster.originX, monster.originY - 15, 0, (byte)0, this.type);
         }
      } else {
         BattleScreen.triggerEffect(0, monster, monster.owner, monster.originX, monster.originY - 15, 0, (byte)0, this.type);
      }

      ++monster.stepCounter;
   }
}
