/*
 * Bounces a group of units. Construction sets active = 3 on each Actor in the list. Each update
 * moves height toward 0 and shifts every unit's frameCount by height * direction. At height 0,
 * every third tick fires a beam from the source to each unit for the first four bounces. Once
 * there have been more than six bounces, direction flips, height climbs back to 11, active is
 * reset to 0 and the effect removes itself from the queue.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShakeEffect extends Effect3 {
	private Vector units;
	private int height = 12;
	private int direction = 1;
	private int tick;
	private int bounceCount;
	private Actor source;

	public ShakeEffect(Vector v, Actor e) {
		units = v;
		height = 12;
		source = e;
		for (int i = 0; i < units.size(); i++) {
			final Mover m = (Mover) units.elementAt(i);
			if (m instanceof Actor) {
				((Actor) m).active = 3;
			} else if (m instanceof Actor) {
				((Actor) m).active = 2;
			}
		}
	}

	public final void update() {
		tick++;
		// Reversal needs both more than six bounces and height at 0, so it only happens at the
		// bottom of the fall.
		if (bounceCount > 6 && height == 0)
			direction = -1;
		if (direction == -1 && height != 11)
			height++;
		if (height > 0 && direction == 1)
			height--;

		if (direction == -1 && height == 11) {
			for (int i = 0; i < units.size(); i++) {
				final Mover m = (Mover) units.elementAt(i);
				if (m instanceof Actor) {
					((Actor) m).active = 0;
				} else if (m instanceof Actor) {
					((Actor) m).active = 0;
				}
			}
			EntityList.queuedList.removeElement(this);
		}

		for (int i = 0; i < units.size(); i++) {
			final Mover m = (Mover) units.elementAt(i);
			// The sign of the shift follows direction: units move one way while falling and the
			// other way while rising.
			m.frameCount -= height * direction;
		}

		// bounceCount counts ticks divisible by 3 spent at height 0, so beams fire for counts 0 to
		// 3 and reversal waits until the count passes 6.
		if (height == 0 && direction == 1 && (tick % 3) == 0) {
			if (bounceCount <= 3) {
				for (int i = 0; i < units.size(); i++) {
					final Mover m = (Mover) units.elementAt(i);
					BattleScreen.addBeamWithSize(
							0,
							source,
							m,
							source.originX,
							source.originY - 15,
							source.amount,
							source.effectId,
							1);
				}
			}
			bounceCount++;

		}
	}

	public final void draw(Graphics g) {
	}

}
