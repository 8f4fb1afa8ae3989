/*
 * Implements a six-tab menu screen drawn as a panel over the screen it was opened from. Each tab
 * shows a list of Unit entries held in the shared static tabLists. Tab 1 can also show a form
 * whose chosen values applySelection sends through PacketSender. handleInput and onEnter move the
 * focus: first across the tab header, then into a list or form row, and then into a detail popup
 * built by buildDetailLines. Every focus or tab change calls updateBottomButton, which resets the
 * left soft key for the current tab. onShow must run before resetState, paint or input, because it
 * lays out the panel and creates the scroll controllers and menu items.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TabMenuScreen extends BaseScreen {
   /**
    * Scrolls the tab's list or form rows. It is replaced by a new instance on every onShow, so it
    * is null until the first onShow.
    */
   private ScrollController listScroll;
   private ScrollController popupScroll;
   /**
    * One Vector of Unit entries per tab, indexed by tabIndex 0 to 5. It is static, so every
    * instance shares it; the constructor appends to it and refreshTab3 replaces slot 3.
    */
   public static Vector tabLists;
   private static String[] tabNames;
   public static short[] tabWidths;
   public static short[] tabHeights;
   private static String[][] itemLabels;
   private static String[] actionNames;
   /**
    * Maps actionIndex to the code sent by applySelection: indices 0 to 12 map to themselves and
    * indices 13 to 18 map to 14 to 19. For example, actionIndex 13 sends 14.
    */
   private static byte[] keyCodes;
   private static String[] subActionNames;
   private static String[] settingNames;
   /**
    * Widest label in itemLabels[0] in font 0 plus padding, used as the left edge of the form's
    * value column.
    */
   private static short maxLabelWidth;
   /**
    * Index of the focused row in the current list or form; -1 means no row is selected.
    */
   public int selectedItem;
   private int popupIndex;
   private int panelX;
   private int panelY;
   private int panelWidth;
   private int panelHeight;
   private int popupX;
   private int popupY;
   private int popupWidth;
   private int popupHeight;
   /**
    * Counts down from 5 to 1 in onEnter and pushes the selected form row's arrows outward by that
    * many pixels.
    */
   private int cursorBlink;
   private int tabIndex;
   public int actionIndex;
   private int quantity = 1;
   /**
    * Zero-based index into subActionNames; applySelection sends it plus one.
    */
   private int categoryIndex;
   private int optionIndex;
   private int extraValue = 0;
   private MenuItem backItem;
   private MenuItem settingsItem;
   private MenuItem closeItem;
   public BaseScreen parentScreen;
   /**
    * True while tab 1 shows its form; applySelection and clearTopLevel switch tab 1 over to its
    * entry list.
    */
   private boolean topLevel = true;
   /**
    * True while key input moves between tabs rather than between rows; it starts true except in
    * compact layout.
    */
   public boolean tabFocused;
   /**
    * Picks the form layout on tab 1: 0 is the five-value form and 1 is the single text-input row.
    */
   private byte subTab = 0;
   private String[] popupLines = new String[]{""};
   public String inputText = "";
   public boolean popupVisible;
   /**
    * Offset for the left header arrow: set to -5 on a move to the previous tab, then stepped back
    * to 0 by onEnter.
    */
   private int slideLeftOffset;
   private int slideRightOffset;
   private Image itemIcon = null;
   /**
    * One entry per slot of the unit shown in the popup, drawn as a row of slot icons; -1 marks an
    * empty slot.
    */
   private byte[] gridValues;
   /**
    * Shown in the panel's bottom-right corner. A positive value keeps tab 4's left soft key active
    * even when that tab is empty.
    */
   public static long pendingCount;

   static {
      Loader.register(125);
      cinitclone();
   }

   /**
    * Builds the static tables. It must run again after clears before a constructor or onShow can
    * use them.
    */
   public static void cinitclone(){
      tabLists = new Vector();
      tabNames = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
      tabWidths = new short[6];
      tabHeights = new short[6];
      // Form labels per subTab: five rows for subTab 0, one for subTab 1, none for index 2.
      itemLabels = new String[][]{{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")}, {CipherTableWorker.decryptString("")}, new String[0]};
      actionNames = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
      byte[] codes = new byte[19];
      codes[1] = 1;
      codes[2] = 2;
      codes[3] = 3;
      codes[4] = 4;
      codes[5] = 5;
      codes[6] = 6;
      codes[7] = 7;
      codes[8] = 8;
      codes[9] = 9;
      codes[10] = 10;
      codes[11] = 11;
      codes[12] = 12;
      codes[13] = 14;
      codes[14] = 15;
      codes[15] = 16;
      codes[16] = 17;
      codes[17] = 18;
      codes[18] = 19;
      keyCodes = codes;
      subActionNames = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
      settingNames = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
      pendingCount = 0L;
   }

   /**
    * Returns the screen to its initial focus and form values. It dereferences both scroll
    * controllers, so it must not be called before the first onShow.
    */
   public final void resetState() {
      this.selectedItem = -1;
      this.popupIndex = 0;
      // Opens on tab 1 rather than tab 0.
      this.tabIndex = 1;
      this.topLevel = true;
      this.tabFocused = !GameCanvas.compactLayout;
      this.actionIndex = 0;
      this.categoryIndex = 0;
      this.optionIndex = 0;
      this.quantity = 1;
      this.popupVisible = false;
      this.popupLines = new String[]{""};
      this.listScroll.reset();
      this.popupScroll.reset();
      this.updateBottomButton();
   }

   /**
    * Appends one empty list per tab to the shared tabLists.
    */
   public TabMenuScreen() {
      this.backItem = new MenuItem("", new NoOpCommand2(this));
      tabLists.addElement(new Vector());
      tabLists.addElement(new Vector());
      tabLists.addElement(new Vector());
      tabLists.addElement(new Vector());
      tabLists.addElement(new Vector());
      tabLists.addElement(new Vector());
   }

   /**
    * Lays out the screen before the base class shows it.
    */
   public final void show() {
      this.onShow();
      super.show();
   }

   /**
    * Remembers the previous screen so that paint draws it underneath and onEnter keeps ticking it.
    */
   public final void switchTo(BaseScreen previous) {
      this.parentScreen = previous;
      this.onShow();
      super.switchTo(previous);
   }

   public final void onShow() {
      if(GameCanvas.compactLayout) {
         itemLabels[1][0] = CipherTableWorker.decryptString("");
      }

      if(this.itemIcon == null) {
         try {
            this.itemIcon = Image.createImage(CipherTableWorker.decryptString(""));
         } catch (Exception e) {
            // the icon stays null when it can't be loaded
         }
      }

      int width;
      // Panel width is the screen width minus 6, at most 320. For example, on a 240x320 screen the
      // width is 234 and the height is 290 capped to 240, giving panelX 3 and panelY 160-120-10 =
      // 30.
      if((width = GameCanvas.screenWidth - 6) > 320) {
         width = 320;
      }

      int height;
      if((height = GameCanvas.screenHeight - 30) > 240) {
         height = 240;
      }

      this.panelWidth = width;
      this.panelHeight = height;
      this.panelX = GameCanvas.screenWidth / 2 - this.panelWidth / 2;
      this.panelY = GameCanvas.screenHeight / 2 - this.panelHeight / 2 - 10;
      // Keeps the panel at least 8 pixels below the top edge when the screen is short.
      if(this.panelY < 8) {
         this.panelY = 8;
      }

      // Popup is at most 200x180. On 240x320 it is 200x180 at (20, 70).
      if((this.popupWidth = GameCanvas.screenWidth - 40) > 200) {
         this.popupWidth = 200;
      }

      if((this.popupHeight = GameCanvas.screenHeight - 80) > 180) {
         this.popupHeight = 180;
      }

      this.popupX = GameCanvas.screenWidth / 2 - this.popupWidth / 2;
      this.popupY = GameCanvas.screenHeight / 2 - this.popupHeight / 2;
      if(this.popupY < 5) {
         this.popupY = 5;
      }

      // Only raises maxLabelWidth, never lowers it. The static value persists across calls, so the
      // 5 added below is applied on top of whatever it already held.
      for(int i = 0; i < itemLabels[0].length; ++i) {
         if(maxLabelWidth < Fonts.fonts[0].stringWidth(itemLabels[0][i])) {
            maxLabelWidth = (short)Fonts.fonts[0].stringWidth(itemLabels[0][i]);
         }
      }

      maxLabelWidth = (short)(maxLabelWidth + 5);
      this.selectedItem = -1;
      this.tabFocused = !GameCanvas.compactLayout;
      this.popupVisible = false;
      this.actionIndex = 0;
      this.categoryIndex = 0;
      this.optionIndex = 0;
      this.quantity = 1;
      // The centre soft key is what a tap on a list row runs in onEnter; it has an empty label in
      // compact layout.
      this.centerItem = new MenuItem(GameCanvas.compactLayout?"":CipherTableWorker.decryptString(""), new CancelAction(this));
      this.rightItem = new MenuItem(CipherTableWorker.decryptString(""), new ResumeAction(this));
      this.settingsItem = new MenuItem(CipherTableWorker.decryptString(""), new ListAction(this));
      this.closeItem = new MenuItem(CipherTableWorker.decryptString(""), new ReturnAction(this));
      // New scroll controllers on every show discard any earlier scroll position.
      this.listScroll = new ScrollController();
      this.listScroll.reset();
      this.popupScroll = new ScrollController();
      this.popupScroll.reset();
      this.updateBottomButton();
      super.onShow();
      // In compact layout the bottom key is chosen again after the base class has shown, and the
      // panel loses 10 pixels of height.
      if(GameCanvas.compactLayout) {
         this.updateBottomButton();
         this.panelHeight -= 10;
      }

   }

   /**
    * Adds two extra option entries only while a row, not the tab header, has focus; opening the
    * options also hides the detail popup.
    */
   public final void addOptions(Vector options) {
      if(!this.tabFocused) {
         this.popupVisible = false;
         options.addElement(new MenuItem(CipherTableWorker.decryptString(""), new OpenSettingsAction(this)));
         options.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RefreshAction2(this)));
      }

   }

   /**
    * Choosing a slot for a unit the local player owns only shows a message. Any other owner gets a
    * confirmation that runs SlotSelectAction for that slot.
    */
   public final void onItemChosen(int slot, Unit unit) {
      if(unit.ownerName.equals(GameCanvas.gameScreen.player.playerName)) {
         GameCanvas.showMessageQuiet(Messages.get(""));
      } else {
         GameCanvas.showConfirm(Messages.get(""), new SlotSelectAction(this, slot));
      }
   }

   /**
    * Builds the detail popup for the selected entry. It does nothing on an empty tab, or while the
    * tab header has focus outside compact layout.
    */
   protected final void buildDetailLines() {
      Vector entries = (Vector)tabLists.elementAt(this.tabIndex);
      if((!this.tabFocused || GameCanvas.compactLayout) && entries.size() != 0) {
         this.popupIndex = 0;
         Unit unit = null;
         if(this.selectedItem >= 0 && this.selectedItem < entries.size()) {
            unit = (Unit)entries.elementAt(this.selectedItem);
            // The requested flag sends the detail request for a unit only once, however often its
            // popup is opened.
            if(!unit.requested) {
               unit.requested = true;
               PacketSender.getInstance().sendShortPairCommand(unit.rowIndex, GameCanvas.gameScreen.player.id);
            }
         }

         String[] lines = new String[]{""};
         if(unit != null) {
            if(unit.slotCount > 0) {
               // Every slot starts empty (-1). The first modifier of kind 3 then fills the first
               // modifierSlots entries with its mapped stat id, and the loop stops at that
               // modifier.
               this.gridValues = new byte[unit.slotCount];

               int i;
               for(i = 0; i < unit.slotCount; ++i) {
                  this.gridValues[i] = -1;
               }

               byte slot = 0;

               for(i = 0; i < unit.modifiers.size(); ++i) {
                  Stat stat;
                  if((stat = (Stat)unit.modifiers.elementAt(i)).getKind(false) == 3) {
                     for(int j = 0; j < unit.modifierSlots; ++j) {
                        this.gridValues[slot++] = (byte)GameResources.statIds[stat.getId() - 10];
                     }
                     break;
                  }
               }
            }

            // The description is wrapped to the popup width minus 10 pixels, so each line fits
            // inside the popup's margins.
            lines = Fonts.fonts[0].wrapText(unit.describe(false), this.popupWidth - 10);
         }

         this.popupLines = new String[]{""};
         this.popupLines = lines;
         this.popupVisible = true;
      }
   }

   /**
    * Opens a two-field dialog for the selected entry unless the entry is blocked by field 9 of its
    * data record or by remaining time.
    */
   protected final void openEditDialog() {
      Vector entries = (Vector)tabLists.elementAt(this.tabIndex);
      if(this.selectedItem >= 0 && this.selectedItem < entries.size()) {
         Unit unit = (Unit)entries.elementAt(this.selectedItem);
         if(Unit.isEnabled(unit.getDataRecord().values[9]) || unit.remainingMinutes > 0) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
         }

         TextEditor firstEditor;
         (firstEditor = new TextEditor(10, 40, 120, BaseScreen.lineHeight)).setInputMode(3);
         firstEditor.focused = true;
         firstEditor.setText(CipherTableWorker.decryptString(""));
         ((MainCanvas)MessageScreen.getInstance()).rightItem = firstEditor.editorModel;
         TextEditor secondEditor;
         (secondEditor = new TextEditor(10, 75, 120, BaseScreen.lineHeight)).setInputMode(3);
         secondEditor.setText(CipherTableWorker.decryptString(""));
         // The dialog's confirm item hands both editors and the unit to RangeConfirmAction. The
         // panel's content is set after open and before switching to the menu manager.
         MessageScreen.getInstance().open(GameCanvas.screenRight - 70, GameCanvas.screenHeight - BaseScreen.lineHeight - 120, 140, 100, CipherTableWorker.decryptString(""), new MenuItem(CipherTableWorker.decryptString(""), new RangeConfirmAction(firstEditor, secondEditor, unit)));
         MessageScreen.getInstance().content = new DualSlotPanel(firstEditor, secondEditor);
         MessageScreen.getInstance().switchTo(GameCanvas.menuManager);
      }
   }

   private void drawSeparator(Graphics g, int x, int y) {
      g.setColor(9605778);
      g.fillRect(x, y, this.panelWidth + 2, 1);
   }

   /**
    * Draws the parent screen first so the panel appears on top. Then it draws the header with the
    * tab name and arrows, the pendingCount label, the body for the current tab, and the popup
    * last.
    */
   public final void paint(Graphics g) {
      if(this.parentScreen != null) {
         this.parentScreen.paint(g);
      }

      GameCanvas.resetGraphics(g);
      GameResources.drawPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
      g.setColor(7961465);
      g.fillRect(GameCanvas.screenRight - 51, this.panelY + 7, 102, 22);
      // The header fill colour shows whether the tab header has input focus.
      g.setColor(!this.tabFocused?2368548:30611);
      g.fillRect(GameCanvas.screenRight - 50, this.panelY + 8, 100, 20);
      Fonts.fonts[0].drawText(g, tabNames[this.tabIndex], GameCanvas.screenWidth / 2, this.panelY + 10, 2);
      g.drawImage(GameResources.tabArrow, GameCanvas.screenRight - 40 + this.slideLeftOffset, this.panelY + 17, 3);
      // The same arrow image is drawn mirrored (transform 2) for the right-hand arrow, 80 pixels
      // from the left one.
      g.drawRegion(GameResources.tabArrow, 0, 0, 11, 7, 2, GameCanvas.screenRight + 40 + this.slideRightOffset, this.panelY + 17, 3);
      Fonts.fonts[0].drawText(g, (new StringBuffer(String.valueOf(pendingCount))).append(CipherTableWorker.decryptString("")).toString(), this.panelX + this.panelWidth - 4, this.panelY + this.panelHeight - 12, 1);
      int rowHeight = 0;
      int top = 0;
      // Tab 1 shows either the form (topLevel) or its entry list; every other tab shows its entry
      // list.
      if(this.tabIndex == 1) {
         rowHeight = BaseScreen.lineHeight + 10;
         top = this.panelY + 40;
         if(this.topLevel) {
            // The scroll range always uses the five-row count of itemLabels[0], whichever subTab
            // is drawn.
            this.listScroll.configure(itemLabels[0].length, rowHeight, this.panelX + 6, this.panelY + 40, this.panelWidth, this.panelHeight - 40, true, 0);
            this.listScroll.applyClipAndOrigin(g, this.panelX + 6, this.panelY + 40, this.panelWidth - 12, this.panelHeight - 55);

            for(int i = 0; i < itemLabels[this.subTab].length; ++i) {
               Fonts font = Fonts.fonts[0];
               String label = itemLabels[this.subTab][i];
               int labelX = this.panelX + 6;
               int labelY = top + i * rowHeight;
               font.drawText(g, label, labelX, labelY, 0);
            }

            // Current values in the same row order as itemLabels: action, quantity, sub-action,
            // setting and extra for subTab 0, and the input text or a placeholder for subTab 1.
            String[][] values = new String[][]{{actionNames[this.actionIndex], (new StringBuffer(String.valueOf(this.quantity))).toString(), subActionNames[this.categoryIndex], settingNames[this.optionIndex], (new StringBuffer(String.valueOf(this.extraValue))).toString()}, {this.inputText.equals("")?CipherTableWorker.decryptString(""):this.inputText}};
            // the option row is drawn in its own font, with fonts 1 and 3 swapped
            int optionFont = this.optionIndex;
            if(this.optionIndex == 1) {
               optionFont = 3;
            } else if(this.optionIndex == 3) {
               optionFont = 1;
            }

            for(int i = 0; i < values[this.subTab].length; ++i) {
               // The value column starts at whichever is larger: the screen centre minus 40 or the
               // end of the widest label. For example, with panelX 3 and maxLabelWidth 60 on a
               // 240-wide screen it is max(80, 69) = 80, with arrows at 80 and 180 and the text at
               // 130.
               int valueX = GameCanvas.screenWidth / 2 - 40 <= this.panelX + 6 + maxLabelWidth?this.panelX + 6 + maxLabelWidth:GameCanvas.screenWidth / 2 - 40;
               String value = values[this.subTab][i];
               Fonts font = Fonts.fonts[i == 3?optionFont:0];
               int valueY = top + i * rowHeight;
               g.drawImage(GameResources.tabArrow, valueX + 100 + (this.selectedItem == i?this.cursorBlink:0), valueY + 7, 3);
               g.drawRegion(GameResources.tabArrow, 0, 0, 11, 7, 2, valueX - (this.selectedItem == i?this.cursorBlink:0), valueY + 7, 3);
               font.drawText(g, value, valueX + 50, valueY, 2);
            }
         } else {
            this.drawEntryList(g, (Vector)tabLists.elementAt(1), true);
         }
      } else {
         Vector entries = (Vector)tabLists.elementAt(this.tabIndex);
         this.drawEntryList(g, entries, false);
      }

      if(this.popupVisible) {
         this.drawPopup(g);
      }

      super.paint(g);
   }

   /**
    * Draws one three-line row per Unit, skipping rows scrolled outside the panel body. Each row
    * has a selection highlight, a usable icon, a separator, a frame, stat lines and the type
    * sprite.
    */
   private void drawEntryList(Graphics g, Vector entries, boolean nested) {
      // Each entry row is three text lines plus 10 pixels high.
      int rowHeight = BaseScreen.lineHeight * 3 + 10;
      this.listScroll.configure(entries.size(), rowHeight, this.panelX + 6, this.panelY + 40, this.panelWidth, this.panelHeight - 40, true, 0);
      this.listScroll.applyClipAndOrigin(g, this.panelX + 6, this.panelY + 40, this.panelWidth - 12, this.panelHeight - 55);
      boolean selectionVisible = false;

      for(int i = 0; i < entries.size(); ++i) {
         Unit unit = (Unit)entries.elementAt(i);
         int y = this.panelY + 40 + i * rowHeight;
         TowerType type = GameResources.findLevel(unit.typeId);
         // Rows are drawn only if some part lies between 10 pixels above the body top and the
         // panel bottom, after the scroll offset displayX is subtracted.
         if(y + rowHeight - this.listScroll.displayX >= this.panelY + 30 && y - this.listScroll.displayX <= this.panelY + this.panelHeight) {
            if(this.selectedItem == i) {
               g.setColor(34949);
               g.fillRect(this.panelX - 1, y - 5, this.panelWidth - 2, rowHeight);
               selectionVisible = true;
            }

            if(unit.usableCount > 0) {
               g.drawImage(this.itemIcon, this.panelX + 12, y + 20, 0);
            }

            this.drawSeparator(g, this.panelX, y - 5);
            g.drawImage(GameResources.frameImage, this.panelX + 6, y, 0);
            String[] lines = unit.getStatLines();

            for(int j = 0; j < lines.length; ++j) {
               // a leading digit picks the font for the line
               byte fontIndex = (byte)(lines[j].charAt(0) - 48);
               byte start = 1;
               if(!CharUtils.isDigit(lines[j].charAt(0))) {
                  fontIndex = 0;
                  start = 0;
               }

               Fonts font = Fonts.fonts[fontIndex >= 5?(byte) 0:fontIndex];
               String text = lines[j].substring(start);
               int textX = 30 + this.panelX;
               int textY = y + j * BaseScreen.lineHeight + 2;
               font.drawText(g, text, textX, textY, 0);
            }

            ImageCache.drawSprite(g, (short) type.iconId, 16 + this.panelX, y + 8);
         }
      }

      // Closes the list with a separator under the last row.
      this.drawSeparator(g, this.panelX, this.panelY + 40 + entries.size() * rowHeight - 5);
      if(selectionVisible) {
         if(this.selectedItem == 0 || this.selectedItem == 1) {
            GameCanvas.resetGraphics(g);
            entries.elementAt(this.selectedItem);
         }

      }
   }

   private void drawPopup(Graphics g) {
      GameCanvas.resetGraphics(g);
      g.setColor(16774720);
      g.fillRect(this.popupX - 1, this.popupY - 1, this.popupWidth + 2, this.popupHeight + 2);
      g.setColor(25695);
      g.fillRect(this.popupX, this.popupY, this.popupWidth, this.popupHeight);
      this.popupScroll.configure(this.popupLines.length, BaseScreen.lineHeight + 2, this.popupX, this.popupY, this.popupWidth, this.popupHeight, true, 0);
      this.popupScroll.applyClipAndOrigin(g, this.popupX, this.popupY, this.popupWidth, this.popupHeight);
      int gridOffset = 0;

      for(int i = 0; i < this.popupLines.length; ++i) {
         // The slot row is 18 pixels tall and pushes every later line down; slot icons sit 20
         // pixels apart, for example at popupX+12, +32 and +52 for three slots.
         if(i == 1 && this.gridValues != null && this.gridValues.length > 0) {
            for(int j = 0; j < this.gridValues.length; ++j) {
               g.drawImage(GameResources.selectorImage, this.popupX + 12 + j * 20, this.popupY + 12 + gridOffset, 3);
               if(this.gridValues[j] != -1) {
                  GameResources.drawDigit(g, this.gridValues[j], this.popupX + 12 + j * 20, this.popupY + 12 + gridOffset);
               }
            }

            gridOffset += 18;
         }

         // Empty lines are skipped, which also keeps charAt(0) from being called on them.
         if(!this.popupLines[i].equals("")) {
            byte fontIndex = (byte)(this.popupLines[i].charAt(0) - 48);
            byte start = 1;
            if(!CharUtils.isDigit(this.popupLines[i].charAt(0))) {
               fontIndex = 0;
               start = 0;
            }

            Fonts font = Fonts.fonts[fontIndex >= 5?(byte) 0:fontIndex];
            String text = this.popupLines[i].substring(start);
            int textX = this.popupX + 4;
            int textY = this.popupY + 4 + i * (BaseScreen.lineHeight + 2) + gridOffset;
            font.drawText(g, text, textX, textY, 0);
         }
      }

   }

   /**
    * Runs once per frame: ticks the parent and advances the blink and slide animations. When no
    * overlay or music list is open, it also applies scroll and tap input to the popup or the list.
    */
   public final void onEnter() {
      if(this.parentScreen != null) {
         this.parentScreen.onEnter();
      }

      if(this.cursorBlink > 0) {
         --this.cursorBlink;
      }

      // With the decrement above, the blink runs 5, 4, 3, 2, 1 and then back to 5.
      if(this.cursorBlink <= 0) {
         this.cursorBlink = 5;
      }

      if(this.slideLeftOffset < 0) {
         ++this.slideLeftOffset;
      }

      if(this.slideRightOffset > 0) {
         --this.slideRightOffset;
      }

      if(GameCanvas.overlay == null && !GameCanvas.musicPlayer.visible) {
         SelectionState state;
         // While the popup is shown, it takes the scroll input and the list below it does not
         // move.
         if(this.popupVisible) {
            if((state = this.popupScroll.update()).selected || state.locked) {
               this.popupIndex = state.index;
            }

            this.popupScroll.tick();
         } else {
            if((state = this.listScroll.update()).selected || state.locked) {
               this.selectedItem = state.index;
            }

            // A tap inside the panel below the header runs the centre soft key's action if the
            // scroller reports a row under it. The press is consumed either way.
            if(GameCanvas.isPointerInRect(this.panelX, this.panelY + 30, this.panelWidth, this.panelHeight - 30) && GameCanvas.pointerPressed) {
               GameCanvas.pointerPressed = false;
               if(state.index != -1 && this.centerItem != null) {
                  this.centerItem.action.execute();
               }
            }

            this.listScroll.tick();
         }
      }

      super.onEnter();
   }

   /**
    * Handles keys in three modes: tab header, tab 1's form, and list or popup. It then handles
    * taps on the form's value column and on the header arrows.
    */
   public final void handleInput() {
      if(this.tabFocused) {
         if(GameCanvas.keysPressed[4]) {
            GameCanvas.keysPressed[4] = false;
            --this.tabIndex;
            // Tab indices wrap both ways across the six tabs: 0 goes back to 5 and 5 forward to 0.
            // Each change clears the selection and scroll position.
            if(this.tabIndex < 0) {
               this.tabIndex = tabNames.length - 1;
            }

            this.slideLeftOffset = -5;
            this.listScroll.reset();
            this.selectedItem = -1;
            this.updateBottomButton();
         } else if(GameCanvas.keysPressed[6]) {
            GameCanvas.keysPressed[6] = false;
            ++this.tabIndex;
            if(this.tabIndex > tabNames.length - 1) {
               this.tabIndex = 0;
            }

            this.slideRightOffset = 5;
            this.listScroll.reset();
            this.selectedItem = -1;
            this.updateBottomButton();
         }

         // Key 8 moves focus from the tabs into the first row.
         if(GameCanvas.keysPressed[8]) {
            GameCanvas.keysPressed[8] = false;
            this.selectedItem = 0;
            this.tabFocused = false;
            this.updateBottomButton();
         }
      } else {
         Vector entries = (Vector)tabLists.elementAt(this.tabIndex);
         int size = entries.size();
         if(this.topLevel && this.tabIndex == 1) {
            if(GameCanvas.keysPressed[2]) {
               GameCanvas.keysPressed[2] = false;
               --this.selectedItem;
               // Moving above row 0 hands focus back to the tab header.
               if(this.selectedItem <= -1) {
                  this.selectedItem = -1;
                  this.tabFocused = true;
                  this.updateBottomButton();
               }

               this.listScroll.centerOn(this.selectedItem * this.listScroll.itemSize);
            } else if(GameCanvas.keysPressed[8]) {
               GameCanvas.keysPressed[8] = false;
               ++this.selectedItem;
               // Wraps within the current subTab's label count, so in subTab 1 key 8 keeps the
               // single row selected.
               if(this.selectedItem > itemLabels[this.subTab].length - 1) {
                  this.selectedItem = 0;
               }

               this.listScroll.centerOn(this.selectedItem * this.listScroll.itemSize);
            }
         } else if(!this.tabFocused) {
            if(GameCanvas.keysPressed[2]) {
               GameCanvas.keysPressed[2] = false;
               if(this.popupVisible) {
                  --this.popupIndex;
                  if(this.popupIndex < 0) {
                     this.popupIndex = this.popupLines.length - 1;
                  }

                  this.popupScroll.centerOn(this.popupIndex * this.popupScroll.itemSize);
               } else {
                  --this.selectedItem;
                  if(this.selectedItem <= -1) {
                     this.selectedItem = -1;
                     this.tabFocused = true;
                  }

                  this.updateBottomButton();
                  this.listScroll.centerOn(this.selectedItem * this.listScroll.itemSize);
               }
            } else if(GameCanvas.keysPressed[8]) {
               GameCanvas.keysPressed[8] = false;
               if(this.popupVisible) {
                  ++this.popupIndex;
                  if(this.popupIndex > this.popupLines.length - 1) {
                     this.popupIndex = 0;
                  }

                  this.popupScroll.centerOn(this.popupIndex * this.popupScroll.itemSize);
               } else {
                  ++this.selectedItem;
                  // Wraps past the last entry to 0. For example, with 3 entries, 2 goes to 0; on
                  // an empty tab the selection also becomes 0.
                  if(this.selectedItem > size - 1) {
                     this.selectedItem = 0;
                  }

                  this.updateBottomButton();
                  this.listScroll.centerOn(this.selectedItem * this.listScroll.itemSize);
               }
            }
         }
      }

      super.handleInput();
      if(GameCanvas.overlay == null && !GameCanvas.musicPlayer.visible && !this.popupVisible) {
         switch(this.tabIndex) {
         case 0:
            // The tap area is the value column, 100 pixels wide and four rows tall. For example,
            // with lineHeight 14, a tap 50 pixels below panelY+30 gives row 50/24 = 2.
            if(GameCanvas.pointerPressed && GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2 - 40 <= this.panelX + 6 + maxLabelWidth?this.panelX + 6 + maxLabelWidth:GameCanvas.screenWidth / 2 - 40, this.panelY + 30, 100, 4 * (BaseScreen.lineHeight + 10))) {
               int row = (GameCanvas.pointerY - (this.panelY + 30)) / (BaseScreen.lineHeight + 10);
               GameCanvas.pointerPressed = false;
               this.updateBottomButton();
               if(row >= 0 && row <= 3) {
                  this.selectedItem = row;
                  if(this.centerItem != null) {
                     this.centerItem.action.execute();
                  }
               }
            }
         // Case 0 has no break, so after it the default handling also runs. A tap handled above
         // has already cleared pointerPressed, so the default code skips it.
         default:
            // Any tap takes focus off the header. A tap in the top 25 pixels of the panel goes to
            // the previous tab on the left half or the next tab on the right half.
            if(GameCanvas.pointerPressed) {
               this.tabFocused = false;
               GameCanvas.pointerPressed = false;
               if(GameCanvas.pointerY >= this.panelY && GameCanvas.pointerY <= this.panelY + 25) {
                  if(GameCanvas.pointerX > this.panelX && GameCanvas.pointerX < GameCanvas.screenWidth / 2) {
                     --this.tabIndex;
                     if(this.tabIndex < 0) {
                        this.tabIndex = tabNames.length - 1;
                     }

                     this.slideLeftOffset = -5;
                     this.listScroll.reset();
                     this.selectedItem = -1;
                     this.updateBottomButton();
                  } else if(GameCanvas.pointerX < GameCanvas.screenWidth / 2 + this.panelWidth / 2 && GameCanvas.pointerX > GameCanvas.screenWidth / 2) {
                     ++this.tabIndex;
                     if(this.tabIndex > tabNames.length - 1) {
                        this.tabIndex = 0;
                     }

                     this.slideRightOffset = 5;
                     this.listScroll.reset();
                     this.selectedItem = -1;
                     this.updateBottomButton();
                  }
               }

               // After a tap, a non-empty tab with nothing selected gets row 0 selected.
               if(((Vector)tabLists.elementAt(this.tabIndex)).size() > 0 && this.selectedItem == -1) {
                  this.selectedItem = 0;
               }

               this.updateBottomButton();
            }
         }
      }

   }

   /**
    * Leaves the form and sends its values. subTab 0 sends quantity, the mapped action code, the
    * option, the category plus one and the extra value; subTab 1 sends the input text.
    */
   public final void applySelection() {
      this.topLevel = false;
      this.selectedItem = -1;
      if(this.subTab == 0) {
         PacketSender.getInstance().sendFiveByteCommand(this.quantity, keyCodes[this.actionIndex], this.optionIndex, this.categoryIndex + 1, this.extraValue);
      } else {
         if(this.subTab == 1) {
            PacketSender.getInstance().sendType7String(this.inputText);
         }

      }
   }

   /**
    * Runs the action for the focused row unless a message dialog is the current screen. Tab 1's
    * form opens a chooser for the row, and list rows open details.
    */
   public final void activateSelected() {
      if(GameCanvas.currentScreen != MessageScreen.getInstance()) {
         if(this.tabIndex == 1) {
            if(!this.topLevel) {
               // Compact layout offers only the close item instead of the detail popup.
               if(GameCanvas.compactLayout) {
                  Vector closeList;
                  (closeList = new Vector()).addElement(this.closeItem);
                  GameCanvas.musicPlayer.showList(closeList, 2);
               } else {
                  this.buildDetailLines();
               }

               return;
            }

            Vector items = new Vector();
            if(this.subTab == 0) {
               switch(this.selectedItem) {
               case 0:
                  for(int i = 0; i < actionNames.length; ++i) {
                     items.addElement(new MenuItem(actionNames[i], new ApplyValueCommand(this)));
                  }

                  GameCanvas.musicPlayer.showList(items, 2);
                  break;
               case 1:
                  // The quantity row opens the numeric field screen as the overlay and is handled
                  // by ApplyNumberCommand.
                  GameCanvas.fieldScreen.show(CipherTableWorker.decryptString(""), new ApplyNumberCommand(this), 3, 3, true);
                  GameCanvas.overlay = GameCanvas.fieldScreen;
                  break;
               case 2:
                  for(int i = 0; i < subActionNames.length; ++i) {
                     items.addElement(new MenuItem(subActionNames[i], new SelectDeckAction(this)));
                  }

                  GameCanvas.musicPlayer.showList(items, 2);
                  break;
               case 3:
                  for(int i = 0; i < settingNames.length; ++i) {
                     items.addElement(new MenuItem(settingNames[i], new OptionApplier(this)));
                  }

                  GameCanvas.musicPlayer.showList(items, 2);
                  break;
               case 4:
                  // The last form row offers 16 choices, each labelled with a prefix and its index
                  // 0 to 15.
                  for(int i = 0; i < 16; ++i) {
                     items.addElement(new MenuItem(new StringBuffer(CipherTableWorker.decryptString("")).append(i).toString(), new ScreenOpenAction(this)));
                  }

                  GameCanvas.musicPlayer.showList(items, 2);
               }
            } else if(this.subTab == 1) {
               if(this.selectedItem > -1) {
                  GameCanvas.fieldScreen.show(CipherTableWorker.decryptString(""), new ReadNameAction(this), 0, 25, true);
                  GameCanvas.overlay = GameCanvas.fieldScreen;
               }
            }

         } else {
            if(GameCanvas.compactLayout) {
               Vector closeList;
               (closeList = new Vector()).addElement(this.closeItem);
               GameCanvas.musicPlayer.showList(closeList, 2);
            } else {
               this.buildDetailLines();
            }

         }
      }
   }

   /**
    * Replaces tab 3's list with a freshly built list of available units.
    */
   public static void refreshTab3() {
      tabLists.setElementAt(Unit.listAvailable(), 3);
   }

   /**
    * True only on tab 0, or on tab 1 once it has left the form, when focus is off the header, the
    * selection is within range, and the selected unit's usableCount is positive.
    */
   public final boolean canUseSelectedItem() {
      Unit unit;
      if(this.tabIndex == 0) {
         if(((Vector)tabLists.elementAt(this.tabIndex)).size() > 0 && !this.tabFocused && this.selectedItem < ((Vector)tabLists.elementAt(this.tabIndex)).size()) {
            if(this.selectedItem < 0) {
               return false;
            }

            if((unit = (Unit)((Vector)tabLists.elementAt(this.tabIndex)).elementAt(this.selectedItem)).usableCount > 0) {
               return true;
            }
         }
      } else if(this.tabIndex == 1 && !this.topLevel && ((Vector)tabLists.elementAt(this.tabIndex)).size() > 0 && !this.tabFocused && this.selectedItem < ((Vector)tabLists.elementAt(this.tabIndex)).size()) {
         if(this.selectedItem < 0) {
            return false;
         }

         if((unit = (Unit)((Vector)tabLists.elementAt(this.tabIndex)).elementAt(this.selectedItem)).usableCount > 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * Sets the left soft key for the current tab. On tab 3 it first rebuilds that tab's list. On
    * tab 0 with no usable, focused or non-empty case, the previous left key is kept.
    */
   public final void updateBottomButton() {
      Vector entries;
      if(this.tabIndex == 3) {
         refreshTab3();
      }

      if(this.tabIndex == 0) {
         if(this.canUseSelectedItem()) {
            this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new Menu4(this));
            return;
         }

         if(this.tabFocused) {
            this.leftItem = new MenuItem("", new NoOpAction3(this));
            return;
         }

         if(((Vector)tabLists.elementAt(this.tabIndex)).size() > 0) {
            this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new SelectItemAction6(this));
            return;
         }
      } else {
         if(this.tabIndex == 1) {
            this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ActionMenuBuilder(this));
            return;
         }

         if(this.tabIndex == 2) {
            this.leftItem = this.backItem;
            return;
         }

         if(this.tabIndex == 3) {
            this.leftItem = this.settingsItem;
            return;
         }

         if(this.tabIndex == 4) {
            // Tab 4 gets a blank key only when its list is empty and pendingCount is not positive.
            if((entries = (Vector)tabLists.elementAt(this.tabIndex)).size() <= 0 && pendingCount <= 0L) {
               this.leftItem = new MenuItem("", new EmptyCommand(this));
               return;
            }

            this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new BuildMenuAction(this, entries));
            return;
         }

         if(this.tabIndex == 5) {
            if(((Vector)tabLists.elementAt(this.tabIndex)).size() == 0 || this.tabFocused) {
               this.leftItem = new MenuItem("", new NoopAction(this));
               return;
            }

            this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new MenuBuilderAction(this));
         }
      }

   }

   /**
    * Rebuilds the popup text only while the popup is showing, so that updated unit data appears in
    * it.
    */
   public final void refreshPopup() {
      if(this.popupVisible) {
         this.buildDetailLines();
      }

   }

   /**
    * Static accessors give code outside the class access to this screen's private state.
    */
   static int getTabIndex(TabMenuScreen screen) {
      return screen.tabIndex;
   }

   static void setActionIndex(TabMenuScreen screen, int value) {
      screen.actionIndex = value;
   }

   static void setQuantity(TabMenuScreen screen, int value) {
      screen.quantity = value;
   }

   static int getQuantity(TabMenuScreen screen) {
      return screen.quantity;
   }

   static void setCategoryIndex(TabMenuScreen screen, int value) {
      screen.categoryIndex = value;
   }

   static void setOptionIndex(TabMenuScreen screen, int value) {
      screen.optionIndex = value;
   }

   static void setExtraValue(TabMenuScreen screen, int value) {
      screen.extraValue = value;
   }

   static boolean isTabFocused(TabMenuScreen screen) {
      return screen.tabFocused;
   }

   static boolean isTopLevel(TabMenuScreen screen) {
      return screen.topLevel;
   }

   static byte getSubTab(TabMenuScreen screen) {
      return screen.subTab;
   }

   static void setSubTab(TabMenuScreen screen, byte value) {
      screen.subTab = value;
   }

   /**
    * Always sets topLevel to false; the flag argument is not read.
    */
   static void clearTopLevel(TabMenuScreen screen, boolean flag) {
      screen.topLevel = false;
   }

    /**
     * Drops every static table. cinitclone must run before this class is constructed or shown
     * again.
     */
    public static void clears(){
        tabLists = null;
        tabNames = null;
        tabWidths = null;
        tabHeights = null;
        itemLabels = null;
        actionNames = null;
        keyCodes = null;
        subActionNames = null;
        settingNames = null;
        maxLabelWidth = 0;
        pendingCount = 0L;
    }
   public int alignment;
   public int itemIndex;
   public String label;
   public boolean refreshPending;
   public boolean resumePending;
   public int selectedTab;
   public void closeSubMenu() {
   }
   public static void resetTabState() {
   }
}
