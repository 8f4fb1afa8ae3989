package unnamed;

public final class TileRenderer extends ActorAnimator {
    public final void attachSprite(MonsterSprite sprite) {
        GameWorld.queueTrail(3, sprite, sprite.owner, sprite.posX + frameOffsetX[sprite.frameIndex], sprite.posY + frameOffsetY[sprite.frameIndex], sprite.hitDamage, (byte)0);
    }

    public final void initState(GameState sprite) {
        super.initState(sprite);
        if(sprite.moveState == 0) return;
        ActorAnimator.updateWalk(sprite);
        if(sprite.animStep == 3) {
            GameWorld.queueTrail(3, sprite, (Actor) sprite.target, sprite.posX + frameOffsetX[sprite.frameIndex], sprite.posY + frameOffsetY[sprite.frameIndex], sprite.trailLevel, (byte) (sprite.trailColor));
        }
        sprite.animStep++;
    }
}
