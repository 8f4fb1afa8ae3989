/*
 * A single shared dialog drawn as a panel over whichever screen was showing before it. activate
 * records that screen, and paint draws it first, then the translated panel, the title and the
 * optional overlay widget, then the base screen's items. init resets mode to 0, so a caller
 * wanting the other title style sets mode after init. Hiding and key presses go to the previous
 * screen and the overlay. clearStatics drops the instance so the next getInstance builds a new
 * one.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen
{
    private int x;
    private int y;
    private int width;
    private int height;
    public int mode;
    private String title;
    public Widget overlay;
    private BaseScreen previous;
    public static DialogScreen instance;

    public static DialogScreen getInstance()
    {
        if (instance == null)
        {
            return instance = new DialogScreen();
        }
        return instance;
    }

    public final void activate()
    {
        // Without this check a repeat activate would store the dialog as its own previous screen,
        // and paint would then call itself.
        if (GameCanvas.screen != this)
        {
            previous = GameCanvas.screen;
        }
        super.activate();
    }

    public final void init(int x, int y, int width, int height, String title, MenuItem primaryItem)
    {
        mode = 0;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.title = title;
        this.centerItem = primaryItem;
        // The left item always gets a fresh ActivateAction bound to this dialog, whatever the
        // caller passed.
        leftItem = new MenuItem(CipherWorker.decrypt(""), new ActivateAction(this));
    }

    public final void onHide()
    {
        // The storage screen is skipped when forwarding onHide.
        if (previous != GameCanvas.storage)
        {
            previous.onHide();
        }
        if (overlay != null)
        {
            overlay.tick();
        }
    }

    public final boolean onKeyPressed(int keyCode)
    {
        // The overlay must be set before any key arrives; the key is never reported as handled.
        overlay.onKeyPressed(keyCode);
        return false;
    }

    public final void paint(Graphics graphics)
    {
        previous.paint(graphics);
        GameCanvas.resetClip(graphics);
        graphics.translate(x, y);
        GameAssets.drawHeaderPanel(graphics, 0, 0, width, height);
        // Mode 0 uses the title font at y 3; any other mode uses fonts[0] at y 6, both centred on
        // width / 2.
        if (mode == 0)
        {
            Fonts.titleFont.drawText(graphics, title, width / 2, 3, 2);
        }
        else
        {
            Fonts.fonts[0].drawText(graphics, title, width / 2, 6, 2);
        }
        if (overlay != null)
        {
            overlay.paint(graphics);
        }
        super.paint(graphics);
    }

    public final void switchTo(BaseScreen next)
    {
        // Replaces the screen painted underneath before the switch happens.
        previous = next;
        super.switchTo(next);
    }

    static BaseScreen getPrevious(DialogScreen dialog)
    {
        return dialog.previous;
    }

    public static void initStatics()
    {
    }

    public static void clearStatics()
    {
        instance = null;
    }

    static
    {
        // Loader.load(135) runs before initStatics when the class is first loaded.
        Loader.load(135);
        initStatics();
    }
}
