package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends MainCanvas
{
  public static short cellSize;
  public static int lineHeight;

  static
  {
    Bootstrap.registerClass(72);
    cinitclone();
  }

  public void onShow()
  {
  }

  public void show()
  {
    Game.currentScreen = this;
    Game.instance.setFullScreenMode(true);
  }

  public void switchTo(BaseScreen previous)
  {
    Game.currentScreen = this;
    Game.instance.setFullScreenMode(true);
  }

  public boolean handleKey(int keyCode)
  {
    return false;
  }

  @Override
  public void paint(Graphics graphics)
  {
    Game.resetGraphics(graphics);
    graphics.drawImage(Resources.headerImage, 0, Game.headerHeight + 3, 36);
    if (Game.currentScreen == this)
    {
      if (Game.overlay == null)
      {
        if (!Game.menu.active)
        {
          super.paint(graphics);
        }
      }
    }
  }
  
  public void onEnter()
  {
  }

  @Override
  public void handleInput()
  {
    if (Game.currentScreen == this)
    {
      super.handleInput();
    }
  }
  
  public void onPointer(int x, int y, int action)
  {
  }

  public static void cinitclone()
  {
    BaseScreen.cellSize = 17;
    BaseScreen.lineHeight = TextRenderer.fonts[0].getHeight() + 6;
  }

  public static void clears()
  {
    cellSize = 0;
    lineHeight = 0;
  }
}
