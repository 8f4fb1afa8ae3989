/*
 * Runs the game's frame loop on its own thread and turns device key and pointer events into static
 * input flags that every screen reads. Key callbacks map codes to slots 0–13 of three boolean
 * arrays: keysPressed lasts one frame, keysHeld lasts until release, and keysReleased marks a
 * release. Each frame ticks the touch keypad, the popup menu, the open overlay and the current
 * screen, in that order, then clears the one-frame flags and repaints. The show methods fill the
 * shared dialogOverlay and assign it to overlay, which then gets keys and is painted above the
 * screen. The constructor must run first because updateSize reads instance, and initScreens must
 * run before any resize while a screen is current; clears wipes every static and cinitclone
 * rebuilds them.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import app.net.Config;
import ixtatec.microedition.lcdui.Kalvaz;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Kalvaz implements Runnable, CommandListener {
   // calls of actions nothing reachable runs
   public static void clearInputState() {
      clearHeldKeys();
   }
   public static void dismissDialog() {
      overlay = null;
   }
   /**
    * Set by the constructor; run keeps looping only while this still names the canvas running it,
    * and the static repaint helpers do nothing while it is null.
    */
   public static GameCanvas instance;
   /**
    * Set true when run begins; only clears sets it false, which ends the loop.
    */
   private static boolean running;
   public static boolean loadFailed;
   /**
    * Slot layout: 0–9 are digit keys (code minus 48, so '7', code 55, is slot 7), 2/4/6/8 double
    * as up/left/right/down, 5 is fire, 10 star, 11 hash, 12 left soft key, 13 right soft key. Set
    * on press and cleared at the end of each frame by clearKeyEvents or early by consumeKey.
    */
   public static boolean[] keysPressed;
   /**
    * Set on release; clearKeyEvents leaves these set.
    */
   public static boolean[] keysReleased;
   /**
    * True from press to release; clearHeldKeys resets all 14 slots.
    */
   public static boolean[] keysHeld;
   /**
    * True between a press, which is recorded only when Config.pointerSupported is set, and the
    * release.
    */
   public static boolean pointerDown;
   /**
    * Set on release and cleared at the end of that frame, so rectangle tests see a release for
    * exactly one frame.
    */
   public static boolean pointerReleased;
   public static boolean pointerHeld;
   public static boolean pointerUpEvent;
   public static int pointerX;
   public static int pointerY;
   public static int frameCount;
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   /**
    * True when the fire game action maps to key code -20; both key handlers then remap device
    * codes before anything else.
    */
   private static boolean softKeyLayout;
   public static BaseScreen currentScreen;
   public static boolean smallScreen;
   public static GameWorld gameScreen;
   public static Random random;
   public static SelectionMenu musicPlayer;
   public static LoginScreen worldState;
   public static AbstractPanel overlay;
   public static ScrollableTextPanel dialogOverlay;
   private static KeypadGrid menuOverlay;
   public static MessageDialog fieldScreen;
   public static boolean loading;
   /**
    * Set in the constructor from a system property test; it adds the help command, changes key
    * mapping and makes run wait on lock for each paint.
    */
   public static boolean platformFlag;
   public static boolean audioEnabled;
   public static Image logoImage;
   private static Command helpCommand;
   /**
    * Used only when platformFlag is set: run waits on it for up to a second and PAINT notifies it
    * after drawing.
    */
   private static Object lock;
   /**
    * Position where the pointer last went down, kept apart from pointerX and pointerY so isTapNear
    * can measure the movement since then.
    */
   public static int pressX;
   public static int pressY;
   public static boolean pointerEnabled;
   public static boolean menuOverlayActive;
   public static boolean pointerReleasedPending;
   public static SettingsScreen settings;
   public static TabMenuScreen menuManager;
   private static boolean started;
   public static boolean hasPointer;
   /**
    * Byte read from the record store at construction; -1 makes the constructor wipe all records.
    */
   private int recordIndex;
   public static MenuItem launchItem;
   public static String[] recordNames;
   /**
    * Built by showTimed and moved into overlay by run once transitionTicks counts down to zero.
    */
   private static ScrollableTextPanel pendingOverlay;
   private static int transitionTicks;

   static {
      Bootstrap.setup(45);
      cinitclone();
   }

   /**
    * Rebuilds the statics that clears nulls; the key arrays must exist before any key callback
    * because the handlers index them without checks.
    */
   public static void cinitclone() {
      // Fourteen slots, indices 0–13, match the highest slot the key handlers write.
      keysPressed = new boolean[14];
      keysReleased = new boolean[14];
      keysHeld = new boolean[14];
      random = new Random(System.currentTimeMillis());
      musicPlayer = new SelectionMenu();
      // The same SelectionMenu object, also reachable as menuPopup and menu.
      menuPopup = musicPlayer;
      menu = musicPlayer;
      dialogOverlay = new ScrollableTextPanel();
      loading = false;
      audioEnabled = false;
      lock = new Object();
      menuOverlayActive = false;
      started = false;
      recordNames = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
      pendingOverlay = new ScrollableTextPanel();
      transitionTicks = 0;
   }

   public GameCanvas() {
      // Keys are ignored and the logo covers the screen from here until finishLoad.
      loading = true;
      instance = this;
      // instance is already set, which updateSize needs later in this constructor.
      this.recordIndex = RecordStoreUtil.readByte(Messages.text(""));
      // On -1 the stored records are cleared and an int is written under the same name.
      if(this.recordIndex == -1) {
         RecordStoreUtil.clearAll();
         RecordStoreUtil.writeInt(Messages.text(""), 1);
      }

      ((Kalvaz)this).setFullScreenMode(true);
      System.gc();
      // 8 is the FIRE game action; its key code decides softKeyLayout.
      softKeyLayout = ((Kalvaz)this).getKeyCode(8) == -20;
      // The size must be known before the area test and the small-screen test below.
      updateSize();
      (new Thread(GameResources.cacheState)).start();
      loadLogo();
      // True only when the property exists and its value starts with the given text (indexOf
      // returns 0).
      if(platformFlag = System.getProperty(Messages.text("")) != null && System.getProperty(Messages.text("")).indexOf(Messages.text("")) == 0) {
         ((Kalvaz)this).setCommandListener(this);
         // Command type 1 is SCREEN with priority 1; commandAction turns it into a left soft key
         // press.
         helpCommand = new Command(Messages.text(""), 1, 1);
         ((Displayable)this).addCommand(helpCommand);
      }

      settings = new SettingsScreen();
      // Pointer support is checked only for screens of at least 70400 pixels: 240×320 is 76800 and
      // passes, 176×220 is 38720 and leaves hasPointer and wideScreen false.
      if(screenWidth * screenHeight >= 70400) {
         hasPointer = wideScreen = ((Kalvaz)this).hasPointerEvents();
      }

      // Screens under 200 pixels wide take the compact layout.
      if(screenWidth < 200) {
         smallScreen = true;
      }
      compactLayout = smallScreen;

      byte[] record;
      // A missing first record sets loadFailed.
      if((record = RecordStoreUtil.readRecord(recordNames[0])) == null) {
         loadFailed = true;
      }
   }

   // the logo covers the screen and keys are ignored until finishLoad
   public static void beginLoad() {
      loading = true;
   }

   public static void finishLoad() {
      loading = false;
   }

   /**
    * Loads the logo once and then returns the cached image; on IOException a blank image is cached
    * instead, so later calls do not retry.
    */
   public static Image loadLogo() {
      if(logoImage == null) {
         try {
            logoImage = Image.createImage(CipherTableWorker.decryptString(""));
         } catch (IOException e) {
            e.printStackTrace();
            // a missing logo is a blank placeholder
            logoImage = ResourceArchive.blank();
         }
      }

      return logoImage;
   }

   /**
    * Builds the server string from the entry at CraftState.selectedIndex in both values and codes,
    * so that index must be valid in both arrays. It appends one of two suffixes chosen by
    * audioEnabled when platformFlag is set, and hands the result to Connection2.
    */
   public static void connectToServer() {
      new StringBuffer(CipherTableWorker.decryptString("")).append(CraftState.values[CraftState.selectedIndex]).append(CipherTableWorker.decryptString("")).append(CraftState.codes[CraftState.selectedIndex]).toString();
      String text = new StringBuffer(CipherTableWorker.decryptString("")).append(CraftState.values[CraftState.selectedIndex]).append(CipherTableWorker.decryptString("")).append(CraftState.codes[CraftState.selectedIndex]).toString();
      if(platformFlag) {
         if(audioEnabled) {
            text = text.concat(CipherTableWorker.decryptString(""));
         } else {
            text = text.concat(CipherTableWorker.decryptString(""));
         }
      }

      Connection2.getInstance().connect(text);
   }

   /**
    * Creates the world, login, message and tab menu screens; session, gameState and input are
    * other names for these objects. sizeChanged calls gameScreen.onShow, so this must run before a
    * resize happens while a screen is current.
    */
   public final void initScreens() {
      gameScreen = new GameWorld();
      session = gameScreen;
      gameState = gameScreen.player;
      worldState = new LoginScreen();
      fieldScreen = new MessageDialog();
      input = fieldScreen;
      menuManager = new TabMenuScreen();
      launchItem = new MenuItem("", new MainLoopThread(this));
   }

   /**
    * Reads the size from the canvas and copies it into the alias fields the screens use.
    */
   private static void updateSize() {
      screenWidth = ((Displayable)instance).getWidth();
      screenHeight = ((Displayable)instance).getHeight();
      w = viewWidth = screenWidth;
      h = viewHeight = screenHeight;
   }

   /**
    * On pointer devices the touch keypad images are loaded only once (guarded by bannerImage being
    * null), while the keypad itself is rebuilt on every resize and pointerEnabled is reset.
    */
   public final void sizeChanged(int width, int height) {
      updateSize();
      if(((Kalvaz)this).hasPointerEvents()) {
         if(MainCanvas.bannerImage == null) {
            ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
            MainCanvas.bannerImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
            KeypadGrid.spriteSheet = SpriteSheet4.load(CipherTableWorker.decryptString(""), 4, 6);
         }

         menuOverlay = new KeypadGrid();
         pointerEnabled = false;
      }

      // For example 240×320 gives a centre of 120,160.
      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
      // the other names the screens use for the centre
      screenCenterX = halfWidth = centerX;
      screenCenterY = halfHeight = centerY;
      screenRight = centerX;
      // Nothing is laid out again before the first screen has been set.
      if(currentScreen != null) {
         if(currentScreen == worldState) {
            worldState.onShow();
         }

         // The world is laid out again on every resize, whichever screen is current, so it fits
         // when it is shown again.
         gameScreen.onShow();
         if(currentScreen == InventoryScreen.instance) {
            InventoryScreen.getInstance().onShow();
         }

         if(currentScreen == Player.instance) {
            Player.getInstance().onShow();
         }

         if(currentScreen == GameMenu.instance) {
            GameMenu.getInstance().onShow();
         }

         if(currentScreen == ChatView.instance) {
            ChatView.getInstance().onShow();
         }

         if(currentScreen == OptionsScreen.instance) {
            OptionsScreen.getInstance().onShow();
         }

         // The current screen's onShow runs after the specific calls above, so a screen matched
         // there, such as worldState, has onShow called twice.
         currentScreen.onShow();
         GameResources.buildStripeOverlay();
         // The field dialog is laid out again only while it is the open overlay.
         if(overlay == fieldScreen) {
            fieldScreen.layout();
         }
      }

   }

   /**
    * The started flag stops repeated calls from starting a second loop thread; only clears resets
    * it.
    */
   public final void start() {
      if(!started) {
         (new Thread(this)).start();
      }

      started = true;
   }

   public final void run() {
      running = true;

      // a stopped game's loop ends here, before the next start's canvas runs its own
      while(running && instance == this) {
         try {
            long startTime = System.currentTimeMillis();
            // Wraps back to 0 once it passes 10000, so the counter stays between 0 and 10000;
            // frameTick, frameCounter and blinkTick copy it each frame.
            if(++frameCount > 10000) {
               frameCount = 0;
            }
            frameTick = frameCounter = frameCount;
            blinkTick = frameCount;

            // The touch keypad, popup menu and overlay each tick before the screen.
            if(menuOverlayActive) {
               menuOverlay.tick();
            }

            if(musicPlayer.visible) {
               musicPlayer.updateScroll();
               musicPlayer.clampScroll();
            }

            if(overlay != null) {
               overlay.onActivate();
            }

            if(currentScreen != null) {
               currentScreen.onEnter();
               // onEnter runs every frame, but the screen reads input only while neither the popup
               // menu nor an overlay is open, so those take the keys first.
               if(!musicPlayer.visible && overlay == null) {
                  currentScreen.handleInput();
               }
            }

            // a timed dialog is shown once its countdown runs out and no other overlay is open
            if(transitionTicks > 0 && --transitionTicks == 0 && overlay == null) {
               overlay = pendingOverlay;
            }

            // One-frame flags are cleared after all logic has read them and before painting, so a
            // press is seen by exactly one frame.
            clearKeyEvents();
            ((Kalvaz)this).repaint();
            if(platformFlag) {
               // wait until PAINT signals that the frame was drawn
               synchronized(lock) {
                  try {
                     lock.wait(1000L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               }
            } else {
               ((Kalvaz)this).serviceRepaints();
            }

            // Frames are paced to 32 ms: a frame that took 20 ms sleeps 12 ms, and a frame that
            // ran over still sleeps 1 ms to yield.
            long elapsed = System.currentTimeMillis() - startTime;

            try {
               if(elapsed < 32L) {
                  Thread.sleep(32L - elapsed);
               } else {
                  Thread.sleep(1L);
               }
            } catch (InterruptedException e) {
            }
         } catch (Exception e) {
            // An exception in one frame is printed and the loop goes on with the next frame.
            e.printStackTrace();
         }
      }
   }

   /**
    * GameOverlay sees every press, even while loading; everything after the loading check is
    * skipped until finishLoad.
    */
   public final void KeyPressed(int code) {
      GameOverlay.handleKey(code);
      GameOverlay.clearFlags();
      if(loading) {
         return;
      }

      if(softKeyLayout) {
         // remap the device's own key codes to the standard soft and fire keys
         switch(code) {
         // For example -20 becomes fire (-5), 21 or -21 the left soft key (-6), and 22 or -22 the
         // right soft key (-7).
         case -23:
            code = -8;
            break;
         case -22:
         case 22:
            code = -7;
            break;
         case -21:
         case 21:
            code = -6;
            break;
         case -20:
            code = -5;
            break;
         case -6:
            code = -2;
            break;
         case -5:
            code = -4;
            break;
         case -2:
            code = -3;
         }
      } else if(platformFlag) {
         // These codes set direction or fire slots directly and return, so neither the screen's
         // handleKey nor the overlay sees them.
         switch(code) {
         case -8:
            keysPressed[5] = keysHeld[5] = true;
            return;
         case 1:
            keysPressed[2] = keysHeld[2] = true;
            return;
         case 2:
            keysPressed[4] = keysHeld[4] = true;
            return;
         case 5:
            keysPressed[6] = keysHeld[6] = true;
            return;
         case 6:
            keysPressed[8] = keysHeld[8] = true;
            return;
         }

         // On the world screen, character codes 101, 102, 115 and 120 ('e', 'f', 's', 'x') act as
         // up, right, left and down.
         if(currentScreen == gameScreen) {
            switch(code) {
            case 101:
               keysPressed[2] = keysHeld[2] = true;
               return;
            case 102:
               keysPressed[6] = keysHeld[6] = true;
               return;
            case 115:
               keysPressed[4] = keysHeld[4] = true;
               return;
            case 120:
               keysPressed[8] = keysHeld[8] = true;
               return;
            default:
               ;
            }
         }
      }

      // Code 10 (newline) is treated as fire.
      if(code == 10) {
         code = -5;
      }

      // currentScreen must be set by now. When the screen's handleKey returns true no flag is set,
      // but the overlay below still gets the key.
      if(!currentScreen.handleKey(code)) {
         Kalvaz canvas = this;
         switch(code) {
         case -22:
         case -7:
            keysPressed[13] = keysHeld[13] = true;
            break;
         case -21:
         case -6:
            keysPressed[12] = keysHeld[12] = true;
            break;
         case -5:
            keysPressed[5] = keysHeld[5] = true;
            break;
         case 35:
            keysPressed[11] = keysHeld[11] = true;
            break;
         case 42:
            keysPressed[10] = keysHeld[10] = true;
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
            // Digits set a slot only on the world screen with no overlay, off the platform path,
            // and not while the touch keypad is in touch mode; for example '3', code 51, sets slot
            // 3.
            if(overlay == null && currentScreen == gameScreen && !platformFlag && (!menuOverlayActive || !KeypadGrid.touchMode)) {
               keysHeld[code - 48] = true;
               keysPressed[code - 48] = true;
            }
            break;
         default:
            // Codes 65–122 are not looked up as game actions, so letters never act as directions
            // here.
            if(code < 65 || code > 122) {
               switch(canvas.getGameAction(code)) {
               case 1:
                  keysPressed[2] = keysHeld[2] = true;
                  break;
               case 2:
                  keysPressed[4] = keysHeld[4] = true;
                  break;
               case 5:
                  keysPressed[6] = keysHeld[6] = true;
                  break;
               case 6:
                  keysPressed[8] = keysHeld[8] = true;
                  break;
               case 8:
                  keysPressed[5] = keysHeld[5] = true;
               }
            }
         }
      }

      // The overlay gets the code after any remapping.
      if(overlay != null) {
         overlay.onKey(code);
      }

   }

   /**
    * Release handling uses the same remapping but never calls the screen or the overlay; it clears
    * held slots and marks them released.
    */
   public final void KeyReleased(int code) {
      if(loading) {
         return;
      }

      if(softKeyLayout) {
         switch(code) {
         case -23:
            code = -8;
            break;
         case -22:
         case 22:
            code = -7;
            break;
         case -21:
         case 21:
            code = -6;
            break;
         case -20:
            code = -5;
            break;
         case -6:
            code = -2;
            break;
         case -5:
            code = -4;
            break;
         case -2:
            code = -3;
         }
      } else if(platformFlag) {
         // Code 27 (Escape) is released as the right soft key.
         if(code == 27) {
            code = -7;
         }

         if(currentScreen == gameScreen) {
            switch(code) {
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
            default:
               ;
            }
         }
      }

      Kalvaz canvas = this;
      switch(code) {
      case -22:
      case -7:
         keysHeld[13] = false;
         keysReleased[13] = true;
         break;
      case -21:
      case -6:
         keysHeld[12] = false;
         keysReleased[12] = true;
         break;
      case -5:
      // Code 10 is released as fire because the press handler turned it into fire.
      case 10:
         keysHeld[5] = false;
         keysReleased[5] = true;
         break;
      case 35:
         keysHeld[11] = false;
         keysReleased[11] = true;
         break;
      case 42:
         keysHeld[10] = false;
         keysReleased[10] = true;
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
         // Unlike the press, a digit release clears its slot whatever screen or overlay is open.
         keysHeld[code - 48] = false;
         keysReleased[code - 48] = true;
         break;
      default:
         // Every other code, letters included, is looked up as a game action here, unlike the
         // press handler.
         switch(canvas.getGameAction(code)) {
         case 1:
            keysHeld[2] = false;
            keysReleased[2] = true;
            break;
         case 2:
            keysHeld[4] = false;
            keysReleased[4] = true;
            break;
         case 5:
            keysHeld[6] = false;
            keysReleased[6] = true;
            break;
         case 6:
            keysHeld[8] = false;
            keysReleased[8] = true;
            break;
         case 8:
            keysHeld[5] = false;
            keysReleased[5] = true;
         }
      }

   }

   /**
    * Dragging only moves the pointer position; pointerDown and the press point stay as they are.
    */
   protected final void pointerDragged(int x, int y) {
      pointerX = x;
      pointerY = y;
   }

   /**
    * Presses are ignored unless Config.pointerSupported is set; the press point is kept for
    * isTapNear.
    */
   protected final void pointerPressed(int x, int y) {
      if(Config.pointerSupported) {
         pointerDown = true;
         pointerHeld = true;
         pointerX = x;
         pointerY = y;
         pressX = x;
         pressY = y;
         pointerStartY = y;
      }
   }

   protected final void pointerReleased(int x, int y) {
      // The release is recorded even when the press was ignored.
      pointerDown = false;
      pointerReleased = true;
      // the tap, under the name the screens read it by
      pointerPressed = true;
      pointerReleasedPending = true;
      pointerHeld = false;
      pointerUpEvent = true;
      pointerX = x;
      pointerY = y;
      releaseX = x;
      releaseY = y;
   }

   /**
    * Clears held slots only; pressed and released flags stay as they are.
    */
   public static void clearHeldKeys() {
      for(int i = 0; i < 14; ++i) {
         keysHeld[i] = false;
      }

   }

   /**
    * Clears the one-frame pointer flags and every keysPressed slot; held and released slots stay.
    */
   public static void clearKeyEvents() {
      pointerReleased = false;
      pointerPressed = false;
      pointerReleasedPending = false;
      pointerUpEvent = false;

      for(int i = 0; i < 14; ++i) {
         keysPressed[i] = false;
      }

   }

   /**
    * Removes any translation and restores the full-screen clip, so the next drawing starts at the
    * origin.
    */
   public static void resetGraphics(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, screenWidth, screenHeight);
   }

   /**
    * Drawing order: screen, overlay, popup menu, the loading logo over all of these, then the
    * touch keypad and the world layer. Any exception skips the rest of the frame, but the graphics
    * state is still reset.
    */
   protected final void PAINT(Graphics g) {
      try {
         if(currentScreen != null) {
            currentScreen.paint(g);
         }

         if(overlay != null) {
            overlay.paint(g);
         }

         if(musicPlayer.visible) {
            musicPlayer.paint5(g);
         }

         if(loading) {
            resetGraphics(g);
            g.setColor(0);
            g.fillRect(0, 0, ((Displayable)this).getWidth(), ((Displayable)this).getHeight());
            // Anchor 3 is HCENTER|VCENTER, which centres the logo on the screen.
            g.drawImage(logoImage, ((Displayable)this).getWidth() >> 1, ((Displayable)this).getHeight() >> 1, 3);
         }

         if(menuOverlayActive) {
            menuOverlay.paint(g);
         }

         if(platformFlag) {
            synchronized(lock) {
               // Wakes run, which waits on lock after requesting the repaint.
               lock.notify();
            }
         }

         GameWorld.paintWorld(g);
      } catch (Exception e) {
         ;
      }

      resetGraphics(g);
   }

   /**
    * Positive values come back unchanged and others are negated, so -5 gives 5 and 0 gives 0.
    */
   public static int abs(int value) {
      return value > 0?value:-value;
   }

   public static void clearOverlay() {
      overlay = null;
   }

   /**
    * The left command is wired to both the first and the middle item, and the right command to the
    * third; assigning overlay stops the screen reading input until the dialog closes.
    */
   public static void showMenu(String text, String[] items, Command2 left, Command2 right) {
      QueueChecker.bindListeners(left, right);
      dialogOverlay.hasIcon = false;
      dialogOverlay.initWithTextAndHeader(text, items, new MenuItem(CipherTableWorker.decryptString(""), left), new MenuItem("", left), new MenuItem(CipherTableWorker.decryptString(""), right));
      overlay = dialogOverlay;
   }

   /**
    * The dialog is filled even when messages are suppressed; only opening it is skipped.
    */
   public static void showMessage(String text, boolean iconMode) {
      dialogOverlay.hasIcon = iconMode;
      dialogOverlay.initWithText(text, new MenuItem(CipherTableWorker.decryptString(""), new ClearMediaAction()), null, null);
      if(!GameOverlay.suppressMessages) {
         overlay = dialogOverlay;
      }

   }

   public static void showMenuList(String[] lines) {
      dialogOverlay.hasIcon = false;
      // A single first item runs StateResetAction.
      dialogOverlay.initWithLines(lines, new MenuItem(CipherTableWorker.decryptString(""), new StateResetAction()), null, null);
      overlay = dialogOverlay;
   }

   /**
    * When messages are suppressed this leaves dialogOverlay untouched, whereas showMessage refills
    * it first.
    */
   public static void showMessageQuiet(String text) {
      if(!GameOverlay.suppressMessages) {
         showMessage(text, false);
      }

   }

   /**
    * Same wiring as showMenu, but with no list of items.
    */
   public static void showChoice(String text, Command2 left, Command2 right) {
      QueueChecker.bindListeners(left, right);
      dialogOverlay.hasIcon = false;
      dialogOverlay.initWithText(text, new MenuItem(CipherTableWorker.decryptString(""), left), new MenuItem("", left), new MenuItem(CipherTableWorker.decryptString(""), right));
      overlay = dialogOverlay;
   }

   /**
    * Only the middle item is set, and it runs ClearPendingTask.
    */
   public static void showHelp(String text, boolean iconMode) {
      dialogOverlay.hasIcon = iconMode;
      dialogOverlay.initWithText(text, null, new MenuItem(CipherTableWorker.decryptString(""), new ClearPendingTask()), null);
      overlay = dialogOverlay;
   }

   public static void showAlert() {
      dialogOverlay.hasIcon = false;
      dialogOverlay.initWithText(CipherTableWorker.decryptString(""), null, new MenuItem(CipherTableWorker.decryptString(""), new ClearSelectionAction2()), null);
      overlay = dialogOverlay;
   }

   /**
    * Fills pendingOverlay rather than dialogOverlay, so an open dialog is not disturbed; it
    * appears after the given number of frames (30 ticks at 32 ms is about 960 ms), and 0 ticks
    * never shows it.
    */
   public static void showTimed(String text, boolean iconMode, int ticks) {
      pendingOverlay.hasIcon = iconMode;
      pendingOverlay.initWithText(text, null, new MenuItem(CipherTableWorker.decryptString(""), new ClearActiveScreenAction()), null);
      transitionTicks = ticks;
   }

   /**
    * One middle item runs the given command.
    */
   public static void showPrompt(String text, Command2 left) {
      dialogOverlay.hasIcon = false;
      dialogOverlay.initWithText(text, null, new MenuItem(CipherTableWorker.decryptString(""), left), null);
      overlay = dialogOverlay;
   }

   /**
    * onYes is wired to the first and middle items, and the third runs ClearMenuAction.
    */
   public static void showConfirm(String text, Command2 onYes) {
      dialogOverlay.hasIcon = false;
      dialogOverlay.initWithText(text, new MenuItem(CipherTableWorker.decryptString(""), onYes), new MenuItem("", onYes), new MenuItem(CipherTableWorker.decryptString(""), new ClearMenuAction()));
      overlay = dialogOverlay;
   }

   /**
    * Reads and clears a slot, so a second reader in the same frame gets false.
    */
   public static boolean consumeKey(int key) {
      if(keysPressed[key]) {
         keysPressed[key] = false;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Builds the number from its lowest group of three digits. Each lower group gets one of four
    * prefixes picked by its size (zero, below 10, below 100, otherwise); a zero group is added as
    * its prefix alone. The top group, below 1000, is added as plain digits. Trace for 1234567:
    * group 567, then group 234, then 1 stops the loop.
    */
   public static String formatNumber(long value) {
      String result = "";
      // Only an upper bound on iterations; the loop ends through the break once fewer than four
      // digits are left. Negative values take that break at once.
      long groups = value / 1000L + 1L;

      // builds the number from the lowest group of three digits upwards
      for(int i = 0; i < groups; ++i) {
         if(value < 1000L) {
            result = String.valueOf(value).concat(result);
            break;
         }

         long group;
         if((group = value % 1000L) == 0L) {
            result = Messages.text("").concat(result);
         } else if(group < 10L) {
            result = Messages.text("").concat(String.valueOf(group)).concat(result);
         } else if(group < 100L) {
            result = Messages.text("").concat(String.valueOf(group)).concat(result);
         } else {
            result = Messages.text("").concat(String.valueOf(group)).concat(result);
         }

         value /= 1000L;
      }

      return result;
   }

   /**
    * Tests three 50-pixel-wide zones along the bottom, each two cells high, at the left, centre
    * and right edges, returning 0, 1 or 2, or -1 when none is hit.
    */
   public static int hitTestButtons() {
      if(isPointerInRect(0, screenHeight - (BaseScreen.cellSize << 1), 50, BaseScreen.cellSize << 1)) {
         return 0;
      } else if(isPointerInRect(centerX - 25, screenHeight - (BaseScreen.cellSize << 1), 50, BaseScreen.cellSize << 1)) {
         return 1;
      } else {
         return isPointerInRect(screenWidth - 50, screenHeight - (BaseScreen.cellSize << 1), 50, BaseScreen.cellSize << 1)?2:-1;
      }
   }

   public static boolean isPointerInRect(int x, int y, int width, int height) {
      // Edges are inclusive, so a width of 50 accepts 51 columns; false unless the pointer is down
      // or was released this frame.
      return !pointerDown && !pointerReleased?false:pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
   }

   /**
    * Joins the major and minor parts, each followed by its own text, with a joiner between them
    * only when both are positive; gives an empty string when neither is positive.
    */
   public static String formatTimeSpan(long major, int minor) {
      String result = "";
      if(major > 0L) {
         result = result.concat(formatNumber(major)).concat(CipherTableWorker.decryptString(""));
      }

      if(minor > 0) {
         if(major > 0L) {
            result = result.concat(CipherTableWorker.decryptString(""));
         }

         result = result.concat(formatNumber((long)minor)).concat(CipherTableWorker.decryptString(""));
      }

      return result;
   }

   public final void commandAction(Command command, Displayable displayable) {
      if(command == helpCommand) {
         // The help command counts as a one-frame left soft key press.
         keysPressed[12] = true;
      }

   }

   public static boolean isPointerReleasedInRect(int x, int y, int width, int height) {
      // Also true while the pointer is still held, not only on the frame it was lifted.
      return !pointerHeld && !pointerUpEvent?false:pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
   }

   public static int randomInt(int min, int max) {
      // min is inclusive and max exclusive: randomInt(3, 7) gives 3 to 6, and Random.nextInt
      // throws when max is not greater than min.
      return min + random.nextInt(max - min);
   }

   public static boolean isTapNear() {
      // A tap counts as near when the pointer moved less than 10 pixels on each axis since it went
      // down.
      return Math.abs(pointerX - pressX) < 10 && Math.abs(pointerY - pressY) < 10;
   }
/**
 * Resets every static to its default and clears instance and running, so the loop exits;
 * cinitclone must run again before input arrives, because the key arrays are null afterwards.
 */
public static void clears() {
	   instance = null;
	   running = false;
	   loadFailed = false;
	   keysPressed = null;
	   keysReleased = null;
	   keysHeld = null;
	   pointerDown = false;
	   pointerReleased = false;
	   pointerHeld = false;
	   pointerUpEvent = false;
	   pointerX = 0;
	   pointerY = 0;
	   frameCount = 0;
	   screenWidth = 0;
	   screenHeight = 0;
	   centerX = 0;
	   centerY = 0;
	   softKeyLayout = false;
	   currentScreen = null;
	   smallScreen = false;
	   gameScreen = null;
	   random = null;
	   musicPlayer = null;
	   worldState = null;
	   overlay = null;
	   dialogOverlay = null;
	   menuOverlay = null;
	   fieldScreen = null;
	   loading = false;
	   platformFlag = false;
	   audioEnabled = false;
	   logoImage = null;
	   helpCommand = null;
	   lock = null;
	   pressX = 0;
	   pressY = 0;
	   pointerEnabled = false;
	   menuOverlayActive = false;
	   pointerReleasedPending = false;
	   settings = null;
	   menuManager = null;
	   started = false;
	   hasPointer = wideScreen = false;
	   launchItem = null;
	   recordNames = null;
	   pendingOverlay = null;
	   transitionTicks = 0;
}
   
   /**
    * The fields below are other names the screens read; those this class writes, such as
    * frameTick, pointerPressed and screenCenterX, are kept in step with the fields above.
    */
   public static NameInputScreen activeDialog;
   public static boolean altMode;
   public static int blinkTick;
   public static int buildVersion;
   public static boolean busy;
   public static int cellHeight;
   public static int cellSize;
   public static int cellWidth;
   public static int clipHeight;
   public static int clipWidth;
   public static boolean compactLayout;
   public static boolean debugMode;
   public static boolean fireHeld;
   public static int frameCounter;
   public static int frameTick;
   public static boolean fullScreen;
   public static GameState gameState;
   public static int h;
   public static int halfHeight;
   public static int halfWidth;
   public static int headerHeight;
   public static MessageDialog input;
   public static NameInputScreen inputBox;
   public static boolean isBusy;
   public static int itemX;
   public static boolean keypadVisible;
   public static boolean[] keys;
   public static boolean largeScreen;
   public static boolean[] loadFlags;
   public static SelectionMenu menu;
   public static SelectionMenu menuPopup;
   public static boolean pointerActive;
   public static boolean pointerClicked;
   public static boolean pointerPressed;
   public static int pointerStartY;
   public static boolean pointerTapped;
   public static Object popup;
   public static int releaseX;
   public static int releaseY;
   public static boolean repaintPending;
   public static boolean resized;
   public static int screenCenterX;
   public static int screenCenterY;
   public static int screenRight;
   public static SelectionState selection;
   public static GameWorld session;
   public static boolean tapPending;
   public static int tick;
   public static int tickCount;
   public static boolean touchMode;
   public static int viewHeight;
   public static int viewWidth;
   public static int w;
   public static boolean wideScreen;
   public static Object worldCache;
   /**
    * Also closes any open overlay, unlike the input-only helpers.
    */
   public void clearAll() {
      clearHeldKeys();
      clearKeyEvents();
      clearOverlay();
   }
   /**
    * Clears held keys and one-frame events; clearKeyQueue, clearKeyStates, clearKeys, flushInput
    * and resetInput do the same.
    */
   public static void clearInput() {
      clearHeldKeys();
      clearKeyEvents();
   }
   public static void clearKeyQueue() {
      clearHeldKeys();
      clearKeyEvents();
   }
   public static void clearKeyStates() {
      clearHeldKeys();
      clearKeyEvents();
   }
   public static void clearKeys() {
      clearHeldKeys();
      clearKeyEvents();
   }
   public static void flushInput() {
      clearHeldKeys();
      clearKeyEvents();
   }
   public static Image getOverlayImage() {
      // the title image above the server list is the logo
      return loadLogo();
   }
   public static void paintScreen(Graphics g) {
   }
   /**
    * Each repaint helper only queues a repaint and does nothing before the canvas exists.
    */
   public static void redraw() {
      if (instance != null) {
         instance.repaint();
      }
   }
   public static void refresh() {
      if (instance != null) {
         instance.repaint();
      }
   }
   public static void refreshCanvas() {
      if (instance != null) {
         instance.repaint();
      }
   }
   public static void refreshDisplay() {
      if (instance != null) {
         instance.repaint();
      }
   }
   public static void refreshScreen() {
      if (instance != null) {
         instance.repaint();
      }
   }
   // after a box's answer (a question's yes, a number typed): the box on top closes
   public static void refreshStatus() {
      overlay = null;
   }
   public static void repaintScreen() {
      if (instance != null) {
         instance.repaint();
      }
   }
   public static void requestRepaint() {
      if (instance != null) {
         instance.repaint();
      }
   }
   public static void resetInput() {
      clearHeldKeys();
      clearKeyEvents();
   }
   /**
    * Clears one-frame events only, so held keys stay down; resetTouch does the same.
    */
   public static void resetPointer() {
      clearKeyEvents();
   }
   public static void resetTouch() {
      clearKeyEvents();
   }
   public static void resumeGame() {
   }
   public static void showMessage(Object message) {
      // String.valueOf shows a null message as the text "null".
      showMessage(String.valueOf(message), false);
   }
   public static void showMessage(String text) {
      showMessage(text, false);
   }
   public static void showMessage(String text, Command2 onClose) {
      showPrompt(text, onClose);
   }
   // a question whose yes runs the action (left soft key or fire) and whose no closes it, as its twins' showChoice
   public static void showMessageQuiet(String text, Command2 onYes) {
      showConfirm(text, onYes);
   }
   // joins the sender to the connection and opens it to the selected server (nothing happens while it is open)
   public static void showStatus() {
      PacketSender.getInstance().resetConnection();
      connectToServer();
   }
}
