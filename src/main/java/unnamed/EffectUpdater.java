package unnamed;

public final class EffectUpdater extends ActorAnimator
	    {

	        public final void initState(GameState monster)
	        {
	        	super.initState(monster);
	            if(monster.subFrame == 0)
	            {
	                return;
	            }
            updateAttack(monster);
	            if(monster.step == 10)
	                GameWorld.queueEffect(0, monster, monster.actor, monster.viewX, monster.viewY - 15, monster.damage, monster.effectId, (byte) (2));
	            monster.step++;
	        }

	        public final void attachSprite(MonsterSprite monsterSprite) { }
	    }
