package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
 * Screen base class: activation in full-screen mode, background drawing, and
 * painting and input handling only while this screen is the active one.
 */
public abstract class BaseScreen extends BaseScreen2 {
	public static short topMargin;
	public static int contentTop;

	static {
		Bootstrap.enterClass(72);
		initStatics();
	}

	public void onEnter() {
	}

	public void activate() {
		GameCanvas.screen = this;
		GameCanvas.instance.setFullScreenMode(true);
	}

	/**
	 * Makes this the active screen in full-screen mode; the argument is not used.
	 */
	public void switchTo(BaseScreen screen) {
		GameCanvas.screen = this;
		GameCanvas.instance.setFullScreenMode(true);
	}

	public boolean onKeyPressed(int keyCode) {
		return false;
	}

	/**
	 * Draws the background image, then the content only when this screen is
	 * active and no overlay or blanking is showing.
	 */
	@Override
	public void paint(Graphics g) {
		GameCanvas.resetClip(g);
		g.drawImage(GameAssets.gradientImage, 0, GameCanvas.topOffset + 3, Graphics.LEFT | Graphics.BOTTOM);
		if (GameCanvas.screen == this && GameCanvas.overlay == null && !GameCanvas.board.blanked) {
			super.paint(g);
		}
	}

	public void onHide() {
	}

	/** Input dispatch: only processes input when this screen is active */
	@Override
	public void handleInput() {
		if (GameCanvas.screen == this) {
			super.handleInput();
		}
	}

	public void onPointer(int type, int x, int y) {
	}

	public static void initStatics() {
		topMargin = 17;
		contentTop = Fonts.fontList[0].getHeight() + 6;
	}

	public static void clears() {
		topMargin = 0;
		contentTop = 0;
	}
	public MenuItem dataCounts;
	public MenuItem focusItem;
	// back to this screen (a panel's close key runs it on the screen it was opened over)
	public void execute() { activate(); }
}
