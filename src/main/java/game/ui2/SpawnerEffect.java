/*
 * On step 9 of a 16-step cast, spawns one HomingShot2 carrying the actor's damage at each widget
 * in spawnPoints, or a single one at the target when the list is empty. The stance and frame
 * mapping follows AttackResolver at twice the length: steps below 10 show frame 4, 10–11 frame 5,
 * 12–13 frame 6, 14–15 frame 7, and step 16 returns the actor to idle.
 */
package game.ui2;

import java.util.Vector;

/**
 * On the release frame spawns a HomingShot2 at each stored point, or at the target when no points are set.
 */
public final class SpawnerEffect extends PlayerAnimator {

    private Vector spawnPoints;

    public SpawnerEffect() {
        spawnPoints = new Vector();
    }

    /**
     * Stores the given vector itself; its elements are cast to Widget2 at step 9.
     */
    public final void setChildren(Vector spawnPoints) {
        this.spawnPoints = spawnPoints;
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        if(actor.state == 0)
            return;
        // After this reset the closing increment leaves step at 1, while state 0 stops further
        // calls.
        if(actor.step == 16) {
            actor.state = 0;
            actor.step = 0;
            actor.frame = 0;
        } else
        if(actor.step >= 14 && actor.step < 16) {
            actor.stance = 5;
            actor.frame = 7;
        } else
        if(actor.step == 13 || actor.step == 12) {
            actor.stance = 5;
            actor.frame = 6;
        } else
        if(actor.step == 11 || actor.step == 10) {
            actor.stance = 4;
            actor.frame = 5;
        } else {
            actor.stance = 4;
            actor.frame = 4;
        }
        if(actor.step == 9) {
            // With no spawn points and no target nothing spawns, but step still advances.
            if(spawnPoints.size() > 0) {
                for(int i = 0; i < spawnPoints.size(); i++) {
                    Widget2 sprite = (Widget2) spawnPoints.elementAt(i);
                    HomingShot2 shot2 = new HomingShot2(sprite.scrollX, sprite.scrollY, actor.damage);
                    EffectList.backLayer.addElement(shot2);
                }

            } else if(actor.target != null) {
                HomingShot2 shot = new HomingShot2(((Widget2) actor.target).scrollX, ((Widget2) actor.target).scrollY, actor.damage);
                EffectList.backLayer.addElement(shot);
            }
        }
        actor.step++;
    }

    public final void attachTarget(MonsterSprite2 sprite) {
    }
}
