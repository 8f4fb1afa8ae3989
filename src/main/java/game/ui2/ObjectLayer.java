/*
 * Animator that, when an actor's frame counter reaches set values, applies hits from a point 15
 * pixels above the actor to each target and can queue a knockback effect. The targets list is the
 * caller's own Vector from setChildren or setItems, and initState reads it without a null check,
 * so it must stay non-null for that path.
 */
package game.ui2;

import java.util.Vector;

public final class ObjectLayer extends PlayerAnimator {

    private boolean collects;
    private byte range;
    private Vector targets;

    public ObjectLayer(byte kind, boolean collects, byte range) {
        super();
        this.collects = false;
        this.targets = new Vector();
        this.collects = collects;
        this.range = range;
    }

    public final void setChildren(Vector children) {
        this.targets = children;
    }

    public final void setItems(Vector items) {
        this.targets = items;
    }

    public final void initState(Actor actor) {
        super.initState(actor);
        // An actor with no children is left untouched, including its frame counter.
        if (actor.childCount != 0) {
            stepSpike(actor);
            // frame rises by one per call, so hits fire on the single call made while frame is 10
            // and knockback on the one at 14.
            if (actor.frame == 10) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    BattleScreen.addHit(0, actor,
                            (Sprite2) this.targets.elementAt(i),
                            actor.x, actor.y - 15, actor.facing, actor.attribute,
                            this.range);
                }
            }

            if (this.collects && actor.frame == 14) {
                KnockbackEffect effect;
                if (this.targets.size() > 0) {
                    effect = new KnockbackEffect(this.targets, actor);
                    EffectList.backLayer.addElement(effect);
                } else {
                    Vector ownerOnly = new Vector();
                    ownerOnly.addElement(actor.owner);
                    effect = new KnockbackEffect(ownerOnly, actor);
                    EffectList.backLayer.addElement(effect);
                }
            }

            ++actor.frame;
        }
    }

    public final void attachTarget(MonsterSprite2 sprite) {
        if (this.targets != null && this.targets.size() > 0) {
            for (int i = 0; i < this.targets.size(); ++i) {
                BattleScreen.addHit(0, sprite,
                        (Sprite2) this.targets.elementAt(i),
                        sprite.x, sprite.y - 15,
                        0, (byte) 0, this.range);
            }
        } else {
            BattleScreen.addHit(0, sprite, sprite.owner,
                    sprite.x, sprite.y - 15,
                    0, (byte) 0, this.range);
        }

        ++sprite.frameIndex;
    }
}
