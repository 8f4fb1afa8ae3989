/*
 * Animation step that fires beams from a monster at each mover in a stored list, once its step
 * counter reaches three.
 */
package game.ui;

import java.util.Vector;

public final class EntityBatch extends AnimationBase {
    private boolean spawned = false;
    private Vector entities = new Vector();

    public EntityBatch(boolean flag) {
    }

    /**
     * Keeps the caller's vector itself, so later changes to it show up here.
     */
    public final void setChildren(Vector children) {
        this.entities = children;
    }

    public final void initState(Actor actor) {
    }

    public final void attachTarget(Monster3 monster) {
        // On the third step, fire a beam at every entity in the batch
        if (monster.stepCounter == 3 && !this.spawned) {
            for (int i = 0; i < this.entities.size(); ++i) {
                Mover mover = (Mover) this.entities.elementAt(i);
                BattleScreen.addBeam(7, monster, mover, monster.x + AnimationBase.bytesA[monster.facing], monster.y + AnimationBase.bytesB[monster.facing], mover.startX, (byte) 0);
            }
        }

        // Advances on every call after the check, so the beams fire on the one call that sees 3: a
        // counter of 2 fires nothing and becomes 3, then the next call fires and leaves 4.
        ++monster.stepCounter;
    }
}
