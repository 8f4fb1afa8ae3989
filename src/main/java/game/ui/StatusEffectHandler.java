/*
 * Runs a short eight-frame strike. frameIndexCode is 4 for frames 0 to 1, 5 for 2 to 3, 6 for 4 to
 * 5 and 7 for 6 to 7, and frame 8 deactivates the actor. At frame 3 it applies the hit to the
 * target directly: effect 11 and onHit, or effect 12 and knockback, on type-1 targets, then damage
 * text, effect 15 and status text.
 */
package game.ui;

public final class StatusEffectHandler extends AnimationBase {

    public final void attachTarget(Monster3 e) {
    }

    public final void initState(Actor p) {
        super.initState(p);
        if (p.active == 0)
            return;
        if (p.frame == 8) {
            p.active = 0;
            p.frame = 0;
            p.frameIndexCode = 0;
        } else if (p.frame == 7 || p.frame == 6) {
            p.animState = 5;
            p.frameIndexCode = 7;
        } else if (p.frame == 5 || p.frame == 4) {
            p.animState = 5;
            p.frameIndexCode = 6;
        } else if (p.frame == 3 || p.frame == 2) {
            p.animState = 4;
            p.frameIndexCode = 5;
        } else {
            p.animState = 4;
            p.frameIndexCode = 4;
        }

        if (p.frame == 3) {
            if (p.target != null) {
                // Only type-1 targets are cast to Monster3; other targets get just hitState and
                // the texts.
                if (p.target.type == 1) {
                    if (p.effectId == 0) {
                        EntityList.queueEffect(p.target.originX, p.target.originY - 10, 11);
                        ((Monster3) p.target).onHit();
                    } else if (p.effectId == 2) {
                        EntityList.queueEffect(p.target.originX, p.target.originY - 10, 12);
                        ((Monster3) p.target).knockback();
                    }
                }
                p.target.hitState = 2;

                // When amount is 0 or 2000000, neither the number nor effect 15 appears.
                if (p.amount != 0 && p.amount != 2000000) {
                    MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt("") + p.amount, 0, p.target.originX, p.target.originY - 15, -1, -2);
                    EntityList.queueEffect(p.target.originX, p.target.originY - 20, 15);
                }
                // Status text appears only for ids from 1 to SoundEffect.texts.length - 1.
                if (p.effectId != 0) {
                    if (p.effectId < SoundEffect.texts.length) {
                        MainCanvas.battleScreen.addFloatingText(SoundEffect.texts[p.effectId], 0, p.target.originX, p.target.originY - 15, 2, -2);
                    }
                }
            }
        }

        // After the reset at frame 8 this leaves frame at 1; later calls return early while active
        // is 0.
        p.frame++;
    }

}
