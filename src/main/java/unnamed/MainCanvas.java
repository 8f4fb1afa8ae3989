package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class MainCanvas
{
  public MenuItem2 leftItem;
  public MenuItem2 centerItem;
  public MenuItem2 rightItem;
  public static Image bannerImage;
  boolean restoreFocus = false;
  static {
        Bootstrap.init(92);
        cinitclone();
    }
  
  public void paint(Graphics graphics)
  {
    Game.resetGraphics(graphics);
    if (this.leftItem != null) {
      TextRenderer.defaultRenderer.drawText(graphics, this.leftItem.label, 5, Game.screenHeight - BaseCanvas.bottomBarHeight, 0);
    }
    if (this.centerItem != null) {
      TextRenderer.defaultRenderer.drawText(graphics, this.centerItem.label, Game.centerX, Game.screenHeight - BaseCanvas.bottomBarHeight, 2);
    }
    if (this.rightItem != null) {
      TextRenderer.defaultRenderer.drawText(graphics, this.rightItem.label, Game.screenWidth - 5, Game.screenHeight - BaseCanvas.bottomBarHeight, 1);
    }
    if (ChatView.needsRedraw > 0) {
      graphics.drawImage(Resources.notifyIcon, Game.screenWidth - 7, 7, 3);
    }
    if ((GameWorld.banners.size() <= 0) && (bannerImage != null)) {
        graphics.drawImage(bannerImage, Game.centerX, 0, 17);
    }
  }
  
  public void handleInput()
  {
    if ((AppState.iconImage != null) && (Game.isPointerInRect(Game.screenWidth - 50, Game.screenHeight / 2 - 15, 50, 30)))
    {
      Vector vector;
      (vector = new Vector()).addElement(Game.gameScreen.target != null ? new MenuItem2(Messages.t("") + Game.gameScreen.target.describe(), new ConnectTask(3)) : new MenuItem2(Messages.t(""), new ConnectTask(1)));
      vector.addElement(new MenuItem2(Messages.t(""), new MenuActionThread(Prefs.toInt(Messages.t("")))));
      vector.addElement(new MenuItem2(Messages.t(""), new MenuListThread(Prefs.toInt(Messages.t("")), null)));
      vector.addElement(new MenuItem2(Messages.t(""), new MenuListThread(Prefs.toInt(Messages.t("")), null)));
      vector.addElement(new MenuItem2(Messages.t(""), new CancelTimer(null, Prefs.toInt(Messages.t("")))));
      Game.menu.show(vector, 3);
    }
    if (Game.pointerPressed)
    {
      // a tap on the banner toggles full screen
      if ((bannerImage != null) && (Game.isPointerInRect(Game.centerX - 40, 0, 80, 20)))
      {
        if (Game.currentScreen == Game.gameScreen)
        {
          if (!Game.fullScreen)
          {
            Vector vector;
            (vector = new Vector()).addElement(new MenuItem2(Messages.t(""), new ResetToggleAction(this)));
            vector.addElement(new MenuItem2(Messages.t(""), new CloseMenuAction2(this)));
            vector.addElement(new MenuItem2(Messages.t(""), new ToggleFlagAction2(this)));
            Game.menu.show(vector, 3);
          }
          else
          {
            if (this.restoreFocus) {
              TextEditor.alphaPending = true;
            }
            Game.fullScreen = !Game.fullScreen;
            Game.instance.sizeChanged(0, 0);
            Game.pointerPressed = false;
          }
        }
        else
        {
          if (!Game.fullScreen)
          {
            if (TextEditor.alphaPending)
            {
              this.restoreFocus = true;
              TextEditor.alphaPending = false;
            }
          }
          else if (this.restoreFocus) {
            TextEditor.alphaPending = true;
          }
          Game.fullScreen = !Game.fullScreen;
          Game.instance.sizeChanged(0, 0);
          Game.pointerPressed = false;
        }
      }
      if ((Math.abs(Game.pressY - Game.pointerY) <= 10) && (Math.abs(Game.pressX - Game.pointerX) <= 10)) {
        switch (Game.hitTestButtons())
        {
        case 0: 
          if ((this.leftItem != null) && (this.leftItem.action != null))
          {
            this.leftItem.action.perform();
            Game.pointerPressed = false;
          }
          break;
        case 2: 
          if ((this.rightItem != null) && (this.rightItem.action != null))
          {
            this.rightItem.action.perform();
            Game.pointerPressed = false;
          }
          break;
        case 1: 
          if ((this.centerItem != null) && (this.centerItem.action != null))
          {
            Game.resetPointer();
            this.centerItem.action.perform();
            Game.pointerPressed = false;
          }
          break;
        case -1: 
        default: 
          break;
        }
      }
    }
    if (Game.keysPressed[5]) {
      if ((this.centerItem != null) && (this.centerItem.action != null))
      {
        this.centerItem.action.perform();
        Game.keysPressed[5] = false;
      }
    } else if (Game.keysPressed[12]) {
      if ((this.leftItem != null) && (this.leftItem.action != null))
      {
        this.leftItem.action.perform();
        Game.keysPressed[12] = false;
      }
    } else if (Game.platformFlag) {
      if ((Game.keysReleased[13]) && (this.rightItem != null) && (this.rightItem.action != null))
      {
        this.rightItem.action.perform();
        Game.keysReleased[13] = false;
      }
    } else if ((Game.keysPressed[13]) && (this.rightItem != null) && (this.rightItem.action != null))
    {
        this.rightItem.action.perform();
        Game.keysPressed[13] = false;
    }
  }
  
  public static void cinitclone() {}
  
  public static void clears()
  {
    bannerImage = null;
  }
}
