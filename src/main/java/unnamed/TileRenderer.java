/*
 * Queues kind-3 trails at a sprite's position shifted by per-frame or per-facing offsets from the
 * auxBytes tables. initState, after the base setup and a walk update, queues one when step is 3
 * and then advances step; a subFrame of 0 skips both.
 */
package unnamed;

public final class TileRenderer extends ActorAnimator {
    public final void attachSprite(MonsterSprite sprite) {
        GameWorld.queueTrail(3, sprite, sprite.owner, sprite.posX + auxBytesA[sprite.frameIndex], sprite.posY + auxBytesB[sprite.frameIndex], sprite.hitDamage, (byte)0);
    }

    public final void initState(GameState sprite) {
        super.initState(sprite);
        if(sprite.subFrame == 0) return;
        ActorAnimator.updateWalk(sprite);
        if(sprite.step == 3) {
            GameWorld.queueTrail(3, sprite, sprite.actor, sprite.viewX + auxBytesA[sprite.facing], sprite.viewY + auxBytesB[sprite.facing], sprite.damage, (byte) (sprite.effectId));
        }
        sprite.step++;
    }
}
