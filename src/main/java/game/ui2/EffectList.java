package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector {
	public static EffectList frontLayer;

	public static EffectList backLayer;

	static {
		Loader.init(76);
		cinitclone();
	}

	public static void cinitclone() {
		frontLayer = new EffectList();
		backLayer = new EffectList();
	}

	public final void updateAll() {
		for (int i = size() - 1; i >= 0; i--) {
			Sprite3 s;
			if ((s = (Sprite3) elementAt(i)) == null)
				continue;

			s.update();
			if (!s.finished)
				continue;

			removeElementAt(i);
		}
	}

	public final void drawAll(Graphics canvas) {
		for (int i = 0; i < size(); i++) {
			Sprite3 s;
			if ((s = (Sprite3) elementAt(i)) == null)
				continue;

			s.paint(canvas);
		}
	}

	public static void addToBack(int surfaceId, int destX, int destY) {
		backLayer.addElement(new Sprite3(surfaceId, destX, destY));
	}

	public static void addToBack(Sprite3 spr) {
		backLayer.addElement(spr);
	}

	public static void addToFront(int surfaceId, int destX, int destY) {
		frontLayer.addElement(new Sprite3(surfaceId, destX, destY));
	}

	public static void addToFront(Sprite3 spr) {
		frontLayer.addElement(spr);
	}

	public static void clears() {
		frontLayer = null;
		backLayer = null;
	}
}
