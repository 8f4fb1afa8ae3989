package game.ui2;

public final class SpriteAnimator extends PlayerAnimator {
	private int layer;

	private int mode;

	private byte count = 1;

	private int hits;

	public SpriteAnimator(int variant) {
		mode = 0;
	}

	public final void setLayer(int n) {
		layer = n;
	}

	public final int getPriority() {
		count = (byte) SpikeAnimSizes[layer];
		return SpikeAnimSizes[layer];
	}

	public final void initState(Actor actor) {
		super.initState(actor);
		if (actor.status == 0)
			return;

		if (actor.frame == 20)
			hits = 0;
		paintFrame(actor, true, count, mode);
		if (actor.frame == 13) {
			if (actor.target != null && mode == 0) {
				hits++;
				if (hits < count)
					actor.frame = 10;
			}

			if (mode == 1) {
				ExplosionEffect s = new ExplosionEffect(
						actor.target.scrollX, actor.target.scrollY - 200, actor.target);
				EffectList.backLayer.addElement(s);
			}
		}

		actor.frame++;
	}
}
