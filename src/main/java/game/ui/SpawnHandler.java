/*
 * Drives an actor's cast animation by frame count, picking animState and frameIndexCode from the
 * frame. At frame 9 it queues a HomingSprite carrying the actor's amount at every spawn point, or
 * at the target when the list is empty. Frame 16 ends the cast by clearing active, frame and
 * frameIndexCode.
 */
package game.ui;

import java.util.Vector;

public final class SpawnHandler extends AnimationBase {
	private Vector spawnPoints = new Vector();

	public final void setChildren(final Vector s) {
		spawnPoints = s;
	}

	public final void initState(Actor p) {
		super.initState(p);
		if (p.active == 0)
			return;
		// Frames 10 and 11 use code 5, 12 and 13 use code 6, 14 and 15 use code 7, and any other
		// frame uses code 4.
		if (p.frame == 16) {
			p.active = 0;
			p.frame = 0;
			p.frameIndexCode = 0;
		} else if (p.frame >= 14 && p.frame < 16) {
			p.animState = 5;
			p.frameIndexCode = 7;
		} else if (p.frame == 13 || p.frame == 12) {
			p.animState = 5;
			p.frameIndexCode = 6;
		} else if (p.frame == 11 || p.frame == 10) {
			p.animState = 4;
			p.frameIndexCode = 5;
		} else {
			p.animState = 4;
			p.frameIndexCode = 4;
		}

		if (p.frame == 9) {
			if (spawnPoints.size() > 0) {
				for (int i = 0; i < spawnPoints.size(); i++) {
					final Widget s = (Widget) spawnPoints.elementAt(i);
					HomingSprite h = new HomingSprite(s.originX, s.originY, p.amount);
					EntityList.queuedList.addElement(h);
				}
			} else if (p.target != null) {
				HomingSprite h1 = new HomingSprite(p.target.originX, p.target.originY, p.amount);
				EntityList.queuedList.addElement(h1);
			}
		}

		// After the reset at frame 16 this leaves frame at 1; later calls return early while
		// active is 0.
		p.frame++;
	}

	public final void attachTarget(Monster3 e) {
	}
}
