/*
 * Plays a multi-hit skill. cinitclone, run after Bootstrap.init(143), builds static per-hit
 * offsets and a per-direction frameTable, and clears drops them. initState runs every tick. At
 * frame 9 in mode 0 it adds one hit effect, deals amount split by hitsPerTick, and rewinds the
 * frame so the next tick adds the next hit, until hitIndex reaches hitsPerTick. In any other mode
 * it queues a labelled Projectile2 instead. getPriority loads hitsPerTick from frameDelays[layer],
 * so setLayer and getPriority set the hit count.
 */
package game.ui;

public final class SkillHandler extends AnimationBase {
	private static byte[] offsetX;
	private static byte[] offsetY;

	private int mode;
	private int layer;
	private byte hitsPerTick = 1;
	private byte hitIndex;

	static {
		Bootstrap.init(143);
		cinitclone();
	}

	public static void cinitclone() {
		offsetX = new byte[9];
		// Each hit index shifts by 0 or 20 pixels on each axis; indexes 5 to 8 shift both axes.
		offsetX[1] = 20;
		offsetX[2] = 20;
		offsetX[5] = 20;
		offsetX[6] = 20;
		offsetX[7] = 20;
		offsetX[8] = 20;

		offsetY = new byte[9];
		offsetY[3] = 20;
		offsetY[4] = 20;
		offsetY[5] = 20;
		offsetY[6] = 20;
		offsetY[7] = 20;
		offsetY[8] = 20;

		frameTable = new short[4][];
		frameTable[0] = (new short[] {
				});

		frameTable[1] = (new short[] {
				});
		frameTable[2] = (new short[] {
				});
		// Only direction 3 has entries. For directions 0 to 2 the length check skips the effect,
		// but hitIndex still advances.
		frameTable[3] = (new short[] {
				0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225 });
	}
	public static void clears() {
		offsetX = null;
		offsetY = null;
		frameTable = null;
	}
	
	public SkillHandler(int i) {
		mode = 0;
	}

	public final int getPriority() {
		// Example: frameDelays[layer] of 3 gives three hits, each with amount / 3.
		hitsPerTick = (byte) frameDelays[layer];
		return frameDelays[layer];
	}
	public final void setLayer(int i) {
		layer = i;
	}

	public final void attachTarget(Monster3 e) {
	}

	public static short frameTable[][];

	public final void initState(Actor p) {
		super.initState(p);
		if (p.active == 0)
			return;
		// Frame 16 clears hitIndex so the next strike starts again from its first hit.
		if (p.frame == 16)
			hitIndex = 0;
		stepWobble(p);
		if (p.frame == 9) {
			// Any exception from adding the hit or the projectile is caught and ignored, and frame
			// still advances below.
			try {
				if (mode == 0) {
					if (hitIndex < frameTable[p.direction].length)
					BattleScreen.addHitEffect(
							4,
							p,
							p.target,
							p.x + offsetXTable[p.direction] + offsetX[hitIndex],
							p.y + offsetYTable[p.direction] + offsetY[hitIndex],
							p.amount != 2000000 ? p.amount / hitsPerTick : p.amount,
							p.effectId,
							frameTable[p.direction][hitIndex]);
					hitIndex++;
					// Setting frame to 8 lets the p.frame++ below bring it back to 9, so the next
					// tick fires again.
					if (hitIndex < hitsPerTick)
						p.frame = 8;
				} else {
					Projectile2 d = new Projectile2(p.x, p.y + 30, p.target, 2, true);
					// Layers 1 to 6 fly unmirrored; every other layer flies mirrored.
					if (layer > 0 && layer < 7)
						d.mirrored = false;
					else
						d.mirrored = true;
					if (p.amount != 0 && p.amount != 2000000)
						d.labels[0] = CharDecoder.decode("") + p.amount;
					if (p.effectId != 0 && p.effectId < SoundEffect.texts.length) {
						d.labels[1] = SoundEffect.texts[p.effectId];
					}
					EntityList.queuedList.addElement(d);
				}
			} catch (Exception ee) {

			}
		}
		p.frame++;

	}

    public int[] offsetXTable;
    public int[] offsetYTable;
}
