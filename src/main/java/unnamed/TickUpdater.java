/*
 * Moves a GameState forward one step per call once subFrame is nonzero, setting moveMode and
 * nextState according to the current step's range.
 */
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
		// A zero subFrame leaves the state as the base initialisation set it.
		if (gamestate.subFrame == 0)
		{
			return;
		}
		if (gamestate.step == 15)
		{
			gamestate.subFrame = 0;
			gamestate.step = 0;
			gamestate.nextState = 0;
		}
		else if (gamestate.step == 12 || gamestate.step == 11)
		{
			gamestate.moveMode = 5;
			gamestate.nextState = 7;
		}
		else if (gamestate.step == 10 || gamestate.step == 9)
		{
			gamestate.moveMode = 5;
			gamestate.nextState = 6;
		}
		else if (gamestate.step == 8 || gamestate.step == 7)
		{
			gamestate.moveMode = 4;
			gamestate.nextState = 5;
		}
		else
		{
			// Any unmatched step, such as 0 to 6, 13 or 14, uses mode 4 and state 4, and step 1
			// also adds effect 16 at the facing's attack offset.
			if (gamestate.step == 1)
			{
				SpriteList.addEffect(gamestate.viewX + ActorAnimator.attackOffsetX[gamestate.facing], gamestate.viewY + ActorAnimator.attackOffsetY[gamestate.facing], 16);
			}
			gamestate.moveMode = 4;
			gamestate.nextState = 4;
		}
		if (gamestate.step == 5)
		{
			GameWorld.spawnStateEffect(0, gamestate, gamestate.facing, (gamestate.viewX), gamestate.viewY - 15, gamestate.damage, gamestate.effectId, 1);
		}
		// After the step-15 reset this leaves step at 1, so the next call adds the effect again.
		gamestate.step++;

	}
}
