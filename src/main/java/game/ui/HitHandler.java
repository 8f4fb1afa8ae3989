/*
 * Resolves one hit when an actor's state is initialised. Nothing happens while pending is zero.
 * Otherwise the actor steps a fall and, for kind 3 with a target, gets an effect, a damage number
 * and an action message; then kind is advanced. attach does nothing.
 */
package game.ui;

/** 命中处理：在目标上播放效果并显示伤害数值和提示文字。 */
public final class HitHandler extends AnimationBase {
   public final void attach(Monster3 monster) {
   }

   public final void initState(Actor actor) {
      super.initState(actor);
      if (actor.pending == 0) {
         return;
      }

      stepFall(actor);
      // Only targets of type 1 get an effect and a reaction: action 0 queues effect 11 and calls
      // onHit, and action 2 queues effect 12 and calls knockback.
      if (actor.kind == 3 && actor.target != null) {
         if (((Widget)actor.target).type == 1) {
            if (actor.action == 0) {
               EntityList.queueEffect(((Widget)actor.target).originX, ((Widget)actor.target).originY - 10, 11);
               ((Monster3)actor.target).onHit();
            } else if (actor.action == 2) {
               EntityList.queueEffect(((Widget)actor.target).originX, ((Widget)actor.target).originY - 10, 12);
               ((Monster3)actor.target).knockback();
            }
         }

         actor.target.timer = 2;
         // Damage values 0 and 2000000 produce no number.
         if (actor.damage != 0 && actor.damage != 2000000) {
            MainCanvas.battleScreen.addMessage(
                    new StringBuffer(CipherWorker.decrypt("")).append(actor.damage)
                            .toString(),
                    0,
                    ((Widget)actor.target).originX,
                    ((Widget)actor.target).originY - 15,
                    (byte) -1,
                    (byte) -2);
         }

         // Action 0 has no text, and indexes past the messages array are skipped.
         if (actor.action != 0 && actor.action < SoundEffect.messages.length) {
            MainCanvas.battleScreen.addMessage(
                    SoundEffect.messages[actor.action],
                    0,
                    ((Widget)actor.target).originX,
                    ((Widget)actor.target).originY - 15,
                    (byte) 2,
                    (byte) -2);
         }
      }

      // Advancing kind moves a kind-3 actor past that branch, so a later call does not repeat the
      // hit unless kind is set back.
      ++actor.kind;
   }
}
