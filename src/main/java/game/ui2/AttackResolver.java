/*
 * Drives a melee swing one step per call. After the base animator runs, it maps the actor's step
 * counter onto a stance and frame: steps 0–1 show frame 4, 2–3 frame 5, 4–5 frame 6 and 6–7 frame
 * 7, and step 8 returns the actor to idle. On step 3 the hit is applied to the target:
 * label-dependent effects on monster targets, a pose timer, and damage and label text queued on
 * the play screen.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

/**
 * Generic melee resolver that walks through attack frames and applies the result when the strike lands.
 */
public final class AttackResolver extends PlayerAnimator {

    public AttackResolver() {
    }

    public final void attachTarget(MonsterSprite2 sprite) {
    }

    /**
     * Runs once per tick, and step only advances here, so callers keep calling it while
     * actor.state is nonzero.
     */
    public final void initState(Actor actor) {
        super.initState(actor);
        // Idle actors (state 0) are left untouched, and their step does not advance.
        if(actor.state == 0)
            return;
        // After this reset the closing increment leaves step at 1, but state 0 makes later calls
        // return early.
        if(actor.step == 8) {
            actor.state = 0;
            actor.step = 0;
            actor.frame = 0;
        } else
        if(actor.step == 7 || actor.step == 6) {
            actor.stance = 5;
            actor.frame = 7;
        } else
        if(actor.step == 5 || actor.step == 4) {
            actor.stance = 5;
            actor.frame = 6;
        } else
        if(actor.step == 3 || actor.step == 2) {
            actor.stance = 4;
            actor.frame = 5;
        } else {
            actor.stance = 4;
            actor.frame = 4;
        }
        // The strike lands only on step 3, the second tick of frame 5.
        if(actor.step == 3 && actor.target != null) {
            // Type 1 targets are cast to MonsterSprite2; labelIndex 0 and 2 each pick their own
            // effect and monster call.
            if((actor.target).type == 1) {
                if(actor.labelIndex == 0) {
                    EffectList.addToBack((actor.target).scrollX, (actor.target).scrollY - 10, 11);
                    ((MonsterSprite2) (actor.target)).refresh();
                } else
                if(actor.labelIndex == 2) {
                    EffectList.addToBack((actor.target).scrollX, (actor.target).scrollY - 10, 12);
                    ((MonsterSprite2) (actor.target)).applyOffset();
                }
            }
            actor.target.poseTimer = 2;
            // Damage of 0 or 0x1e8480 shows no number.
            if(actor.damage != 0 && actor.damage != 0x1e8480) {
                GameCanvas.playScreen.addSlotEntry((new StringBuffer(CipherWorker.decrypt(""))).append(actor.damage).toString(), 0, (actor.target).scrollX, (actor.target).scrollY - 15, -1, -2);
                EffectList.addToBack((actor.target).scrollX, (actor.target).scrollY - 20, 15);
            }
            // Label 0 and indices past the end of Labels.texts show no label text.
            if(actor.labelIndex != 0 && actor.labelIndex < Labels.texts.length)
                GameCanvas.playScreen.addSlotEntry(Labels.texts[actor.labelIndex], 0, (actor.target).scrollX, (actor.target).scrollY - 15, 2, -2);
        }
        actor.step++;
    }
}
