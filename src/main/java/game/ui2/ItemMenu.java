/*
 * Runs a modal picker drawn over the screen that opened it. It shows a strip of units, a strip of
 * inventory items, a few slot buttons holding the current picks, and a scrollable pane with
 * details. setMode lays out the slot buttons for a mode number and calls rebuildLists.
 * rebuildLists filters bag and stored inventory by item kind for that mode and re-links the static
 * pick references to the fresh records. Each frame, onHide moves the slide animation and list
 * scrolling along and, in landscape, turns touch picks into menu actions; handleInput handles
 * keys, and paint draws strips, slots and pane. Layout and picks live in static fields shared with
 * the singleton, and cinitclone() and clears() reset them.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu extends BaseScreen
{
         /**
          * Single shared screen, built lazily by getInstance and dropped by clears().
          */
         private static ItemMenu instance;
         /**
          * Panel size and top-left corner are computed in the constructor from the screen size and
          * shared statically. Every other layout value is an offset from these.
          */
         private static int width;
         private static int height;
         private static int originX;
         private static int originY;
         /**
          * Records shown in the item strip, with bag items first and stored items after them.
          * itemIndex indexes into this list.
          */
         public static Vector items;
         /**
          * Horizontal scroller for the unit strip drawn from entries.
          */
         private ListScroller entryList;
         /**
          * Scroller for the wrapped detail text in lines. Keys move its posX while the pane is
          * open.
          */
         public ListScroller itemList;
         /**
          * Horizontal scroller for the item strip drawn from items.
          */
         private ListScroller slotList;
         /**
          * Detail pane bounds. In wide landscape they are fixed to the right half; in portrait
          * openDialog recomputes them on each opening.
          */
         private int dialogX;
         private int dialogY;
         private int dialogW;
         private int dialogH;
         /**
          * Width of one strip cell in pixels; cell i starts at originX + i * cellWidth.
          */
         private int cellWidth;
         /**
          * Cursor in entries, valid from 0 to entries.size() - 1.
          */
         public int unitIndex;
         /**
          * Last index picked by touch in landscape. It is -1 there before any pick and 0 in
          * portrait.
          */
         private int savedUnitIndex;
         /**
          * Offset of the strips below originY, set to height - 54 so both strips sit near the
          * bottom of the panel.
          */
         private int scrollY;
         /**
          * Cursor in items, valid from 0 to items.size() - 1; an empty list can leave it at -1
          * after a backward key step.
          */
         public int itemIndex;
         private int savedItemIndex;
         public BaseScreen previousScreen;
         /**
          * Detail text already wrapped to the pane width. Each line may begin with a font digit
          * that drawDetails strips.
          */
         public String[] lines;
         public String title;
         /**
          * True while the detail pane shows. It switches key input from strip navigation to text
          * scrolling.
          */
         public boolean dialogOpen;
         /**
          * Current mode set by setMode. It drives both the slot button positions and which item
          * kinds rebuildLists keeps.
          */
         public byte mode;
         /**
          * Soft-key entries. openDialog swaps the left key (and in portrait the center key) to
          * noopItem, and setMode puts choiceItem back on the left.
          */
         private MenuItem clearItem;
         private MenuItem noopItem;
         MenuItem menuItem;
         MenuItem choiceItem;
         MenuItem toggleItem;
         /**
          * Countdown in frames. While it is above zero the slot buttons blink and the slide in
          * onHide waits.
          */
         private int blinkTimer;
         /**
          * Current picks, shared statically. Item picks match records by id plus the equipped
          * flag; the unit pick matches by xPos.
          */
         static Unit2 selectedEntryRef;
         static ItemRecord selectedItemRef;
         static ItemRecord selectedSlotRef;
         static ItemRecord hoveredRef;
         /**
          * Top-left corners of the 22 px slot buttons and the x each one slides toward. The array
          * length depends on the mode.
          */
         private int[] buttonX;
         private int[] buttonY;
         private int[] targetX;
         boolean animating;
         /**
          * Set by showItems. The hint box is drawn only outside mode 0, when this is true and hint
          * is non-empty.
          */
         boolean hintVisible;
         /**
          * Horizontal center of the hint box.
          */
         private int hintX;
         String hint;
         /**
          * Which strip has key focus: 0 for items, 1 for units. The landscape start value of -1
          * means neither.
          */
         public byte tab;
         /**
          * Frames left during which landscape touch picks are ignored. onHide counts it down to 0.
          */
         public byte cooldown;
         /**
          * Index among the slot buttons, moved by key 4 when tab is neither 0 nor 1.
          */
         private int slotCursor;
         /**
          * Units shown in the unit strip. rebuildLists replaces the whole list according to the
          * mode.
          */
         public static Vector entries;
         /**
          * Says whether each remembered id refers to a stored item (true) or a bag item (false).
          * Used only when rebuildLists runs with restore.
          */
         public static boolean entryFlagA;
         public static boolean entryFlagB;
         public static boolean entryFlagC;
         public static boolean ready;
         /**
          * Remembered item ids for restoring picks. A feeds selectedItemRef, B feeds hoveredRef
          * and C feeds selectedSlotRef.
          */
         public static short entryIdA;
         public static short entryIdB;
         public static short entryIdC;
         /**
          * Unit xPos that rebuildLists makes the unit pick when such a unit is present in entries.
          */
         public static short pendingId;
         private static byte defaultFilter;
         /**
          * Group number passed to the Unit2 group lookups in modes 0, 2 and 4.
          */
         private static byte currentFilter;
        
        static
        {
                Loader.load(61);
                // cinitclone gives the static lists, picks and ids their starting values when the
                // class loads.
                ItemMenu.cinitclone();
        }
        
        /**
         * Creates the screen on first use and returns the same object afterwards. After clears()
         * the next call builds a new one, with layout recomputed from the current screen size.
         */
        public static ItemMenu getInstance()
        {
                if(instance == null)
                {
                        instance = new ItemMenu();
                        return instance;
                }
                return instance;
        }
        
        /**
         * Returns the screen to a clean state for reuse: scrollers rewound, items replaced by an
         * empty Vector, cursors at 0. setMode then re-lays the buttons for the mode already set
         * and refills items, so the new Vector must be assigned first. In landscape, tab and the
         * saved indices end at -1, so no strip has focus until one is touched.
         */
        public final void reset()
        {
                entryList.reset();
                slotList.reset();
                itemList.reset();
                items = new Vector();
                unitIndex = 0;
                itemIndex = 0;
                hintVisible = false;
                setMode(mode, false);
                tab = 0;
                savedUnitIndex = 0;
                savedItemIndex = 0;
                if(GameCanvas.landscape)
                {
                        tab = -1;
                        savedUnitIndex = -1;
                        savedItemIndex = -1;
                }
                savedItemIndex = 0;
                if(GameCanvas.landscape)
                        savedItemIndex = -1;
        }
        
        /**
         * Places the slot buttons around buttonBaseX, which is 44 px left of the panel center (or
         * of its left quarter in landscape), and around offset, 35 px above the vertical middle.
         * With originX 32 and width 176, buttonBaseX is 76. Mode 0 puts two buttons at x 76 and
         * 142; the other modes center button 0 at x 109 (76 + 33) above the rest.
         */
        public final void setMode(byte mode, boolean immediate)
        {
                int buttonBaseX = originX + width / 2 - 44;
                int offset = originY + height / 2 - 35;
                if(GameCanvas.landscape)
                        buttonBaseX = originX + width / 4 - 44;
                switch(mode)
                {
                // Two buttons side by side on one row. No hint position is set, since mode 0 never
                // draws a hint.
                case 0:
                        buttonX = new int[2];
                        targetX = new int[2];
                        buttonY = new int[2];
                        buttonX[0] = buttonBaseX;
                        buttonX[1] = buttonBaseX + 44 + 22;
                        buttonY[0] = offset;
                        buttonY[1] = offset;
                        targetX[0] = buttonX[0];
                        targetX[1] = buttonX[1];
                        break;
                // Button 0 sits alone on top. Buttons 1 to 3 form a row 29 px lower at base -22,
                // +33 and +88, which drawSlots fills with the slot, item and hovered picks.
                case 1:
                        choiceItem.label = CipherWorker.decrypt("");
                        buttonX = new int[4];
                        targetX = new int[4];
                        buttonY = new int[4];
                        buttonX[1] = buttonBaseX - 22;
                        buttonX[2] = buttonBaseX + 44 - 11;
                        buttonX[3] = buttonBaseX + 44 + 22 + 22;
                        buttonX[0] = buttonBaseX + 44 - 11;
                        buttonY[1] = offset + 11;
                        buttonY[2] = offset + 11;
                        buttonY[3] = offset + 11;
                        buttonY[0] = offset - 18;
                        targetX[0] = buttonX[0];
                        targetX[1] = buttonX[1];
                        targetX[2] = buttonX[2];
                        targetX[3] = buttonX[3];
                        hintX = buttonBaseX + 44 - 1;
                        break;
                // Three buttons: the unit on top at base +33, the item to the right at +64 and the
                // slot pick to the left at +2, both 33 px lower.
                case 4:
                        choiceItem.label = CipherWorker.decrypt("");
                        buttonX = new int[3];
                        targetX = new int[3];
                        buttonY = new int[3];
                        buttonX[1] = buttonBaseX + 44 + 20;
                        buttonX[0] = buttonBaseX + 44 - 11;
                        buttonX[2] = buttonBaseX + 44 - 42;
                        buttonY[1] = offset + 22;
                        buttonY[0] = offset - 11;
                        buttonY[2] = offset + 22;
                        targetX[0] = buttonX[0];
                        targetX[1] = buttonX[1];
                        targetX[2] = buttonX[1];
                        hintX = buttonBaseX + 44 - 1;
                        break;
                // Modes 2, 3 and any other value get two buttons stacked in the center column, 29
                // px apart.
                default:
                        choiceItem.label = CipherWorker.decrypt("");
                        buttonX = new int[2];
                        targetX = new int[2];
                        buttonY = new int[2];
                        buttonX[1] = buttonBaseX + 44 - 11;
                        buttonX[0] = buttonBaseX + 44 - 11;
                        buttonY[1] = offset + 11;
                        buttonY[0] = offset - 18;
                        targetX[0] = buttonX[0];
                        targetX[1] = buttonX[1];
                        hintX = buttonBaseX + 44 - 1;
                        break;
                }
                String modeLabel = CipherWorker.decrypt("") + mode;
                // Restarts with no blink, so the buttons are drawn solid at once.
                blinkTimer = 0;
                // An immediate switch also closes the detail pane and rewinds its scroll. Focus
                // goes back to tab 0, or to none (-1) in landscape.
                if(immediate)
                {
                        tab = 0;
                        if(GameCanvas.landscape)
                                tab = -1;
                        leftItem = choiceItem;
                        dialogOpen = false;
                        itemList.reset();
                        animating = false;
                }
                else
                {
                        animating = false;
                        leftItem = choiceItem;
                }
                // Stored before rebuildLists, which filters the items by this.mode.
                this.mode = mode;
                rebuildLists(true, false);
        }
        
        public ItemMenu()
        {
                entryList = new ListScroller();
                itemList = new ListScroller();
                slotList = new ListScroller();
                cellWidth = 28;
                lines = new String[] {
                        ""
                };
                title = CipherWorker.decrypt("");
                hint = CipherWorker.decrypt("");
                // The panel fits inside the screen, with the soft-key height fontHeight taken off,
                // and is capped at 176x220. Wide landscape screens get 300 px so they can hold the
                // side pane. For a 240x320 portrait screen with fontHeight 20: width 176, height
                // 220 (290 capped), originX 120 - 88 = 32, originY 150 - 110 = 40.
                width = GameCanvas.screenWidth - 10;
                height = GameCanvas.screenHeight - fontHeight - 10;
                if(width > 176)
                        width = 176;
                if(height > 220)
                        height = 220;
                if(GameCanvas.screenWidth >= 320 && GameCanvas.landscape)
                        width = 300;
                originX = GameCanvas.screenWidth / 2 - width / 2;
                originY = (GameCanvas.screenHeight - fontHeight) / 2 - height / 2;
                // Keeps the panel at least 5 px from the top and left edges when the centred
                // position would fall outside that margin.
                if(originY < 5)
                        originY = 5;
                if(originX < 5)
                        originX = 5;
                dialogW = width;
                // In wide landscape the detail pane is fixed in the right half. With originX 10 it
                // starts at x 160, is 142 px wide and sits 55 px below the panel top.
                if(GameCanvas.landscape && width == 300)
                {
                        dialogX = originX + width / 2;
                        dialogY = originY + 55;
                        dialogW = width / 2 - 8;
                        dialogH = height - 54;
                }
                scrollY = height - 54;
                // The right key starts as clearItem and the center key as menuItem. Each action
                // gets this screen so it can act on its state.
                clearItem = new MenuItem(CipherWorker.decrypt(""), new ClearStateAction2(this));
                menuItem = new MenuItem("", new ShowMenuAction(this));
                choiceItem = new MenuItem(CipherWorker.decrypt(""), new ChoiceMenuAction(this));
                toggleItem = new MenuItem(CipherWorker.decrypt(""), new ToggleAction(this));
                noopItem = new MenuItem("", new NoopAction4(this));
                rightItem = clearItem;
                centerItem = menuItem;
                // Landscape starts with no strip focused and no saved index; portrait starts on
                // index 0.
                savedUnitIndex = 0;
                if(GameCanvas.landscape)
                {
                        savedUnitIndex = -1;
                        tab = -1;
                        savedItemIndex = -1;
                }
                savedItemIndex = 0;
                if(GameCanvas.landscape)
                        savedItemIndex = -1;
        }
        
        /**
         * Sends the first two slot buttons toward the center column at buttonBaseX + 33, after a
         * 10-frame blink. onHide moves them once blinkTimer reaches zero. Buttons 2 and 3 in modes
         * 1 and 4 stay where they are.
         */
        protected final void startSlide()
        {
                int buttonBaseX = originX + width / 2 - 44;
                if(GameCanvas.landscape)
                        buttonBaseX = originX + width / 4 - 44;
                targetX[0] = targetX[1] = buttonBaseX + 44 - 11;
                blinkTimer = 10;
                animating = true;
        }
        
        protected final void openDialog()
        {
                if(tab == 1)
                {
                        if(Actor.actors.size() == 0)
                                return;
                        if(unitIndex < 0 || unitIndex > entries.size() - 1)
                                return;
                        Unit2 entry = (Unit2)entries.elementAt(unitIndex);
                        // The request for this unit's data goes out only on its first opening.
                        // requested stays set, so reopening just rewraps the current text;
                        // refreshDetail can rewrap it later for the same xPos.
                        if(!entry.requested)
                        {
                                entry.requested = true;
                                PacketSender.getInstance().sendTwoShorts(entry.xPos, GameCanvas.playScreen.player.playerId);
                        }
                        lines = Fonts.fonts[0].wrap(entry.describe(false), dialogW - 10);
                }
                else if(tab == 0)
                {
                        if(items.size() <= 0)
                                return;
                        // GameAssets.findItem maps the record id to its Palette. The Palette
                        // supplies label and suffix here, and kind and iconIndex elsewhere in this
                        // class.
                        final Palette palette = GameAssets.findItem(((ItemRecord)items.elementAt(itemIndex)).id);
                        final String name = Unit2.joinWithPrefix(palette.label, CipherWorker.decrypt(""));
                        final String text = String.valueOf(name) + Unit2.joinWithPrefix(palette.suffix, CipherWorker.decrypt(""));
                        // Text is wrapped to the pane width minus 10 px of padding, matching the 8
                        // px left inset used when drawing.
                        lines = Fonts.fonts[0].wrap(text, dialogW - 10);
                }
                // In portrait the pane is sized to the text. One line gives height 35; more lines
                // give lines * fontHeight + 8, centred. With 4 lines and fontHeight 16 the pane is
                // 72 px tall with its top at screenHeight / 2 - 26. The top never goes above
                // originY, and the height is capped at 150, with itemList scrolling the rest.
                if(!GameCanvas.landscape)
                {
                        if(lines.length == 1)
                        {
                                dialogH = 35;
                                dialogY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
                        }
                        else
                        {
                                dialogH = lines.length * fontHeight + 8;
                                dialogY = GameCanvas.screenHeight / 2 - lines.length * (fontHeight - 3) / 2;
                        }
                        if(dialogY < originY)
                                dialogY = originY;
                        if(dialogH > 150)
                                dialogH = 150;
                        dialogX = originX;
                }
                // With tab -1 neither branch above runs, so the pane opens with the text lines
                // already held.
                dialogOpen = true;
                // The left key, and in portrait the center key too, becomes a no-op while the pane
                // is up. Those keys then cannot act on the strips behind it.
                if(!GameCanvas.landscape)
                        centerItem = noopItem;
                leftItem = noopItem;
        }
        
        /**
         * Pane background and border. In landscape they start 27 px above dialogY and in portrait
         * 10 px below it, matching the text offsets in drawDetails.
         */
        private void drawHighlight(Graphics g)
        {
                g.setColor(25695);
                final int n = (GameCanvas.landscape ? -27 : 10);
                g.fillRect(dialogX + 2, dialogY + n, dialogW, dialogH - 8);
                g.setColor(16774720);
                g.drawRect(dialogX + 2, dialogY + n, dialogW, dialogH - 8);
        }
        
        /**
         * Wide layouts keep the pane frame visible as a side panel even when closed, but draw text
         * only when it is open. Narrower layouts draw nothing until openDialog has run.
         */
        private void drawDetails(Graphics g)
        {
                GameCanvas.resetClip(g);
                if(width >= 300)
                {
                        drawHighlight(g);
                        if(!dialogOpen)
                                return;
                }
                else
                {
                        if(!dialogOpen)
                                return;
                        drawHighlight(g);
                }
                final int n = (GameCanvas.landscape ? 24 : 0);
                // itemList is configured every frame with the current line count, so its scroll
                // range follows the text. Clipping then keeps the lines inside the pane.
                itemList.configure(lines.length, fontHeight - 2, dialogX, dialogY - n, dialogW - 2, dialogH - 10, true, 0);
                itemList.clipAndTranslate(g, dialogX, dialogY + (GameCanvas.landscape ? 2 : 10) - n, dialogW - 2, dialogH - 15);
                for(int i = 0; i < lines.length; ++i)
                {
                        if(!lines[i].equals(""))
                        {
                                // A leading digit selects the font and is not drawn
                                byte b = (byte)(lines[i].charAt(0) - 48);
                                int n4 = 1;
                                if(!TextUtil.isDigit(lines[i].charAt(0)))
                                {
                                        b = 0;
                                        n4 = 0;
                                }
                                // Digits 5 to 9 fall back to font 0 but are still stripped. For
                                // example, "2Sword" draws "Sword" in font 2, "7x" draws "x" in
                                // font 0, and "Hello" draws whole in font 0.
                                final Fonts fontRenderer = Fonts.fonts[(b >= 5) ? 0 : b];
                                // Lines step down by fontHeight - 3. In landscape the text moves
                                // up by the 24 px pane offset plus 2.
                                fontRenderer.drawString(g, lines[i].substring(n4), dialogX + 8, dialogY + i * (fontHeight - 3) + (GameCanvas.landscape ? 6 : 14) - (n + (GameCanvas.landscape ? 2 : 0)), 0);
                        }
                }
        }
        
        @Override
        public final void paint(final Graphics g)
        {
                // The calling screen is painted first, so this panel appears on top of it.
                if(previousScreen != null)
                        previousScreen.paint(g);
                GameAssets.drawTitledPanel(g, originX, originY, width, height, 25, title, true, scrollY - 28);
                GameCanvas.resetClip(g);
                final int n = 22;
                // Unit strip: one cell per entry, with a divider at each cell's left edge and the
                // icon centred 13 px down.
                entryList.configure(Actor.actors.size(), cellWidth, originX, originY + 28 + scrollY, width - 2, 27, false, 0);
                entryList.clipAndTranslate(g, originX + 2, originY + n + 1 + scrollY, width - 4, 31);
                for(int i = 0; i < entries.size(); ++i)
                {
                        // The cursor background shows only while the unit strip has focus (tab 1).
                        if(unitIndex == i && tab == 1)
                        {
                                g.setColor(6513507);
                                g.fillRect(originX + cellWidth * i, originY + n + 1 + scrollY, cellWidth, 28);
                        }
                        final Unit2 obj;
                        (obj = (Unit2)entries.elementAt(i)).paintIcon(g, originX + cellWidth * i + cellWidth / 2, originY + n + 1 + 13 + scrollY);
                        g.setColor(14527502);
                        g.fillRect(originX + cellWidth * i, originY + n + scrollY, 1, 29);
                        // A double outline marks the picked unit. It matches by xPos rather than
                        // by object, so the mark survives entries being replaced.
                        if(ItemMenu.selectedEntryRef != null && ItemMenu.selectedEntryRef.xPos == obj.xPos)
                        {
                                g.setColor(3268607);
                                g.drawRect(originX + cellWidth * i + 1, originY + n + 1 + scrollY, cellWidth - 2, 28);
                                g.drawRect(originX + cellWidth * i + 2, originY + n + 2 + scrollY, cellWidth - 4, 26);
                        }
                }
                g.setColor(14527502);
                // Closing divider after the last cell.
                g.fillRect(originX + cellWidth * entries.size(), originY + n + scrollY, 1, 29);
                GameCanvas.resetClip(g);
                final int n2 = 24;
                // In landscape the item strip stops dialogW short, so it does not run under the
                // side pane.
                final int listWidth = !GameCanvas.landscape ? (width - 2) : (width - 2 - dialogW);
                slotList.configure(items.size(), cellWidth + 2, originX, originY + scrollY, listWidth, 27, false, 0);
                slotList.clipAndTranslate(g, originX + 2, originY + n2 - 1 + scrollY - 28, listWidth - 2, 31);
                for(int j = 0; j < items.size(); ++j)
                {
                        if(itemIndex == j && tab == 0)
                        {
                                g.setColor(6513507);
                                g.fillRect(originX + cellWidth * j, originY + n2 + scrollY - 28, cellWidth, 26);
                        }
                        final ItemRecord itemRecord;
                        // Stored records (equipped) get their own background. The cursor colour is
                        // painted again on top so the focused cell stays visible.
                        if((itemRecord = (ItemRecord)items.elementAt(j)).equipped)
                        {
                                g.setColor(3276851);
                                g.fillRect(originX + cellWidth * j, originY + n2 + scrollY - 28, cellWidth, 26);
                                if(itemIndex == j && tab == 0)
                                {
                                        g.setColor(6513507);
                                        g.fillRect(originX + cellWidth * j, originY + n2 + scrollY - 28, cellWidth, 26);
                                }
                        }
                        // Each pick is outlined where both id and equipped match. This tells apart
                        // the same item id held both in the bag and in storage.
                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == itemRecord.id && ItemMenu.selectedItemRef.equipped == itemRecord.equipped)
                        {
                                g.setColor(3268607);
                                g.drawRect(originX + cellWidth * j + 1, originY + n2 + scrollY - 28, cellWidth - 2, 25);
                                g.drawRect(originX + cellWidth * j + 2, originY + n2 + scrollY - 27, cellWidth - 4, 23);
                        }
                        if(ItemMenu.selectedSlotRef != null && ItemMenu.selectedSlotRef.id == itemRecord.id && ItemMenu.selectedSlotRef.equipped == itemRecord.equipped)
                        {
                                g.setColor(238149631);
                                g.drawRect(originX + cellWidth * j + 1, originY + n2 + scrollY - 28, cellWidth - 2, 25);
                                g.drawRect(originX + cellWidth * j + 2, originY + n2 + scrollY - 27, cellWidth - 4, 23);
                        }
                        if(ItemMenu.hoveredRef != null && ItemMenu.hoveredRef.id == itemRecord.id && ItemMenu.hoveredRef.equipped == itemRecord.equipped)
                        {
                                g.setColor(238149631);
                                g.drawRect(originX + cellWidth * j + 1, originY + n2 + scrollY - 28, cellWidth - 2, 25);
                                g.drawRect(originX + cellWidth * j + 2, originY + n2 + scrollY - 27, cellWidth - 4, 23);
                        }
                        GameAssets.drawFace(g, GameAssets.findItem(itemRecord.id).iconIndex, originX + cellWidth * j + cellWidth / 2, originY + n2 + scrollY - 28 + 13);
                        // The quantity is right-aligned against the cell's right edge, one
                        // bold-font height above the unit strip row.
                        Fonts.boldFonts[3].drawString(g, String.valueOf(itemRecord.quantity), originX + cellWidth * j + cellWidth - 1, originY + n + scrollY - Fonts.boldFonts[3].getHeight(), 1);
                        g.setColor(14527502);
                        g.fillRect(originX + cellWidth * j, originY + n2 - 2 + scrollY - 28, 1, 29);
                }
                g.fillRect(originX + cellWidth * items.size(), originY + n2 - 2 + scrollY - 28, 1, 28);
                GameCanvas.resetClip(g);
                // Slots, then the pane, then the base screen are drawn in that order, so the later
                // layers sit on top.
                drawSlots(g);
                drawDetails(g);
                super.paint(g);
        }
        
        /**
         * Each button is a 22 px white square with a gray inside. While blinkTimer is odd the
         * inside is skipped, so the buttons flash every frame during the countdown set by
         * startSlide.
         */
        private void drawSlots(final Graphics g)
        {
                for(int i = 0; i < buttonX.length; ++i)
                {
                        g.setColor(16777215);
                        g.fillRect(buttonX[i], buttonY[i], 22, 22);
                        if(blinkTimer % 2 == 0)
                        {
                                g.setColor(6513507);
                                g.fillRect(buttonX[i] + 1, buttonY[i] + 1, 20, 20);
                        }
                }
                // Which button shows which pick depends on the mode and matches setMode's layout.
                // Outside mode 1: unit at button 0, item at button 1, and in mode 4 the slot pick
                // at button 2. In mode 1: unit on top, slot pick left, item middle, hovered pick
                // right. Only indices that exist for the mode's array size are read.
                if(mode != 1)
                {
                        if(ItemMenu.selectedItemRef != null)
                                GameAssets.drawFace(g, GameAssets.findItem(ItemMenu.selectedItemRef.id).iconIndex, buttonX[1] + 10, buttonY[1] + 10);
                        if(ItemMenu.selectedEntryRef != null)
                                ItemMenu.selectedEntryRef.paintIcon(g, buttonX[0] + 10, buttonY[0] + 10);
                        if(mode == 4 && ItemMenu.selectedSlotRef != null)
                                GameAssets.drawFace(g, GameAssets.findItem(ItemMenu.selectedSlotRef.id).iconIndex, buttonX[2] + 10, buttonY[2] + 10);
                }
                else if(mode == 1)
                {
                        if(ItemMenu.selectedItemRef != null)
                                GameAssets.drawFace(g, GameAssets.findItem(ItemMenu.selectedItemRef.id).iconIndex, buttonX[2] + 10, buttonY[2] + 10);
                        if(ItemMenu.selectedSlotRef != null)
                                GameAssets.drawFace(g, GameAssets.findItem(ItemMenu.selectedSlotRef.id).iconIndex, buttonX[1] + 10, buttonY[1] + 10);
                        if(ItemMenu.hoveredRef != null)
                                GameAssets.drawFace(g, GameAssets.findItem(ItemMenu.hoveredRef.id).iconIndex, buttonX[3] + 10, buttonY[3] + 10);
                        if(ItemMenu.selectedEntryRef != null)
                                ItemMenu.selectedEntryRef.paintIcon(g, buttonX[0] + 10, buttonY[0] + 10);
                }
                // The hint is centred on hintX just above the item strip, inside a 120x20 box with
                // a white edge. Mode 0 never shows it.
                if(mode == 0 || !hintVisible || hint.equals(""))
                        return;
                int n2 = originY + scrollY - 24;
                g.setColor(16777215);
                g.fillRect(hintX - 60, n2 - 3, 120, 20);
                g.setColor(3222312);
                g.fillRect(hintX - 59, n2 - 2, 118, 18);
                Fonts.fonts[0].drawString(g, hint, hintX, n2, 2);
        }
        
        @Override
        public final void onHide()
        {
                // Runs once per frame. The calling screen is updated first, then the slide, the
                // cooldown and the list scrolling.
                if(previousScreen != null)
                        previousScreen.onHide();
                if((this.blinkTimer = this.blinkTimer - 1) < 0)
                        this.blinkTimer = 0;
                // Slide step: each button moves half the remaining distance and snaps to the
                // target when half rounds to 0. From 76 to 109, x goes 92, 100, 104, 106, 107,
                // 108, 109. The right shift rounds toward minus infinity, so moving left from 142
                // gives 125, 117, 113, 111, 110 and a last step of -1 to 109.
                if(this.blinkTimer <= 0)
                {
                        if(this.buttonX[0] != this.targetX[0])
                                this.buttonX[0] = ((this.targetX[0] - this.buttonX[0] >> 1 == 0) ? this.targetX[0] : (this.buttonX[0] + (this.targetX[0] - this.buttonX[0] >> 1)));
                        if(this.buttonX[1] != this.targetX[1])
                                this.buttonX[1] = ((this.targetX[1] - this.buttonX[1] >> 1 == 0) ? this.targetX[1] : (this.buttonX[1] + (this.targetX[1] - this.buttonX[1] >> 1)));
                }
                // The cooldown counts down one per frame and never goes below 0.
                if(cooldown > 0)
                        cooldown--;
                if(cooldown <= 0)
                        cooldown = 0;
                int n = 0;
                int n2 = 0;
                // While an overlay is up, no list takes input; only the base update runs.
                if(GameCanvas.overlay != null)
                {
                        super.onHide();
                        return;
                }
                if(GameCanvas.landscape)
                {
                        // Focus is made exclusive, with priority itemList, then entryList, then
                        // slotList, so one touch never drives two lists.
                        if(itemList.focused)
                        {
                                entryList.focused = (slotList.focused = false);
                        }
                        else if(entryList.focused)
                        {
                                itemList.focused = (slotList.focused = false);
                        }
                        else if(slotList.focused)
                        {
                                entryList.focused = (itemList.focused = false);
                        }
                        // A touch pick in the unit strip sets tab 1, stores the index in both
                        // unitIndex and savedUnitIndex, and flags it for the menu action below. A
                        // tap while the pane is open also runs the right key's action.
                        if(entryList.focused && !GameCanvas.board.busy && cooldown == 0)
                        {
                                tab = 1;
                                final SelectionState update;
                                if((update = entryList.update()).active || update.changed)
                                {
                                        unitIndex = update.selectedIndex;
                                        savedUnitIndex = update.selectedIndex;
                                        n = 1;
                                        if(rightItem != null && dialogOpen && GameCanvas.isTapped())
                                                rightItem.action.execute();
                                }
                        }
                        entryList.animate();
                        // Same handling for the item strip, which sets tab 0 and stores the index
                        // in itemIndex and savedItemIndex.
                        if(slotList.focused && !GameCanvas.board.busy && cooldown == 0)
                        {
                                tab = 0;
                                final SelectionState update2;
                                if((update2 = slotList.update()).active || update2.changed)
                                {
                                        itemIndex = update2.selectedIndex;
                                        savedItemIndex = update2.selectedIndex;
                                        n2 = 1;
                                        if(rightItem != null && dialogOpen && GameCanvas.isTapped())
                                                rightItem.action.execute();
                                }
                        }
                        slotList.animate();
                        if(itemList.focused && !GameCanvas.board.busy)
                                itemList.update();
                        itemList.animate();
                        // When paused, the indices stored above stay, but the menu action is
                        // skipped.
                        if(GameCanvas.paused)
                        {
                                super.onHide();
                                return;
                        }
                        // A flagged pick that is in range runs the center key's action for it.
                        if(entryList.focused && n != 0)
                        {
                                if(unitIndex > -1 && unitIndex <= entries.size() - 1)
                                {
                                        if(savedUnitIndex != -1)
                                                unitIndex = savedUnitIndex;
                                        menuItem.action.execute();
                                        System.out.println(Strings.text(""));
                                }
                        }
                        else if(slotList.focused && n2 != 0)
                                if(itemIndex > -1 && itemIndex <= items.size() - 1)
                                {
                                        if(savedItemIndex != -1)
                                                itemIndex = savedItemIndex;
                                        menuItem.action.execute();
                                        System.out.println(Strings.text(""));
                                }
                        // Focus is cleared every frame, so a list acts only on frames where
                        // something has set its focus again.
                        itemList.focused = false;
                        entryList.focused = false;
                        slotList.focused = false;
                }
                else if(!dialogOpen)
                {
                        // Portrait with the pane closed: both strips scroll and follow their
                        // cursor, centring on index * (cellWidth + 2).
                        final SelectionState update3;
                        if((update3 = entryList.update()).active || update3.changed)
                        {
                                unitIndex = update3.selectedIndex;
                                entryList.centerOn(unitIndex * (cellWidth + 2));
                        }
                        entryList.animate();
                        final SelectionState update4;
                        if((update4 = slotList.update()).active || update4.changed)
                        {
                                itemIndex = update4.selectedIndex;
                                slotList.centerOn(itemIndex * (cellWidth + 2));
                        }
                        slotList.animate();
                }
                else
                {
                        // With the pane open, only the detail text scrolls.
                        itemList.update();
                        itemList.animate();
                }
                super.onHide();
        }
        
        @Override
        public final void handleInput()
        {
                // With the pane open, keys 2 and 8 scroll the text 50 px at a time, clamped to
                // 0..itemList.maxX. Each key flag is cleared so the press is handled only once.
                if(dialogOpen)
                {
                        if(GameCanvas.keysPressed[2])
                        {
                                GameCanvas.keysPressed[2] = false;
                                itemList.posX -= 50;
                                if(itemList.posX < 0)
                                        itemList.posX = 0;
                        }
                        else if(GameCanvas.keysPressed[8])
                        {
                                GameCanvas.keysPressed[8] = false;
                                itemList.posX += 50;
                                if(itemList.posX > itemList.maxX)
                                        itemList.posX = itemList.maxX;
                        }
                }
                else
                {
                        // With the pane closed, keys 2 and 8 switch tab between 0 and 1. From -1
                        // either key lands on tab 0.
                        if(GameCanvas.keysPressed[2])
                        {
                                GameCanvas.keysPressed[2] = false;
                                --tab;
                                if(tab < 0)
                                        tab = 0;
                        }
                        else if(GameCanvas.keysPressed[8])
                        {
                                GameCanvas.keysPressed[8] = false;
                                ++tab;
                                if(tab > 1)
                                        tab = 1;
                        }
                        // Keys 4 and 6 move the cursor on the focused strip with wraparound. With
                        // 5 units, stepping back from 0 gives 4 and stepping forward from 4 gives
                        // 0. On an empty item list, stepping back leaves itemIndex at -1.
                        if(GameCanvas.keysPressed[4])
                        {
                                GameCanvas.keysPressed[4] = false;
                                if(tab == 1)
                                {
                                        --unitIndex;
                                        if(unitIndex < 0)
                                                unitIndex = entries.size() - 1;
                                        entryList.centerOn(unitIndex * cellWidth);
                                }
                                else if(tab == 0)
                                {
                                        --itemIndex;
                                        if(itemIndex < 0)
                                                itemIndex = items.size() - 1;
                                        slotList.centerOn(itemIndex * cellWidth);
                                }
                                else
                                {
                                        --slotCursor;
                                        if(slotCursor < 0)
                                                slotCursor = buttonX.length - 1;
                                }
                        }
                        else if(GameCanvas.keysPressed[6])
                        {
                                GameCanvas.keysPressed[6] = false;
                                if(tab == 1)
                                {
                                        ++unitIndex;
                                        if(unitIndex > entries.size() - 1)
                                                unitIndex = 0;
                                        entryList.centerOn(unitIndex * cellWidth);
                                }
                                else if(tab == 0)
                                {
                                        ++itemIndex;
                                        if(itemIndex > items.size() - 1)
                                                itemIndex = 0;
                                        slotList.centerOn(itemIndex * cellWidth);
                                }
                                else
                                {
                                        --slotCursor;
                                        if(slotCursor < 0)
                                                slotCursor = buttonX.length - 1;
                                }
                        }
                }
                // Base input handling runs last, after the keys handled here have been cleared.
                super.handleInput();
        }
        
        /**
         * Sorts key codes into classes by fixed ranges and lists; each returns false for any code
         * outside the listed values.
         */
        public static boolean isLowDigit(final int code)
        {
                return code >= 0 && code <= 4;
        }
        
        public static boolean isSoftKey(final int code)
        {
                return (code >= 5 && code <= 7) || code == 155 || code == 156;
        }
        
        public static boolean isHighDigit(final int code)
        {
                return (code >= 8 && code <= 11) || code == 66 || code == 245 || code == 157 || code == 158;
        }
        
        /**
         * Fire and cancel are compared with Palette constants, so they follow any change to those
         * constants.
         */
        public static boolean isFireKey(final int code)
        {
                return code == Palette.colorNine;
        }
        
        public static boolean isCancelKey(final int code)
        {
                return code == Palette.colorSeven;
        }
        
        /**
         * Refills items from Inventory.bagItems, then Inventory.storedItems, keeping only the item
         * kinds for the mode: colorSix in 0, colorFour in 2, colorThree in 3, colorNine or
         * colorSeven in 4, and kind 0 otherwise. Each pick whose id and equipped flag match a kept
         * record is pointed at that record, so picks follow fresh inventory objects. entries is
         * then fetched for the mode, and a unit whose xPos equals pendingId becomes the unit pick.
         */
        private void rebuildLists(final boolean clearUnits, final boolean restore)
        {
                items.removeAllElements();
                if(clearUnits)
                        entries.removeAllElements();
                // Bag items first, then stored items (which get marked as equipped)
                Vector vector = Inventory.bagItems;
                final int size = vector.size();
                // selA to selC record picks found among bag items, and selD to selF those found
                // among stored ones. Only mode 0 uses them, to drop picks that were not found.
                boolean selA = false;
                boolean selB = false;
                boolean selC = false;
                for(int i = 0; i < size; ++i)
                {
                        final ItemRecord itemRecord = (ItemRecord)vector.elementAt(i);
                        final Palette palette = GameAssets.findItem(itemRecord.id);
                        if(mode == 0)
                        {
                                if(palette.kind == Palette.colorSix)
                                {
                                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == itemRecord.id && !ItemMenu.selectedItemRef.equipped)
                                        {
                                                ItemMenu.selectedItemRef = itemRecord;
                                                selA = true;
                                        }
                                        items.addElement(itemRecord);
                                }
                        }
                        else if(mode == 2)
                        {
                                if(palette.kind == Palette.colorFour)
                                {
                                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == itemRecord.id && !ItemMenu.selectedItemRef.equipped)
                                                ItemMenu.selectedItemRef = itemRecord;
                                        items.addElement(itemRecord);
                                }
                        }
                        else if(mode == 3)
                        {
                                if(palette.kind == Palette.colorThree)
                                {
                                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == itemRecord.id && !ItemMenu.selectedItemRef.equipped)
                                                ItemMenu.selectedItemRef = itemRecord;
                                        items.addElement(itemRecord);
                                }
                        }
                        else if(mode == 4)
                        {
                                // In mode 4 the item pick can only be a colorNine item and the
                                // slot pick only a colorSeven item.
                                if(palette.kind == Palette.colorNine || palette.kind == Palette.colorSeven)
                                {
                                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == itemRecord.id && !ItemMenu.selectedItemRef.equipped && palette.kind == Palette.colorNine)
                                        {
                                                ItemMenu.selectedItemRef = itemRecord;
                                                selA = true;
                                        }
                                        if(ItemMenu.selectedSlotRef != null && ItemMenu.selectedSlotRef.id == itemRecord.id && !ItemMenu.selectedSlotRef.equipped && palette.kind == Palette.colorSeven)
                                        {
                                                ItemMenu.selectedSlotRef = itemRecord;
                                                selB = true;
                                        }
                                        items.addElement(itemRecord);
                                }
                        }
                        else if(palette.kind == 0)
                        {
                                if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == itemRecord.id && !ItemMenu.selectedItemRef.equipped)
                                {
                                        ItemMenu.selectedItemRef = itemRecord;
                                        selA = true;
                                }
                                else if(ItemMenu.selectedItemRef == null && restore && ItemMenu.entryIdA == itemRecord.id && !ItemMenu.entryFlagA)
                                {
                                        ItemMenu.selectedItemRef = itemRecord;
                                        selA = true;
                                }
                                if(ItemMenu.selectedSlotRef != null && ItemMenu.selectedSlotRef.id == itemRecord.id && !ItemMenu.selectedSlotRef.equipped)
                                {
                                        ItemMenu.selectedSlotRef = itemRecord;
                                        selB = true;
                                }
                                else if(ItemMenu.selectedSlotRef == null && restore && ItemMenu.entryIdC == itemRecord.id && !ItemMenu.entryFlagC)
                                {
                                        ItemMenu.selectedSlotRef = itemRecord;
                                        selB = true;
                                }
                                if(ItemMenu.hoveredRef != null && ItemMenu.hoveredRef.id == itemRecord.id && !ItemMenu.hoveredRef.equipped)
                                {
                                        ItemMenu.hoveredRef = itemRecord;
                                        selC = true;
                                }
                                else if(ItemMenu.hoveredRef == null && restore && ItemMenu.entryIdB == itemRecord.id && !ItemMenu.entryFlagB)
                                {
                                        ItemMenu.hoveredRef = itemRecord;
                                        selC = true;
                                }
                                items.addElement(itemRecord);
                        }
                }
                // Stored items follow the bag items in the same list. Stored matches require
                // equipped on the pick, and restore requires the flag to be true.
                vector = Inventory.storedItems;
                final int size2 = vector.size();
                boolean selD = false;
                boolean selE = false;
                boolean selF = false;
                for(int j = 0; j < size2; ++j)
                {
                        final ItemRecord obj = (ItemRecord)vector.elementAt(j);
                        final Palette palette2 = GameAssets.findItem(obj.id);
                        if(mode == 0)
                        {
                                if(palette2.kind == Palette.colorSix)
                                {
                                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == obj.id && ItemMenu.selectedItemRef.equipped)
                                        {
                                                ItemMenu.selectedItemRef = obj;
                                                selD = true;
                                        }
                                        items.addElement(obj);
                                        // Stored records are flagged equipped as they are added.
                                        // paint and pick matching use this flag to tell them from
                                        // bag records with the same id.
                                        obj.equipped = true;
                                }
                        }
                        else if(mode == 2)
                        {
                                if(palette2.kind == Palette.colorFour)
                                {
                                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == obj.id && ItemMenu.selectedItemRef.equipped)
                                                ItemMenu.selectedItemRef = obj;
                                        items.addElement(obj);
                                        obj.equipped = true;
                                }
                        }
                        else if(mode == 3)
                        {
                                if(palette2.kind == Palette.colorThree)
                                {
                                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == obj.id && ItemMenu.selectedItemRef.equipped)
                                                ItemMenu.selectedItemRef = obj;
                                        items.addElement(obj);
                                        obj.equipped = true;
                                }
                        }
                        else if(mode == 4)
                        {
                                if(palette2.kind == Palette.colorNine || palette2.kind == Palette.colorSeven)
                                {
                                        if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == obj.id && ItemMenu.selectedItemRef.equipped && palette2.kind == Palette.colorNine)
                                        {
                                                ItemMenu.selectedItemRef = obj;
                                                selD = true;
                                        }
                                        if(ItemMenu.selectedSlotRef != null && ItemMenu.selectedSlotRef.id == obj.id && ItemMenu.selectedSlotRef.equipped && palette2.kind == Palette.colorSeven)
                                        {
                                                ItemMenu.selectedSlotRef = obj;
                                                selE = true;
                                        }
                                        items.addElement(obj);
                                        obj.equipped = true;
                                }
                        }
                        else if(palette2.kind == 0)
                        {
                                if(ItemMenu.selectedItemRef != null && ItemMenu.selectedItemRef.id == obj.id && ItemMenu.selectedItemRef.equipped)
                                {
                                        ItemMenu.selectedItemRef = obj;
                                        selD = true;
                                }
                                else if(ItemMenu.selectedItemRef == null && restore && ItemMenu.entryIdA == obj.id && ItemMenu.entryFlagA)
                                {
                                        ItemMenu.selectedItemRef = obj;
                                        selD = true;
                                }
                                if(ItemMenu.selectedSlotRef != null && ItemMenu.selectedSlotRef.id == obj.id && ItemMenu.selectedSlotRef.equipped)
                                {
                                        ItemMenu.selectedSlotRef = obj;
                                        selE = true;
                                }
                                else if(ItemMenu.selectedSlotRef == null && restore && ItemMenu.entryIdC == obj.id && ItemMenu.entryFlagC)
                                {
                                        ItemMenu.selectedSlotRef = obj;
                                        selE = true;
                                }
                                if(ItemMenu.hoveredRef != null && ItemMenu.hoveredRef.id == obj.id && ItemMenu.hoveredRef.equipped)
                                {
                                        ItemMenu.hoveredRef = obj;
                                        selF = true;
                                }
                                else if(ItemMenu.hoveredRef == null && restore && ItemMenu.entryIdB == obj.id && ItemMenu.entryFlagB)
                                {
                                        ItemMenu.hoveredRef = obj;
                                        selF = true;
                                }
                                items.addElement(obj);
                                obj.equipped = true;
                        }
                }
                // Mode 0 drops any pick not found in this pass. That branch only ever sets selA or
                // selD, so selectedSlotRef and hoveredRef end up null in mode 0.
                if(mode == 0)
                {
                        if(!selA && !selD)
                                ItemMenu.selectedItemRef = null;
                        if(!selB && !selE)
                                ItemMenu.selectedSlotRef = null;
                        if(!selC && !selF)
                                ItemMenu.hoveredRef = null;
                }
                if(mode == 0 || mode == 4)
                        ItemMenu.entries = Unit2.getUnitsInGroup(ItemMenu.currentFilter);
                else if(mode == 2)
                        ItemMenu.entries = Unit2.getActiveUnitsInGroup(ItemMenu.currentFilter, 1);
                else if(mode == 3)
                        ItemMenu.entries = Unit2.getUnitsExcludingGroup(0);
                else
                        ItemMenu.entries = Unit2.getVisibleUnits();
                // The search stops at the first match. If none matches, selectedEntryRef keeps its
                // previous value.
                for(int k = 0; k < ItemMenu.entries.size(); ++k)
                {
                        Unit2 ref;
                        if(ItemMenu.pendingId == (ref = (Unit2)ItemMenu.entries.elementAt(k)).xPos)
                        {
                                ItemMenu.selectedEntryRef = ref;
                                return;
                        }
                }
        }
        
        /**
         * Rewraps the detail text only when the unit under the cursor has xPos n. An update for
         * another unit therefore does not replace what is shown.
         */
        public final void refreshDetail(final int n)
        {
                Unit2 ref;
                if(unitIndex < ItemMenu.entries.size() && (ref = (Unit2)ItemMenu.entries.elementAt(unitIndex)) != null && ref.xPos == n)
                        lines = Fonts.fonts[0].wrap(ref.describe(false), dialogW - 10);
        }
        
        /**
         * Rebuilds without clearing entries, lets empty picks be restored from the remembered ids,
         * and turns on the hint.
         */
        public final void showItems()
        {
                rebuildLists(false, true);
                hintVisible = true;
        }
        
        /**
         * Drops all four picks before rebuilding. The unit pick can come back at once if a unit
         * with pendingId is in the new entries.
         */
        public final void clearSelection()
        {
                ItemMenu.selectedItemRef = null;
                ItemMenu.selectedSlotRef = null;
                ItemMenu.hoveredRef = null;
                ItemMenu.selectedEntryRef = null;
                rebuildLists(true, false);
        }
        
        @Override
        public final void activate()
        {
                super.activate();
        }
        
        /**
         * Remembers the calling screen so paint and onHide can draw and update it beneath this
         * panel.
         */
        @Override
        public final void switchTo(final BaseScreen previousScreen)
        {
                this.previousScreen = previousScreen;
                super.switchTo(previousScreen);
        }
        
        /**
         * Starting values for the shared state: empty lists, no picks, remembered ids of -1, and
         * unit group filter 1.
         */
        public static void cinitclone()
        {
                items = new Vector();
                ItemMenu.selectedItemRef = null;
                ItemMenu.selectedSlotRef = null;
                ItemMenu.hoveredRef = null;
                ItemMenu.entries = new Vector();
                ItemMenu.ready = true;
                ItemMenu.entryIdA = -1;
                ItemMenu.entryIdB = -1;
                ItemMenu.entryIdC = -1;
                ItemMenu.defaultFilter = 0;
                ItemMenu.currentFilter = 1;
        }
        
        /**
         * Releases the singleton and all shared state. Unlike cinitclone, it sets ids to 0 and
         * items and entries to null, and the next getInstance recomputes the layout from the
         * current screen.
         */
        public static void clears()
        {
                instance = null;
                ItemMenu.width = 0;
                ItemMenu.height = 0;
                ItemMenu.originX = 0;
                ItemMenu.originY = 0;
                items = null;
                ItemMenu.selectedEntryRef = null;
                ItemMenu.selectedItemRef = null;
                ItemMenu.selectedSlotRef = null;
                ItemMenu.hoveredRef = null;
                ItemMenu.entries = null;
                ItemMenu.entryFlagA = false;
                ItemMenu.entryFlagB = false;
                ItemMenu.entryFlagC = false;
                ItemMenu.ready = false;
                ItemMenu.entryIdA = 0;
                ItemMenu.entryIdB = 0;
                ItemMenu.entryIdC = 0;
                ItemMenu.pendingId = 0;
                ItemMenu.defaultFilter = 0;
                ItemMenu.currentFilter = 0;
        }
    public MenuItem banners;
    public int currentId;
    public int currentIndex;
    public MenuItem dialogList;
    public boolean dirty;
    public int entryIndex;
    public MenuItem extraItem;
    /**
     * Used for line spacing in the detail pane and subtracted from the screen height when the
     * panel is sized.
     */
    public int fontHeight;
    public static boolean inventoryReady;
    public int lastResult;
    public Action refreshAction;
    public boolean refreshNeeded;
    public int resultValue;
    public int savedId;
    public static boolean searchStopped;
    public int selectedEntry;
    public boolean showDialogs;
    public int state;
    public void rebuild() {}
}
