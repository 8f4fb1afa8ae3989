/*
 * An animation behavior that spawns type-3 beams from an actor's position plus the per-frame
 * offsets in bytesA and bytesB. It fires once when a target is attached and once during the jump
 * animation.
 */
package game.ui;

public final class EffectHandler extends AnimationBase {
    public final void attachTarget(Monster3 monster) {
        BattleScreen.addBeam(3, monster, monster.owner, monster.x + AnimationBase.bytesA[monster.frame], monster.y + AnimationBase.bytesB[monster.frame], monster.spawnX, (byte) 0);
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        // Actors with zero delay skip the jump step and keep their state. Otherwise each call
        // advances state by one, and the beam, sized by the actor, fires only on the call where
        // state is 3.
        if (actor.delay == 0) {
            return;
        }
        AnimationBase.stepJump(actor);
        if (actor.state == 3) {
            BattleScreen.addBeamWithSize(3, actor, actor.owner, actor.x + AnimationBase.bytesA[actor.frame], actor.y + AnimationBase.bytesB[actor.frame], actor.spawnX, actor.size);
        }
        actor.state++;
    }
}
