/*
 * Abstract base for full-screen views: the static block registers the class and sets shared cell
 * and line sizes. show and switchTo make this instance GameCanvas.currentScreen and enter
 * full-screen mode. paint and handleInput pass to the superclass only while this is the current
 * screen, so hidden screens neither draw their content nor react.
 */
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
    GameCanvas.currentScreen = this;
    GameCanvas.instance.setFullScreenMode(true);
  }

  public void switchTo(BaseScreen previous)
  {
    GameCanvas.currentScreen = this;
    GameCanvas.instance.setFullScreenMode(true);
  }

  public boolean handleKey(int keyCode)
  {
    return false;
  }

  @Override
  public void paint(Graphics graphics)
  {
    GameCanvas.resetGraphics(graphics);
    // Anchor 36 is Graphics.BOTTOM|LEFT, so the bar's bottom-left corner sits 3 pixels below the
    // header.
    graphics.drawImage(GameResources.barImage, 0, GameCanvas.headerHeight + 3, 36);
    if (GameCanvas.currentScreen == this)
    {
      if (GameCanvas.overlay == null)
      {
        // Superclass content is skipped while an overlay or the active menu covers the screen,
        // leaving just the bar.
        if (!GameCanvas.menu.active)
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
    if (GameCanvas.currentScreen == this)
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
    // Needs Fonts.fonts already loaded; with a 12-pixel font, lineHeight becomes 18.
    BaseScreen.lineHeight = Fonts.fonts[0].getHeight() + 6;
  }

  public static void clears()
  {
    // After this, cinitclone must run again before any layout uses these sizes.
    cellSize = 0;
    lineHeight = 0;
  }
   public static int barHeight;
   public static int bottomBarHeight;
   public static int fontHeight;
   public static int rowHeight;
   public static int statusBarHeight;
   public static int topOffset;
   // back to this screen (the panels' back actions)
   public void execute() {
      show();
   }
}
