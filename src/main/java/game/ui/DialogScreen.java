/*
 * A single shared dialog panel drawn on top of the screen that was showing before it. open sets
 * its rectangle, text and buttons. show and showNext record the underlying screen in previous,
 * which paint draws first and onExit forwards to unless it is the HUD. An optional content screen
 * receives keys, the exit tick and a paint pass inside the panel. getInstance creates the instance
 * lazily, and clearStatics drops it so the next call builds a new one.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen {

    public static DialogScreen instance;

    static {
        Bootstrap.init(135);
        initStatics();
    }

    private BaseScreen previous;
    private int x;
    private int y;
    private int width;
    private int height;
    public int mode;
    private String text;
    public BaseScreen2 content;

    public static DialogScreen getInstance() {
        if (instance == null) {
            instance = new DialogScreen();
        }
        return instance;
    }

    @Override
    public final void show() {
        // Without this check, showing the dialog while it is current would store itself as
        // previous, and paint and onExit would then call themselves endlessly.
        if (MainCanvas.currentScreen != this) {
            previous = MainCanvas.currentScreen;
        }
        super.show();
    }

    public final void open(int x, int y, int width, int height, String text, MenuItem2 option) {
        // mode 0 draws the text at y 3; any other value of the public field draws it at y 6.
        mode = 0;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
        centerButton = option;
        // The left button always runs a RunTask bound to this dialog, whatever option is passed.
        leftButton = new MenuItem2(CipherWorker.decrypt(""), new RunTask(this));
    }

    @Override
    public final void onExit() {
        // previous must already be set by show or showNext, because a null previous passes this
        // test and the call then throws.
        if (previous != MainCanvas.hud) {
            previous.onExit();
        }
        if (content != null) {
            content.tick();
        }
    }

    @Override
    public final boolean onKey(int key) {
        // Keys are always reported as not handled, even when content receives them.
        if (content == null) {
            return false;
        }
        content.onKey(key);
        return false;
    }

    @Override
    public final void paint(Graphics graphics) {
        previous.paint(graphics);
        MainCanvas.setupClip(graphics);
        // After the translate, the panel, text and content are all drawn relative to the dialog's
        // top-left corner.
        graphics.translate(x, y);
        GameAssets.drawHeaderPanel(graphics, 0, 0, width, height);
        if (mode == 0) {
            Fonts.fonts[0].drawText(graphics, text, width / 2, 3, 2);
        } else {
            Fonts.fonts[0].drawText(graphics, text, width / 2, 6, 2);
        }
        if (content != null) {
            content.paint(graphics);
        }
        super.paint(graphics);
    }

    public final void showNext(BaseScreen screen) {
        previous = screen;
        super.showNext(screen);
    }

    /**
     * Static accessor that lets other classes reach the screen under the dialog.
     */
    static BaseScreen getPrevious(DialogScreen dialog) {
        return dialog.previous;
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
        instance = null;
    }

    public WaypointDrawable drawable;
}
