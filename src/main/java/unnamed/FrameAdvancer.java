package unnamed;

public final class FrameAdvancer extends ActorAnimator
    {

        public final void initState(GameState monster)
        {
        	super.initState(monster);
            if(monster.active == 0)
            {
                return;
            }
            if(monster.frame == 8)
            {
                monster.active = 0;
                monster.frame = 0;
                monster.animCode = 0;
            } else
            if(monster.frame == 7 || monster.frame == 6)
            {
                monster.directionCode = 5;
                monster.animCode = 7;
            } else
            if(monster.frame == 5 || monster.frame == 4)
            {
                monster.directionCode = 5;
                monster.animCode = 6;
            } else
            if(monster.frame == 3 || monster.frame == 2)
            {
                monster.directionCode = 4;
                monster.animCode = 5;
            } else
            {
                monster.directionCode = 4;
                monster.animCode = 4;
            }
            if(monster.frame == 3)
            {
                GameWorld.queueEffect(0, monster, monster.image, monster.x, monster.y - 15, monster.z, monster.level, (byte) (0));
            }
            monster.frame++;
        }

        public final void attachSprite(MonsterSprite monsterSprite) { }
    }
