/*
 * Base screen that draws three soft-key labels along the bottom bar plus status images, and turns
 * keys and taps into the actions of leftItem, centerItem and rightItem, which subclasses set.
 * handleInput also opens a popup menu from a side icon and switches full-screen mode from a tap on
 * the top banner, calling sizeChanged so the canvas lays out again. bannerImage is shared by all
 * screens and released by clears.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class MainCanvas extends Canvas
{
  /**
   * Soft keys; any of them may be null or have a null action, and both paint and handleInput skip
   * such keys.
   */
  public MenuItem leftItem;
  public MenuItem centerItem;
  public MenuItem rightItem;
  public static Image bannerImage;
  /**
   * Set when entering full screen cleared pending text input, so that TextEditor.alphaPending is
   * set again on leaving full screen.
   */
  boolean restoreFocus = false;
  static {
        Bootstrap.init(92);
        cinitclone();
    }
  
  public void paint(Graphics graphics)
  {
    GameCanvas.resetGraphics(graphics);
    if (this.leftItem != null) {
      // Labels sit on the bottom bar: left 5 px from the left edge, center at centerX, right 5 px
      // from the right edge.
      Fonts.fonts[0].drawText(graphics, this.leftItem.label, 5, GameCanvas.screenHeight - BaseScreen.bottomBarHeight, 0);
    }
    if (this.centerItem != null) {
      Fonts.fonts[0].drawText(graphics, this.centerItem.label, GameCanvas.centerX, GameCanvas.screenHeight - BaseScreen.bottomBarHeight, 2);
    }
    if (this.rightItem != null) {
      Fonts.fonts[0].drawText(graphics, this.rightItem.label, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - BaseScreen.bottomBarHeight, 1);
    }
    if (ChatView.needsRedraw > 0) {
      // Anchor 3 centres the icon on a point 7 px in from the top-right corner.
      graphics.drawImage(GameResources.dialogImage, GameCanvas.screenWidth - 7, 7, 3);
    }
    // The banner is drawn only while GameWorld.banners is empty; anchor 17 is HCENTER | TOP.
    if ((GameWorld.banners.size() <= 0) && (bannerImage != null)) {
        graphics.drawImage(bannerImage, GameCanvas.centerX, 0, 17);
    }
  }
  
  public void handleInput()
  {
    // The side icon's hit area is 50x30 at the right edge, centred vertically.
    if ((GameOverlay.iconImage != null) && (GameCanvas.isPointerInRect(GameCanvas.screenWidth - 50, GameCanvas.screenHeight / 2 - 15, 50, 30)))
    {
      // The first entry depends on the game screen's target: with one set it names the target and
      // uses ConnectTask(3), otherwise ConnectTask(1).
      Vector vector;
      (vector = new Vector()).addElement(GameCanvas.gameScreen.target != null ? new MenuItem(CipherTableWorker.decryptString("") + GameCanvas.gameScreen.target.describe(), new ConnectTask(3)) : new MenuItem(CipherTableWorker.decryptString(""), new ConnectTask(1)));
      vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuActionThread(Prefs.toInt(CipherTableWorker.decryptString("")))));
      vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuListThread(Prefs.toInt(CipherTableWorker.decryptString("")), null)));
      vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuListThread(Prefs.toInt(CipherTableWorker.decryptString("")), null)));
      vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread2(null, Prefs.toInt(CipherTableWorker.decryptString("")))));
      GameCanvas.menu.show(vector, 3);
    }
    if (GameCanvas.pointerPressed)
    {
      // a tap on the banner toggles full screen
      if ((bannerImage != null) && (GameCanvas.isPointerInRect(GameCanvas.centerX - 40, 0, 80, 20)))
      {
        // On the game screen, entering full screen goes through a three-entry menu, while leaving
        // it toggles at once.
        if (GameCanvas.currentScreen == GameCanvas.gameScreen)
        {
          if (!GameCanvas.fullScreen)
          {
            Vector vector;
            (vector = new Vector()).addElement(new MenuItem(CipherTableWorker.decryptString(""), new ResetToggleAction(this)));
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CloseMenuAction2(this)));
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ToggleFlagAction2(this)));
            GameCanvas.menu.show(vector, 3);
          }
          else
          {
            // Gives back the text input state saved when full screen was entered.
            if (this.restoreFocus) {
              TextEditor.alphaPending = true;
            }
            GameCanvas.fullScreen = !GameCanvas.fullScreen;
            // sizeChanged(0, 0) has the canvas redo its layout for the new mode; clearing
            // pointerPressed keeps later checks of the flag from handling this tap again.
            GameCanvas.instance.sizeChanged(0, 0);
            GameCanvas.pointerPressed = false;
          }
        }
        else
        {
          if (!GameCanvas.fullScreen)
          {
            // On other screens, entering full screen saves and clears pending text input, and
            // leaving it restores that input.
            if (TextEditor.alphaPending)
            {
              this.restoreFocus = true;
              TextEditor.alphaPending = false;
            }
          }
          else if (this.restoreFocus) {
            TextEditor.alphaPending = true;
          }
          GameCanvas.fullScreen = !GameCanvas.fullScreen;
          GameCanvas.instance.sizeChanged(0, 0);
          GameCanvas.pointerPressed = false;
        }
      }
      // A release counts as a tap only within 10 px of the press point on both axes;
      // hitTestButtons then gives 0 for left, 1 for center, 2 for right and -1 for none.
      if ((Math.abs(GameCanvas.pressY - GameCanvas.pointerY) <= 10) && (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) <= 10)) {
        switch (GameCanvas.hitTestButtons())
        {
        case 0: 
          if ((this.leftItem != null) && (this.leftItem.action != null))
          {
            this.leftItem.action.execute();
            GameCanvas.pointerPressed = false;
          }
          break;
        case 2: 
          if ((this.rightItem != null) && (this.rightItem.action != null))
          {
            this.rightItem.action.execute();
            GameCanvas.pointerPressed = false;
          }
          break;
        case 1: 
          if ((this.centerItem != null) && (this.centerItem.action != null))
          {
            GameCanvas.resetPointer();
            this.centerItem.action.execute();
            GameCanvas.pointerPressed = false;
          }
          break;
        case -1: 
        default: 
          break;
        }
      }
    }
    // Keys form one else-if chain, so at most one key-triggered action runs per call, in the order
    // center (5), left (12), right (13).
    if (GameCanvas.keysPressed[5]) {
      if ((this.centerItem != null) && (this.centerItem.action != null))
      {
        this.centerItem.action.execute();
        GameCanvas.keysPressed[5] = false;
      }
    } else if (GameCanvas.keysPressed[12]) {
      if ((this.leftItem != null) && (this.leftItem.action != null))
      {
        GameCanvas.keysPressed[12] = false;
        this.leftItem.action.execute();
      }
    } else if (GameCanvas.platformFlag) {
      if ((GameCanvas.keysReleased[13]) && (this.rightItem != null) && (this.rightItem.action != null))
      {
        this.rightItem.action.execute();
        GameCanvas.keysReleased[13] = false;
      }
    } else if ((GameCanvas.keysPressed[13]) && (this.rightItem != null) && (this.rightItem.action != null))
    {
        this.rightItem.action.execute();
        GameCanvas.keysPressed[13] = false;
    }
  }
  
  public static void cinitclone() {}
  
  public static void clears()
  {
    // Releases the banner image, after which paint stops drawing it.
    bannerImage = null;
  }
   public boolean bannerDirty;
}
