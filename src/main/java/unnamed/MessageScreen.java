/*
 * Singleton overlay that draws a panel with a message on top of the screen that was active before
 * it. show and switchTo record that previous screen. paint draws it first and onEnter forwards to
 * it, so it must be set before either runs. open sets the panel geometry and message and installs
 * the OK item and a left item. Keys go to the content, which onEnter and paint also update and
 * draw when it is present.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MessageScreen extends BaseScreen
{
    static { Loader.loadClass(135); cinitclone(); }

    
    public static MessageScreen instance;
    public ScreenBase2 content;
    private BaseScreen previous;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    public int mode;
    private String message;
    
    public static MessageScreen getInstance() {
        if (MessageScreen.instance == null) {
            return MessageScreen.instance = new MessageScreen();
        }
        return MessageScreen.instance;
    }
    
    public final void show() {
        // Showing again while already current keeps the earlier previous screen rather than
        // pointing previous at this screen, which would make paint call itself.
        if (GameCanvas.currentScreen != this) {
            this.previous = GameCanvas.currentScreen;
        }
        super.show();
    }
    
    public final void open(final int panelX, final int panelY, final int panelWidth, final int panelHeight, final String message, final MenuItem okItem) {
        this.mode = 0;
        this.panelX = panelX;
        this.panelY = panelY;
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;
        this.message = message;
        this.centerItem = okItem;
        this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ForwardTask(this));
    }
    
    public final void onEnter() {
        if (this.previous != GameCanvas.menuManager) {
            this.previous.onEnter();
        }
        if (this.content != null) {
            this.content.update();
        }
    }
    
    public final boolean handleKey(final int keyCode) {
        this.content.keyPressed(keyCode);
        return false;
    }
    
    public final void paint(final Graphics graphics) {
        this.previous.paint(graphics);
        GameCanvas.resetGraphics(graphics);
        // After translation, the panel, message and content use coordinates relative to the
        // panel's top-left corner; for example, a width of 100 centres the message at x 50.
        graphics.translate(this.panelX, this.panelY);
        GameResources.drawPanel(graphics, 0, 0, this.panelWidth, this.panelHeight);
        // Mode 0, which open sets, places the text at y 3; any other mode lowers it to y 6.
        if (this.mode == 0) {
            Fonts.fonts[0].drawText(graphics, this.message, this.panelWidth / 2, 3, 2);
        }
        else {
            Fonts.fonts[0].drawText(graphics, this.message, this.panelWidth / 2, 6, 2);
        }
        if (this.content != null) {
            this.content.paint(graphics);
        }
        // The base paint runs after the panel and content, so whatever it draws lies on top of
        // them.
        super.paint(graphics);
    }
    
    public final void switchTo(final BaseScreen previous) {
        this.previous = previous;
        super.switchTo(previous);
    }

    /**
     * Gives code outside the class read access to the private previous screen.
     */
    static BaseScreen previousOf(final MessageScreen screen) {
        return screen.previous;
    }

	public static void cinitclone() {
	}

	/**
	 * Drops the singleton, so the next getInstance builds a fresh screen.
	 */
	public static void clears() {
		MessageScreen.instance = null;
	}

}
