/*
 * Steps an actor through an attack that hits every target in a list, one step per initState call.
 * Step 3 fires the hits: either direct strikes of kind 5, or one queued Projectile3 per target,
 * depending on useProjectiles. Step 18 ends the sequence.
 */
package game.ui;

import java.util.Vector;

public final class MultiTargetStage extends AnimationBase {

    private boolean useProjectiles;

    /**
     * setChildren stores the caller's Vector itself, so later changes to it show up here.
     */
    private Vector targets = new Vector();

    public MultiTargetStage(boolean useProjectiles) {
        this.useProjectiles = useProjectiles;
    }

    public final void setChildren(Vector list) {
        this.targets = list;
    }

    public final void attachTarget(Monster3 mObj) {
    }

    public final void initState(Actor actor) {
        actor.animState = 4;
        // Steps 6..17 use state 5 frame 7, steps 4..5 state 5 frame 6, steps 2..3 state 4 frame 5,
        // and all others state 4 frame 4. At 18 the actor is deactivated, and the increment below
        // leaves step at 1.
        if (actor.step == 18) {
            actor.active = 0;
            actor.step = 0;
            actor.animFrame = 0;
        } else if (actor.step >= 6 && actor.step < 18) {
            actor.animState = 5;
            actor.animFrame = 7;
        } else if (actor.step != 5 && actor.step != 4) {
            if (actor.step != 3 && actor.step != 2) {
                actor.animState = 4;
                actor.animFrame = 4;
            } else {
                actor.animState = 4;
                actor.animFrame = 5;
            }
        } else {
            actor.animState = 5;
            actor.animFrame = 6;
        }

        if (actor.step == 3) {
            int i;
            if (!useProjectiles) {
                for (i = 0; i < targets.size(); ++i) {
                    // The hit origin is offset by offsetsX and offsetsY indexed by direction, so
                    // both arrays must be set and cover every direction before step 3.
                    BattleScreen.spawnStrike(5, actor, (Mover) targets.elementAt(i), actor.posX + offsetsX[actor.direction], actor.posY + offsetsY[actor.direction], actor.value, actor.soundId);
                }
            } else {
                for (i = 0; i < targets.size(); ++i) {
                    Mover o1 = (Mover) targets.elementAt(i);
                    Projectile3 Projectile3 = new Projectile3(actor.posX + offsetsX[actor.direction], actor.posY + offsetsY[actor.direction], actor, o1, (byte) 4);
                    // The value label is set only when the value is neither 0 nor 2000000.
                    if (actor.value != 0 && actor.value != 2000000) {
                        Projectile3.labels[0] = (new StringBuffer()).append(Labels.lookup("")).append(actor.value).toString();
                    }

                    // A sound name is attached only for a nonzero soundId below names.length.
                    if (actor.soundId != 0 && actor.soundId < SoundEffect.names.length) {
                        Projectile3.labels[1] = SoundEffect.names[actor.soundId];
                    }

                    EntityList.queuedList.addElement(Projectile3);
                }
            }
        }

        ++actor.step;
    }

    public int[] offsetsX;
    public int[] offsetsY;
}
