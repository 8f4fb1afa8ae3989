package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class CraftState
  extends BaseCanvas
{
  private static CraftState instance;
  private int angleDeg;
  private int offsetX;
  private int offsetY;
  private int radius = 200;
  private int clipWidth = 135;
  private int clipHeight = 91;
  private static int scrollTarget;
  private static int scrollPos;
  private static int scrollVel;
  private static int scrollDelta;
  private static int maxScroll;
  public static int selectedIndex;
  static String[] labels;
  public static String[] values;
  public static short[] codes;
  public static byte[] flags;
  private boolean dragStarted;
  private int dragStart;
  
  static
  {
    Bootstrap.init(57);
    cinitclone();
  }
  
  public static CraftState getInstance()
  {
    if (instance == null)
    {
      instance = new CraftState();
      return instance;
    }
    return instance;
  }
  
  @Override
  public final void show()
  {
    super.show();
    Game.gameScreen.resetView();
    updateOrbit();
    onShow();
    new ItemListMenu(3).perform();
  }
  
  public CraftState()
  {
    byte[] data;
    if ((data = Dictionary.readRecord(Messages.t(""))) != null)
    {
      ItemListMenu.items.removeAllElements();
      DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
      try
      {
        byte count = stream.readByte();
        labels = new String[count];
        values = new String[count];
        codes = new short[count];
        flags = new byte[count];
        for (int i = 0; i < count; i++)
        {
          labels[i] = stream.readUTF();
          values[i] = stream.readUTF();
          codes[i] = stream.readShort();
          flags[i] = stream.readByte();
          ItemListMenu.items.addElement(labels[i] + Messages.t("") + values[i] + Messages.t("") + codes[i] + Messages.t("") + flags[i]);
        }
        stream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    this.leftItem = new MenuItem2(Messages.t(""), new ItemListMenu(3));
    this.rightItem = new MenuItem2(Messages.t(""), new ExitAction(this));
    this.centerItem = new MenuItem2(Messages.t(""), new LoadDataCommand(this));
  }
  
  @Override
  public final void onShow()
  {
    GameWorld.scrollX = GameWorld.orbitX;
    GameWorld.scrollY = GameWorld.orbitY;
    scrollTarget = 0;
    scrollPos = 0;
    selectedIndex = 0;
    maxScroll = (labels.length << 4) - (this.clipHeight - 10);
    if (maxScroll < 0) {
      maxScroll = 0;
    }
  }
  
  @Override
  public final void onEnter()
  {
    // ease the scroll position toward the target, keeping the 4-bit fraction
    if (scrollPos != scrollTarget)
    {
      scrollDelta = scrollTarget - scrollPos << 2;
      scrollVel += scrollDelta;
      scrollPos += scrollVel >> 4;
      scrollVel &= 0xF;
    }
    updateOrbit();
  }
  
  @Override
  public final void handleInput()
  {
    boolean moved = false;
    if (Game.consumeKey(2))
    {
      selectedIndex -= 1;
      if (selectedIndex < 0) {
        selectedIndex = (labels.length - 1);
      }
      moved = true;
    }
    else if (Game.consumeKey(8))
    {
      selectedIndex += 1;
      if (selectedIndex >= labels.length) {
        selectedIndex = 0;
      }
      moved = true;
    }
    if (moved)
    {
      scrollTarget = (selectedIndex << 4) - (this.clipHeight - 10) / 2;
      if (scrollTarget < 0) {
        scrollTarget = 0;
      }
      if (scrollTarget > maxScroll) {
        scrollTarget = maxScroll;
      }
    }
    super.handleInput();
    if ((Game.pointerHeld) && (Game.isPointerInRect(Game.centerX - 61, Game.centerY - 19, 120, 100)))
    {
      if (!this.dragStarted)
      {
        this.dragStart = scrollPos;
        this.dragStarted = true;
      }
      int row;
      if ((row = (scrollTarget + Game.pointerY - (Game.centerY - 20)) / 16) < 0) {
        row = 0;
      }
      if (row > labels.length - 1) {
        row = labels.length - 1;
      }
      selectedIndex = row;
      if (Math.abs(Game.pressY - Game.pointerY) != 0)
      {
        scrollTarget = this.dragStart + (Game.pressY - Game.pointerY);
        if (scrollTarget < 0) {
          scrollTarget = 0;
        }
        if (scrollTarget > maxScroll) {
          scrollTarget = maxScroll;
        }
        selectedIndex = -1;
      }
    }
    if (Game.pointerPressed)
    {
      this.dragStarted = false;
      Game.pointerPressed = false;
      int height = 100;
      int width = 120;
      int top = Game.centerY - 19;
      int left;
      if ((Game.pointerX >= (left = Game.centerX - 61)) && (Game.pointerX <= left + width) && (Game.pointerY >= top) && (Game.pointerY <= top + height))
      {
        int tappedRow;
        if ((tappedRow = (scrollTarget + Game.pointerY - (Game.centerY - 20)) / 16) < 0) {
          tappedRow = 0;
        }
        if (tappedRow > labels.length - 1) {
          tappedRow = labels.length - 1;
        }
        if (Math.abs(Game.pressY - Game.pointerY) < 10)
        {
          selectedIndex = tappedRow;
          if ((scrollPos == scrollTarget) && (selectedIndex != -1) && (this.centerItem != null)) {
            this.centerItem.action.perform();
          }
        }
      }
    }
  }
  
  private void updateOrbit()
  {
    // circle the view around (380, 380), one degree per call
    this.angleDeg += 1;
    if (this.angleDeg > 360) {
      this.angleDeg = 0;
    }
    this.offsetX = (MathUtil.cos(this.angleDeg) * this.radius >> 10);
    this.offsetY = (MathUtil.sin(this.angleDeg) * this.radius >> 10);
    GameWorld.orbitX = (this.offsetX + 380);
    GameWorld.orbitY = (this.offsetY + 380);
    Game.gameScreen.updateCamera();
  }
  
  public static void paintWorld(Graphics graphics)
  {
    Game.resetGraphics(graphics);
    graphics.translate(-GameWorld.scrollX, -GameWorld.scrollY);
    Level.paintTiles(graphics);
    Level.paintOverlays(graphics);
  }
  
  @Override
  public final void paint(Graphics graphics)
  {
    int i = 5;
    int j = 5;
    paintWorld(graphics);
    Game.resetGraphics(graphics);
    graphics.drawImage(Game.getOverlayImage(), Game.centerX, Game.centerY - 70, 3);
    Graphics g = graphics;
    CraftState menu = this;
    Resources.drawFrame(g, Game.centerX - 70, Game.centerY - 50 + 20, 140, 100);
    g.setClip(Game.centerX - 69, Game.centerY - 28, menu.clipWidth, menu.clipHeight);
    g.translate(0, -scrollPos);
    if (selectedIndex != -1)
    {
      g.setColor(43520);
      g.fillRect(Game.centerX - 61, Game.centerY - 21 + (selectedIndex << 4), 122, 18);
      g.setColor(16733440);
      g.fillRect(Game.centerX - 60, Game.centerY - 20 + (selectedIndex << 4), 120, 16);
    }
    for (int k = 0; k < labels.length; k++)
    {
      TextRenderer.fonts[5].drawText(g, labels[k], Game.centerX, Game.centerY - 19 + (k << 4), 2);
      if (--i <= 0) {
        i = j;
      }
    }
    super.paint(graphics);
  }
  
  public static void clearInstance()
  {
    instance = null;
  }
  
  public static void cinitclone()
  {
    labels = new String[] { Messages.t("") };
    values = new String[] { Messages.t("") };
    codes = new short[] { 19129 };
    byte[] defaultFlags = new byte[6];defaultFlags[2] = 3;defaultFlags[3] = 4;defaultFlags[4] = 1;defaultFlags[5] = 2;flags = defaultFlags;
  }
  
  public static void clears()
  {
    instance = null;
    scrollTarget = 0;
    scrollPos = 0;
    scrollVel = 0;
    scrollDelta = 0;
    maxScroll = 0;
    selectedIndex = 0;
    labels = null;
    values = null;
    codes = null;
    flags = null;
  }
}
