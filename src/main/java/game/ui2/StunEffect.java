/*
 * Plays a stun animation on an actor with the same 18-step schedule as the area attack. After the
 * base step it hits the actor's own sprite once at step 3, starting from the per-direction offsets
 * in bufferR and bufferS.
 */
package game.ui2;

public final class StunEffect extends PlayerAnimator
{
    public final void initState(final Actor actor) {
        super.initState(actor);
        if (actor.active == 0) {
            return;
        }
        // Steps 0–1 frame 4, 2–3 frame 5, 4–5 pose 5 frame 6, 6–17 frame 7, and step 18
        // deactivates the actor.
        if (actor.step == 18) {
            actor.active = 0;
            actor.step = 0;
            actor.frame = 0;
        }
        else if (actor.step >= 6 && actor.step < 18) {
            actor.pose = 5;
            actor.frame = 7;
        }
        else if (actor.step == 5 || actor.step == 4) {
            actor.pose = 5;
            actor.frame = 6;
        }
        else if (actor.step == 3 || actor.step == 2) {
            actor.pose = 4;
            actor.frame = 5;
        }
        else {
            actor.pose = 4;
            actor.frame = 4;
        }
        if (actor.step == 3) {
            BattleScreen.spawnEffect(0, actor, actor.sprite, actor.posX + PlayerAnimator.bufferR[actor.direction], actor.posY + PlayerAnimator.bufferS[actor.direction], actor.amount, actor.labelIndex);
        }
        // The increment follows the rewind too, so a finished actor stops at step 1.
        final Actor actor2 = actor;
        ++actor2.step;
    }
    
    public final void attachTarget(final MonsterSprite2 monsterSprite2) {
    }
}
