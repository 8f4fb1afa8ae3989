/*
 * Plays a burn animation on an actor, one step per initState call after the base step. It ends at
 * step 16 and hits the actor's own sprite at step 9.
 */
package game.ui2;

public final class BurnEffect extends PlayerAnimator
{
    public final void initState(final Actor actor) {
        super.initState(actor);
        if (actor.active == 0) {
            return;
        }
        // Schedule: steps 0–9 frame 4, 10–11 frame 5, 12–13 pose 5 frame 6, 14–15 frame 7, and 16
        // deactivates the actor.
        if (actor.step == 16) {
            actor.active = 0;
            actor.step = 0;
            actor.frame = 0;
        }
        else if (actor.step >= 14 && actor.step < 16) {
            actor.pose = 5;
            actor.frame = 7;
        }
        else if (actor.step == 13 || actor.step == 12) {
            actor.pose = 5;
            actor.frame = 6;
        }
        else if (actor.step == 11 || actor.step == 10) {
            actor.pose = 4;
            actor.frame = 5;
        }
        else {
            // Adds a back-layer effect of type 3 on the even steps 0, 2, 4, 6 and 8, so five in
            // all.
            if (actor.step % 2 == 0) {
                EffectList.addToBack(actor.posX + PlayerAnimator.bufferO[actor.direction], actor.posY + PlayerAnimator.bufferP[actor.direction], 3);
            }
            actor.pose = 4;
            actor.frame = 4;
        }
        // Step 9 falls in the frame-4 range, so the hit comes just before the frame changes at
        // step 10.
        if (actor.step == 9) {
            BattleScreen.spawnEffect(1, actor, actor.sprite, actor.posX + PlayerAnimator.bufferO[actor.direction], actor.posY + PlayerAnimator.bufferP[actor.direction], actor.amount, actor.labelIndex);
        }
        final Actor actor2 = actor;
        ++actor2.step;
    }
    
    public final void attachTarget(final MonsterSprite2 monsterSprite2) {
    }
}
