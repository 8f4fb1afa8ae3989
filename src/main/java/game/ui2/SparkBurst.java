/*
 * Sends twelve sparks out from one point at 30-degree steps. Each spark eases toward its own
 * destination while leaving trail effects, and bursts once it arrives. When all have burst, the
 * effect finishes and shows each listed sprite's knockback value as floating text.
 */
package game.ui2;

import java.util.Vector;

public final class SparkBurst extends Sprite3 {
	private int[] angles = new int[] { 0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330 };
	private Vector labels;
	private Vector sparks = new Vector();

	public SparkBurst(int x, int y, Vector labels) {
		sparks = new Vector();
		this.labels = new Vector();
		this.labels = labels;

		for (int i2 = 0; i2 < this.angles.length; ++i2) {
			sparks.addElement(new PositionRecord(this, x, y, this.angles[i2]));
		}

	}

	public final void execute() {
		for (int i = 0; i < sparks.size(); i++) {
			PositionRecord spark;
			if ((spark = (PositionRecord) sparks.elementAt(i)) != null) {
				// Each frame closes half the remaining gap; for example, a gap of 13 moves by 6,
				// 3, 2 and 1, and then the remaining 1 halves to 0 and snaps into place.
				if (spark.baseX != spark.screenX) {
					if (spark.screenX - spark.baseX >> 1 == 0) {
						spark.baseX = spark.screenX;
					} else {
						spark.baseX += spark.screenX - spark.baseX >> 1;
					}
				}

				if (spark.baseY != spark.targetY) {
					if (spark.targetY - spark.baseY >> 1 == 0) {
						spark.baseY = spark.targetY;
					} else {
						spark.baseY += spark.targetY - spark.baseY >> 1;
					}
				}

				if (spark.baseX == spark.screenX && spark.baseY == spark.targetY) {
					spark.selected = true;
				}

				if (spark.selected) {
					// An arrived spark emits five jittered effects and is then removed from the
					// list.
					for (int burst = 0; burst < 5; ++burst) {
						EffectList.addToBack(spark.baseX + GameAssets.randomBelow(10) - 5,
								spark.baseY + GameAssets.randomBelow(10) - 10, 28);
					}
				} else {
					EffectList.addToBack(spark.baseX, spark.baseY, 15);
					EffectList.addToBack(spark.baseX, spark.baseY, 49);
				}

				if (spark.selected) {
					sparks.removeElement(spark);
				}
			}
		}

		if (sparks.size() == 0) {
			finished = true;

			for (int i = 0; i < labels.size(); ++i) {
				Sprite2 sprite;
				if ((sprite = (Sprite2) labels.elementAt(i)) != null) {
					// knockbackX is captured before updateFrame runs; a positive value is appended
					// to the text, and otherwise the text is shown alone.
					int i1 = sprite.knockbackX;
					sprite.updateFrame();
					if (i1 > 0) {
						GameCanvas.playScreen.addSlotEntry(Strings.lookup("") + i1, 0, sprite.scrollX,
								sprite.scrollY + sprite.frameWidth - 15, 1, -2);
					} else {
						GameCanvas.playScreen.addSlotEntry(Strings.lookup(""), 0, sprite.scrollX,
								sprite.scrollY + sprite.frameWidth - 15, 1, -2);
					}
				}
			}

		}
	}
}
