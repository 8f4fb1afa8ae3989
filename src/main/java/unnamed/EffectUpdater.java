package unnamed;

public final class EffectUpdater extends ActorAnimator
	    {

	        public final void initState(GameState monster)
	        {
	        	super.initState(monster);
	            if(monster.active == 0)
	            {
	                return;
	            }
            updateAttack(monster);
	            if(monster.frame == 10)
	                GameWorld.queueEffect(0, monster, monster.image, monster.x, monster.y - 15, monster.z, monster.level, (byte) (2));
	            monster.frame++;
	        }

	        public final void attachSprite(MonsterSprite monsterSprite) { }
	    }
