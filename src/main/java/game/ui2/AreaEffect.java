/*
 * Drives a timed attack animation for an actor: each initState call sets its pose and frame from
 * the step count, then advances it. At step 3 a hit goes to every sprite in the targets vector.
 * The constructor flag chooses between instant effects through BattleScreen.spawnEffect and
 * Missile3 projectiles on the back effect layer. Targets must be given through setChildren before
 * step 3, since the vector made in the constructor starts empty.
 */
package game.ui2;

import java.util.Vector;

public final class AreaEffect extends PlayerAnimator
{
    private boolean useMissiles;
    private Vector targets;
    
    public AreaEffect(final boolean useMissiles) {
        this.targets = new Vector();
        this.useMissiles = useMissiles;
    }
    
    /**
     * Stores the caller's vector reference, so later changes the caller makes to it are seen here.
     */
    public final void setChildren(final Vector targets) {
        this.targets = targets;
    }
    
    public final void initState(final Actor actor) {
        actor.pose = 4;
        // Schedule: steps 0–1 pose 4 frame 4, 2–3 frame 5, 4–5 pose 5 frame 6, 6–17 frame 7, and
        // step 18 deactivates the actor and rewinds it.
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
            if (!this.useMissiles) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    // Every hit starts from the actor position shifted by the per-direction
                    // offsets in bufferR and bufferS.
                    BattleScreen.spawnEffect(5, actor, (Sprite2)this.targets.elementAt(i), actor.posX + PlayerAnimator.bufferR[actor.direction], actor.posY + PlayerAnimator.bufferS[actor.direction], actor.amount, actor.labelIndex);
                }
            }
            else {
                for (int j = 0; j < this.targets.size(); ++j) {
                    final Sprite2 target = (Sprite2)this.targets.elementAt(j);
                    final Missile3 missile = new Missile3(actor.posX + PlayerAnimator.bufferR[actor.direction], actor.posY + PlayerAnimator.bufferS[actor.direction], actor, target, (byte)4);
                    // A zero amount or the value 2000000 leaves the number label unset.
                    if (actor.amount != 0 && actor.amount != 2000000) {
                        missile.labels[0] = new StringBuffer(Messages.get("")).append(actor.amount).toString();
                    }
                    // Zero means no second label, and larger indexes are checked against the
                    // Labels.texts length.
                    if (actor.labelIndex != 0 && actor.labelIndex < Labels.texts.length) {
                        missile.labels[1] = Labels.texts[actor.labelIndex];
                    }
                    EffectList.backLayer.addElement(missile);
                }
            }
        }
        // This also runs after the rewind at step 18, so a finished actor ends at step 1.
        final Actor actor2 = actor;
        ++actor2.step;
    }
    
    public final void attachTarget(final MonsterSprite2 monsterSprite2) {
    }
}
