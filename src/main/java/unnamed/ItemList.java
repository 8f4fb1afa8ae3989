/*
 * Runs a dialog that shows units in a horizontal strip, places chosen units into a cross of icon
 * slots, and plays a slide, tracer, spark and trail animation over them. The constructor fixes the
 * dialog geometry in static fields shared by every instance. open() then lays out the slot
 * coordinates, switches to mode 5 and rebuilds the lists through resetState. Each frame, onEnter
 * advances the effects and panel input, handleInput moves the focus and strip selection, and paint
 * draws the result. The static lists and stacks persist across instances: cinitclone fills them
 * and clears() empties them. open must run before any mode 5 tick or paint, because it allocates
 * the slotX/slotY arrays that those paths read.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemList extends BaseScreen {

   /**
    * Dialog geometry is static, so the most recently constructed instance decides the frame size
    * for all of them.
    */
   private static int dialogWidth;
   private static int dialogHeight;
   private static int dialogX;
   private static int dialogY;
   /**
    * Item stacks from inventory and storage whose category matches the current mode; rebuilt by
    * rebuildItemList and bounds-checked in the touch release path.
    */
   private static Vector filteredItems;

   public ScrollController leftPanel = new ScrollController();
   public ScrollController rightPanel = new ScrollController();
   private ScrollController centerPanel = new ScrollController();
   private int panelX;
   private int panelY;
   private int panelWidth;
   private int panelHeight;
   /**
    * Pixel width of one cell in the unit strip; cell i starts at dialogX + slotSize * i.
    */
   private int slotSize = 28;
   /**
    * Index into visibleItems of the highlighted strip cell; updateDetailText returns early when it
    * is outside 0..size-1.
    */
   public int selectedIndex;
   private int leftSelection;
   /**
    * Vertical offset of the unit strip inside the dialog, set to dialogHeight - 54 by the
    * constructor.
    */
   private int scrollY;
   private int rightSelection;
   private int rightIndex;
   public BaseScreen subScreen;
   /**
    * Wrapped description lines painted by paintMessages; a line may start with a digit that picks
    * its font.
    */
   public String[] messageLines = {""};
   private String panelCaption = Strings.decrypt("");
   private Vector trailEffects = new Vector();
   public boolean scrollMode;
   /**
    * Mode 5 and 6 select the two dialog layouts; rebuildItemList also filters by category for
    * modes 0, 2 and 3.
    */
   public byte mode;
   /**
    * Animation row for the slot image, cycled 0, 1, 2 by onEnter.
    */
   private byte animFrame;
   public boolean animating;
   private boolean pendingFinish;
   public boolean launched;
   public boolean trailReady;
   public boolean resetPending;
   private int anchorY;
   /**
    * Counts down from iconSize one step every second frame while animating, and slideProgress
    * counts up by the same amount; both drive clip rectangles in paint.
    */
   public int slideRemaining;
   public int slideProgress;
   public int iconSize = 22;
   private MenuItem selectButton;
   MenuItem buildButton;
   MenuItem purchaseButton;
   private MenuItem noopButton;
   MenuItem activateButton;
   /**
    * Set by paintSlots when it draws an icon into a slot; allSlotsFilled reports true only once
    * every flag is set.
    */
   private boolean[] filledSlots;
   public boolean[] slotReady;
   /**
    * handleInput appends every occupied slot here on each focus move; emptied by clearLists and
    * resetSelection.
    */
   private Vector spriteQueue;
   /**
    * Set by onPointer and read in paint to choose and label the reward drawn in the bottom slot.
    */
   private short levelIndex;
   private byte levelKind;
   private byte levelValue;
   private Vector effects;
   private Vector tracers;
   /**
    * Unit shown in the slot that focus 5 points at; static, so it survives across instances until
    * a reset nulls it.
    */
   static Unit selectedItem;
   public Unit slotA;
   public Unit slotB;
   public Unit slotC;
   public Unit slotD;
   /**
    * Tracked stacks are re-pointed on every rebuild to the current object with the same itemKey
    * and stored flag.
    */
   private static ItemStack pickedStack;
   private static ItemStack equipStack;
   private static ItemStack useStack;
   static ItemStack hoveredStack;
   /**
    * Slot coordinates filled by open; index 0 is the centre slot that tracers and trails converge
    * on.
    */
   private int[] slotX;
   private int[] slotY;
   /**
    * Copy of the first four slot positions as open placed them, before the compact-layout
    * adjustment to slot 2.
    */
   private int[] originX;
   private int[] originY;
   boolean isRefreshing;
   private boolean resetFlag;
   private int arrowX;
   private String emptyLabel;
   /**
    * Trails that finished this frame; they are removed after the update loop so the loop's indexes
    * stay valid.
    */
   private Vector finishedTrails;
   /**
    * 15-frame countdown used both for the mode 5 finish and the mode 6 reset.
    */
   private int cooldown;
   /**
    * -1 means idle; buildProjectilePath sets it, and onEnter counts it down before trails may
    * spawn.
    */
   private int spawnCooldown;
   private int trailCount;
   public byte cursorMode;
   public byte inputCooldown;
   /**
    * Slot holding the cursor, cycled through 1..6 by handleInput; value 2 shows hoveredStack
    * instead of the unit strip.
    */
   public byte focusSlot;
   public static Vector visibleItems;
   public static boolean loaded;
   private static short lastSlotKey;
   private static short lastStackId;
   private static short lastAnchorId;
   private static byte listSort;
   /**
    * cinitclone starts this at 1 and clears() sets it to 0; rebuildItemList passes it to the Unit
    * listing calls in modes 0 and 2.
    */
   private static byte listFilter;

   static {
      // Bootstrap.init runs before the statics are set, in the order written.
      Bootstrap.init(132);
      cinitclone();
   }

   /**
    * Puts the static lists and stacks back to their starting values; the three last* fields start
    * at -1, while clears() sets them to 0.
    */
   public static void cinitclone() {
      filteredItems = new Vector();
      pickedStack = null;
      equipStack = null;
      useStack = null;
      hoveredStack = null;
      visibleItems = new Vector();
      loaded = true;
      lastSlotKey = -1;
      lastStackId = -1;
      lastAnchorId = -1;
      listSort = 0;
      listFilter = 1;
   }

   /**
    * Empties every panel and effect list and zeroes the selection indexes without touching the
    * slot contents or tracked stacks.
    */
   public final void clearLists() {
      leftPanel.reset();
      spriteQueue.removeAllElements();
      centerPanel.reset();
      rightPanel.reset();
      effects.removeAllElements();
      tracers.removeAllElements();
      trailEffects.removeAllElements();
      filteredItems.removeAllElements();
      selectedIndex = 0;
      rightSelection = 0;
      resetFlag = false;
      animating = false;
      cursorMode = 0;
      leftSelection = 0;
      rightIndex = 0;
      // Touch mode starts these indexes at -1; onEnter's release path only copies leftSelection or
      // rightIndex back when they are not -1.
      if (GameCanvas.touchMode) {
         cursorMode = -1;
         leftSelection = -1;
         rightIndex = -1;
      }
      rightIndex = 0;
      if (GameCanvas.touchMode) {
         rightIndex = -1;
      }
   }

   /**
    * Lays out the five slots around the centre of the dialog, switches to mode 5 and rebuilds the
    * lists through resetState.
    */
   public final void open(byte kind, boolean filter) {
      mode = 5;
      // Example: dialogX 5 and dialogWidth 176 give baseX 49 and slotX[0] = 82, so slot 1 sits at
      // 34 and slot 3 at 130; touch mode shifts the group to the left quarter.
      int baseX = dialogX + dialogWidth / 2 - 44;
      if (GameCanvas.touchMode) {
         baseX = dialogX + dialogWidth / 4 - 44;
      }

      // Example: dialogHeight 220 gives scrollY 166, so baseY = dialogY + 27 + 69.
      int baseY = dialogY + 27 + (scrollY - 28) / 2;
      purchaseButton.label = Strings.decrypt("");
      panelCaption = Strings.decrypt("");
      cursorMode = 1;
      slotX = new int[5];
      originX = new int[4];
      originY = new int[4];
      slotY = new int[5];
      slotX[0] = baseX + 44 - 11;
      slotX[1] = slotX[0] - 48;
      slotX[3] = slotX[0] + 48;
      slotX[2] = slotX[0];
      slotY[0] = baseY - iconSize / 2 + 3;
      // Keeps the top slot, which sits 2 * iconSize above the centre, from rising above the
      // dialog's content edge at dialogY + 27.
      if (slotY[0] - 2 * iconSize < dialogY + 27) {
         slotY[0] = dialogY + 27 + 2 * iconSize;
      }

      // Slot 2 ends up above the centre, slots 1 and 3 sit 28 px below it on either side, and slot
      // 4 sits further down, 40 or 50 px depending on the layout.
      slotY[2] = slotY[0] - 2 * iconSize;
      slotY[1] = slotY[0] + 28;
      slotY[3] = slotY[0] + 28;
      originX[0] = slotX[0];
      originX[1] = slotX[1];
      originX[2] = slotX[2];
      originX[3] = slotX[3];
      originY[0] = slotY[0];
      originY[1] = slotY[1];
      originY[2] = slotY[2];
      originY[3] = slotY[3];
      arrowX = baseX + 44 - 1;
      if (GameCanvas.compactLayout) {
         slotY[2] = slotY[0] - 2 * iconSize + 4;
         slotX[4] = slotX[0];
         slotY[4] = slotY[0] + 40;
      } else {
         slotX[4] = slotX[0];
         slotY[4] = slotY[0] + 50;
      }

      // The launch effects in onPointer and onEnter aim at this fixed y, so later moves of
      // slotY[0] do not shift their target.
      anchorY = originY[0];
      slideRemaining = iconSize;
      slideProgress = 0;
      new StringBuffer(Strings.decrypt("")).append(5).toString();
      isRefreshing = false;
      centerItem = purchaseButton;
      // resetState clears the previous selection and rebuilds visibleItems before the first paint
      // of the new layout.
      resetState();
      rebuildItemList(true, false);
   }

   /**
    * Sizes the dialog from the screen and creates the menu items whose actions receive this list.
    */
   public ItemList() {
      new Vector();
      filledSlots = new boolean[6];
      slotReady = new boolean[6];
      spriteQueue = new Vector();
      levelIndex = 0;
      levelKind = 0;
      levelValue = 1;
      effects = new Vector();
      tracers = new Vector();
      emptyLabel = Strings.decrypt("");
      finishedTrails = new Vector();
      cooldown = 15;
      spawnCooldown = -1;
      focusSlot = 5;
      // Example: a 240 by 320 screen gives width 230, capped to 176, and dialogX = 120 - 88 = 32;
      // both origins are kept at least 5 px from the edge.
      dialogWidth = GameCanvas.screenWidth - 10;
      dialogHeight = GameCanvas.screenHeight - BaseScreen.lineHeight - 10;
      if (dialogWidth > 176) {
         dialogWidth = 176;
      }

      if (dialogHeight > 220) {
         dialogHeight = 220;
      }

      // Wide touch screens override the cap and use a 300 px dialog; the panel split below tests
      // for exactly that width.
      if (GameCanvas.screenWidth >= 320 && GameCanvas.touchMode) {
         dialogWidth = 300;
      }

      dialogX = GameCanvas.screenWidth / 2 - dialogWidth / 2;
      dialogY = (GameCanvas.screenHeight - BaseScreen.lineHeight) / 2 - dialogHeight / 2;
      if (dialogY < 5) {
         dialogY = 5;
      }

      if (dialogX < 5) {
         dialogX = 5;
      }

      panelWidth = dialogWidth;
      // Wide touch screens show the text panel beside the slots
      if (GameCanvas.touchMode && dialogWidth == 300) {
         panelX = dialogX + dialogWidth / 2;
         panelY = dialogY + 55;
         panelWidth = dialogWidth / 2 - 8;
         panelHeight = dialogHeight - 54;
      }

      // Strip offset; paint draws the strip at dialogY + 23 + scrollY, near the bottom of the
      // frame.
      scrollY = dialogHeight - 54;
      activateButton = new MenuItem(Strings.decrypt(""), new ActivateCheckAction(this));
      noopButton = new MenuItem(Strings.decrypt(""), new NoopTask(this));
      purchaseButton = new MenuItem(Strings.decrypt(""), new PurchaseTask(this));
      selectButton = new MenuItem(Strings.decrypt(""), new MenuSelectAction(this));
      buildButton = new MenuItem("", new GameScreen2(this));
      // The screen starts with the select item on the left soft key and the build item on the
      // right.
      leftItem = selectButton;
      rightItem = buildButton;
      leftSelection = 0;
      if (GameCanvas.touchMode) {
         leftSelection = -1;
         cursorMode = -1;
         rightIndex = -1;
      }

      rightIndex = 0;
      if (GameCanvas.touchMode) {
         rightIndex = -1;
      }
   }

   /**
    * Stores the reward parameters, truncated to short and byte, and starts the launch animation
    * toward the centre slot.
    */
   public final void onPointer(int mode, int kind, int index) {
      GameCanvas.clearKeyStates();
      levelIndex = (short)mode;
      levelKind = (byte)kind;
      levelValue = (byte)index;
      // Half the frame width of image 10's frames, used to centre effects on a slot.
      int half = SpriteEffect.frameSizes[0][10] / 2;
      // Swaps the right soft key for the no-op item while the animation runs; the mode 5 finish in
      // onEnter restores buildButton.
      rightItem = noopButton;
      purchaseButton.label = "";
      Sprite sprite = new Sprite(slotX[2] + half - 4, anchorY + iconSize / 2 - 10, 54);
      effects.addElement(sprite);

      // i % 4 skips slots 0 and 4, so tracers start from slots 1, 2 and 3 and all aim at anchorY
      // over the centre slot.
      for (int i = 0; i < slotX.length; ++i) {
         if (i % 4 != 0) {
            Tracer tracer = new Tracer(slotX[i] + half - 4, slotY[i] + half - 10, slotX[2] + half - 4, anchorY + iconSize / 2 - 10, 40, 2);
            tracers.addElement(tracer);
         }
      }

      // launched is cleared again by the mode 5 finish in onEnter and by resetState.
      launched = true;
   }

   private void paintProjectiles(Graphics g) {
      for (int i = 0; i < tracers.size(); ++i) {
         Tracer tracer = (Tracer)tracers.elementAt(i);
         tracer.paint(g);
      }
   }

   private void paintEffects(Graphics g) {
      GameCanvas.resetGraphics(g);

      for (int i = 0; i < effects.size(); ++i) {
         Sprite sprite = (Sprite)effects.elementAt(i);
         sprite.paint(g);
      }
   }

   /**
    * Rebuilds messageLines for the current selection and, on key-driven devices, sizes the text
    * panel to fit it.
    */
   protected final void updateDetailText() {
      if (mode == 6) {
         if (Creature.entries.size() == 0) {
            return;
         }

         if (selectedIndex < 0 || selectedIndex > visibleItems.size() - 1) {
            return;
         }

         // Focus on slot 2 describes the hovered stack with its item title followed by its
         // description.
         if (focusSlot == 2) {
            if (hoveredStack == null) {
               return;
            }

            Slot slot = GameResources.findItemByKey(hoveredStack.itemKey);
            String title = Unit.formatParts(slot.title, CipherTableWorker.decryptString(""));
            String text = new StringBuffer(String.valueOf(title))
                  .append(Unit.formatParts(slot.description, CipherTableWorker.decryptString(""))).toString();
            messageLines = Fonts.fonts[0].wrapText(text, panelWidth - 10);
         }

         if (focusSlot != 2) {
            Unit item = (Unit)visibleItems.elementAt(selectedIndex);
            // The seen flag makes the packet go out once per unit: the first time it is described,
            // with the unit id and the player id.
            if (!item.seen) {
               item.seen = true;
               PacketSender.getInstance().sendShortPairCommand((short) item.id, GameCanvas.session.player.id);
            }

            messageLines = Fonts.fonts[0].wrapText(item.describe(false), panelWidth - 10);
         }
      }

      if (mode == 5) {
         if (Creature.entries.size() == 0) {
            return;
         }

         if (selectedIndex < 0 || selectedIndex > visibleItems.size() - 1) {
            return;
         }

         Unit item = (Unit)visibleItems.elementAt(selectedIndex);
         if (!item.seen) {
            item.seen = true;
            PacketSender.getInstance().sendShortPairCommand((short) item.id, GameCanvas.session.player.id);
         }

         messageLines = Fonts.fonts[0].wrapText(item.describe(false), panelWidth - 10);
      }

      if (!GameCanvas.touchMode && visibleItems.size() > 0) {
         // Example: four lines at a lineHeight of 16 give a 72 px panel; one line uses a fixed 35
         // px panel centred on the font height, and the height is capped at 150.
         if (messageLines.length == 1) {
            panelHeight = 35;
            panelY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
         } else {
            panelHeight = messageLines.length * BaseScreen.lineHeight + 8;
            panelY = GameCanvas.screenHeight / 2 - messageLines.length * (BaseScreen.lineHeight - 3) / 2;
         }

         if (panelY < dialogY) {
            panelY = dialogY;
         }

         if (panelHeight > 150) {
            panelHeight = 150;
         }

         panelX = dialogX;
      }

      // Key-driven devices enter scroll mode here, so handleInput sends the arrow keys to the text
      // panel and the centre and right soft keys are removed.
      if (!GameCanvas.touchMode) {
         scrollMode = true;
         rightItem = null;
         centerItem = null;
      }
   }

   /**
    * Touch mode draws the box 27 px above panelY and other modes 10 px below it, matching the text
    * offsets in paintMessages.
    */
   private void paintPanelBackground(Graphics g) {
      g.setColor(25695);
      int offset = GameCanvas.touchMode ? -27 : 10;
      g.fillRect(panelX + 2, panelY + offset, panelWidth, panelHeight - 8);
      g.setColor(16774720);
      g.drawRect(panelX + 2, panelY + offset, panelWidth, panelHeight - 8);
   }

   private void paintMessages(Graphics g) {
      GameCanvas.resetGraphics(g);
      // A 300 px dialog always draws the panel box; narrower ones draw it only when text is shown,
      // which is in scroll mode or touch mode.
      if (dialogWidth >= 300) {
         paintPanelBackground(g);
         if (!scrollMode && !GameCanvas.touchMode) {
            return;
         }
      } else {
         if (!scrollMode && !GameCanvas.touchMode) {
            return;
         }

         paintPanelBackground(g);
      }

      int shift = GameCanvas.touchMode ? 24 : 0;
      // The right panel is reconfigured every paint from the current line count, so its scroll
      // range follows messageLines.
      rightPanel.configure(messageLines.length, BaseScreen.lineHeight - 2, panelX, panelY - shift, panelWidth - 2, panelHeight - 10, true, 0);
      rightPanel.applyClipAndOrigin(g, panelX, panelY + (GameCanvas.touchMode ? 2 : 10) - shift, panelWidth - 2, panelHeight - 15);

      for (int i = 0; i < messageLines.length; ++i) {
         if (!messageLines[i].equals("")) {
            // A leading digit selects the font for the line
            byte font = (byte)(messageLines[i].charAt(0) - 48);
            int start = 1;
            // A line that does not start with a digit is drawn whole in font 0; a digit of 5 or
            // more also falls back to font 0 below.
            if (!InventoryScreen.isDigit(messageLines[i].charAt(0))) {
               font = 0;
               start = 0;
            }

            Fonts.fonts[font >= 5 ? (byte)0 : font].drawText(g, messageLines[i].substring(start), panelX + 8,
                  panelY + i * (BaseScreen.lineHeight - 3) + (GameCanvas.touchMode ? 6 : 14) - (shift + (GameCanvas.touchMode ? 2 : 0)), 0);
         }
      }
   }

   /**
    * Draws the sub-screen first, then the dialog for the current mode, the slots and effects, and
    * finally the text panel and soft keys on top.
    */
   public final void paint(Graphics canvas) {
      if (subScreen != null) {
         subScreen.paint(canvas);
      }

      if (mode == 5) {
         GameResources.drawFrame(canvas, dialogX, dialogY, dialogWidth, dialogHeight, 25, panelCaption, false, scrollY - 28);
         GameCanvas.resetGraphics(canvas);
         // The strip holds one cell per visible unit; the left panel's clip and origin let it
         // scroll horizontally when the cells outnumber the dialog width.
         leftPanel.configure(visibleItems.size(), slotSize, dialogX, dialogY + 28 + scrollY, dialogWidth - 2, 27, false, 0);
         leftPanel.applyClipAndOrigin(canvas, dialogX + 2, dialogY + 23 + scrollY, dialogWidth - 4, 31);

         for (int i = 0; i < visibleItems.size(); ++i) {
            if (selectedIndex == i) {
               canvas.setColor(6513507);
               canvas.fillRect(dialogX + slotSize * i, dialogY + 23 + scrollY, slotSize, 28);
            }

            Unit item = (Unit)visibleItems.elementAt(i);
            item.drawIcon(canvas, dialogX + slotSize * i + slotSize / 2, dialogY + 36 + scrollY);
            canvas.setColor(14527502);
            canvas.fillRect(dialogX + slotSize * i, dialogY + 22 + scrollY, 1, 29);
            // The unit already placed in the focus 5 slot gets a double outline in the strip.
            if (selectedItem != null && selectedItem.id == item.id) {
               canvas.setColor(3268607);
               canvas.drawRect(dialogX + slotSize * i + 1, dialogY + 23 + scrollY, slotSize - 2, 28);
               canvas.drawRect(dialogX + slotSize * i + 2, dialogY + 24 + scrollY, slotSize - 4, 26);
            }
         }

         canvas.setColor(14527502);
         // Closing separator after the last cell; with an empty list it lands at the strip's left
         // edge.
         canvas.fillRect(dialogX + slotSize * visibleItems.size(), dialogY + 22 + scrollY, 1, 29);
         GameCanvas.resetGraphics(canvas);
      } else if (mode == 6) {
         GameResources.drawFrame(canvas, dialogX, dialogY, dialogWidth, dialogHeight, 25, panelCaption, false, scrollY - 28);
         GameCanvas.resetGraphics(canvas);
         if (focusSlot != 2) {
            leftPanel.configure(visibleItems.size(), slotSize, dialogX, dialogY + 28 + scrollY, dialogWidth - 2, 27, false, 0);
            leftPanel.applyClipAndOrigin(canvas, dialogX + 2, dialogY + 23 + scrollY, dialogWidth - 4, 31);

            for (int i = 0; i < visibleItems.size(); ++i) {
               if (selectedIndex == i) {
                  canvas.setColor(6513507);
                  canvas.fillRect(dialogX + slotSize * i, dialogY + 23 + scrollY, slotSize, 28);
               }

               Unit item = (Unit)visibleItems.elementAt(i);
               item.drawIcon(canvas, dialogX + slotSize * i + slotSize / 2, dialogY + 36 + scrollY);
               canvas.setColor(14527502);
               canvas.fillRect(dialogX + slotSize * i, dialogY + 22 + scrollY, 1, 29);
            }

            canvas.setColor(14527502);
            canvas.fillRect(dialogX + slotSize * visibleItems.size(), dialogY + 22 + scrollY, 1, 29);
         }

         // With focus on slot 2 the strip shows a single cell holding the hovered stack's icon and
         // count.
         if (hoveredStack != null && focusSlot == 2) {
            canvas.setColor(6513507);
            canvas.fillRect(dialogX + 3, dialogY + 23 + scrollY, slotSize - 3, 28);
            GameResources.drawItemIcon(canvas, GameResources.findItemByKey(hoveredStack.itemKey).iconId, dialogX + slotSize / 2, dialogY + 36 + scrollY);
            Fonts.fonts[3].drawText(canvas, new StringBuffer(String.valueOf(hoveredStack.count)).toString(),
                  dialogX + slotSize / 2 + iconSize / 2, dialogY + 50 + scrollY - Fonts.fonts[3].getHeight(), 1);
            canvas.setColor(14527502);
            canvas.fillRect(dialogX + slotSize, dialogY + 22 + scrollY, 1, 29);
         }

         GameCanvas.resetGraphics(canvas);
         canvas.setColor(15338765);
         // Highlight box drawn behind whichever slot holds the focus.
         canvas.fillRect(slotX[focusSlot] - 1, slotY[focusSlot] - 11, iconSize + 2, iconSize + 2);
      }

      GameCanvas.resetGraphics(canvas);
      paintSlots(canvas);
      paintProjectiles(canvas);
      paintEffects(canvas);
      if (mode == 5) {
         paintProjectiles(canvas);
         // The reward icon is revealed as the slide advances
         canvas.setClip(slotX[4] + 4, slotY[4] - 15 + slideRemaining + 3, iconSize, iconSize);
         if (levelKind == 0) {
            GameResources.drawSprite(canvas, PlayerState.rewards[levelIndex].imageId, slotX[4] + 4, slotY[4] - 6, 0);
         } else {
            // A non-zero levelKind draws a sprite chosen from levelIndex with levelValue as its
            // count, instead of the rewards table image.
            ImageCache.drawSpriteWithAnchor(canvas, (short)(levelIndex + 6500), slotX[4] + 12, slotY[4] + 2, 3);
            Fonts.fonts[3].drawText(canvas, new StringBuffer(String.valueOf(levelValue)).toString(), slotX[4] + 18, slotY[4] + 2, 1);
         }
      }

      for (int i = 0; i < trailEffects.size(); ++i) {
         Sprite trail = (Sprite)trailEffects.elementAt(i);
         trail.paint(canvas);
      }

      paintMessages(canvas);
      super.paint(canvas);
   }

   /**
    * Mode 5 draws plain boxes for slots 0 and 4 and animated frames for the launch slots; mode 6
    * draws plain boxes for every slot.
    */
   private void paintSlots(Graphics canvas) {
      if (mode == 5) {
         for (int i = 0; i < slotX.length; ++i) {
            if (i % 4 == 0) {
               canvas.setColor(16777215);
               canvas.fillRect(slotX[i], slotY[i] - 10, iconSize, iconSize);
               canvas.setColor(6513507);
               canvas.fillRect(slotX[i] + 1, slotY[i] - 9, iconSize - 2, iconSize - 2);
            } else if (GameResources.getImage(10) != null) {
               // animFrame picks the frame row, so each launch slot loops through three frames as
               // onEnter advances it.
               canvas.drawRegion(GameResources.getImage(10), 0, animFrame * SpriteEffect.frameSizes[1][10], SpriteEffect.frameSizes[0][10],
                     SpriteEffect.frameSizes[1][10], 0, slotX[i] - 3, slotY[i] - 10, 0);
            }
         }
      } else if (mode == 6) {
         for (int i = 0; i < slotX.length; ++i) {
            canvas.setColor(16777215);
            canvas.fillRect(slotX[i], slotY[i] - 10, iconSize, iconSize);
            canvas.setColor(6513507);
            canvas.fillRect(slotX[i] + 1, slotY[i] - 9, iconSize - 2, iconSize - 2);
         }
      }

      if (mode != 1) {
         if (selectedItem != null && mode != 5 && mode != 6) {
            selectedItem.drawIcon(canvas, slotX[0] + 10, slotY[0]);
         }

         // Each drawn slot sets its filledSlots flag, which allSlotsFilled reads.
         if (mode == 6) {
            if (selectedItem != null) {
               selectedItem.drawIcon(canvas, slotX[5] + iconSize / 2, slotY[5] + 1);
               filledSlots[5] = true;
            }

            if (slotA != null) {
               slotA.drawIcon(canvas, slotX[1] + iconSize / 2, slotY[1] + 1);
               filledSlots[0] = true;
            }

            if (slotReady[1]) {
               GameResources.drawItemIcon(canvas, GameResources.findItemByKey(hoveredStack.itemKey).iconId, slotX[2] + iconSize / 2, slotY[2]);
               filledSlots[1] = true;
            }

            if (slotB != null) {
               slotB.drawIcon(canvas, slotX[3] + iconSize / 2, slotY[3] + 1);
               filledSlots[2] = true;
            }

            if (slotC != null) {
               slotC.drawIcon(canvas, slotX[4] + iconSize / 2, slotY[4] + 1);
               filledSlots[3] = true;
            }

            if (slotD != null) {
               slotD.drawIcon(canvas, slotX[6] + iconSize / 2, slotY[6] + 1);
               filledSlots[4] = true;
            }
         }

         if (selectedItem != null && mode == 5) {
            GameCanvas.resetGraphics(canvas);
            // slideProgress lowers the clip top one pixel per step, so the centre icon is cut away
            // from the top as the slide advances.
            canvas.setClip(slotX[0], slotY[0] - iconSize / 4 + slideProgress - 5, iconSize, iconSize);
            selectedItem.drawIcon(canvas, slotX[0] + 11, slotY[0] + 1);
         }
      }
   }

   /**
    * Per-frame update: advances the slide, tracers, effects and trails, runs the reset countdowns
    * and routes panel input before passing control to the base class.
    */
   public final void onEnter() {
      // The slide starts only after animating is switched on by a finished effect below, and then
      // moves one pixel every second frame.
      if (animating && GameCanvas.frameCount % 2 == 0 && slideRemaining > 0) {
         --slideRemaining;
         ++slideProgress;
      }

      int half = SpriteEffect.frameSizes[0][10] / 2;

      for (int i = 0; i < tracers.size(); ++i) {
         Tracer tracer = (Tracer)tracers.elementAt(i);
         if (tracer != null && mode == 5) {
            // While more than 4 px of slide remain, every tracer adds two sparks per frame that
            // fall from the centre toward the bottom slot.
            if (slideRemaining > 4) {
               for (int j = 0; j < 2; ++j) {
                  SparkParticle spark = new SparkParticle(slotX[2] + half - 4, anchorY + iconSize / 2 - 10, j * 2, slotY[4] + iconSize / 2 - 10, 0);
                  effects.addElement(spark);
               }
            }

            if (GameCanvas.frameCount % 2 == 0) {
               Sprite sprite = new Sprite(slotX[2] + half - 4, anchorY + iconSize / 2 - 10, 54);
               effects.addElement(sprite);
            }
         }

         tracer.activate();
         if (GameCanvas.frameCount % 2 == 0) {
            Sprite sprite = new Sprite(tracer.endX, tracer.endY, 54);
            effects.addElement(sprite);
         }

         // A tracer reaching its end arms both the mode 5 finish and the mode 6 trail spawning.
         if (tracer.done) {
            tracers.removeElement(tracer);
            pendingFinish = true;
            trailReady = true;
         }
      }

      for (int i = 0; i < effects.size(); ++i) {
         Sprite effect = (Sprite)effects.elementAt(i);
         if (effect != null) {
            effect.update();
         }

         // A finished effect with endState -1 turns animating on, which starts the slide countdown
         // at the top of this method.
         if (effect.finished && effect.endState == -1) {
            animating = true;
            effects.removeElement(effect);
         }

         if (effect.finished) {
            effects.removeElement(effect);
         }
      }

      // After a mode 6 run the selection is reset once the 15-frame cooldown expires and no
      // tracers remain.
      if (mode == 6 && resetPending) {
         rightItem = noopButton;
         activateButton.label = "";
         if (cooldown >= 0) {
            --cooldown;
         }

         if (cooldown < 0 && tracers.size() <= 0) {
            cooldown = 15;
            resetSelection();
            resetPending = false;
         }
      }

      if (GameCanvas.touchMode && visibleItems.size() > 0) {
         updateDetailText();
      }

      if (spawnCooldown >= 0) {
         --spawnCooldown;
      }

      // Trails spawn in waves on every 15th frame, at most three waves, each wave running from
      // every non-centre slot to slot 0.
      if (spawnCooldown < 0 && trailReady && GameCanvas.frameCount % 15 == 0 && trailCount < 3 && mode == 6) {
         for (int i = 1; i < slotX.length; ++i) {
            TrailSprite trail = new TrailSprite(slotX[i] + iconSize / 2, slotY[i], slotX[0] + iconSize / 2, slotY[0]);
            trailEffects.addElement(trail);
         }

         ++trailCount;
      }

      for (int i = 0; i < trailEffects.size(); ++i) {
         Sprite trail = (Sprite)trailEffects.elementAt(i);
         trail.update();
         // A trail ending at the centre slot spawns ten sparks and a burst sprite there.
         if (trail.finished) {
            for (int j = 0; j < 10; ++j) {
               SparkParticle spark = new SparkParticle(slotX[0] + iconSize / 2, slotY[0], 0, slotY[0] + 80, -1);
               effects.addElement(spark);
            }

            Sprite burst = new Sprite(slotX[0] + iconSize / 2, slotY[0], 50);
            effects.addElement(burst);
            finishedTrails.addElement(trail);
         }
      }

      for (int i = 0; i < finishedTrails.size(); ++i) {
         trailEffects.removeElement(finishedTrails.elementAt(i));
      }

      finishedTrails.removeAllElements();
      if (mode == 5 || mode == 6) {
         cursorMode = 1;
      }

      ++animFrame;
      if (animFrame >= 3) {
         animFrame = 0;
      }

      // Once every effect has ended, cooldown counts 15 down to -1, so the mode 5 finish runs 16
      // frames later and restores the buy label and the build key.
      if (pendingFinish && effects.size() <= 0 && mode == 5) {
         if (cooldown >= 0) {
            --cooldown;
         }

         if (cooldown < 0) {
            selectedItem = null;
            pendingFinish = false;
            launched = false;
            cooldown = 15;
            purchaseButton.label = Strings.decrypt("");
            rightItem = buildButton;
            resetState();
         }
      }

      if (subScreen != null) {
         subScreen.onEnter();
      }

      if (inputCooldown > 0) {
         --inputCooldown;
      }

      // Keeps inputCooldown from staying negative if it is ever set below zero.
      if (inputCooldown <= 0) {
         inputCooldown = 0;
      }

      boolean leftPicked = false;
      boolean centerPicked = false;
      // Panel input is ignored entirely while a popup is open.
      if (GameCanvas.popup == null) {
         if (GameCanvas.touchMode) {
            // Only one panel takes touch input at a time
            if (rightPanel.selectionMade) {
               leftPanel.selectionMade = false;
               centerPanel.selectionMade = false;
            } else if (leftPanel.selectionMade) {
               rightPanel.selectionMade = false;
               centerPanel.selectionMade = false;
            } else if (centerPanel.selectionMade) {
               leftPanel.selectionMade = false;
               rightPanel.selectionMade = false;
            }

            // In touch mode inputCooldown must reach zero before the strip panels take a new
            // selection.
            if (leftPanel.selectionMade && !GameCanvas.menu.visible && inputCooldown == 0) {
               cursorMode = 1;
               SelectionState state = leftPanel.update();
               if (state.selected || state.changed) {
                  selectedIndex = state.index;
                  leftSelection = state.index;
                  leftPicked = true;
                  // A tap close to the previous one in scroll mode also fires the left soft key's
                  // action.
                  if (leftItem != null && scrollMode && GameCanvas.isTapNear()) {
                     leftItem.action.execute();
                  }
               }
            }

            leftPanel.tick();
            if (centerPanel.selectionMade && !GameCanvas.menu.visible && inputCooldown == 0) {
               cursorMode = 0;
               SelectionState state = centerPanel.update();
               if (state.selected || state.changed) {
                  rightSelection = state.index;
                  rightIndex = state.index;
                  centerPicked = true;
                  if (leftItem != null && scrollMode && GameCanvas.isTapNear()) {
                     leftItem.action.execute();
                  }
               }
            }

            centerPanel.tick();
            if (rightPanel.selectionMade && !GameCanvas.menu.visible) {
               rightPanel.update();
            }

            rightPanel.tick();
            // On release, a strip selection that is still in range runs the build action, and all
            // three selection flags are cleared so the next touch starts fresh.
            if (!GameCanvas.pointerDown) {
               if (leftPanel.selectionMade && leftPicked) {
                  if (selectedIndex > -1 && selectedIndex <= visibleItems.size() - 1) {
                     if (leftSelection != -1) {
                        selectedIndex = leftSelection;
                     }

                     buildButton.action.execute();
                  }
               } else if (centerPanel.selectionMade && centerPicked && rightSelection > -1 && rightSelection <= filteredItems.size() - 1) {
                  if (rightIndex != -1) {
                     rightSelection = rightIndex;
                  }

                  buildButton.action.execute();
               }

               rightPanel.selectionMade = false;
               leftPanel.selectionMade = false;
               centerPanel.selectionMade = false;
            }
         } else if (!scrollMode) {
            SelectionState leftState = leftPanel.update();
            if (leftState.selected || leftState.changed) {
               selectedIndex = leftState.index;
               // Key-driven selection recentres each panel on the chosen cell using a 2 px gap per
               // cell.
               leftPanel.centerOn(selectedIndex * (slotSize + 2));
            }

            leftPanel.tick();
            SelectionState centerState = centerPanel.update();
            if (centerState.selected || centerState.changed) {
               rightSelection = centerState.index;
               centerPanel.centerOn(rightSelection * (slotSize + 2));
            }

            centerPanel.tick();
         } else {
            rightPanel.update();
            rightPanel.tick();
         }
      }

      // A tap in mode 6 moves the focus to the slot whose icon box contains it; slot 0 is not
      // tested.
      if (GameCanvas.pointerTapped && mode == 6) {
         GameCanvas.pointerTapped = false;

         for (int i = 1; i < slotX.length; ++i) {
            if (GameCanvas.pointerX >= slotX[i] && GameCanvas.pointerX <= slotX[i] + iconSize && GameCanvas.pointerY >= slotY[i] - 10 && GameCanvas.pointerY <= slotY[i] - 10 + iconSize) {
               focusSlot = (byte)i;
               selectedIndex = 0;
               leftPanel.centerOn(slotSize);
            }
         }
      }

      super.onEnter();
   }

   /**
    * In scroll mode, keys[2] and keys[8] scroll the text panel 50 px within 0..maxScrollX;
    * otherwise they cycle the focus and keys[4] and keys[6] move through the strip.
    */
   public final void handleInput() {
      if (scrollMode) {
         // Mode 5 ignores keys[2] in both branches, while keys[8] still acts.
         if (GameCanvas.keys[2] && mode != 5) {
            GameCanvas.keys[2] = false;
            rightPanel.posX -= 50;
            if (rightPanel.posX < 0) {
               rightPanel.posX = 0;
            }
         } else if (GameCanvas.keys[8]) {
            GameCanvas.keys[8] = false;
            rightPanel.posX += 50;
            if (rightPanel.posX > rightPanel.maxScrollX) {
               rightPanel.posX = rightPanel.maxScrollX;
            }
         }
      } else {
         if (GameCanvas.keys[2] && mode != 5) {
            GameCanvas.keys[2] = false;
            // Focus wraps from 1 down to 6 and, going the other way, from 6 up to 1.
            --focusSlot;
            if (slotA != null) {
               spriteQueue.addElement(slotA);
            }

            if (slotB != null) {
               spriteQueue.addElement(slotB);
            }

            if (slotC != null) {
               spriteQueue.addElement(slotC);
            }

            if (selectedItem != null) {
               spriteQueue.addElement(selectedItem);
            }

            if (slotD != null) {
               spriteQueue.addElement(slotD);
            }

            if (focusSlot < 1) {
               focusSlot = 6;
            }

            // In mode 6 a focus change restarts the strip at its first cell.
            if (mode == 6) {
               selectedIndex = 0;
               leftPanel.centerOn(slotSize);
            }
         } else if (GameCanvas.keys[8]) {
            GameCanvas.keys[8] = false;
            if (slotA != null) {
               spriteQueue.addElement(slotA);
            }

            if (slotB != null) {
               spriteQueue.addElement(slotB);
            }

            if (slotC != null) {
               spriteQueue.addElement(slotC);
            }

            if (selectedItem != null) {
               spriteQueue.addElement(selectedItem);
            }

            if (slotD != null) {
               spriteQueue.addElement(slotD);
            }

            ++focusSlot;
            if (focusSlot > 6) {
               focusSlot = 1;
            }

            if (mode == 6) {
               selectedIndex = 0;
               leftPanel.centerOn(slotSize);
            }
         }

         if (GameCanvas.keys[4]) {
            GameCanvas.keys[4] = false;
            --selectedIndex;
            if (selectedIndex < 0) {
               // Wraps around: with five units, moving left from 0 gives 4; with none,
               // selectedIndex becomes -1, which updateDetailText guards against.
               selectedIndex = visibleItems.size() - 1;
            }

            leftPanel.centerOn(selectedIndex * slotSize);
         } else if (GameCanvas.keys[6]) {
            GameCanvas.keys[6] = false;
            ++selectedIndex;
            if (selectedIndex > visibleItems.size() - 1) {
               selectedIndex = 0;
            }

            leftPanel.centerOn(selectedIndex * slotSize);
         }
      }

      super.handleInput();
   }

   /**
    * Refills filteredItems from inventory then storage by the mode's category and re-points the
    * tracked stacks, then asks Unit for the visible list.
    */
   private void rebuildItemList(boolean refresh, boolean keep) {
      filteredItems.removeAllElements();
      visibleItems.removeAllElements();
      Vector inventory = BattleCanvas.inventory;
      int inventorySize = inventory.size();
      boolean pickedFound = false;
      boolean equipFound = false;
      boolean useFound = false;

      for (int i = 0; i < inventorySize; ++i) {
         ItemStack stack = (ItemStack)inventory.elementAt(i);
         Slot slot = GameResources.findItemByKey(stack.itemKey);
         if (mode == 0) {
            if (slot.category == Slot.CATEGORY_BASIC) {
               // A tracked stack is re-pointed only to an entry from the same source, matching
               // itemKey and stored flag, so an inventory stack never binds to a storage one.
               if (pickedStack != null && pickedStack.itemKey == stack.itemKey && !pickedStack.stored) {
                  pickedStack = stack;
                  pickedFound = true;
               }

               filteredItems.addElement(stack);
            }
         } else if (mode == 2) {
            if (slot.category == Slot.CATEGORY_SPECIAL) {
               if (pickedStack != null && pickedStack.itemKey == stack.itemKey && !pickedStack.stored) {
                  pickedStack = stack;
               }

               filteredItems.addElement(stack);
            }
         } else if (mode == 3) {
            if (slot.category == Slot.CATEGORY_OTHER) {
               if (pickedStack != null && pickedStack.itemKey == stack.itemKey && !pickedStack.stored) {
                  pickedStack = stack;
               }

               filteredItems.addElement(stack);
            }
         } else if (slot.category == 0) {
            if (pickedStack != null && pickedStack.itemKey == stack.itemKey && !pickedStack.stored) {
               pickedStack = stack;
               pickedFound = true;
            }

            if (equipStack != null && equipStack.itemKey == stack.itemKey && !equipStack.stored) {
               equipStack = stack;
               equipFound = true;
            }

            if (useStack != null && useStack.itemKey == stack.itemKey && !useStack.stored) {
               useStack = stack;
               useFound = true;
            }

            // In mode 6 hoveredStack ends as the last matching inventory stack, or keeps its old
            // value if none match.
            if (mode == 6) {
               hoveredStack = stack;
            }

            filteredItems.addElement(stack);
         }
      }

      Vector storage = BattleCanvas.storedItems;
      int storageSize = storage.size();
      boolean pickedStored = false;
      boolean equipStored = false;
      boolean useStored = false;

      for (int i = 0; i < storageSize; ++i) {
         ItemStack stack = (ItemStack)storage.elementAt(i);
         Slot slot = GameResources.findItemByKey(stack.itemKey);
         if (mode == 0) {
            if (slot.category == Slot.CATEGORY_BASIC) {
               if (pickedStack != null && pickedStack.itemKey == stack.itemKey && pickedStack.stored) {
                  pickedStack = stack;
                  pickedStored = true;
               }

               filteredItems.addElement(stack);
               // Every storage stack that passes the filter is flagged stored, which the matching
               // checks above rely on.
               stack.stored = true;
            }
         } else if (mode == 2) {
            if (slot.category == Slot.CATEGORY_SPECIAL) {
               if (pickedStack != null && pickedStack.itemKey == stack.itemKey && pickedStack.stored) {
                  pickedStack = stack;
               }

               filteredItems.addElement(stack);
               stack.stored = true;
            }
         } else if (mode == 3) {
            if (slot.category == Slot.CATEGORY_OTHER) {
               if (pickedStack != null && pickedStack.itemKey == stack.itemKey && pickedStack.stored) {
                  pickedStack = stack;
               }

               filteredItems.addElement(stack);
               stack.stored = true;
            }
         } else if (slot.category == 0) {
            if (pickedStack != null && pickedStack.itemKey == stack.itemKey && pickedStack.stored) {
               pickedStack = stack;
               pickedStored = true;
            }

            if (equipStack != null && equipStack.itemKey == stack.itemKey && equipStack.stored) {
               equipStack = stack;
               equipStored = true;
            }

            if (useStack != null && useStack.itemKey == stack.itemKey && useStack.stored) {
               useStack = stack;
               useStored = true;
            }

            filteredItems.addElement(stack);
            stack.stored = true;
         }
      }

      // Only mode 0 drops tracked stacks that were found in neither list; other modes keep their
      // old references.
      if (mode == 0) {
         if (!pickedFound && !pickedStored) {
            pickedStack = null;
         }

         if (!equipFound && !equipStored) {
            equipStack = null;
         }

         if (!useFound && !useStored) {
            useStack = null;
         }
      }

      if (mode == 0) {
         visibleItems = Unit.listByCategory(listFilter);
      } else if (mode == 2) {
         visibleItems = Unit.listByCategoryAndMode(listFilter, 1);
      } else if (mode == 3) {
         visibleItems = Unit.listOtherCategory(0);
      } else {
         visibleItems = Unit.listLowTier();
      }

      // Preselects the unit whose id is 0 when the list contains one; otherwise selectedItem keeps
      // its previous value.
      for (int i = 0; i < visibleItems.size(); ++i) {
         Unit item = (Unit)visibleItems.elementAt(i);
         if (0 == item.id) {
            selectedItem = item;
            return;
         }
      }
   }

   /**
    * Empties every slot and flag, restores the activate label and the build key, and rebuilds the
    * lists.
    */
   private void resetSelection() {
      pickedStack = null;
      activateButton.label = Labels.decryptString("");
      rightItem = buildButton;
      trailReady = false;
      trailCount = 0;
      slotA = null;
      hoveredStack = null;
      slotB = null;
      slotC = null;
      slotD = null;
      spriteQueue.removeAllElements();

      for (int i = 0; i < filledSlots.length; ++i) {
         filledSlots[i] = false;
         slotReady[i] = false;
      }

      selectedItem = null;
      rebuildItemList(true, false);
   }

   /**
    * Full reset used by open and the mode 5 finish; it calls resetSelection, which already
    * rebuilds, then rebuilds again once equipStack and useStack are null.
    */
   private void resetState() {
      if (mode == 5) {
         rightItem = buildButton;
      }

      trailReady = false;
      trailCount = 0;
      resetPending = false;
      resetSelection();
      focusSlot = 5;
      launched = false;
      equipStack = null;
      useStack = null;
      selectedItem = null;
      rebuildItemList(true, false);
   }

   public final void show() {
      super.show();
   }

   /**
    * Keeping the sub-screen lets paint and onEnter forward to it each frame.
    */
   public final void switchTo(BaseScreen newCanvas) {
      subScreen = newCanvas;
      super.switchTo(newCanvas);
   }

   static boolean allSlotsFilled(ItemList list) {
      for (int i = 0; i < list.filledSlots.length; ++i) {
         if (!list.filledSlots[i]) {
            return false;
         }
      }

      return true;
   }

   /**
    * Chains tracers between neighbouring slots; for i = 1, 2, 3 the last argument is 8, 10 and 12,
    * and spawnCooldown keeps the last one so trails wait for it to run out.
    */
   static void buildProjectilePath(ItemList list) {
      Tracer tracer = new Tracer(list.slotX[6] + list.iconSize / 2, list.slotY[6], list.slotX[1] + list.iconSize / 2, list.slotY[1], 100, 3, 3);
      list.tracers.addElement(tracer);

      for (int i = 1; i < list.slotX.length - 1; ++i) {
         tracer = new Tracer(list.slotX[i] + list.iconSize / 2, list.slotY[i], list.slotX[i + 1] + list.iconSize / 2, list.slotY[i + 1], 100, 3, 6 + (i << 1));
         list.tracers.addElement(tracer);
         list.spawnCooldown = 6 + (i << 1);
      }
   }

   /**
    * True when the unit is already placed in a slot other than the focused one; focus 1, 3, 4, 5
    * and 6 map to slotA, slotB, slotC, selectedItem and slotD, and focus 2 matches nothing.
    */
   static boolean isSelectedEntry(ItemList list, Unit item) {
      switch (list.focusSlot) {
      case 1:
         if (selectedItem != null && selectedItem.id == item.id || list.slotB != null && list.slotB.id == item.id || list.slotC != null && list.slotC.id == item.id || list.slotD != null && list.slotD.id == item.id) {
            return true;
         }
         break;
      case 3:
         if (selectedItem != null && selectedItem.id == item.id || list.slotA != null && list.slotA.id == item.id || list.slotC != null && list.slotC.id == item.id || list.slotD != null && list.slotD.id == item.id) {
            return true;
         }
         break;
      case 4:
         if (selectedItem != null && selectedItem.id == item.id || list.slotB != null && list.slotB.id == item.id || list.slotA != null && list.slotA.id == item.id || list.slotD != null && list.slotD.id == item.id) {
            return true;
         }
         break;
      case 5:
         if (list.slotA != null && list.slotA.id == item.id || list.slotB != null && list.slotB.id == item.id || list.slotC != null && list.slotC.id == item.id || list.slotD != null && list.slotD.id == item.id) {
            return true;
         }
         break;
      case 6:
         if (selectedItem != null && selectedItem.id == item.id || list.slotB != null && list.slotB.id == item.id || list.slotC != null && list.slotC.id == item.id || list.slotA != null && list.slotA.id == item.id) {
            return true;
         }
         break;
      default:
         break;
      }

      return false;
   }

   /**
    * Zeroes and nulls the statics; cinitclone must run again before any instance method touches
    * filteredItems or visibleItems.
    */
   public static void clears() {
      dialogWidth = 0;
      dialogHeight = 0;
      dialogX = 0;
      dialogY = 0;
      filteredItems = null;
      selectedItem = null;
      pickedStack = null;
      equipStack = null;
      useStack = null;
      hoveredStack = null;
      visibleItems = null;
      loaded = false;
      lastSlotKey = 0;
      lastStackId = 0;
      lastAnchorId = 0;
      listSort = 0;
      listFilter = 0;
   }
   public boolean busy;
   public boolean confirming;
   public UseConsumableAction handler;
   public MenuItem infoButton;
   public static Vector leftPanelItems;
   public MenuItem secondButton;
   // read by the list's row actions (ItemUseAction2, ScreenStateAction); nothing in the code sets them
   public static boolean confirmed;
   public int pendingPhase;
   public int pendingCount;
   public MenuItem thirdButton;
   public static Vector unitsToClick;
}
