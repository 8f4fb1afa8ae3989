/*
 * Shows a scrollable list of entries, kept in the shared static arrays labels, values, codes and
 * flags, inside a framed box drawn over the map while the view circles a fixed point. The arrays
 * start with the defaults from cinitclone and are replaced when the constructor finds a stored
 * record. show resets the view and calls onShow, which resets scrolling and sizes maxScroll from
 * the entry count. handleInput then moves selectedIndex and scrollTarget from keys and pointer,
 * onEnter eases scrollPos toward scrollTarget, and paint draws the list shifted up by scrollPos. A
 * tap on a row once scrolling has settled runs the center soft-key action.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class CraftState
  extends BaseScreen
{
  /**
   * Single shared instance; clearInstance drops it so the next getInstance runs the constructor
   * again and rereads the stored record.
   */
  private static CraftState instance;
  private int angleDeg;
  private int offsetX;
  private int offsetY;
  /**
   * Distance of the orbit from its centre, multiplied into the Trig values by updateOrbit.
   */
  private int radius = 200;
  /**
   * Size of the list's clip area; rows are 16 px tall, and clipHeight minus 10 (81) is the visible
   * height used for maxScroll and for centring the selection.
   */
  private int clipWidth = 135;
  private int clipHeight = 91;
  /**
   * Scroll offset in pixels that the list moves toward; handleInput clamps every value it sets to
   * 0..maxScroll.
   */
  private static int scrollTarget;
  /**
   * Current list offset in pixels, advanced by onEnter; paint translates the list by its negative.
   */
  private static int scrollPos;
  /**
   * Carries leftover sixteenths of a pixel between onEnter steps, 0..15 after each step.
   */
  private static int scrollVel;
  private static int scrollDelta;
  /**
   * Largest scroll offset, at which the last row reaches the bottom of the visible area.
   */
  private static int maxScroll;
  /**
   * Highlighted row, or -1 while a drag scrolls the list, in which case paint draws no highlight.
   */
  public static int selectedIndex;
  static String[] labels;
  public static String[] values;
  public static short[] codes;
  public static byte[] flags;
  public static int pendingValue;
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
    GameCanvas.gameScreen.resetView();
    // Advances the orbit once so GameWorld.orbitX/Y hold a fresh point before onShow copies them
    // into the scroll position.
    updateOrbit();
    onShow();
    new ItemListMenu(3).execute();
  }
  
  public CraftState()
  {
    byte[] data;
    // Without a stored record the arrays keep their current contents, which at first are the
    // cinitclone defaults.
    if ((data = RecordStoreUtil.readRecord(Messages.t(""))) != null)
    {
      // The menu's item list is rebuilt from scratch so it holds one joined string per entry,
      // matching the arrays.
      ItemListMenu.items.removeAllElements();
      DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
      try
      {
        // Record layout: a signed count byte, then for each entry a UTF label, a UTF value, a
        // short code and a flag byte, read in exactly that order.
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
        // An IOException stops the loop; entries not yet read stay null or zero in the newly
        // allocated arrays.
        e.printStackTrace();
      }
    }
    // Soft keys: left opens ItemListMenu(0), right runs ExitAction on this screen, and center runs
    // LoadDataCommand, which a settled tap on a row also triggers.
    this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ItemListMenu(0));
    this.rightItem = new MenuItem(CipherTableWorker.decryptString(""), new ExitAction(this));
    this.centerItem = new MenuItem(CipherTableWorker.decryptString(""), new LoadDataCommand(this));
  }
  
  @Override
  public final void onShow()
  {
    // The view starts at the orbit point computed by updateOrbit.
    GameWorld.scrollX = GameWorld.orbitX;
    GameWorld.scrollY = GameWorld.orbitY;
    scrollTarget = 0;
    scrollPos = 0;
    selectedIndex = 0;
    // Example: 10 entries fill 160 px and the visible height is 91 - 10 = 81, so maxScroll = 79; 3
    // entries (48 px) give a negative value, which is clamped to 0.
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
      // Parsed as (scrollTarget - scrollPos) << 2, a quarter of the gap in sixteenths. Example:
      // target 79, pos 0, vel 0 gives delta 316 and pos 19, with vel 12 kept; the next call gives
      // delta 240 and vel 252, so pos becomes 34.
      scrollDelta = scrollTarget - scrollPos << 2;
      scrollVel += scrollDelta;
      scrollPos += scrollVel >> 4;
      // Keeps only the low four bits as the fraction; for a negative vel this stays 0..15 because
      // >> rounds down, e.g. -40 moves pos by -3 and leaves 8.
      scrollVel &= 0xF;
    }
    updateOrbit();
  }
  
  @Override
  public final void handleInput()
  {
    boolean moved = false;
    if (GameCanvas.consumeKey(2))
    {
      selectedIndex -= 1;
      if (selectedIndex < 0) {
        // Up wraps from the first row to the last; down wraps from the last back to 0.
        selectedIndex = (labels.length - 1);
      }
      moved = true;
    }
    else if (GameCanvas.consumeKey(8))
    {
      selectedIndex += 1;
      if (selectedIndex >= labels.length) {
        selectedIndex = 0;
      }
      moved = true;
    }
    if (moved)
    {
      // Centres the selected row in the 81 px view: row 5 gives 80 - 40 = 40, then the value is
      // clamped to 0..maxScroll.
      scrollTarget = (selectedIndex << 4) - (this.clipHeight - 10) / 2;
      if (scrollTarget < 0) {
        scrollTarget = 0;
      }
      if (scrollTarget > maxScroll) {
        scrollTarget = maxScroll;
      }
    }
    super.handleInput();
    // While the pointer is held inside the 120x100 list box, the selected row follows it, and any
    // vertical movement turns the hold into a drag.
    if ((GameCanvas.pointerHeld) && (GameCanvas.isPointerInRect(GameCanvas.centerX - 61, GameCanvas.centerY - 19, 120, 100)))
    {
      if (!this.dragStarted)
      {
        // Remembers the scroll offset when the drag began, so the pointer offset below is added to
        // that and not to the moving target.
        this.dragStart = scrollPos;
        this.dragStarted = true;
      }
      int row;
      // Row under the pointer, with the list top at centerY - 20 and 16 px rows. Example: centerY
      // 160, pointerY 180 and scrollTarget 0 give 40 / 16 = row 2.
      if ((row = (scrollTarget + GameCanvas.pointerY - (GameCanvas.centerY - 20)) / 16) < 0) {
        row = 0;
      }
      if (row > labels.length - 1) {
        row = labels.length - 1;
      }
      selectedIndex = row;
      if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) != 0)
      {
        // Dragging up moves the content up: a press at 200 with the pointer now at 170 adds 30 to
        // the starting offset.
        scrollTarget = this.dragStart + (GameCanvas.pressY - GameCanvas.pointerY);
        if (scrollTarget < 0) {
          scrollTarget = 0;
        }
        if (scrollTarget > maxScroll) {
          scrollTarget = maxScroll;
        }
        // Hides the highlight while dragging; a later tap sets a row again.
        selectedIndex = -1;
      }
    }
    if (GameCanvas.pointerPressed)
    {
      // pointerPressed marks a completed tap; clearing it and dragStarted lets the next hold begin
      // a new drag.
      this.dragStarted = false;
      GameCanvas.pointerPressed = false;
      int height = 100;
      int width = 120;
      int top = GameCanvas.centerY - 19;
      int left;
      if ((GameCanvas.pointerX >= (left = GameCanvas.centerX - 61)) && (GameCanvas.pointerX <= left + width) && (GameCanvas.pointerY >= top) && (GameCanvas.pointerY <= top + height))
      {
        int tappedRow;
        if ((tappedRow = (scrollTarget + GameCanvas.pointerY - (GameCanvas.centerY - 20)) / 16) < 0) {
          tappedRow = 0;
        }
        if (tappedRow > labels.length - 1) {
          tappedRow = labels.length - 1;
        }
        // Only a release within 10 px of the press point counts as a tap, so ending a drag does
        // not pick a row.
        if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10)
        {
          selectedIndex = tappedRow;
          // The action fires only once scrolling has settled, so a tap during an ease just selects
          // the row.
          if ((scrollPos == scrollTarget) && (selectedIndex != -1) && (this.centerItem != null)) {
            this.centerItem.action.execute();
          }
        }
      }
    }
  }
  
  private void updateOrbit()
  {
    // circle the view around (380, 380), one degree per call
    this.angleDeg += 1;
    // Wraps back to 0 after passing 360, so the angles used run from 0 to 360.
    if (this.angleDeg > 360) {
      this.angleDeg = 0;
    }
    // The products with radius are shifted right by 10, dividing them by 1024, to give the offset
    // from the orbit centre.
    this.offsetX = (Trig.cos(this.angleDeg) * this.radius >> 10);
    this.offsetY = (Trig.sin(this.angleDeg) * this.radius >> 10);
    GameWorld.orbitX = (this.offsetX + 380);
    GameWorld.orbitY = (this.offsetY + 380);
    GameCanvas.gameScreen.refreshView();
  }
  
  /**
   * Draws the map with the scroll position as its top-left corner by translating by its negative
   * before the tile and overlay passes.
   */
  public static void paintFrame(Graphics graphics)
  {
    GameCanvas.resetGraphics(graphics);
    graphics.translate(-GameWorld.scrollX, -GameWorld.scrollY);
    MapData.paintTiles(graphics);
    MapData.paintOverlays(graphics);
  }
  
  @Override
  public final void paint(Graphics graphics)
  {
    int i = 5;
    int j = 5;
    paintFrame(graphics);
    // paintFrame leaves the graphics translated by the scroll position; resetGraphics is called
    // again before the screen-fixed box and list are drawn.
    GameCanvas.resetGraphics(graphics);
    // Anchor 3 is HCENTER | VCENTER, so the image is centred on that point.
    graphics.drawImage(GameCanvas.getOverlayImage(), GameCanvas.centerX, GameCanvas.centerY - 70, 3);
    GameResources.drawFrame(graphics, GameCanvas.centerX - 70, GameCanvas.centerY - 50 + 20, 140, 100);
    // The clip cuts off rows scrolled out of the box; the translate that follows shifts every row
    // up by scrollPos.
    graphics.setClip(GameCanvas.centerX - 69, GameCanvas.centerY - 28, this.clipWidth, this.clipHeight);
    graphics.translate(0, -scrollPos);
    if (selectedIndex != -1)
    {
      // A 122x18 rectangle with a 120x16 one drawn over it one pixel in leaves a one-pixel border
      // at the selected row's y.
      graphics.setColor(43520);
      graphics.fillRect(GameCanvas.centerX - 61, GameCanvas.centerY - 21 + (selectedIndex << 4), 122, 18);
      graphics.setColor(16733440);
      graphics.fillRect(GameCanvas.centerX - 60, GameCanvas.centerY - 20 + (selectedIndex << 4), 120, 16);
    }
    for (int k = 0; k < labels.length; k++)
    {
      // Each label sits 16 px below the previous one, one pixel under the inner top of its
      // highlight.
      Fonts.fonts[5].drawText(graphics, labels[k], GameCanvas.centerX, GameCanvas.centerY - 19 + (k << 4), 2);
      if (--i <= 0) {
        i = j;
      }
    }
    // Superclass drawing comes last, on top of the list.
    super.paint(graphics);
  }
  
  public static void clearInstance()
  {
    instance = null;
  }
  
  public static void cinitclone()
  {
    // Defaults used before any record is loaded: one label, one value and one code, while flags
    // has six entries.
    labels = new String[] { Messages.t("") };
    values = new String[] { Messages.t("") };
    codes = new short[] { 19129 };
    byte[] defaultFlags = new byte[6];defaultFlags[2] = 3;defaultFlags[3] = 4;defaultFlags[4] = 1;defaultFlags[5] = 2;flags = defaultFlags;
    pendingValue = -1;
  }
  
  public static void clears()
  {
    // Drops the instance and resets every shared field; labels stays null until cinitclone runs
    // again or the constructor loads a record, and onShow, handleInput and paint all read
    // labels.length.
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
    pendingValue = 0;
  }
}
