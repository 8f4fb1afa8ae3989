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
				PositionRecord current = spark;
				if (spark.baseX != current.screenX) {
					if (current.screenX - current.baseX >> 1 == 0) {
						current.baseX = current.screenX;
					} else {
						current.baseX += current.screenX - current.baseX >> 1;
					}
				}

				if (current.baseY != current.targetY) {
					if (current.targetY - current.baseY >> 1 == 0) {
						current.baseY = current.targetY;
					} else {
						current.baseY += current.targetY - current.baseY >> 1;
					}
				}

				if (current.baseX == current.screenX && current.baseY == current.targetY) {
					current.selected = true;
				}

				if (current.selected) {
					for (int burst = 0; burst < 5; ++burst) {
						EffectList.addToBack(current.baseX + GameAssets.randomBelow(10) - 5,
								current.baseY + GameAssets.randomBelow(10) - 10, 28);
					}
				} else {
					EffectList.addToBack(current.baseX, current.baseY, 15);
					EffectList.addToBack(current.baseX, current.baseY, 49);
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
