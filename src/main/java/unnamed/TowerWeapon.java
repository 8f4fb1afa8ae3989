package unnamed;

public final class TowerWeapon extends ActorAnimator {
	private int mode;

	private int phase;

	private byte shotIndex;

	private byte tick;

	private byte divisor;

	public TowerWeapon(int kind) {
		divisor = 1;
		phase = 0;
	}

	public final void setMode(int value) {
		mode = value;
	}

	public final int getPriority() {
		divisor = (byte) ActorAnimator.frameTable[mode];
		return ActorAnimator.frameTable[mode];
	}

	public final void initState(GameState state) {
		super.initState(state);
		if (state.playing == 0) {
			return;
		}
		if (state.stage == 8) {
			shotIndex = 0;
			tick = 0;
		}
		ActorAnimator.updateWalk(state);
		if (state.stage == 3 && phase == 0) {
			short[][] table = new short[][] {
					{}, {}, {},
					{ 0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225 } };
			short[][] lookup = table;
			if (state.frameIndex <= ActorAnimator.frameOffsetX.length - 1
					&& state.frameIndex <= ActorAnimator.frameOffsetY.length - 1
					&& state.frameIndex <= lookup.length - 1
					&& shotIndex <= lookup[state.frameIndex].length - 1) {
				GameWorld.queueFrameEffect(
						3,
						state,
						state.target,
						state.baseX + ActorAnimator.frameOffsetX[state.frameIndex],
						state.baseY + ActorAnimator.frameOffsetY[state.frameIndex],
						state.delay != 2000000 ? state.delay / divisor
								: state.delay, state.layer,
						lookup[state.frameIndex][shotIndex]);
			}
			shotIndex++;
			if (shotIndex < divisor) {
				state.stage = 0;
			}
		}
		if (tick % 2 == 0 && phase == 1) {
			int count = 1;
			if (mode < 7 && mode > 3) {
				count = 2;
			} else if (mode >= 7) {
				count = 4;
			}
			for (int k = 0; k < count; k++) {
				Shot shot = new Shot(this, ((UiElement) state.target).viewX,
						((UiElement) state.target).viewY - 200, state.target);
				if (state.delay != 2000000) {
					shot.delay = state.delay / divisor;
				} else {
					shot.delay = state.delay;
				}
				SpriteList.effectList.addElement(shot);
				SpriteList.addEffect(state.baseX, state.baseY - 15, 23);
			}
		}
		state.stage++;
		if (phase == 1) {
			tick++;
		}
	}

	public final void attachSprite(MonsterSprite sprite) {
	}
}
