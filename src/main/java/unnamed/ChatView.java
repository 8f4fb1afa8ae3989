/*
 * Shows a tabbed chat window on top of whichever screen was current when it opened. It keeps a
 * fixed system tab plus one tab per name, and a name's tab is created the first time a message for
 * that name arrives. addMessage wraps text into 14-pixel lines stored in each tab's items vector.
 * reloadSelectedTab derives the view height, scroll limit and starting line for the chosen tab.
 * handleInput moves lineIndex and sets scrollTarget, onEnter eases scrollOffset toward that
 * target, and paint draws the background screen, the tab row, the visible lines and the input
 * field. The scroll state lives in static fields, so clears resets those fields along with the
 * single instance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatView extends BaseScreen {
   /**
    * Single shared instance, built lazily by getInstance and dropped by clears.
    */
   public static ChatView instance;
   /**
    * MenuItem tabs in display order; index 0 is the system tab, and each tab's items vector holds
    * wrapped String lines.
    */
   private Vector tabs;
   /**
    * Position of the selected tab in tabs; paint and the key handlers read tabs at this index.
    */
   private int tabIndex = 1;
   /**
    * Screen that was current when show ran; it is painted and updated underneath the chat box.
    */
   private BaseScreen background;
   private int tabWidth = 60;
   private int tabHeight = 20;
   /**
    * Horizontal distance between the left edges of neighbouring tabs; layoutTabs recomputes it
    * together with tabWidth.
    */
   private int tabStep = 10;
   private int width;
   private int height;
   private int left;
   private int top;
   private MenuItem selectedTab;
   /**
    * Scroll position the view eases toward, in pixels from the first line.
    */
   private static int scrollTarget = 0;
   /**
    * Scroll position actually drawn; onEnter moves it toward scrollTarget.
    */
   private static int scrollOffset = 0;
   /**
    * Sub-pixel remainder of the easing, in sixteenths of a pixel.
    */
   private static int scrollVelocity = 0;
   private static int scrollDelta = 0;
   /**
    * Largest allowed scroll: the line count times 14, minus the view height, plus 50, clamped at
    * zero.
    */
   private static int maxScroll = 0;
   /**
    * Line the view centres on; handleInput keeps it between minLine and the line count minus
    * minLine.
    */
   private static int lineIndex = 0;
   /**
    * Number of lines that fit in half the text area, so centring on this line puts scrollTarget at
    * or below zero.
    */
   private static int minLine = 0;
   private static int viewHeight = 0;
   private MenuItem systemTab;
   private TextEditor inputField;
   /**
    * Set to 1 when a message for a named tab arrives while another screen is current; show sets it
    * back to 0.
    */
   public static byte needsRedraw = 0;

   public static ChatView getInstance() {
      if (instance == null) {
         return instance = new ChatView();
      }

      return instance;
   }

   public final void show() {
      // The screen that was current before this one is kept as the background that paint and
      // onEnter draw and update.
      this.background = GameCanvas.currentScreen;
      this.reloadSelectedTab();
      needsRedraw = 0;
      System.currentTimeMillis();
      super.show();
      this.onShow();
   }

   public ChatView() {
      // onShow runs before the tabs vector exists, so its layoutTabs call returns early;
      // layoutTabs runs again at the end, once the system tab is in place and selected.
      super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new MenuOpenAction2(this));
      this.inputField = new TextEditor();
      this.onShow();
      this.inputField.focused = true;
      this.tabs = new Vector();
      this.systemTab = new MenuItem(Messages.get(""), null, null, false);
      this.tabIndex = 0;
      this.systemTab.items = new Vector();
      this.tabs.addElement(this.systemTab);
      this.reloadSelectedTab();
      this.layoutTabs();
   }

   public final void onShow() {
      // Places the box 24 pixels in from the left and top, 48 pixels narrower and 64 pixels
      // shorter than the screen, with the 20-pixel input field 25 pixels above the box bottom.
      // Example: a 240 by 320 screen gives a 192 by 256 box with the field at y 255.
      this.width = GameCanvas.screenWidth - 48;
      this.height = GameCanvas.screenHeight - 64;
      this.top = 24;
      this.left = 24;
      this.inputField.posX = this.left + 4;
      this.inputField.posY = this.top + this.height - 25;
      this.inputField.height = 20;
      this.inputField.width = this.width - 8;
      this.layoutTabs();
   }

   public final void layoutTabs() {
      // Tabs overlap: each one starts tabStep pixels right of the previous one, all share
      // tabWidth, and the last tab ends at the box edge. Example: width 192 with 3 tabs gives
      // tabWidth 192 - 60 + 19 = 151, so the third tab spans 40 to 191. If the selected label
      // needs more room, tabWidth grows to fit it and tabStep shrinks to spread the remaining
      // width.
      if (this.tabs != null && this.selectedTab != null) {
         this.tabStep = 20;
         this.tabWidth = this.width - this.tabStep * this.tabs.size() + this.tabStep - 1;
         if (this.tabWidth < Fonts.fonts[0].stringWidth(this.selectedTab.label) + 15) {
            this.tabWidth = Fonts.fonts[0].stringWidth(this.selectedTab.label) + 15;
            this.tabStep = (this.width - this.tabWidth) / (this.tabs.size() - 1);
         }

         if (this.tabs.size() == 1) {
            this.tabWidth = this.width - 1;
         }
      }
   }

   public final void selectTab(String input) {
      // Selects the tab whose label equals the name and clears its highlight. With duplicate
      // labels the last match wins, and no match leaves the selection unchanged; reloadSelectedTab
      // is not called here.
      for (int i = 0; i < this.tabs.size(); i++) {
         MenuItem tab;
         if ((tab = (MenuItem)this.tabs.elementAt(i)).label.equals(input)) {
            tab.highlighted = false;
            this.selectedTab = tab;
            this.tabIndex = i;
         }
      }
   }

   public final void addMessage(String input, String input2) {
      MenuItem tab;
      // The second argument names the tab. Null or the system tab's label sends the text to the
      // system tab; any other name finds or creates a tab with that label.
      if (input2 != null && !input2.equals(this.systemTab.label)) {
         int index = 0;
         MenuItem noTab = null;

         while (true) {
            if (index >= this.tabs.size()) {
               tab = noTab;
               break;
            }

            MenuItem candidate;
            if ((candidate = (MenuItem)this.tabs.elementAt(index)).label.equals(input2)) {
               tab = candidate;
               break;
            }

            ++index;
         }

         if (GameCanvas.currentScreen != this) {
            needsRedraw = 1;
         }
      } else {
         tab = this.systemTab;
      }

      if (tab == null) {
         // A name with no tab gets a new one appended after the existing tabs, with an exit item,
         // the input editor's model and true where the system tab gets false; layoutTabs then
         // narrows the spacing for the extra tab.
         tab = new MenuItem(input2, new MenuItem(CipherTableWorker.decryptString(""), new ExitAction4(this)), this.inputField.editorModel, true);
         tab.items = new Vector();
         this.tabs.addElement(tab);
         this.layoutTabs();
      }

      // Decided before the new lines are added: true when the view already sits at the last line
      // it can centre on.
      boolean follow = lineIndex >= this.selectedTab.items.size() - minLine;
      if (!input.equals("")) {
         // Wraps to the box width less 20 pixels, one vector entry per wrapped line; an empty
         // string adds no lines but can still create the tab.
         String[] lines = Fonts.split(input, this.width - 20);

         for (int i = 0; i < lines.length; i++) {
            tab.items.addElement(lines[i]);
            // keep at most 50 lines per tab
            if (tab.items.size() > 50) {
               tab.items.removeElementAt(0);
            }
         }
      }

      if (tab == this.selectedTab) {
         // follow new lines when the view is already at the bottom, or while the lines don't fill it yet
         if (follow && lineIndex < this.selectedTab.items.size() - minLine) {
            // Example: viewHeight 156 gives minLine 5; with 20 lines, lineIndex becomes 15 and
            // scrollTarget becomes 15 * 14 - 78 = 132.
            scrollTarget = (lineIndex = this.selectedTab.items.size() - minLine) * 14 - viewHeight / 2;
         }

         // Only the selected tab's maxScroll is refreshed here; other tabs get theirs from
         // reloadSelectedTab when they are selected.
         if ((maxScroll = this.selectedTab.items.size() * 14 - viewHeight + 50) < 0) {
            maxScroll = 0;
         }
      }
   }

   protected final void submitInput() {
      // Empty input is ignored. When the selected tab's label matches the decrypted string, the
      // raw text goes out with sendStringCommand18. Every other tab echoes the text locally,
      // prefixed with the player's name, and sends the tab label together with the text. The field
      // is cleared after either path.
      if (!this.inputField.getText().equals("")) {
         System.currentTimeMillis();
         if (this.selectedTab.label.equals(CipherTableWorker.decryptString(""))) {
            PacketSender.getInstance().sendStringCommand18(this.inputField.getText());
         } else {
            this.addMessage(new StringBuffer(String.valueOf(GameCanvas.gameScreen.player.name)).append(CipherTableWorker.decryptString("")).append(this.inputField.getText()).toString(), this.selectedTab.label);
            PacketSender.getInstance().sendStringPair(this.selectedTab.label, this.inputField.getText());
         }

         this.inputField.setText("");
      }
   }

   private void reloadSelectedTab() {
      // Resets scrolling for the newly selected tab. An editable tab's text area loses 21 pixels
      // to the input field, and lineIndex starts at minLine so the list shows from the top.
      // Example: height 256 gives viewHeight 236, or 215 when editable, and minLine (215 - 10) / 2
      // / 14 = 7. The tab's iconNormal and iconSelected become this screen's centre and right
      // items.
      this.selectedTab = (MenuItem)this.tabs.elementAt(this.tabIndex);
      this.selectedTab.highlighted = false;
      this.viewHeight = this.height - this.tabHeight;
      if (this.selectedTab.editable) {
         this.viewHeight -= 21;
      }

      if ((this.maxScroll = this.selectedTab.items.size() * 14 - this.viewHeight + 50) < 0) {
         this.maxScroll = 0;
      }

      this.scrollTarget = 0;
      this.scrollOffset = 0;
      this.lineIndex = this.minLine = (this.viewHeight - 10) / 2 / 14;
      this.centerItem = this.selectedTab.iconNormal;
      this.rightItem = this.selectedTab.iconSelected;
   }

   public final void paint(Graphics graphics) {
      // Undoes any translation left from a previous paint, including the scroll translation
      // applied further down.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      this.background.paint(graphics);
      GameCanvas.resetGraphics(graphics);
      super.paint(graphics);
      int boxX = this.left;
      int boxY = this.top;
      int boxWidth = this.width;
      int boxHeight = this.height;
      graphics.setColor(277044);
      // The draw order sets the overlap: box fill and three border rings first, then the tabs
      // right of the selection, then the tabs from the first through the selected one so the
      // selected tab lands on top, then corners, label, input field and the visible lines.
      graphics.fillRect(boxX, boxY + this.tabHeight, boxWidth, boxHeight - this.tabHeight);

      for (int ring = 0; ring < 3; ring++) {
         graphics.setColor(GameResources.borderColors[ring]);
         graphics.drawRect(boxX + ring, boxY + ring + this.tabHeight, boxWidth - (ring << 1) - 1, boxHeight - (ring << 1) - this.tabHeight - 1);
      }

      int tabNo;
      // tabs behind the selected one, drawn right to left
      for (tabNo = this.tabs.size() - 1; tabNo > this.tabIndex; tabNo--) {
         MenuItem tab = (MenuItem)this.tabs.elementAt(tabNo);

         for (int ring = 0; ring < 3; ring++) {
            graphics.setColor(GameResources.borderColors[ring]);
            graphics.drawRect(boxX + ring + tabNo * this.tabStep, boxY + ring, this.tabWidth - (ring << 1), this.tabHeight - (ring << 1));
         }

         // delay cycles from 0 to 10, once per paint; a highlighted tab shows its fill for delay 5
         // to 10, so it blinks.
         tab.delay++;
         if (tab.delay > 10) {
            tab.delay = 0;
         }

         if (tab.highlighted && tab.delay >= 5) {
            graphics.setColor(573098);
            graphics.fillRect(boxX + 3 + this.tabStep * tabNo, boxY + 3, this.tabWidth - 5, this.tabHeight - 3);
         } else {
            // A tab right of the selection is covered except for the tabStep-wide strip at its
            // right end, so its image is clipped to that strip.
            graphics.setClip(boxX + this.tabStep * tabNo + this.tabWidth - this.tabStep, boxY, this.tabStep - 2, this.tabHeight);
            graphics.drawImage(GameResources.borderImages[2], boxX + this.tabStep * tabNo + 3 + this.tabWidth - 70, boxY + 3, 0);
            graphics.setClip(boxX, boxY, boxWidth, boxHeight);
         }
      }

      // tabs up to and including the selected one, drawn left to right
      for (tabNo = 0; tabNo <= this.tabIndex; tabNo++) {
         for (int ring = 0; ring < 3; ring++) {
            graphics.setColor(GameResources.borderColors[ring]);
            graphics.drawRect(boxX + ring + tabNo * this.tabStep, boxY + ring, this.tabWidth - (ring << 1), this.tabHeight - (ring << 1));
         }

         MenuItem tab = (MenuItem)this.tabs.elementAt(tabNo);
         tab.delay++;
         if (tab.delay > 10) {
            tab.delay = 0;
         }

         if (tab.highlighted && tab.delay >= 5) {
            graphics.setColor(573098);
            graphics.fillRect(boxX + 3 + this.tabStep * tabNo, boxY + 3, this.tabWidth - 5, this.tabHeight - 3 + (tabNo == this.tabIndex ? 4 : 0));
         } else if (tabNo == this.tabIndex) {
            // The selected tab's image is tiled every 70 pixels across its whole width, and the
            // clip reaches 3 pixels below the tab row to join the box.
            graphics.setClip(boxX + this.tabStep * tabNo + 3, boxY, this.tabWidth - 5, this.tabHeight + 3);

            for (int tile = 0; tile < this.tabWidth / 70 + 1; tile++) {
               graphics.drawImage(GameResources.borderImages[2], boxX + 3 + this.tabStep * tabNo + tile * 70, boxY + 3, 0);
            }
         } else {
            // A tab left of the selection shows only its left strip, tabStep wide.
            graphics.setClip(boxX + this.tabStep * tabNo, boxY, this.tabStep, this.tabHeight);
            graphics.drawImage(GameResources.borderImages[2], boxX + this.tabStep * tabNo + 3, boxY + 3, 0);
         }

         graphics.setClip(boxX - 4, boxY - 4, boxWidth + 8, boxHeight + 9);
      }

      graphics.drawImage(GameResources.borderImages[0], boxX - 2 + this.tabStep * this.tabIndex, boxY - 2, 0);
      graphics.drawRegion(GameResources.borderImages[0], 0, 0, 18, 19, 2, boxX + 3 + this.tabWidth + this.tabStep * this.tabIndex, boxY - 2, 24);

      for (int side = 0; side < 2; side++) {
         for (int step = 0; step < 2; step++) {
            graphics.setColor(GameResources.borderColors[side == 0 ? step + 1 : 2 - step]);
            graphics.fillRect(boxX + this.tabIndex * this.tabStep + (step + 1) + (this.tabWidth - 3) * side, boxY + this.tabHeight - 8 + 6 + (side == 0 ? step : 1 - step), 1, 3);
         }
      }

      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      graphics.drawRegion(GameResources.borderImages[0], 0, 0, 18, 19, 6, boxX - 2, boxY + boxHeight + 2, 36);
      graphics.drawRegion(GameResources.borderImages[0], 0, 0, 18, 19, 3, boxX + boxWidth + 2, boxY + boxHeight + 2, 40);
      Fonts.fonts[0].drawText(graphics, this.selectedTab.label, this.left + this.tabWidth / 2 + this.tabIndex * this.tabStep, this.top + this.tabHeight / 2 - 5, 2);
      // The input field is drawn only for editable tabs and only while musicPlayer is not enabled;
      // handleKey and handleInput use the same test.
      if (this.selectedTab.editable && !GameCanvas.musicPlayer.enabled) {
         this.inputField.paint(graphics);
      }

      // Text is clipped to the area below the tab row and shifted up by scrollOffset.
      graphics.setClip(this.left, this.top + this.tabHeight + 5, this.width - 3, viewHeight - 9);
      graphics.translate(0, -scrollOffset);
      if (this.selectedTab.items.size() > 0) {
         int firstLine = scrollOffset / 14;
         int endLine;
         if ((endLine = firstLine + viewHeight / 14 + 1) >= this.selectedTab.items.size()) {
            endLine = this.selectedTab.items.size();
         }

         for (int line = firstLine; line < endLine; line++) {
            String text = (String)this.selectedTab.items.elementAt(line);
            Fonts.fonts[0].drawText(graphics, text, this.left + 8, this.top + line * 14 + this.tabHeight + 3, 0);
         }
      }
   }

   public final boolean handleKey(int input) {
      // Keys reach the input field under the same editable and music conditions as its painting,
      // and also only while it is focused; the base screen always gets the key afterward.
      if (this.selectedTab.editable && this.inputField.focused && !GameCanvas.musicPlayer.enabled) {
         this.inputField.keyPressed(input);
      }

      return super.handleKey(input);
   }

   public final void onEnter() {
      // The background screen keeps updating underneath.
      this.background.onEnter();
      // ease the scroll offset toward the target, keeping the remainder in 1/16 units
      if (this.scrollOffset != this.scrollTarget) {
         // Example: target 100 and offset 0 give velocity 400, offset 25 and remainder 0; the next
         // call adds 300, moves 18 more and keeps 12.
         this.scrollDelta = this.scrollTarget - this.scrollOffset << 2;
         this.scrollVelocity += this.scrollDelta;
         this.scrollOffset += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
      }
   }

   public final void handleInput() {
      if (this.selectedTab.editable && !GameCanvas.musicPlayer.enabled) {
         this.inputField.tickCursor();
      }

      boolean scrolled = false;
      // Keys 4 and 6 step through the tabs with wrap-around and reset the scroll through
      // reloadSelectedTab. Held keys 2 and 8 move lineIndex one line per call.
      if (GameCanvas.consumeKey(4)) {
         --this.tabIndex;
         if (this.tabIndex < 0) {
            this.tabIndex = this.tabs.size() - 1;
         }

         this.reloadSelectedTab();
      } else if (GameCanvas.consumeKey(6)) {
         ++this.tabIndex;
         if (this.tabIndex >= this.tabs.size()) {
            this.tabIndex = 0;
         }

         this.reloadSelectedTab();
      }

      if (GameCanvas.keysHeld[2]) {
         if (--this.lineIndex < this.minLine) {
            this.lineIndex = this.minLine;
         }

         scrolled = true;
      } else if (GameCanvas.keysHeld[8]) {
         // Moving down stops once scrollOffset has reached maxScroll, and lineIndex never passes
         // the line count minus minLine.
         if (this.scrollOffset < this.maxScroll) {
            this.lineIndex++;
         }

         if (this.lineIndex > this.selectedTab.items.size() - this.minLine) {
            this.lineIndex = this.selectedTab.items.size() - this.minLine;
         }

         scrolled = true;
      }

      if (scrolled) {
         // The target centres lineIndex in the view and is clamped to the range 0 through
         // maxScroll.
         this.scrollTarget = this.lineIndex * 14 - this.viewHeight / 2;
         if (this.scrollTarget < 0) {
            this.scrollTarget = 0;
         }

         if (this.scrollTarget > this.maxScroll) {
            this.scrollTarget = this.maxScroll;
         }
      }

      super.handleInput();
   }

   /**
    * Static accessors let other classes read and change the private tab state. setTabIndex changes
    * only the index; selectedTab and the scroll values follow only when reloadTab runs.
    */
   static int getTabIndex(ChatView view) {
      return view.tabIndex;
   }

   static Vector getTabs(ChatView view) {
      return view.tabs;
   }

   static void setTabIndex(ChatView view, int index) {
      view.tabIndex = index;
   }

   static void reloadTab(ChatView view) {
      view.reloadSelectedTab();
   }

   static BaseScreen getBackground(ChatView view) {
      return view.background;
   }

   public static void clears() {
      // Drops the instance and zeroes the static scroll state, so the next getInstance builds a
      // fresh view holding only the system tab.
      instance = null;
      scrollTarget = 0;
      scrollOffset = 0;
      scrollVelocity = 0;
      scrollDelta = 0;
      maxScroll = 0;
      lineIndex = 0;
      minLine = 0;
      viewHeight = 0;
      needsRedraw = 0;
   }

   static {
      // Registers with Loader under 83, then sets the initial static values through cinitclone.
      Loader.register(83);
      cinitclone();
   }

   public static void cinitclone() {
      lineIndex = 0;
      needsRedraw = 0;
   }
   public void addChatMessage(String line, Object tab) {
      // Takes the tab as an Object: null sends the line to the system tab, a String names the tab,
      // and any other type throws ClassCastException.
      addMessage(line, (String) tab);
   }
}
