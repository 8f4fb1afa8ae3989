/*
 * Animator that queues a kind-7 trail from a sprite to every loaded actor on the call where the
 * sprite's state timer equals 3. Each call also advances that timer. loadItems supplies the actor
 * list and should run before the timer reaches 3.
 */
package unnamed;

import java.util.Vector;

public final class EntityUpdater extends ActorAnimator
{
    private Vector entities = new Vector();
    private boolean attached;
    
    public EntityUpdater(boolean flag) 
    {
        this.attached = false;
    }

    public final void loadItems(Vector items) 
    {
        // Stores the caller's Vector itself, so later changes to it are seen here.
        this.entities = items;
    }
    
    public final void initState(GameState state) 
    {
    }

    public final void attachSprite(MonsterSprite sprite) 
    {
        Actor actor;
        // Trails start at the sprite offset by the facing-indexed tables, and each uses the
        // actor's animTick.
        if(sprite.stateTimer == 3 && !this.attached)
        {
            for(int i = 0; i < this.entities.size(); ++i) 
            {
                actor = (Actor)this.entities.elementAt(i);
                GameWorld.queueSpriteTrail(7, sprite, actor, 
                        sprite.posX + ActorAnimator.auxBytesA[sprite.facing],
                        sprite.posY + ActorAnimator.auxBytesB[sprite.facing], 
                        actor.animTick, (byte)0);
            }
        }
        
        // Incrementing after the check makes the trails fire on one call as the timer counts past
        // 3.
        ++sprite.stateTimer;
    }
}
