/*
 * Drives an Actor's pose from its stage and advances the stage by one on every initState call, so
 * stage 16 wraps back round to 1. When the stage is 9 and an items vector has been set, it creates
 * one projectile per Mover in that vector and adds each to EntityList.queuedList. A false flag
 * gives Projectile3 shots starting at the actor position plus offsetsX/offsetsY[actor.index]; a
 * true flag gives Projectile2 shots starting 30 pixels below the actor. Each shot can carry the
 * actor's value and a SoundEffect name as labels.
 */
package game.ui;

import java.util.Vector;

// DropSpawner — steps an actor's animation and, at stage 9, spawns a projectile toward each target.
// Complexity: O(n) per tick where n = number of targets.
public final class DropSpawner extends AnimationBase {
    private Vector items;
    private boolean flagged;

    public DropSpawner(boolean isMonster) {
        this.flagged = isMonster;
    }

    public final void setChildren(Vector children) {
        this.items = children;
    }

    public final void setItems(Vector items) {
        this.items = items;
    }

    @Override
    public final void initState(Actor actor) {
        actor.animKind = 4;
        // Stage 16 resets to 0 with frame 0, and the closing increment makes it 1, so one cycle
        // runs stages 1 to 16.
        if (actor.stage == 16) {
            actor.timer = 0;
            actor.stage = 0;
            actor.frame = 0;
        } else if (actor.stage >= 14 && actor.stage < 16) {
            actor.animKind = 5;
            actor.frame = 7;
        } else if (actor.stage == 13 || actor.stage == 12) {
            actor.animKind = 5;
            actor.frame = 6;
        } else if (actor.stage == 11 || actor.stage == 10) {
            actor.animKind = 4;
            actor.frame = 5;
        } else {
            actor.animKind = 4;
            actor.frame = 4;
        }
        // The stage is incremented after this block, so the spawn runs at most once per cycle.
        if (actor.stage == 9 && this.items != null) {
            if (!this.flagged) {
                if (actor.value == 0) {
                    MainCanvas.battleScreen.addFloatingText(
                        TextDecoder.decode(""),
                            0,
                        actor.owner.x,
                        actor.owner.y - 15,
                        1,
                        -2);
                }
                // offsetsX and offsetsY must be assigned and long enough for actor.index before
                // stage 9 is reached on this path.
                for (int i = 0; i < this.items.size(); i++) {
                    Mover mover = (Mover) this.items.elementAt(i);
                    Projectile3 projectile = new Projectile3(
                        actor.x + offsetsX[actor.index],
                        actor.y + offsetsY[actor.index],
                        actor,
                        mover,
                        (byte) 3);
                    // A value of 0 or 2000000 leaves the first label unset; labelIndex 0 or one
                    // past SoundEffect.names leaves the second unset.
                    if (actor.value != 0 && actor.value != 2000000) {
                        projectile.labels[0] = TextDecoder.decode("") + actor.value;
                    }
                    if (actor.labelIndex != 0 && actor.labelIndex < SoundEffect.names.length) {
                        projectile.labels[1] = SoundEffect.names[actor.labelIndex];
                    }
                    EntityList.queuedList.addElement(projectile);
                }
            } else {
                for (int i = 0; i < this.items.size(); i++) {
                    Mover mover = (Mover) this.items.elementAt(i);
                    Projectile2 spark = new Projectile2(actor.x, actor.y + 30, mover, 0, true);
                    if (actor.value != 0 && actor.value != 2000000) {
                        spark.labels[0] = TextDecoder.decode("") + actor.value;
                    }
                    if (actor.labelIndex != 0 && actor.labelIndex < SoundEffect.names.length) {
                        spark.labels[1] = SoundEffect.names[actor.labelIndex];
                    }
                    EntityList.queuedList.addElement(spark);
                }
            }
        }
        actor.stage++;
    }

    public final void attachTarget(Monster3 monster) {
    }

    public int[] offsetsX;
    public int[] offsetsY;
}
