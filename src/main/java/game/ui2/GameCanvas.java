/*
 * Runs a MIDP game's single canvas: it turns raw key and pointer events into per-slot flags,
 * drives a frame loop on its own thread, and paints the current screen with whatever sits above
 * it. Most state is static, so screens, dialogs and actions elsewhere read the key slots and
 * pointer fields and swap `screen` and `overlay` directly. Each frame the loop lets the active
 * layer read input, clears the one-frame flags, and repaints. The static initializer fills the
 * arrays and helpers, the constructor sets `instance` and the device flags, and initScreens and
 * startLoop must follow before play; clears undoes it all.
 */
package game.ui2;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Its KeyPressed, KeyReleased and PAINT methods are the input and drawing entry points; it is also
 * the Runnable for the frame loop and the listener for the debug command.
 */
public final class GameCanvas extends game.platform.midp.ui.BaseCanvas implements Runnable, CommandListener {
    /**
     * Holds the one constructed canvas; static helpers such as updateScreenSize and requestRepaint
     * reach the canvas through it.
     */
    public static GameCanvas instance;

    /**
     * Set by run when the loop starts and cleared by clears; the loop tests it once per frame, so
     * a stop takes effect after the current frame.
     */
    private static boolean running;
    public static boolean noData;
    /**
     * Fourteen slots: 0 to 9 for the digit keys, with 2, 4, 6 and 8 also taking the up, left,
     * right and down game actions and 5 fire, 10 for '*', 11 for '#', and 12 and 13 for two
     * further keys. Pressed flags last one frame and are cleared by clearKeyEvents; held flags
     * stay until the key's release.
     */
    public static boolean[] keysPressed;
    /**
     * Set on release; no method here clears it.
     */
    public static boolean[] keysReleased;
    public static boolean[] keysHeld;
    /**
     * pointerHeld and pointerTapped feed isTouchIn, pressHeld and pressTapped feed isReleaseIn;
     * the pointer callbacks write both pairs together, and the tapped flags last one frame.
     */
    public static boolean pointerHeld;
    public static boolean pointerTapped;
    public static boolean pressHeld;
    public static boolean pressTapped;
    /**
     * Current pointer position, updated on press, drag and release; pressX and pressY keep where
     * the press began, which isTapped compares against.
     */
    public static int pointerX;
    public static int pointerY;
    /**
     * Counted up once per loop frame and wrapped to 0 after passing 10000.
     */
    public static int frameCount;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    /**
     * True when the device reports -20 for the fire game action; both key handlers then remap a
     * set of codes before the common switch.
     */
    private static boolean keyMapAlt;
    /**
     * The screen that gets input and paints first; the loop skips its handleInput while the board
     * is active or an overlay is shown.
     */
    public static BaseScreen screen;
    public static boolean smallScreen;
    public static BattleScreen playScreen;
    public static BattleScreen statusLayer;
    public static Random random;
    public static SelectionListScreen board;
    public static LoginScreen loader;
    /**
     * The top layer drawn after the screen; while non-null it receives every key that reaches the
     * end of KeyPressed via setAlpha and blocks the screen's input. The show methods and the timed
     * countdown set it, and clearOverlay clears it.
     */
    public static AbstractDrawable overlay;
    /**
     * One box shared by the show methods other than showTimedMessage, so opening a dialog replaces
     * the text and buttons of any one already showing.
     */
    public static ScrollList dialogBox;
    private static VirtualKeypad touchPad;
    public static Shop shop;
    /**
     * While true both key handlers ignore keys, except that HudRenderer still sees presses, and
     * paint covers the layers below the keypad with the splash.
     */
    public static boolean loading;
    public static boolean debugMode;
    public static boolean reducedMode;
    public static Image splash;
    private static Command helpCommand;
    /**
     * In debug mode paint notifies this monitor after drawing, and the loop waits on it instead of
     * calling serviceRepaints.
     */
    private static Object frameLock;
    public static int pressX;
    public static int pressY;
    /**
     * keypadReady is cleared whenever sizeChanged builds a new VirtualKeypad; keypadActive makes
     * the loop feed input to the keypad and paint draw it.
     */
    public static boolean keypadReady;
    public static boolean keypadActive;
    public static boolean pointerDone;
    public static SettingsScreen config;
    public static TabMenuScreen storage;
    private static boolean started;
    public static boolean hasPointer;
    /**
     * First byte of a record read at construction; the constructor treats -1 as the record being
     * absent.
     */
    private int recordIndex;
    public static MenuItem menu;
    public static String[] recordNames;
    /**
     * Kept apart from dialogBox so a pending timed message is not overwritten by other dialogs;
     * timedCountdown counts frames until it is shown.
     */
    private static ScrollList timedDialog;
    private static int timedCountdown;

    /**
     * Called from the static initializer, and must run again after clears before the canvas is
     * reused, because clears leaves the key arrays, random, board and both dialog boxes null. The
     * random generator is seeded from the current time.
     */
    public static void cinitclone() {
        keysPressed = new boolean[14];
        keysReleased = new boolean[14];
        keysHeld = new boolean[14];
        random = new Random(System.currentTimeMillis());
        board = new SelectionListScreen();
        dialogBox = new ScrollList();
        loading = false;
        reducedMode = false;
        frameLock = new Object();
        keypadActive = false;
        started = false;
        recordNames = new String[]{Q$ua007u301.Q(""), Q$ua007u301.Q("")};
        timedDialog = new ScrollList();
        timedCountdown = 0;
    }

    /**
     * Order matters: instance is set before updateScreenSize, which reads the size through it, and
     * loading stays true so keys are ignored until endLoading. When readFirstByte gives -1 the
     * record store is wiped and 1 is written under that name, so the next start finds it. The
     * layout flags are set only for areas of at least 70400 pixels: 240 by 320 is 76800 and
     * qualifies, 176 by 220 is 38720 and does not. noData marks a missing first saved record.
     */
    public GameCanvas() {
        loading = true;
        instance = this;
        recordIndex = RecordStoreHelper.readFirstByte(u1d99u309$ua668u303.f(""));
        if (recordIndex == -1) {
            RecordStoreHelper.clearAll();
            RecordStoreHelper.writeByte(u1d99u309$ua668u303.f(""), 1);
        }
        setFullScreenMode(true);
        System.gc();
        // devices whose fire key reports -20 use an alternative key layout
        keyMapAlt = getKeyCode(8) == -20;
        updateScreenSize();
        // The asset queue loads on its own thread while the constructor carries on.
        new Thread(GameAssets.loadQueue).start();
        getSplash();
        // a device that doesn't report the property is not the debug build's
        String platform = System.getProperty(u1d99u309$ua668u303.f(""));
        debugMode = platform != null && platform.indexOf(u1d99u309$ua668u303.f("")) == 0;
        if (debugMode) {
            setCommandListener(this);
            helpCommand = new Command(u1d99u309$ua668u303.f(""), 1, 1);
            addCommand(helpCommand);
        }

        config = new SettingsScreen();
        if (screenWidth * screenHeight >= 70400) {
            // the large touch screen's layout: its readers call it by several names
            hasPointer = wideScreen = landscape = wideLayout = compactMode = hasPointerEvents();
        }
        // Screens narrower than 200 pixels set smallScreen; only clears resets it.
        if (screenWidth < 200) {
            smallScreen = true;
        }
        byte[] record;
        if ((record = RecordStoreHelper.readRecord(recordNames[0])) == null) {
            noData = true;
        }

    }

    /**
     * Loads the splash once and caches it; if loading throws IOException a blank image is cached
     * instead, so later calls return that and do not retry. Paint draws it centred while loading
     * is true.
     */
    public static Image getSplash() {
        if (splash == null) {
            try {
                splash = Image.createImage(Q$ua007u301.Q(""));
            } catch (IOException e) {
                splash = PackedResources.blankImage();
            }
        }
        return splash;
    }

    /**
     * Builds the address from the selected row of ItemListMenu (its value, a separator, then its
     * id), with a further suffix in debug mode chosen by reducedMode. The selected index must be
     * within both arrays.
     */
    public static void connectSelected() {
        (new StringBuffer(Q$ua007u301.Q(""))).append(ItemListMenu.itemValues[ItemListMenu.selectedIndex]).append(Q$ua007u301.Q("")).append(ItemListMenu.itemIds[ItemListMenu.selectedIndex]).toString();
        String address = (new StringBuffer(Q$ua007u301.Q(""))).append(ItemListMenu.itemValues[ItemListMenu.selectedIndex]).append(Q$ua007u301.Q("")).append(ItemListMenu.itemIds[ItemListMenu.selectedIndex]).toString();
        if (debugMode) {
            if (reducedMode) {
                address = (new StringBuffer(String.valueOf(address))).append(Q$ua007u301.Q("")).toString();
            } else {
                address = (new StringBuffer(String.valueOf(address))).append(Q$ua007u301.Q("")).toString();
            }
        }

        NetworkClient.getInstance().connect(address);
    }

    /**
     * Must run before a size change, since sizeChanged calls playScreen.onEnter whenever a screen
     * is set. The play screen also becomes the network client's listener, so server messages go to
     * it.
     */
    public final void initScreens() {
        playScreen = new BattleScreen();
        // the layer the monsters' status texts float on is the play screen
        statusLayer = playScreen;
        NetworkClient.getInstance().setListener(playScreen);
        loader = new LoginScreen();
        shop = new Shop();
        storage = new TabMenuScreen();
        menu = new MenuItem("", new GameLoader(this));
    }

    private static void updateScreenSize() {
        screenWidth = instance.getWidth();
        screenHeight = instance.getHeight();
    }

    /**
     * Touch devices load the keypad images only the first time, since cornerImage stays set
     * afterwards, but get a fresh VirtualKeypad on each change. The centre values are recomputed
     * before any onEnter call so the screens lay out with the new size. The play screen is always
     * re-entered, and the current screen gets onEnter from the general call after the per-screen
     * checks.
     */
    public final void sizeChanged(int width, int height) {
        updateScreenSize();
        if (hasPointerEvents()) {
            if (TeleportManager.cornerImage == null) {
                PackedResources.load(u1d99u309$ua668u303.f(""));
                TeleportManager.cornerImage = PackedResources.loadImage(u1d99u309$ua668u303.f(""));
                VirtualKeypad.painter = TileSprite.load(u1d99u309$ua668u303.f(""), 4, 6);
            }

            touchPad = new VirtualKeypad();
            keypadReady = false;
        }

        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        if (screen != null) {
            if (screen == loader) {
                loader.onEnter();
            }

            playScreen.onEnter();
            if (screen == ItemGridScreen2.instance) {
                ItemGridScreen2.getInstance().onEnter();
            }

            if (screen == ListMenu.instance) {
                ListMenu.getInstance().onEnter();
            }

            if (screen == MenuScreen.instance) {
                MenuScreen.getInstance().onEnter();
            }

            if (screen == ChatPanel.instance) {
                ChatPanel.getInstance().onEnter();
            }

            if (screen == ItemMenuScreen3.instance) {
                ItemMenuScreen3.getInstance().onEnter();
            }

            screen.onEnter();
            GameAssets.buildBackgroundStrip();
            if (overlay == shop) {
                shop.onSizeChanged();
            }
        }
    }

    /**
     * The started flag keeps repeated calls from spawning a second loop thread; clears resets it.
     */
    public final void startLoop() {
        if (!started) {
            (new Thread(this)).start();
        }

        started = true;
    }

    /**
     * One frame runs the keypad, then the board, then the overlay's state reset, then the screen's
     * onHide and input, then the timed message; after that the pressed flags are cleared, so a
     * press is seen by one frame only. An exception within a frame is printed and the loop goes on
     * with the next frame.
     */
    public final void run() {
        running = true;

        while(running) {
            try {
                long currentTime = System.currentTimeMillis();
                ++frameCount;
                if (frameCount > 10000) {
                    frameCount = 0;
                }

                if (keypadActive) {
                    touchPad.handleInput();
                }

                if (board.active) {
                    board.settleContent();
                    board.handleInput();
                }

                if (overlay != null) {
                    overlay.resetState();
                }

                if (screen != null) {
                    screen.onHide();
                    if (!board.active && overlay == null) {
                        screen.handleInput();
                    }
                }

                // The timed message appears only if the countdown reaches zero while no overlay is
                // up; otherwise it is not shown, since the countdown stays at zero.
                if (timedCountdown > 0) {
                    --timedCountdown;
                    if (timedCountdown == 0 && overlay == null) {
                        overlay = timedDialog;
                    }
                }

                clearKeyEvents();
                repaint();
                // The wait is capped at 1000 ms, so the loop goes on even if no paint follows.
                if (debugMode) {
                    // paint notifies the lock once a frame has been drawn
                    synchronized(frameLock) {
                        try {
                            frameLock.wait(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    serviceRepaints();
                }

                // Frames aim at 32 ms: a frame that took 20 ms sleeps 12, and one that took 40 ms
                // sleeps only 1 ms.
                long elapsed = System.currentTimeMillis() - currentTime;

                try {
                    if (elapsed < 32L) {
                        Thread.sleep(32L - elapsed);
                    } else {
                        Thread.sleep(1L);
                    }
                } catch (InterruptedException e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * HudRenderer sees every press, even while loading; the rest waits until loading ends. A press
     * may be remapped, is then offered to screen.onKeyPressed, which consumes it by returning
     * true, and otherwise sets the matching pressed and held slots. screen must be non-null here
     * once loading is false.
     */
    public final void KeyPressed(int keyCode) {
        HudRenderer.handleKey(keyCode);
        HudRenderer.onKeyInput();
        if (!loading) {
            // Remaps one step only: -20 becomes -5 and stops there, while a -5 from the device
            // becomes -4, which no case below maps to a slot, so it falls to the getGameAction
            // lookup.
            if (keyMapAlt) {
                switch(keyCode) {
                    case -23:
                        keyCode = -8;
                        break;
                    case -22:
                    case 22:
                        keyCode = -7;
                        break;
                    case -21:
                    case 21:
                        keyCode = -6;
                        break;
                    case -20:
                        keyCode = -5;
                        break;
                    case -6:
                        keyCode = -2;
                        break;
                    case -5:
                        keyCode = -4;
                        break;
                    case -2:
                        keyCode = -3;
                }
            } else if (debugMode) {
                switch(keyCode) {
                    case -8:
                        keysHeld[5] = keysPressed[5] = true;
                        return;
                    case 1:
                        keysHeld[2] = keysPressed[2] = true;
                        return;
                    case 2:
                        keysHeld[4] = keysPressed[4] = true;
                        return;
                    case 5:
                        keysHeld[6] = keysPressed[6] = true;
                        return;
                    case 6:
                        keysHeld[8] = keysPressed[8] = true;
                        return;
                    default:
                        if (screen == playScreen) {
                            switch(keyCode) {
                                case 101:
                                    keysHeld[2] = keysPressed[2] = true;
                                    return;
                                case 102:
                                    keysHeld[6] = keysPressed[6] = true;
                                    return;
                                case 115:
                                    keysHeld[4] = keysPressed[4] = true;
                                    return;
                                case 120:
                                    keysHeld[8] = keysPressed[8] = true;
                                    return;
                            }
                        }
                }
            }

            // From here on, code 10 is handled as fire (-5), including in the overlay call.
            if (keyCode == 10) {
                keyCode = -5;
            }

            if (!screen.onKeyPressed(keyCode)) {
                switch(keyCode) {
                    case -22:
                    case -7:
                        keysHeld[13] = keysPressed[13] = true;
                        break;
                    case -21:
                    case -6:
                        keysHeld[12] = keysPressed[12] = true;
                        break;
                    case -5:
                        keysHeld[5] = keysPressed[5] = true;
                        break;
                    case 35:
                        keysHeld[11] = keysPressed[11] = true;
                        break;
                    case 42:
                        keysHeld[10] = keysPressed[10] = true;
                        break;
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                        // Digits reach their slots only on the play screen with no overlay,
                        // outside debug mode, and not while a full-screen virtual keypad is
                        // active; for example '7' (55) sets slot 7.
                        if (overlay == null && screen == playScreen && !debugMode && (!keypadActive || !VirtualKeypad.fullScreen)) {
                            keysHeld[keyCode - 48] = true;
                            keysPressed[keyCode - 48] = true;
                        }
                        break;
                    default:
                        // letter keys are not mapped to game actions
                        if (keyCode < 65 || keyCode > 122) {
                            // getGameAction returns the MIDP constants UP 1, LEFT 2, RIGHT 5, DOWN
                            // 6 and FIRE 8, which go to slots 2, 4, 6, 8 and 5 like the number
                            // pad.
                            switch(getGameAction(keyCode)) {
                                case 1:
                                    keysHeld[2] = keysPressed[2] = true;
                                    break;
                                case 2:
                                    keysHeld[4] = keysPressed[4] = true;
                                    break;
                                case 5:
                                    keysHeld[6] = keysPressed[6] = true;
                                    break;
                                case 6:
                                    keysHeld[8] = keysPressed[8] = true;
                                    break;
                                case 8:
                                    keysHeld[5] = keysPressed[5] = true;
                            }
                        }
                }
            }
        
            // The overlay gets the key after the screen, whether or not the screen consumed it or
            // a slot was set.
            if (overlay != null) {
                overlay.setAlpha(keyCode);
            }
        }
    }

    /**
     * Release mirrors the press mapping but never asks the screen, and it clears held slots rather
     * than pressed ones, so a press and release within one frame still leave the pressed flag for
     * that frame. Code 10 is handled here directly as fire.
     */
    public final void KeyReleased(int keyCode) {
        if (!loading) {
            if (keyMapAlt) {
                switch(keyCode) {
                    case -23:
                        keyCode = -8;
                        break;
                    case -22:
                    case 22:
                        keyCode = -7;
                        break;
                    case -21:
                    case 21:
                        keyCode = -6;
                        break;
                    case -20:
                        keyCode = -5;
                        break;
                    case -6:
                        keyCode = -2;
                        break;
                    case -5:
                        keyCode = -4;
                        break;
                    case -2:
                        keyCode = -3;
                }
            } else if (debugMode) {
                // Code 27 is treated as the key of slot 13; the debug direction letters below also
                // drop the pressed flag on release.
                if (keyCode == 27) {
                    keyCode = -7;
                }

                if (screen == playScreen) {
                    switch(keyCode) {
                        case 101:
                            keysPressed[2] = keysHeld[2] = false;
                            keysReleased[2] = true;
                            return;
                        case 102:
                            keysPressed[6] = keysHeld[6] = false;
                            keysReleased[6] = true;
                            return;
                        case 115:
                            keysPressed[4] = keysHeld[4] = false;
                            keysReleased[4] = true;
                            return;
                        case 120:
                            keysPressed[8] = keysHeld[8] = false;
                            keysReleased[8] = true;
                            return;
                    }
                }
            }

            switch(keyCode) {
                case -22:
                case -7:
                    keysReleased[13] = true;
                    keysHeld[13] = false;
                    break;
                case -21:
                case -6:
                    keysReleased[12] = true;
                    keysHeld[12] = false;
                    break;
                case -5:
                case 10:
                    keysReleased[5] = true;
                    keysHeld[5] = false;
                    break;
                case 35:
                    keysReleased[11] = true;
                    keysHeld[11] = false;
                    break;
                case 42:
                    keysReleased[10] = true;
                    keysHeld[10] = false;
                    break;
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    // For example, releasing '3' (51) marks slot 3 released and no longer held.
                    keysReleased[keyCode - 48] = true;
                    keysHeld[keyCode - 48] = false;
                    break;
                default:
                    switch(getGameAction(keyCode)) {
                        case 1:
                            keysReleased[2] = true;
                            keysHeld[2] = false;
                            break;
                        case 2:
                            keysReleased[4] = true;
                            keysHeld[4] = false;
                            break;
                        case 5:
                            keysReleased[6] = true;
                            keysHeld[6] = false;
                            break;
                        case 6:
                            keysReleased[8] = true;
                            keysHeld[8] = false;
                            break;
                        case 8:
                            keysReleased[5] = true;
                            keysHeld[5] = false;
                    }
            }
        }
    }

    /**
     * Drag updates only the current position; the press origin stays for isTapped.
     */
    protected final void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerPressed(int x, int y) {
        // Presses are dropped unless Config allows pointer input; release has no such check, so it
        // still sets the tapped flags and the position.
        if (app.net.Config.pointerSupported!=true) return;
        pointerHeld = true;
        pressHeld = true;
        pointerX = x;
        pointerY = y;
        pressX = x;
        pressY = y;
    }

    protected final void pointerReleased(int x, int y) {
        pointerHeld = false;
        pointerTapped = pointerDone = true;
        pressHeld = false;
        pressTapped = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Drops the held state of all fourteen slots and leaves the pressed and released flags as they
     * are.
     */
    public static void clearHeldKeys() {
        for(int i = 0; i < 14; ++i) {
            keysHeld[i] = false;
        }

    }

    /**
     * Run by the loop after input handling; clears the one-frame pointer taps and every pressed
     * flag, but not the released ones.
     */
    public static void clearKeyEvents() {
        pressTapped = pointerDone = pointerTapped = false;

        for(int i = 0; i < 14; ++i) {
            keysPressed[i] = false;
        }

    }

    /**
     * Undoes any translation by moving back by its current amount, then clips to the full screen,
     * so the next drawing starts at the origin.
     */
    public static void resetClip(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Layers are drawn in the order screen, overlay, board, splash while loading, keypad, then the
     * battle top layer, so later ones cover earlier ones and the keypad stays visible over the
     * splash. An exception from a layer is swallowed and skips the layers after it, including the
     * debug notify, which leaves the loop to its 1000 ms timeout; resetClip runs anyway so the
     * next call starts untranslated with the full clip.
     */
    protected final void PAINT(Graphics graphics) {
        try {
            if (screen != null) {
                screen.paint(graphics);
            }

            if (overlay != null) {
                overlay.paint(graphics);
            }

            if (board.active) {
                board.paint3(graphics);
            }

            if (loading) {
                resetClip(graphics);
                graphics.setColor(0);
                graphics.fillRect(0, 0, getWidth(), getHeight());
                graphics.drawImage(splash, getWidth() >> 1, getHeight() >> 1, 3);
            }

            if (keypadActive) {
                touchPad.paint(graphics);
            }

            if (debugMode) {
                synchronized(frameLock) {
                    frameLock.notify();
                }
            }

            BattleScreen.paintTopLayer(graphics);
        } catch (Exception ignored) {
        }

        resetClip(graphics);
    }

    /**
     * Returns value when positive and its negation otherwise, so 0 gives 0 and -5 gives 5.
     */
    public static int absInt(int value) {
        return value > 0 ? value : -value;
    }

    /**
     * Removing the top layer lets the screen read input again on the next frame.
     */
    public static void clearOverlay() {
        overlay = null;
    }

    /**
     * The yes action is stored with PendingActions and attached to the first and middle buttons,
     * the no action to the third; the box replaces any open overlay at once.
     */
    public static void showOptionsMenu(String text, String[] options, Action yesAction, Action noAction) {
        PendingActions.store(yesAction, noAction);
        dialogBox.highlighted = false;
        dialogBox.setHeaded(text, options, new MenuItem(u1d99u309$ua668u303.f(""), yesAction), new MenuItem("", yesAction), new MenuItem(u1d99u309$ua668u303.f(""), noAction));
        overlay = dialogBox;
    }

    /**
     * The single button uses ClearCommand. The box text is replaced even while HudRenderer blocks
     * dialogs, but the box is then not shown.
     */
    public static void showDialog(String text, boolean highlight) {
        dialogBox.highlighted = highlight;
        dialogBox.setLines(text, new MenuItem(Q$ua007u301.Q(""), new ClearCommand()), (MenuItem)null, (MenuItem)null);
        if (!HudRenderer.dialogsBlocked) {
            overlay = dialogBox;
        }

    }

    /**
     * Lists the strings in the shared box, with one button bound to ClearCurrentAction.
     */
    public static void showTextList(String[] items) {
        dialogBox.highlighted = false;
        dialogBox.setItems(items, new MenuItem(I$u1d94u301.I(""), new ClearCurrentAction()), (MenuItem)null, (MenuItem)null);
        overlay = dialogBox;
    }

    /**
     * Does nothing while HudRenderer blocks dialogs; otherwise it acts as showDialog without
     * highlight.
     */
    public static void showDialogSafe(String text) {
        if (!HudRenderer.dialogsBlocked) {
            showDialog(text, false);
        }

    }

    /**
     * Same button layout as showOptionsMenu, but the text goes through setLines rather than
     * setHeaded.
     */
    public static void showMenu(String text, Action yesAction, Action noAction) {
        PendingActions.store(yesAction, noAction);
        dialogBox.highlighted = false;
        dialogBox.setLines(text, new MenuItem(u1d99u309$ua668u303.f(""), yesAction), new MenuItem("", yesAction), new MenuItem(u1d99u309$ua668u303.f(""), noAction));
        overlay = dialogBox;
    }

    /**
     * Only the middle button is set, bound to ActionBack.
     */
    public static void showInfo(String text, boolean highlight) {
        dialogBox.highlighted = highlight;
        dialogBox.setLines(text, (MenuItem)null, new MenuItem(u1d99u309$ua668u303.f(""), new ActionBack()), (MenuItem)null);
        overlay = dialogBox;
    }

    /**
     * A fixed text with one middle button bound to ClearHandlerAction.
     */
    public static void showClearPrompt() {
        dialogBox.highlighted = false;
        dialogBox.setLines(Q$ua007u301.Q(""), (MenuItem)null, new MenuItem(Q$ua007u301.Q(""), new ClearHandlerAction()), (MenuItem)null);
        overlay = dialogBox;
    }

    /**
     * Fills the separate timed box and starts the countdown in frames; at 32 ms a frame, a
     * duration of 31 shows it after about one second. Nothing is shown yet, and a duration of 0 or
     * less never shows it. A second call before it appears replaces its text and restarts the
     * count.
     */
    public static void showTimedMessage(String text, boolean highlight, int duration) {
        timedDialog.highlighted = highlight;
        timedDialog.setLines(text, (MenuItem)null, new MenuItem(Q$ua007u301.Q(""), new DismissMenuCommandB()), (MenuItem)null);
        timedCountdown = duration;
    }

    /**
     * The given action is bound to the middle button.
     */
    public static void showPrompt(String text, Action action) {
        dialogBox.highlighted = false;
        dialogBox.setLines(text, (MenuItem)null, new MenuItem(I$u1d94u301.I(""), action), (MenuItem)null);
        overlay = dialogBox;
    }

    /**
     * The action is attached to the first two buttons; the third closes the box through
     * DismissMenuCommand.
     */
    public static void showChoice(String text, Action action) {
        dialogBox.highlighted = false;
        dialogBox.setLines(text, new MenuItem(u1d99u309$ua668u303.f(""), action), new MenuItem("", action), new MenuItem(u1d99u309$ua668u303.f(""), new DismissMenuCommand()));
        overlay = dialogBox;
    }

    /**
     * Test and clear: a true result clears the slot, so a second caller in the same frame sees
     * false. The index must be within the fourteen slots.
     */
    public static boolean consumeKey(int keyCode) {
        if (keysPressed[keyCode]) {
            keysPressed[keyCode] = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the text from the lowest three-digit group upward, putting in front of each group a
     * string picked by its size (zero, below 10, below 100, or larger). For 1234567 the loop takes
     * 567, then 234, then finds 1 below 1000 and places it in front unchanged. Values below 1000,
     * including 0 and negatives, return their plain decimal text. groups only bounds the loop; the
     * break ends it.
     */
    public static String formatNumber(long value) {
        String result = "";
        long groups = value / 1000L + 1L;

        // builds the text from the lowest group of three digits upwards
        for(int index = 0; (long)index < groups; ++index) {
            if (value < 1000L) {
                result = (new StringBuffer(String.valueOf(value))).append(result).toString();
                break;
            }

            long rem = value % 1000L;
            if (rem == 0L) {
                result = (new StringBuffer(I$u1d94u301.I(""))).append(result).toString();
            } else if (rem < 10L) {
                result = (new StringBuffer(I$u1d94u301.I(""))).append(rem).append(result).toString();
            } else if (rem < 100L) {
                result = (new StringBuffer(I$u1d94u301.I(""))).append(rem).append(result).toString();
            } else {
                result = (new StringBuffer(I$u1d94u301.I(""))).append(rem).append(result).toString();
            }

            value /= 1000L;
        }

        return result;
    }

    /**
     * The bottom strip is twice topMargin tall; its left, centre and right 50-pixel zones give 0,
     * 1 and 2, and anything else gives -1. For a 240 by 320 screen with topMargin 20 the strip
     * spans y 280 to 320 and the centre zone x 95 to 145.
     */
    public static int getTouchedButton() {
        if (isTouchIn(0, screenHeight - (BaseScreen.topMargin << 1), 50, BaseScreen.topMargin << 1)) {
            return 0;
        } else if (isTouchIn(centerX - 25, screenHeight - (BaseScreen.topMargin << 1), 50, BaseScreen.topMargin << 1)) {
            return 1;
        } else {
            return isTouchIn(screenWidth - 50, screenHeight - (BaseScreen.topMargin << 1), 50, BaseScreen.topMargin << 1) ? 2 : -1;
        }
    }

    /**
     * Bounds are inclusive, so a width of 50 covers x through x+50. Returns false unless the
     * pointer is down or was released this frame.
     */
    public static boolean isTouchIn(int x, int y, int width, int height) {
        if (!pointerHeld && !pointerTapped) {
            return false;
        } else {
            return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
        }
    }

    /**
     * Formats each part with formatNumber followed by its own unit string, joined by a separator
     * only when both parts are positive; a part of 0 or less is left out, so both at 0 give the
     * empty string.
     */
    public static String formatScore(long primary, int secondary) {
        String result = "";
        if (primary > 0L) {
            result = (new StringBuffer(String.valueOf(result))).append(formatNumber(primary)).append(u1d99u309$ua668u303.f("")).toString();
        }

        if (secondary > 0) {
            if (primary > 0L) {
                result = (new StringBuffer(String.valueOf(result))).append(u1d99u309$ua668u303.f("")).toString();
            }

            result = (new StringBuffer(String.valueOf(result))).append(formatNumber((long)secondary)).append(u1d99u309$ua668u303.f("")).toString();
        }

        return result;
    }

    /**
     * The debug help command acts as a one-frame press of slot 12, with no held flag.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == helpCommand) {
            keysPressed[12] = true;
        }

    }

    /**
     * Same rectangle test as isTouchIn, but gated by pressHeld and pressTapped.
     */
    public static boolean isReleaseIn(int x, int y, int width, int height) {
        if (!pressHeld && !pressTapped) {
            return false;
        } else {
            return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
        }
    }

    /**
     * Returns a value from min up to max-1; max must exceed min, since Random.nextInt throws for a
     * bound of 0 or less. For example randomInt(3, 6) gives 3, 4 or 5.
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * Press and current position within 9 pixels on each axis count as a tap: a press at (100,100)
     * and release at (108,95) is a tap, a release at (110,100) is not.
     */
    public static boolean isTapped() {
        return Math.abs(pointerX - pressX) < 10 && Math.abs(pointerY - pressY) < 10;
    }

    /**
     * Disconnects, then returns each static listed here to its default and nulls the shared
     * objects, so cinitclone and a new GameCanvas are needed before reuse. The loop thread ends
     * after its current frame, since running is now false.
     */
    public static void clears() {
        // a stopped game leaves no connection open
        NetworkClient.getInstance().disconnect();
        instance = null;
        running = false;
        noData = false;
        keysPressed = null;
        keysReleased = null;
        keysHeld = null;
        pointerHeld = false;
        pointerTapped = false;
        pressHeld = false;
        pressTapped = false;
        pointerX = 0;
        pointerY = 0;
        frameCount = 0;
        screenWidth = 0;
        screenHeight = 0;
        centerX = 0;
        centerY = 0;
        keyMapAlt = false;
        screen = null;
        smallScreen = false;
        playScreen = null;
        random = null;
        board = null;
        loader = null;
        overlay = dialogBox = null;
        touchPad = null;
        shop = null;
        loading = false;
        debugMode = false;
        reducedMode = false;
        splash = null;
        helpCommand = null;
        frameLock = null;
        pressX = 0;
        pressY = 0;
        keypadReady = false;
        keypadActive = false;
        pointerDone = false;
        config = null;
        storage = null;
        started = false;
        hasPointer = wideScreen = landscape = wideLayout = compactMode = false;
        menu = null;
        recordNames = null;
        timedDialog = null;
        timedCountdown = 0;
    }

    static {
        // Loader.init runs before cinitclone fills the fields.
        Loader.init(45);
        cinitclone();
    }
    public static boolean busy;
    public static int clientVersion;
    public static boolean compactLayout;
    /**
     * Set together with hasPointer by the constructor on large screens, and cleared by clears.
     */
    public static boolean compactMode;
    public static boolean landscape;
    public static boolean paused;
    public static boolean pendingSwitch;
    public PathFollower player;
    public static boolean ready;
    public static boolean redraw;
    public static boolean repaintNeeded;
    public static boolean selectPressed;
    public static boolean suppressInput;
    public static int tickCount;
    public static int topOffset;
    public static boolean wideLayout;
    public static boolean wideScreen;
    // StateUpdateCommand's: the crafting screen moves to its last phase when set (as its twin game.ui
    // MainCanvas.refreshRequested, nothing sets it)
    public static boolean quitRequested;
    // the splash covers the screen and keys wait while the saved state loads (RecordLoader), as the twin unnamed beginLoad
    public static void beginLoading() { loading = true; }
    // the input box read, it closes (SaveNameAction, SubmitNumberAction; twin unnamed closeField)
    public static void clearInput() { clearOverlay(); }
    // the keys held and pressed are dropped (a tap on the list, a menu row's send), as the twin unnamed clearKeyStates
    public static void clearTouch() {
        clearHeldKeys();
        clearKeyEvents();
    }
    // before a pop-up over a screen (the item grid's text): the whole screen again, untranslated (resetClip)
    public static void drawShade(javax.microedition.lcdui.Graphics g) { resetClip(g); }
    /**
     * Lets keys through again and stops the splash from covering the screen.
     */
    public static void endLoading() { loading = false; }
    public static void enterPlay() {}
    // closes the box on top after ExitCommand3's request (game.ui's ResetDeviceAction runs MainCanvas.clearLayer)
    public static void exitGame() { clearOverlay(); }
    /**
     * Reads a pressed slot without clearing it, unlike consumeKey.
     */
    public static boolean isKeyPressed(int value) { return keysPressed[value]; }
    // closes the box on top (game.ui's MainCanvas.refresh): a question's yes (RequestThread) and the boxes' other keys
    public static void refresh() { clearOverlay(); }
    // closes the box on top (unnamed's closeScreen): the register boxes' keys, the help box's cancel, the add-on's
    // delay input
    public static void refreshView() { clearOverlay(); }
    // a new frame is asked for (the twin unnamed requestRepaint)
    public static void requestRepaint() {
        // The null check covers calls after clears or before construction.
        if (instance != null) {
            instance.repaint();
        }
    }
    // closes the input box or question on top once read or answered (a question's no, SendAction)
    public static void resetInput() { clearOverlay(); }
    public static void showDialog(String text) { showDialog(text, false); }
    /**
     * Shows the number as decimal text, and like showDialogSafe does nothing while dialogs are
     * blocked.
     */
    public static void showDialogSafe(int value) { showDialogSafe(String.valueOf(value)); }
}
