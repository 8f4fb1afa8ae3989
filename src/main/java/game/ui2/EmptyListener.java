/*
 * Sprite that ignores its canvas and does nothing on layout.
 */
package game.ui2;

public final class EmptyListener extends Sprite2 {
	EmptyListener(TrailGameCanvas canvas) {
	}

	public final void layout(short x, short y) {
	}
}
