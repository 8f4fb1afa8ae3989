/*
 * Shows a hit on step 13. It takes one random jitter between -19 and 19 pixels, keeps it on a
 * single axis chosen by facing, and hits the actor's target with the same label-dependent effects
 * as AttackResolver. Then, for each sprite in the effects vector, it either draws three effects
 * and queues damage and label text directly, or in textMode queues an EffectSprite carrying those
 * strings. Every call forces stance 4, runs the shared stepAnimation and advances step.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Random;
import java.util.Vector;

/**
 * Shows damage numbers and effects above an actor. In textMode each entry gets an EffectSprite carrying the labels; otherwise the effects and slot entries are drawn directly.
 */
public final class DamagePopup extends PlayerAnimator {

    private boolean textMode;
    private Vector effects;

    /**
     * textMode is first set false and then overwritten, so the argument decides the mode.
     */
    public DamagePopup(boolean textMode) {
        this.textMode = false;
        effects = new Vector();
        this.textMode = textMode;
    }

    /**
     * Stores the caller's vector itself, so elements the caller adds later are still used at step
     * 13.
     */
    public final void setChildren(Vector effects) {
        this.effects = effects;
    }

    public final void initState(Actor target) {
        target.stance = 4;
        PlayerAnimator.stepAnimation(target, 0);
        if (target.step == 13) {
            // Because the seed comes from the clock, two popups firing in the same millisecond
            // jitter the same way.
            Random random = new Random(System.currentTimeMillis());
            int offsetX;
            // Example: if nextInt()%20 is -7, both offsets start at -7; facing 0 or 1 then zeroes
            // offsetY, so the effects shift 7 pixels left only.
            int offsetY = offsetX = random.nextInt() % 20;
            // only one axis keeps the random jitter, depending on facing
            if(target.facing != 0 && target.facing != 1)
                offsetX = 0;
            else
                offsetY = 0;

            if(target.target != null) {
                if((target.target).type == 1) {
                    if(target.labelIndex == 0) {
                        EffectList.addToBack((target.target).scrollX + offsetX, ((target.target).scrollY - 10) + offsetY, 11);
                        ((MonsterSprite2) target.target).refresh();
                    } else
                    if(target.labelIndex == 2) {
                        EffectList.addToBack((target.target).scrollX + offsetX, ((target.target).scrollY - 10) + offsetY, 12);
                        ((MonsterSprite2) target.target).applyOffset();
                    }
                }
                target.target.poseTimer = 2;
            }
            // Both branches cast elements to Sprite2, so every element of effects must be a
            // Sprite2.
            if(!textMode) {
                for(int i = 0; i < effects.size(); i++) {
                    Widget2 sprite = (Sprite2) effects.elementAt(i);
                    // The three effects form a triangle around the sprite: 10 pixels left and
                    // right at 25 above, and one centered 35 above, all shifted by the jitter.
                    EffectList.addToFront(((sprite.scrollX - 10) + offsetX), (sprite.scrollY - 25) + offsetY, 14);
                    EffectList.addToFront((sprite.scrollX + 10 + offsetX), (sprite.scrollY - 25) + offsetY, 14);
                    EffectList.addToFront((sprite.scrollX + offsetX), ((sprite.scrollY - 25) - 10)
                             + offsetY, 14);
                    // The damage and label text are not jittered and are queued once per sprite,
                    // not once per hit.
                    if(target.damage != 0 && target.damage != 0x1e8480)
                        GameCanvas.playScreen.addSlotEntry((new StringBuffer(CipherWorker.decrypt("")))
                                 .append(target.damage).toString(), 0, sprite.scrollX, sprite.scrollY - 15, -1, -2);
                    if(target.labelIndex != 0 && target.labelIndex < Labels.texts.length)
                        GameCanvas.playScreen.addSlotEntry(Labels.texts[target.labelIndex], 0,
                                                   sprite.scrollX, sprite.scrollY - 15, 2, -2);
                }
            } else {
                for(int i = 0; i < effects.size(); i++) {
                    Sprite2 sprite = (Sprite2) effects.elementAt(i);
                    // Each EffectSprite is anchored 37 pixels below the actor's y and takes the
                    // sprite as its target.
                    EffectSprite effect = new EffectSprite(target.x, target.y + 37, sprite, 1, true);
                    if(target.damage != 0 && target.damage != 0x1e8480)
                        effect.labels[0] = (new StringBuffer(CipherWorker.decrypt(""))).append(target.damage).toString();
                    if(target.labelIndex != 0 && target.labelIndex < Labels.texts.length)
                        effect.labels[1] = Labels.texts[target.labelIndex];
                    EffectList.backLayer.addElement(effect);
                }
            }
        }
        target.step++;
    }

    public final void attachTarget(MonsterSprite2 sprite) {
    }
}
