/*
 * Singleton overlay that shows a titled, scrollable grid of MenuItem2 cells on top of the screen
 * it was opened from. setLayout sizes the cells, and setItems sets the contents and the scroll
 * range. handleInput moves the cursor and chooses a scroll target, onExit eases the scroll
 * position towards that target, and paint draws only the visible rows. setLayout must come before
 * setItems, because setItems divides by the column count. The scroll state is static and lasts
 * until clears resets it.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGrid extends BaseScreen {
   private static ItemGrid instance;
   private static int scrollTarget;
   private static int scrollPos;
   private static int scrollVelocity;
   private static int scrollStep;
   private static int maxScroll;
   private int panelX;
   private int panelY;
   private int padX;
   private int padY;
   private int width;
   private int height;
   private int columns;
   private int cellSize;
   public int cursor;
   private BaseScreen previousScreen;
   public Vector items;
   private String title;

   public static ItemGrid getInstance() {
      if (instance == null) {
         instance = new ItemGrid();
      }

      return instance;
   }

   /**
    * The current screen is remembered before switching so that paint can draw it underneath the
    * grid.
    */
   public void show() {
      this.previousScreen = MainCanvas.currentScreen;
      super.show();
   }

   public ItemGrid() {
      this.leftItem = new MenuItem2(CipherWorker.decrypt(""), new ResetAction13(this));
      this.rightItem = new MenuItem2(CipherWorker.decrypt(""), new SelectAction4(this));
   }

   public void setLayout(int x, int y, int w, int h, int cols) {
      // The panel is always placed at (20, 20).
      this.panelY = this.panelX = 20;
      this.width = w;
      this.height = h;
      this.columns = cols;
      // Cells are square and padding centres the leftover width. For example, w=128 and cols=5
      // give cellSize (122)/5=24 and padX (122-120)/2=1.
      this.cellSize = (this.width - 6) / this.columns;
      this.padX = (this.width - 6 - this.cellSize * this.columns) / 2;
      this.padY = this.padX;
   }

   public void setItems(Vector vector, String s) {
      this.title = s;
      this.items = vector;
      // The row count rounds up: 10 items in 4 columns gives 3 rows. With cellSize 30 and height
      // 80, maxScroll is 90-48=42. The value is clamped to 0 when the grid fits.
      int totalRows = vector.size() / this.columns;
      int leftover = vector.size() % this.columns;
      totalRows += leftover == 0 ? 0 : 1;
      maxScroll = totalRows * this.cellSize - (this.height - 32);
      if (maxScroll < 0) {
         maxScroll = 0;
      }

   }

   public void onExit() {
      // eases the scroll position towards the target in 1/16 steps
      if (scrollPos != scrollTarget) {
         // Each call moves a quarter of the remaining distance and keeps the sixteenths remainder
         // in scrollVelocity. For example, target 100 from 0 moves by 25. The next call computes
         // 300, moves by 18 and keeps 12.
         scrollStep = (scrollTarget - scrollPos) * 4;
         scrollVelocity += scrollStep;
         scrollPos += scrollVelocity >> 4;
         scrollVelocity &= 15;
      }

   }

   public void handleInput() {
      boolean moved = false;
      if (MainCanvas.consumeKey(2)) {
         moved = true;
         // Up moves only when the cursor is below row 0.
         if (this.cursor / this.columns > 0) {
            this.cursor -= this.columns;
         }
      } else if (MainCanvas.consumeKey(4)) {
         moved = true;
         --this.cursor;
         // Left and right step through the linear index, so they wrap across rows and are clamped
         // at the first and last item.
         if (this.cursor < 0) {
            this.cursor = 0;
         }
      } else if (MainCanvas.consumeKey(6)) {
         moved = true;
         ++this.cursor;
         if (this.cursor >= this.items.size()) {
            this.cursor = this.items.size() - 1;
         }
      } else if (MainCanvas.consumeKey(8)) {
         moved = true;
         // Down moves only when a cell exists directly below. With 10 items and 4 columns, cursor
         // 5 moves to 9, but cursor 6 stays because index 10 does not exist.
         if (this.cursor / this.columns < this.items.size() / this.columns && this.cursor + this.columns < this.items.size()) {
            this.cursor += this.columns;
         }
      }

      if (moved) {
         // The target places the cursor's row in the middle of the visible area, clamped to the
         // range 0 to maxScroll.
         scrollTarget = this.cursor / this.columns * this.cellSize - (this.height - 31) / 2;
         if (scrollTarget < 0) {
            scrollTarget = 0;
         }

         if (scrollTarget > maxScroll) {
            scrollTarget = maxScroll;
         }
      }

      super.handleInput();
   }

   public void paint(Graphics g) {
      // The previous screen is drawn first so that the grid appears as an overlay.
      this.previousScreen.paint(g);
      MainCanvas.setupClip(g);
      GameAssets.drawHeaderPanel(g, this.panelX, this.panelY, this.width, this.height);
      Fonts.fonts[0].drawText(g, this.title, this.panelX + this.width / 2, this.panelY + 2, 2);
      // The origin moves inside the panel below the 26-pixel header. The clip keeps cells inside
      // the content area, and the translate by -scrollPos scrolls them.
      g.translate(this.panelX + 3 + this.padX, this.panelY + 26 + this.padY);
      g.setClip(0, 0, this.width - (this.padX << 1), this.height - 30 - this.padY);
      g.translate(0, -scrollPos);
      // The cursor box is drawn before the cells, so the cell frames are drawn over it.
      GameAssets.drawBox(g, this.cursor % this.columns * this.cellSize, this.cursor / this.columns * this.cellSize, this.cellSize, this.cellSize);
      // Only rows from the first visible row onward are drawn, plus a margin. For example,
      // scrollPos 45, cellSize 30, 4 columns and height 110 give start 4 and end 4+(79/30+2)*4=20,
      // which is then capped at items.size().
      int startIndex = scrollPos / this.cellSize * this.columns;
      if (startIndex < 0) {
         startIndex = 0;
      }

      int endIndex = startIndex + ((this.height - 31) / this.cellSize + 2) * this.columns;
      if (endIndex > this.items.size()) {
         endIndex = this.items.size();
      }

      for(int i = startIndex; i < endIndex; ++i) {
         MenuItem2 item = (MenuItem2)this.items.elementAt(i);
         // Null entries leave their cell empty, with no frame.
         if (item != null) {
            g.setColor(GameAssets.colors[0]);
            g.drawRect(i % this.columns * this.cellSize, i / this.columns * this.cellSize, this.cellSize, this.cellSize);
            item.draw(g, i % this.columns * this.cellSize + this.cellSize / 2, i / this.columns * this.cellSize + this.cellSize / 2);
         }
      }

      super.paint(g);
   }

   /**
    * These static accessors let other classes in the package read or clear the grid's private
    * fields.
    */
   static BaseScreen getPreviousScreen(ItemGrid grid) {
      return grid.previousScreen;
   }

   static void clearTitle(ItemGrid grid, String s) {
      grid.title = null;
   }

   static void clearPreviousScreen(ItemGrid grid, BaseScreen screen) {
      grid.previousScreen = null;
   }

   public static void cinitclone() {
   }

   /**
    * Resetting the singleton and all static scroll state makes the next getInstance build a fresh
    * grid.
    */
   public static void clears() {
      instance = null;
      scrollTarget = 0;
      scrollPos = 0;
      scrollVelocity = 0;
      scrollStep = 0;
      maxScroll = 0;
   }

   static {
      Bootstrap.init(145);
      cinitclone();
   }

    public static java.util.Vector cache = new java.util.Vector();
    public static short selectedIndex;
    public MenuItem2 leftItem;
    public java.util.Vector menuItems = new java.util.Vector();
    public MenuItem2 rightItem;
}
