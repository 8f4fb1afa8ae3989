/*
 * Animates a tower's attack by kind. Kind 0 fires aimed frame effects in bursts on step 3, and
 * kind 1 drops shots from 200 px above the target on every other call. Damage is split by divisor,
 * which getPriority loads from frameTable[mode] and which stays 1 until then.
 */
package unnamed;

public final class TowerWeapon extends ActorAnimator {
	private int mode;

	private int phase;

	private byte shotIndex;

	private byte tick;

	private byte divisor;

	public TowerWeapon(int kind) {
		divisor = 1;
		phase = kind;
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
		if (state.subFrame == 0) {
			return;
		}
		if (state.step == 8) {
			shotIndex = 0;
			tick = 0;
		}
		ActorAnimator.updateWalk(state);
		// Facings 0 to 2 have empty rows and fire nothing, though shotIndex still counts up. With
		// divisor 3 and damage 300 at facing 3, three effects of 100 fire at 0, 135 and 225. After
		// each of the first two, step is reset to 0 and the trailing increment makes it 1. Damage
		// of 2000000 passes through undivided.
		if (state.step == 3 && phase == 0) {
			short[][] table = new short[][] {
					{}, {}, {},
					{ 0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225 } };
			if (state.facing <= ActorAnimator.auxBytesA.length - 1
					&& state.facing <= ActorAnimator.auxBytesB.length - 1
					&& state.facing <= table.length - 1
					&& shotIndex <= table[state.facing].length - 1) {
				GameWorld.queueFrameEffect(
						3,
						state,
						state.actor,
						state.viewX + ActorAnimator.auxBytesA[state.facing],
						state.viewY + ActorAnimator.auxBytesB[state.facing],
						state.damage != 2000000 ? state.damage / divisor
								: state.damage, state.effectId,
						table[state.facing][shotIndex]);
			}
			shotIndex++;
			if (shotIndex < divisor) {
				state.step = 0;
			}
		}
		if (tick % 2 == 0 && phase == 1) {
			int count = 1;
			// Modes 4 to 6 drop two shots, mode 7 and above drop four, and all others drop one.
			if (mode < 7 && mode > 3) {
				count = 2;
			} else if (mode >= 7) {
				count = 4;
			}
			for (int k = 0; k < count; k++) {
				Shot shot = new Shot(this, ((UiElement) state.actor).viewX,
						((UiElement) state.actor).viewY - 200, state.actor);
				if (state.damage != 2000000) {
					shot.delay = state.damage / divisor;
				} else {
					shot.delay = state.damage;
				}
				SpriteList.effectList.addElement(shot);
				SpriteList.addEffect(state.viewX, state.viewY - 15, 23);
			}
		}
		state.step++;
		if (phase == 1) {
			tick++;
		}
	}

	public final void attachSprite(MonsterSprite sprite) {
	}
}
