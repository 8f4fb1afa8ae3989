package unnamed;

public final class FrameAdvancer extends ActorAnimator
    {

        public final void initState(GameState monster)
        {
        	super.initState(monster);
            if(monster.subFrame == 0)
            {
                return;
            }
            if(monster.step == 8)
            {
                monster.subFrame = 0;
                monster.step = 0;
                monster.nextState = 0;
            } else
            if(monster.step == 7 || monster.step == 6)
            {
                monster.moveMode = 5;
                monster.nextState = 7;
            } else
            if(monster.step == 5 || monster.step == 4)
            {
                monster.moveMode = 5;
                monster.nextState = 6;
            } else
            if(monster.step == 3 || monster.step == 2)
            {
                monster.moveMode = 4;
                monster.nextState = 5;
            } else
            {
                monster.moveMode = 4;
                monster.nextState = 4;
            }
            if(monster.step == 3)
            {
                GameWorld.queueEffect(0, monster, monster.actor, monster.viewX, monster.viewY - 15, monster.damage, monster.effectId, (byte) (0));
            }
            monster.step++;
        }

        public final void attachSprite(MonsterSprite monsterSprite) { }
    }
