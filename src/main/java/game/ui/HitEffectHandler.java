/*
 * Resolves the impact frame of an actor's attack against its main target and against a list of
 * extra targets. initState runs once per animation tick: it sets animState 4 and steps the
 * animation. At frame 13 it queues hit effects and calls onHit or knockback on a type-1 target.
 * For each entry in targets it then either draws three bursts and floating text directly, or, when
 * the constructor flag is set, queues a Projectile2 that carries the labels. setChildren replaces
 * the target list before the impact frame.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

public final class HitEffectHandler extends AnimationBase {
	private boolean allTargets = false;
	private Vector targets = new Vector();

	public HitEffectHandler(boolean c) {
		allTargets = c;
	}

	public final void setChildren(Vector s) {
		targets = s;
	}

	public final void initState(Actor e) {
		e.animState = 4;
		stepAnimation(e, 0);

		if (e.frame == 13) {
			// Java's % keeps the sign, so the jitter runs from -19 to 19; the seed is the current
			// millisecond.
			Random rand = new Random(System.currentTimeMillis());
			int xx;
			int yy = xx = rand.nextInt() % 20;
			// Jitter only along the axis that matches the facing direction
			if (e.direction == 0 || e.direction == 1)
				yy = 0;
			else
				xx = 0;

			if (e.target != null) {
				if (e.target.type == 1) {
					if (e.effectId == 0) {
						EntityList.queueEffect(e.target.originX + xx, e.target.originY - 10 + yy, 11);
						((Monster3) e.target).onHit();
					} else if (e.effectId == 2) {
						EntityList.queueEffect(e.target.originX + xx, e.target.originY - 10 + yy, 12);
						((Monster3) e.target).knockback();
					}
				}
				// hitState 2 is set for any non-null target, including targets whose type is not
				// 1.
				e.target.hitState = 2;
			}

			if (!allTargets) {
				for (int i = 0; i < targets.size(); i++) {
					Widget z = (Mover) targets.elementAt(i);
					// Three bursts of effect 14 go left of, right of and above a point 25 pixels
					// over each target's origin.
					EntityList.addEffect(z.originX - 10 + xx, z.originY - 25 + yy, 14);
					EntityList.addEffect(z.originX + 10 + xx, z.originY - 25 + yy, 14);
					EntityList.addEffect(z.originX + xx, z.originY - 25 - 10 + yy, 14);
					// No amount text is shown when amount is 0 or 2000000.
					if (e.amount != 0 && e.amount != 2000000)
						MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt("") + e.amount, 0, z.originX, z.originY - 15, -1, -2);
					// effectId indexes SoundEffect.texts; id 0 and out-of-range ids show no text.
					if (e.effectId != 0 && e.effectId < SoundEffect.texts.length)
						MainCanvas.battleScreen.addFloatingText(SoundEffect.texts[e.effectId], 0, z.originX, z.originY - 15,
								2, -2);
				}
			} else {

				for (int i = 0; i < targets.size(); i++) {
					final Mover m = (Mover) targets.elementAt(i);
					// The projectile starts 37 pixels below the actor's y and carries the labels
					// instead of having them drawn here.
					Projectile2 p = new Projectile2(e.x, e.y + 37, m, 1, true);
					if (e.amount != 0 && e.amount != 2000000)
						p.labels[0] = StringDecoder.decode("") + e.amount;
					if (e.effectId != 0 && e.effectId < SoundEffect.texts.length)
						p.labels[1] = SoundEffect.texts[e.effectId];
					EntityList.queuedList.addElement(p);
				}
			}
		}
		// frame moves forward on every call, so the impact branch runs once each time the counter
		// reaches 13.
		e.frame++;
	}

	public final void attachTarget(Monster3 e) {
	}
}
