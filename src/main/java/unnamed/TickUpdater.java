package unnamed;

public final class TickUpdater
      extends ActorAnimator
{
	@Override
   public final void attachSprite(final MonsterSprite monstersprite)
	{
	}

	@Override
   public final void initState(final GameState gamestate)
	{
		super.initState(gamestate);
		if (gamestate.animTimer == 0)
		{
			return;
		}
		if (gamestate.phase == 15)
		{
			gamestate.animTimer = 0;
			gamestate.phase = 0;
			gamestate.animFrame = 0;
		}
		else if (gamestate.phase == 12 || gamestate.phase == 11)
		{
			gamestate.animState = 5;
			gamestate.animFrame = 7;
		}
		else if (gamestate.phase == 10 || gamestate.phase == 9)
		{
			gamestate.animState = 5;
			gamestate.animFrame = 6;
		}
		else if (gamestate.phase == 8 || gamestate.phase == 7)
		{
			gamestate.animState = 4;
			gamestate.animFrame = 5;
		}
		else
		{
			if (gamestate.phase == 1)
			{
				SpriteList.addEffect(gamestate.posX + ActorAnimator.attackOffsetX[gamestate.direction], gamestate.posY + ActorAnimator.attackOffsetY[gamestate.direction], 16);
			}
			gamestate.animState = 4;
			gamestate.animFrame = 4;
		}
		if (gamestate.phase == 5)
		{
			GameWorld.spawnStateEffect(0, gamestate, gamestate.facing, (short) (gamestate.posX), gamestate.posY - 15, gamestate.damage, gamestate.team, 1);
		}
		gamestate.phase++;

	}
}
