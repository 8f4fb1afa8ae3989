/*
 * Animates an item effect that hits a list of target actors. Each initState call with a non-zero
 * subFrame runs the attack update and advances the state's step. At step 10 it queues one hit per
 * target, 15 pixels above the view position. At step 14, when chaining is on, it adds a
 * ChainEffect to the shared effect list. attachSprite spreads ghost trails over the same targets
 * for a monster sprite.
 */
package unnamed;

import java.util.Vector;

public final class ItemEffect
extends ActorAnimator {
    public ItemEffect(byte type, boolean chain, byte radius) {
        this.chain = chain;
        this.radius = radius;
    }

    public final void loadItems(Vector vector) {
        this.targets = vector;
    }

    public final void saveItems(Vector vector) {
        this.targets = vector;
    }

    public final void initState(GameState gameState) {
        super.initState(gameState);
        // With a zero subFrame only the base initState runs, and step is left unchanged.
        if (gameState.subFrame == 0) {
            return;
        }
        ActorAnimator.updateAttack(gameState);
        if (gameState.step == 10) {
            for (int i = 0; i < this.targets.size(); ++i) {
                GameWorld.queueEffect(0, gameState, (Actor)this.targets.elementAt(i), gameState.viewX, gameState.viewY - 15, gameState.damage, gameState.effectId, this.radius);
            }
        }
        if (this.chain && gameState.step == 14) {
            if (this.targets.size() > 0) {
                ChainEffect chainEffect = new ChainEffect(this.targets, gameState);
                SpriteList.effectList.addElement(chainEffect);
            } else {
                // With no targets, the chain starts from the state's own actor alone.
                Vector vector;
                (vector = new Vector()).addElement(gameState.actor);
                ChainEffect chainEffect = new ChainEffect(vector, gameState);
                SpriteList.effectList.addElement(chainEffect);
            }
        }
        ++gameState.step;
    }

    public final void attachSprite(MonsterSprite monsterSprite) {
        // With a null or empty target list, a single trail goes to the sprite's owner.
        if (this.targets != null && this.targets.size() > 0) {
            for (int i = 0; i < this.targets.size(); ++i) {
                GameWorld.queueGhostTrail(0, monsterSprite, (Actor)this.targets.elementAt(i), monsterSprite.posX, monsterSprite.posY - 15, 0, (byte)0, this.radius);
            }
        } else {
            GameWorld.queueGhostTrail(0, monsterSprite, monsterSprite.owner, monsterSprite.posX, monsterSprite.posY - 15, 0, (byte)0, this.radius);
        }
        ++monsterSprite.stateTimer;
    }

    private boolean chain = false;
    private byte radius;
    /**
     * Starts empty; loadItems and saveItems both replace it with the caller's vector reference.
     */
    private Vector targets = new Vector();
}
