/*
 * Advances an actor's animation one step per initState call after the base class runs, choosing a
 * sprite and frame from the step count: steps 2–3 give sprite 4 frame 5, 4–5 give sprite 5 frame
 * 6, 6–7 give sprite 5 frame 7, and any other step below 8 gives sprite 4 frame 4. At step 3 it
 * also spawns a sprite effect 15 pixels above the actor.
 */
package game.ui;

public final class AnimationTicker extends AnimationBase {
    @Override
    public final void attachTarget(final Monster3 monster) {
    }

    @Override
    public final void initState(final Actor actor) {
        super.initState(actor);
        if (actor.animating == 0) {
            return;
        }
        // Step 8 ends the animation and resets step and frame; the increment below then leaves
        // step at 1, and later calls return early because animating is 0.
        if (actor.step == 8) {
            actor.animating = 0;
            actor.step = 0;
            actor.frame = 0;
        } else if (actor.step == 7 || actor.step == 6) {
            actor.spriteIndex = 5;
            actor.frame = 7;
        } else if (actor.step == 5 || actor.step == 4) {
            actor.spriteIndex = 5;
            actor.frame = 6;
        } else if (actor.step == 3 || actor.step == 2) {
            actor.spriteIndex = 4;
            actor.frame = 5;
        } else {
            actor.spriteIndex = 4;
            actor.frame = 4;
        }
        if (actor.step == 3) {

            BattleScreen.addSpriteEffect(0, actor, actor.sprite,
                    actor.posX, actor.posY - 15, actor.facing,
                    actor.spriteSheet, 0);
        }
        ++actor.step;
    }
}
