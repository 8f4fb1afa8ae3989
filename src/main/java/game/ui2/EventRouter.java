/*
 * Drives a short timed animation on an Actor. Each initState call runs the superclass step, maps
 * actor.frame to a sprite row and frame, and then advances frame by one. On frame 9 it adds burst
 * effects to EffectList.backLayer, one at each widget in the list given to setChildren, or a
 * single one at the actor's source when that list is empty. Reaching frame 16 resets stage, frame
 * and spriteFrame to 0. Once stage is 0, later calls return right after the superclass step.
 */
package game.ui2;

import java.util.Vector;

public final class EventRouter extends PlayerAnimator {

    private Vector items = new Vector();

    public final void setChildren(Vector vector) {
        items = vector;
    }

    public final void initState(final Actor actor) {
        super.initState(actor);
        if (actor.stage == 0) {
            return;
        }
        // Frames below 10 show row 4 frame 4, frames 10–11 show row 4 frame 5, frames 12–13 show
        // row 5 frame 6, and frames 14–15 show row 5 frame 7.
        if (actor.frame == 16) {
            actor.stage = 0;
            actor.frame = 0;
            actor.spriteFrame = 0;
        } else if (actor.frame >= 14 && actor.frame < 16) {
            actor.spriteRow = 5;
            actor.spriteFrame = 7;
        } else if (actor.frame == 13 || actor.frame == 12) {
            actor.spriteRow = 5;
            actor.spriteFrame = 6;
        } else if (actor.frame == 11 || actor.frame == 10) {
            actor.spriteRow = 4;
            actor.spriteFrame = 5;
        } else {
            actor.spriteRow = 4;
            actor.spriteFrame = 4;
        }
        if (actor.frame == 9) {
            BurstEffect burst;
            if (items.size() > 0) {
                Widget2 widget;
                for (int i = 0; i < items.size(); i++) {
                    widget = (Widget2) items.elementAt(i);
                    burst = new BurstEffect(widget.scrollX, widget.scrollY);
                    EffectList.backLayer.addElement(burst);
                }
            } else {
                burst = new BurstEffect(actor.source.scrollX, actor.source.scrollY);
                EffectList.backLayer.addElement(burst);
            }
        }
        // After the reset at frame 16 this leaves frame at 1, but stage 0 stops any further steps.
        actor.frame++;
    }

    public final void handleEvent(GameEvent event) {
    }
}
