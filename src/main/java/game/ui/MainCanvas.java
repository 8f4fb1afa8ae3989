/*
 * turns a game canvas into the game's frame loop, input collector and dialog host. The constructor
 * reads a saved launch marker and device traits, createScreens builds the screens, and
 * ensureStarted starts run. Each frame, run advances the loader and lets the current screen take
 * input unless a layer or the loader is up. It then counts down a delayed dialog, clears the
 * one-frame key flags and repaints. Key and pointer callbacks fill shared static arrays and flags
 * that screens read between frames, the dialog helpers fill one shared text panel and make it the
 * active layer, and clears resets all shared state.
 */
package game.ui;

import java.io.IOException;
import java.util.Random;

import app.crypto2.Settings;
import app.net.Config;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainCanvas extends Settings implements Runnable, CommandListener
{
	public static MainCanvas instance;
	private static boolean running;
	public static boolean dataMissing;

	/**
	 * keysPressed marks presses until clearKeyEvents ends the frame, keysHeld stays true until the
	 * key's release, and keysReleased marks releases
	 */
	public static boolean[] keysPressed;
	public static boolean[] keysReleased;
	public static boolean[] keysHeld;

	/**
	 * pointerDown and pointerHeld are set and cleared together by the press and release callbacks
	 */
	public static boolean pointerDown;
	public static boolean tapReleased;

	public static boolean pointerHeld;
	public static boolean releasePending;

	/**
	 * last pointer position, updated by press, drag and release
	 */
	public static int pointerX, pointerY;

	public static int frameCount;

	public static int screenWidth, screenHeight;

	public static int centerX, centerY;

	private static boolean remapKeys;

	public static BaseScreen currentScreen;

	public static boolean smallScreen;

	public static BattleScreen battleScreen;

	public static Random random;

	public static SelectMenu loader;

	public static LoginScreen loginScreen;

	/**
	 * topmost panel; while it is non-null it receives keys and the current screen's handleInput is
	 * skipped
	 */
	public static AbstractPanel activeLayer;

	public static TextPanel dialogBox;
	private static KeypadGrid touchOverlay;

	public static MessageBox mapScreen;
	public static boolean loading;
	/**
	 * set from a platform system property; it selects the exit command, the paint handshake in run
	 * and the extra key tables
	 */
	public static boolean legacyMode;
	public static boolean useSoftKeys;

	public static Image splashImage;

	private static Command exitCommand;
	/**
	 * monitor for the handshake between run, which waits after repaint, and PAINT, which notifies
	 */
	private static Object paintLock;
	/**
	 * pressX and pressY hold where the last press began, for isTapNear
	 */
	public static int pressY;
	public static int pressX;
	public static boolean hasTouchLayout;
	public static boolean showTouchOverlay;
	public static boolean releaseSeen;

	public static GridSetupScreen soundPlayer;

	public static ItemMenuScreen hud;
	private static boolean threadStarted;
	public static boolean pointerCapable;

	/**
	 * launch marker byte read from the save store by the constructor
	 */
	private int launchCount;
	public static MenuItem2 commandMenu;

	static
	{
		Bootstrap.init(45);
		cinitclone();
	}

	/**
	 * allocates 14 input slots per array: 0..9 for digit keys, 10 and 11 for codes 42 and 35, and
	 * 12 and 13 for the two soft key code pairs, with 2, 4, 6, 8 and 5 also filled by the
	 * direction and fire game actions. It makes popupMenu an alias of loader, and calling it again
	 * after clears rebuilds everything clears set to null
	 */
	public static void cinitclone()
	{
		keysPressed = new boolean[14];
		keysReleased = new boolean[14];
		keysHeld = new boolean[14];
		random = new Random(System.currentTimeMillis());
		loader = new SelectMenu();
		popupMenu = loader;
		dialogBox = new TextPanel();
		loading = false;
		useSoftKeys = false;
		paintLock = new Object();
		showTouchOverlay = false;
		threadStarted = false;
		// the constructor sets dataMissing when the record under the first of these keys cannot be
		// read
		saveKeys = new String[]
		{
			Strings.lookup(""),
			Strings.lookup("")
		};
		timedDialog = new TextPanel();
		dialogDelay = 0;
	}

	public MainCanvas()
	{
		// while loading is true, the key callbacks return early and PAINT covers the screen with
		// the splash
		loading = true;
		// instance must be set before updateSize, which reads the size through it
		instance = this;
		launchCount = SaveStore.readByte(CipherWorker.decrypt(""));
		// -1 means no stored byte, so a first launch wipes all saved records and writes the marker
		// as 1
		if(launchCount == -1)
		{
			SaveStore.clearAll();
			SaveStore.writeByte(CipherWorker.decrypt(""), 1);
		}
		setFullScreenMode(true);
		System.gc();
		// 8 is the fire game action, so this checks which key code the device gives for fire; when
		// it is -20 the key handlers use their remap tables
		remapKeys = getKeyCode(8) == -20;
		updateSize();

		new Thread(GameAssets.tileCache).start();

		// loaded here so PAINT has the splash ready while loading is true
		getSplashImage();

		String platform = System.getProperty(CipherWorker.decrypt(""));
		// only a property value that starts with the decrypted prefix turns legacyMode on; a
		// missing property leaves it false
		legacyMode = platform != null && (platform.indexOf(CipherWorker.decrypt("")) == 0);

		if(legacyMode)
		{
			setCommandListener(this);
			exitCommand = new Command(CipherWorker.decrypt(""), 1, 1);
			addCommand(exitCommand);
		}

		soundPlayer = new GridSetupScreen();

		// touch is only probed on screens of at least 70400 pixels: 240x320 (76800) qualifies,
		// 176x208 (36608) does not, and pointerCapable then stays false
		if(screenWidth * screenHeight >= 70400)
		{
			pointerCapable = hasPointerEvents();
		}
		if(screenWidth < 200)
		{
			smallScreen = true;
		}
		byte[] record;
		// dataMissing flags that the record under the first save key came back null
		if((record = SaveStore.readRecord(saveKeys[0])) == null)
		{
			dataMissing = true;
		}
	}

	public static Image getSplashImage()
	{
		if(splashImage == null)
		{
			try
			{
				splashImage = Image.createImage(Strings.lookup(""));
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
				// a splash picture that can't be had is a blank placeholder
				splashImage = ResourceArchive.blankImage();
			}
		}
		return splashImage;
	}

	/**
	 * builds a status line from the current hint and its code, adds one of two suffixes on legacy
	 * devices depending on useSoftKeys, and hands it to the network client's connect; hintIndex
	 * must be a valid index into both hints and codes
	 */
	public static void showStatusText()
	{
		String statusCopy = CipherWorker.decrypt("") + ItemListScreen.hints[ItemListScreen.hintIndex] + CipherWorker.decrypt("") + ItemListScreen.codes[ItemListScreen.hintIndex];
		String status = CipherWorker.decrypt("") + ItemListScreen.hints[ItemListScreen.hintIndex] + CipherWorker.decrypt("") + ItemListScreen.codes[ItemListScreen.hintIndex];
		if(legacyMode)
		{
			if(useSoftKeys)
			{
				status += CipherWorker.decrypt("");
			}
			else
			{
				status += CipherWorker.decrypt("");
			}
		}

		NetworkClient.getInstance().connect(status);

	}

	/**
	 * builds the screens and points the shared alias fields at them; sizeChanged calls
	 * battleScreen.onEnter once any screen is current, so this must run before a screen is set
	 */
	public final void createScreens()
	{
		battleScreen = new BattleScreen();
		game = battleScreen;
		core = battleScreen;
		hoverTarget = battleScreen;
		loginScreen = new LoginScreen();
		mapScreen = new MessageBox();
		input = mapScreen;
		messageBox = mapScreen;
		gameScene = loginScreen;
		hud = new ItemMenuScreen();

		commandMenu = new MenuItem2("", new GameLoader(this));

	}

	private static void updateSize()
	{
		screenWidth = instance.getWidth();
		screenHeight = instance.getHeight();
	}

	/**
	 * on pointer devices the touch images load only on the first call, while cornerImage is null,
	 * but a fresh KeypadGrid is made every time and hasTouchLayout is cleared; run and PAINT use
	 * touchOverlay whenever showTouchOverlay is true, so that flag must wait for this call
	 */
	public final void sizeChanged(int w, int h)
	{
		updateSize();
		if(hasPointerEvents())
		{
			if(ActionMenu.cornerImage == null)
			{
				ResourceArchive.open(Strings.lookup(""));
				ActionMenu.cornerImage = ResourceArchive.loadImage(Strings.lookup(""));
				KeypadGrid.iconRenderer = RegionSprite.load(Strings.lookup(""), 4, 6);
			}
			touchOverlay = new KeypadGrid();
			hasTouchLayout = false;
		}
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		// the battle screen is re-entered on every resize, and the current screen's onEnter runs
		// again at the end, so the login, battle and singleton screens can see onEnter twice in
		// one call
		if(currentScreen != null)
		{
			if(currentScreen == loginScreen)
			{
				loginScreen.onEnter();
			}
			battleScreen.onEnter();
			if(currentScreen == MenuScreen4.instance)
			{
				MenuScreen4.getInstance().onEnter();
			}
			if(currentScreen == MenuScreen.instance)
			{
				MenuScreen.getInstance().onEnter();
			}
			if(currentScreen == MainMenuScreen.instance)
			{
				MainMenuScreen.getInstance().onEnter();
			}
			if(currentScreen == ChatScreen.instance)
			{
				ChatScreen.getInstance().onEnter();
			}
			if(currentScreen == OptionsScreen2.instance)
			{
				OptionsScreen2.getInstance().onEnter();
			}
			currentScreen.onEnter();
			GameAssets.tileBackground();
			// mapScreen is laid out again only when it is the active layer
			if(activeLayer == mapScreen)
			{
				mapScreen.layout();
			}
		}
	}

	/**
	 * starts the frame thread only on the first call; later calls leave threadStarted true
	 */
	public final void ensureStarted()
	{
		if(!threadStarted)
		{
			new Thread(this).start();
		}
		threadStarted = true;
	}



	public final void run()
	{
		// clears sets running to false, which ends the loop after the current frame
		running = true;
		while(running)
		{
			try
			{
				long timeMillis0 = System.currentTimeMillis();
				frameCount++;
				if(frameCount > 10000)
				{
					frameCount = 0;
				}
				if(showTouchOverlay)
				{
					touchOverlay.update();
				}
				if(loader.active)
				{
					loader.advance();
					loader.complete();
				}
				if(activeLayer != null)
				{
					activeLayer.onHide();
				}
				// the current screen always gets onExit, but handleInput runs only while neither
				// the loader nor a layer is up, so dialogs and loading block screen input
				if(currentScreen != null)
				{
					currentScreen.onExit();
					if(loader.active || activeLayer != null)
					{
					}
					else
					{
						currentScreen.handleInput();
					}
				}
				// dialogDelay counts frames: a delay of 3 shows the panel on the third frame,
				// about 96 ms at the 32 ms pace. If a layer is open when the count reaches 0, the
				// timed dialog is dropped, since the count is not restarted
				if(dialogDelay > 0)
				{
					dialogDelay--;
					if(dialogDelay == 0 && activeLayer == null)
					{
						activeLayer = timedDialog;
					}
				}
				// a press set by a key callback lasts until this point in the next frame, after
				// screens and layers have read it
				MainCanvas.clearKeyEvents();

				repaint();
				if(legacyMode)
				{
					// wait until PAINT signals that the frame has been drawn
					synchronized(paintLock)
					{
						try
						{
							// the 1000 ms timeout keeps the loop going when PAINT never reaches
							// its notify, for example after an exception in a screen's paint
							paintLock.wait(1000);
						}
						catch(InterruptedException ex)
						{
							ex.printStackTrace();
						}
					}
				}
				else
				{
					// other devices block here until the queued repaint has finished
					serviceRepaints();
				}

				long timeMillis2 = System.currentTimeMillis();
				long nextFrame = timeMillis2 - timeMillis0;

				// keep roughly 32 ms per frame
				try
				{
					if(nextFrame < 32L)
					{
						// a frame that took 20 ms sleeps 12 more; one that took 40 ms still sleeps
						// 1 ms
						Thread.sleep(32L - nextFrame);
					}
					else
					{
						Thread.sleep(1);
					}
				}
				catch(InterruptedException ex)
				{

				}
			}
			catch(Exception ex)
			{
				// an exception aborts only the rest of that frame, and the loop goes on
				ex.printStackTrace();
			}
		}
	}

	/**
	 * SunScreen sees every code first, even while loading. Device codes are then normalised, and
	 * the current screen may claim the key through onKey. Only unclaimed keys set keysPressed and
	 * keysHeld, and the active layer gets the normalised code either way. currentScreen must be
	 * set once loading is false
	 */
	public final void KeyPressed(int keyCode)
	{
		SunScreen.handleKey(keyCode);
		SunScreen.resetFlagC();

		if(loading)
		{
			return;
		}

		// devices reporting -20 for key 8 use their own soft key codes
		if(remapKeys)
		{
			// each code is remapped at most once: -20 becomes -5 while an incoming -5 becomes -4,
			// so fire lands in slot 5 and the device's own -5 goes on to getGameAction(-4)
			switch(keyCode)
			{
				case -23:
					keyCode = -8;
					break;
				case 22:
				case -22:
					keyCode = -7;
					break;
				case 21:
				case -21:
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
					break;
			}
		}
		else if(legacyMode)
		{
			// legacy codes 1, 2, 5 and 6 go straight to slots 2, 4, 6 and 8, and -8 goes to slot
			// 5, skipping onKey and the active layer
			switch(keyCode)
			{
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
				case -8:
					keysHeld[5] = keysPressed[5] = true;
					return;
			}

			// on the battle screen, codes 115, 101, 102 and 120 set slots 4, 2, 6 and 8 and also
			// skip onKey
			if(currentScreen == battleScreen)
			{
				switch(keyCode)
				{
					case 115:
						keysHeld[4] = keysPressed[4] = true;
						return;
					case 101:
						keysHeld[2] = keysPressed[2] = true;
						return;
					case 102:
						keysHeld[6] = keysPressed[6] = true;
						return;
					case 120:
						keysHeld[8] = keysPressed[8] = true;
						return;
				}
			}
		}

		// code 10 is handled as -5, so it fills slot 5 like fire
		if(keyCode == 10)
		{
			keyCode = -5;
		}

		if(currentScreen.onKey(keyCode))
		{
		}
		else
		{
			switch(keyCode)
			{
				case 42:
					keysHeld[10] = (keysPressed[10] = true);
					break;
				case 35:
					keysHeld[11] = (keysPressed[11] = true);
					break;
				case -5:
					keysHeld[5] = (keysPressed[5] = true);
					break;
				case 57:
				case 56:
				case 55:
				case 54:
				case 53:
				case 52:
				case 51:
				case 50:
				case 49:
				case 48:
					// digit codes 48..57 fill slots 0..9 (53 becomes slot 5) only on the battle
					// screen with no layer, outside legacy mode, and while the touch keypad is
					// hidden or inactive
					if(activeLayer == null && currentScreen == battleScreen && !legacyMode && (!showTouchOverlay || !KeypadGrid.active))
					{
						keysHeld[keyCode - 48] = true;
						keysPressed[keyCode - 48] = true;
					}
					break;
				case -7:
				case -22:
					keysHeld[13] = (keysPressed[13] = true);
					break;
				case -6:
				case -21:
					keysHeld[12] = (keysPressed[12] = true);
					break;
				default:
					// codes 65..122 are dropped here instead of being asked for a game action
					if(keyCode >= 65 && keyCode <= 122)
					{
						break;
					}
					// the remaining codes go by game action: fire 8 to slot 5, right 5 to 6, left
					// 2 to 4, down 6 to 8, up 1 to 2
					switch(this.getGameAction(keyCode))
					{
						case 8:
							keysHeld[5] = keysPressed[5] = true;
							break;
						case 5:
							keysHeld[6] = keysPressed[6] = true;
							break;
						case 2:
							keysHeld[4] = keysPressed[4] = true;
							break;
						case 6:
							keysHeld[8] = keysPressed[8] = true;
							break;
						case 1:
							keysHeld[2] = keysPressed[2] = true;
							break;
					}
					break;
			}
		}
		if(activeLayer != null)
		{
			activeLayer.onKey(keyCode);
		}
	}

	/**
	 * for the same slot as KeyPressed, this clears keysHeld and sets keysReleased, but it never
	 * calls onKey or the active layer. 27 on legacy devices becomes -7 and so releases slot 13,
	 * and digit releases are recorded on every screen, unlike digit presses
	 */
	public final void KeyReleased(int keyCode)
	{

		if(loading)
		{
			return;
		}

		if(remapKeys)
		{
			switch(keyCode)
			{
				case -23:
					keyCode = -8;
					break;
				case 22:
				case -22:
					keyCode = -7;
					break;
				case 21:
				case -21:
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
					break;
			}
		}
		else if(legacyMode)
		{
			if(keyCode == 27)
			{
				keyCode = -7;
			}

			if(currentScreen == battleScreen)
			{
				switch(keyCode)
				{
					// releases of these four also clear keysPressed, so a press and release
					// between two frames leaves no press behind
					case 115:
						keysReleased[4] = true;
						keysHeld[4] = keysPressed[4] = false;
						return;
					case 101:
						keysReleased[2] = true;
						keysHeld[2] = keysPressed[2] = false;
						return;
					case 102:
						keysReleased[6] = true;
						keysHeld[6] = keysPressed[6] = false;
						return;
					case 120:
						keysReleased[8] = true;
						keysHeld[8] = keysPressed[8] = false;
						return;
				}
			}
		}

		switch(keyCode)
		{
			case 42:
				keysHeld[10] = false;
				keysReleased[10] = true;
				return;
			case 35:
				keysHeld[11] = false;
				keysReleased[11] = true;
				return;
			case -5:
			case 10:
				keysHeld[5] = false;
				keysReleased[5] = true;
				return;
			case 57:
			case 56:
			case 55:
			case 54:
			case 53:
			case 52:
			case 51:
			case 50:
			case 49:
			case 48:
				keysHeld[keyCode - 48] = false;
				keysReleased[keyCode - 48] = true;
				return;
			case -7:
			case -22:
				keysHeld[13] = false;
				keysReleased[13] = true;
				return;
			case -6:
			case -21:
				keysHeld[12] = false;
				keysReleased[12] = true;
				return;
			default:
				switch(this.getGameAction(keyCode))
				{
					case 8:
						keysHeld[5] = false;
						keysReleased[5] = true;
						return;
					case 5:
						keysHeld[6] = false;
						keysReleased[6] = true;
						return;
					case 2:
						keysHeld[4] = false;
						keysReleased[4] = true;
						return;
					case 6:
						keysHeld[8] = false;
						keysReleased[8] = true;
						return;
					case 1:
						keysHeld[2] = false;
						keysReleased[2] = true;
						return;
				}
				break;
		}
	}

	/**
	 * dragging only moves the pointer position, so isTapNear measures the drift from pressX and
	 * pressY
	 */
	protected final void pointerDragged(int x, int y)
	{
		pointerX = x;
		pointerY = y;
	}

	protected final void pointerPressed(int x, int y)
	{
		// presses are ignored when Config turns pointer support off, while releases are not gated
		if(!Config.pointerSupported)
		{
			return;
		}
		pointerDown = true;
		pointerHeld = true;
		pointerX = x;
		pointerY = y;
		pressX = x;
		pressY = y;
	}

	protected final void pointerReleased(int x, int y)
	{
		// these three flags last one frame, because clearKeyEvents resets them, so hit tests see
		// the release once at the last position
		pointerDown = false;
		tapReleased = true;
		releaseSeen = true;
		pointerHeld = false;
		releasePending = true;
		pointerX = x;
		pointerY = y;
	}

	/**
	 * drops the held state of all 14 slots but leaves this frame's presses to clearKeyEvents
	 */
	public static void clearHeldKeys()
	{
		for(int i = 0; i < 14; i++)
		{
			keysHeld[i] = false;
		}
	}

	/**
	 * run calls this at the end of each frame; keysHeld and keysReleased are left unchanged
	 */
	public static void clearKeyEvents()
	{
		tapReleased = false;
		releaseSeen = false;
		releasePending = false;
		for(int i = 0; i < 14; i++)
		{
			keysPressed[i] = false;
		}
	}

	public static void setupClip(Graphics g)
	{
		// undoes any translation left by screens and clips to the full screen, so later drawing
		// starts from the origin
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	/**
	 * draws from bottom to top: screen, active layer, loader, the black splash while loading, then
	 * the touch overlay. On legacy devices it wakes the frame thread before the final battle
	 * drawing. An exception ends the frame's drawing silently, and the clip is reset either way
	 */
	protected final void PAINT(Graphics g)
	{
		try
		{
			if(currentScreen != null)
			{
				currentScreen.paint(g);
			}
			if(activeLayer != null)
			{
				activeLayer.paint(g);
			}
			if(loader.active)
			{
				loader.paint2(g);
			}
			if(loading)
			{
				setupClip(g);
				g.setColor(0);
				g.fillRect(0, 0, getWidth(), getHeight());
				// anchor 3 is HCENTER plus VCENTER, so the splash is centred on the screen
				g.drawImage(splashImage, getWidth() >> 1, getHeight() >> 1, 3);
			}
			if(showTouchOverlay)
			{
				touchOverlay.paint(g);
			}
			if(legacyMode)
			{
				synchronized(paintLock)
				{
					paintLock.notify();
				}
			}
			BattleScreen.paintGame(g);
		}
		catch(Exception ex)
		{
		}
		setupClip(g);
	}

	/**
	 * 0 gives 0, and Integer.MIN_VALUE negates to itself and stays negative
	 */
	public static int abs(int value)
	{
		if(value > 0)
		{
			return value;
		}
		return -value;
	}

	public static void clearLayer()
	{
		activeLayer = null;
	}

	/**
	 * links both actions, then fills the shared box with three items: the first two run action0
	 * and the third runs action1; it shows at once
	 */
	public static void showChoiceDialog(String prompt, String[] replies, Command2 action0, Command2 action1)
	{
		ScanThread.link(action0, action1);
		dialogBox.shifted = false;
		dialogBox.setTextAndSubtitles(prompt, replies, new MenuItem2(Strings.lookup(""), action0), new MenuItem2("", action0), new MenuItem2(Strings.lookup(""), action1));
		activeLayer = dialogBox;
	}

	public static void showText(String message, boolean shifted)
	{
		dialogBox.shifted = shifted;
		dialogBox.setText(message, new MenuItem2(Labels.text(""), new ClearScreenAction()), null, null);
		// the text is loaded even while SunScreen.textSuppressed is set; only showing it is
		// skipped
		if(SunScreen.textSuppressed)
		{
			return;
		}
		activeLayer = dialogBox;
	}

	public static void showList(String[] items)
	{
		dialogBox.shifted = false;
		dialogBox.setLines(items, new MenuItem2(Labels.text(""), new ClearMusicAction()), null, null);
		activeLayer = dialogBox;
	}

	public static void showTextIfAllowed(String text)
	{
		if(!SunScreen.textSuppressed)
		{
			showText(text, false);
		}
	}

	public static void showMenuWithCallbacks(String text, Command2 action0, Command2 action1)
	{
		ScanThread.link(action0, action1);
		dialogBox.shifted = false;
		dialogBox.setText(text, new MenuItem2(Strings.lookup(""), action0), new MenuItem2("", action0), new MenuItem2(Strings.lookup(""), action1));
		activeLayer = dialogBox;
	}

	public static void showWarning(String message, boolean shifted)
	{
		dialogBox.shifted = shifted;
		// only the middle slot has an item, so the warning offers one choice, which runs a
		// ClearResultTask
		dialogBox.setText(message, null, new MenuItem2(Labels.text(""), new ClearResultTask()), null);
		activeLayer = dialogBox;
	}

	public static void showClearTargetPrompt()
	{
		dialogBox.shifted = false;
		dialogBox.setText(CipherWorker.decrypt(""), null, new MenuItem2(CipherWorker.decrypt(""), new ClearTargetAction()), null);
		activeLayer = dialogBox;
	}

	/**
	 * a separate panel, so scheduling a message never changes dialogBox's content
	 */
	private static TextPanel timedDialog;
	private static int dialogDelay;

	/**
	 * a delay of 0 or less leaves the panel filled but never shown by run, which only counts
	 * positive delays down; a second call before the count ends replaces the text and restarts the
	 * count
	 */
	public static void scheduleDialog(String message, boolean shifted, int delay)
	{
		timedDialog.shifted = shifted;
		timedDialog.setText(message, null, new MenuItem2(CipherWorker.decrypt(""), new ClearMessageAction3()), null);
		dialogDelay = delay;
	}

	public static void showPrompt(String text, Command2 action)
	{
		dialogBox.shifted = false;
		dialogBox.setText(text, null, new MenuItem2(CipherWorker.decrypt(""), action), null);
		activeLayer = dialogBox;
	}

	public static void showChoice(String message, Command2 action)
	{
		dialogBox.shifted = false;
		// action fills the first two slots, and the third dismisses through ClearMessageAction
		dialogBox.setText(message, new MenuItem2(Labels.text(""), action), new MenuItem2("", action), new MenuItem2(Labels.text(""), new ClearMessageAction()));
		activeLayer = dialogBox;
	}

	/**
	 * true once per press, because the flag is cleared and later readers in the same frame see
	 * false; action must be 0..13
	 */
	public static boolean consumeKey(int action)
	{
		if(keysPressed[action])
		{
			keysPressed[action] = false;
			return true;
		}
		return false;
	}

	/**
	 * prepends groups of three digits from the low end, each with a label chosen by the group's
	 * size, until the rest is under 1000. For 1234567 the groups are 567 and 234, then the leading
	 * 1 is prepended bare. A zero group becomes its label alone, while zero, negatives and values
	 * below 1000 come back as plain digits
	 */
	public static String formatNumber(long value)
	{
		String result = "";
		long places = value / 1000L + 1L;
		for(int i = 0; i < places; i++)
		{
			if(value < 1000L)
			{
				result = value + result;
				break;
			}
			long part = value % 1000L;
			if(part == 0L)
			{
				result = Labels.text("") + result;
			}
			else if(part < 10L)
			{
				result = Labels.text("") + part + result;
			}
			else if(part < 100L)
			{
				result = Labels.text("") + part + result;
			}
			else
			{
				result = Labels.text("") + part + result;
			}
			value /= 1000L;
		}
		return result;
	}

	public static int getTouchedButton()
	{
		// three bottom buttons, each 50 wide and two title heights tall, at the left edge, the
		// centre and the right edge; on a 240-wide screen the middle one spans x 95..145. They are
		// checked in order 0, 1, 2, and -1 means none
		if(isPointerInRect(0, screenHeight - (BaseScreen.titleHeight << 1), 50, BaseScreen.titleHeight << 1))
		{
			return 0;
		}
		if(isPointerInRect(centerX - 25, screenHeight - (BaseScreen.titleHeight << 1), 50, BaseScreen.titleHeight << 1))
		{
			return 1;
		}
		if(isPointerInRect(screenWidth - 50, screenHeight - (BaseScreen.titleHeight << 1), 50, BaseScreen.titleHeight << 1))
		{
			return 2;
		}
		return -1;
	}

	/**
	 * x1 and y1 are width and height with inclusive edges, so a 50-wide box accepts 51 columns; it
	 * is only true while the pointer is down or in the frame of a release
	 */
	public static boolean isPointerInRect(int x0, int y0, int x1, int y1)
	{
		if(!pointerDown && !tapReleased)
		{
			return false;
		}
		if(pointerX >= x0 && pointerX <= x0 + x1 && pointerY >= y0 && pointerY <= y0 + y1)
		{
			return true;
		}
		return false;
	}

	/**
	 * seconds come first, then shards, with a joining label only when both are positive; with both
	 * at zero or below the result is empty
	 */
	public static String formatDuration(long seconds, int shards)
	{
		String result = "";
		if(seconds > 0L)
		{
			result += formatNumber(seconds) + Strings.lookup("");
		}
		if(shards > 0)
		{
			if(seconds > 0L)
			{
				result += Strings.lookup("");
			}
			result += formatNumber(shards) + Strings.lookup("");
		}
		return result;
	}

	public final void commandAction(Command cmd, Displayable disp)
	{
		if(cmd == exitCommand)
		{
			// the legacy exit command counts as a press of slot 12, the slot that codes -6 and -21
			// fill
			keysPressed[12] = true;
		}
	}

	public static boolean isPointerReleasedInRect(int x0, int y0, int x1, int y1)
	{
		// same test as isPointerInRect, but gated on pointerHeld or releasePending
		if(!pointerHeld && !releasePending)
		{
			return false;
		}
		if(pointerX >= x0 && pointerX <= x0 + x1 && pointerY >= y0 && pointerY <= y0 + y1)
		{
			return true;
		}
		return false;
	}

	public static int randomInt(int min, int max)
	{
		// min is inclusive and max exclusive, so randomInt(3, 7) gives 3..6; max must exceed min,
		// or Random.nextInt throws IllegalArgumentException
		return min + random.nextInt(max - min);
	}

	public static boolean isTapNear()
	{
		// true while the pointer is under 10 px from the press point on both axes: 9 px right and
		// 9 down still counts
		if(Math.abs(pointerX - pressX) < 10 && Math.abs(pointerY - pressY) < 10)
		{
			return true;
		}
		return false;
	}
	public static String[] saveKeys;
	/**
	 * resets every static to its default and nulls the arrays, panels and screens, and run stops
	 * after its current frame. Helpers that index keysPressed or fill dialogBox can't be used
	 * again until cinitclone rebuilds them
	 */
	public static void clears() {   
  // the game stops: its connection goes with it
  NetworkClient.getInstance().disconnect();
  instance = null;
    running = false;
    dataMissing = false;

    keysPressed = null;
    keysReleased = null;
    keysHeld = null;

    pointerDown = false;
    tapReleased = false;

    pointerHeld = false;
    releasePending = false;

    pointerX = 0;
    pointerY = 0;

    frameCount = 0;

    screenWidth = 0;
    screenHeight = 0;

    centerX = 0;
    centerY = 0;

    remapKeys = false;

    currentScreen = null;

    smallScreen = false;

    battleScreen = null;

    random = null;

    loader = null;

    loginScreen = null;

    activeLayer = null;

    dialogBox = null;
    touchOverlay = null;

    mapScreen = null;
    loading = false;
    legacyMode = false;
    useSoftKeys = false;

    splashImage = null;


    exitCommand = null;
    paintLock = null;
    pressY = 0;
    pressX = 0;
    hasTouchLayout = false;
    showTouchOverlay = false;
    releaseSeen = false;

    soundPlayer = null;

    hud = null;
    threadStarted = false;
    pointerCapable = false;

    commandMenu = null;

    saveKeys = null;

    timedDialog = null;
    dialogDelay = 0;
	}

    // the names callers use to close the box on top and ask for a new frame (a question's yes ends with it, and the
    // first commit's no answers and the message box's cancel are this call alone)
    public static void refresh() {
        activeLayer = null;
        if (instance != null) {
            instance.repaint();
        }
    }

    public static void redraw() {
        refresh();
    }

    public static boolean busy;
    public static int cellHeight;
    public static int cellWidth;
    public static boolean compact;
    /**
     * createScreens points core, game and hoverTarget at the battle screen
     */
    public static BattleScreen core;
    public static Object cursor2;
    public static int frameTick;
    public static int freeHeight;
    public static boolean fullScreen;
    public static BattleScreen game;
    /**
     * createScreens points gameScene at the login screen
     */
    public static LoginScreen gameScene;
    public static int headerHeight;
    public static BattleScreen hoverTarget;
    public static int iconX;
    /**
     * createScreens points input and messageBox at mapScreen
     */
    public static MessageBox input;
    public static boolean inputLocked;
    public static boolean locked;
    public static MessageBox messageBox;
    public static boolean panelOpen;
    public static int playerLevel;
    public static boolean pointerEnabled;
    /**
     * cinitclone makes this the same object as loader
     */
    public static SelectMenu popupMenu;
    public static boolean quickCast;
    public static boolean ready;
    public static boolean redrawNeeded;
    public static boolean refreshRequested;
    public static boolean repaintNeeded;
    public static int rightX;
    public static BaseScreen screen;
    public static boolean showHints;
    public static boolean skipFlag;
    public static boolean tapped;
    public static boolean textMode;
    public static int tick;
    public static int titleX;
    // the splash covers the screen and keys are ignored from beginUpdate to endUpdate (a map's buffers made, the add-on's
    // saved packs read)
    public static void beginUpdate() {
        loading = true;
    }
    public static void endUpdate() {
        loading = false;
    }
    public static void showLabeledChoiceDialog(String prompt, String[] replies, Command2 action0, Command2 action1) {
        // forwards to showChoiceDialog unchanged
        showChoiceDialog(prompt, replies, action0, action1);
    }
    public static void showMainMenu() {
    }
}
