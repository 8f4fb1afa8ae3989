/*
 * Drives a setup screen drawn over the battle screen, with two layouts: a level picker (inGrid),
 * where left/right keys or taps cycle BattleScreen.levelIndex, and a paged panel. In the panel,
 * the cursor walks through width/height text fields, checkbox rows and a scrolling item strip.
 * handleInput updates cursor, section, field focus and which MenuEntry sits on each soft button;
 * onExit eases the strip's scroll position one step per call; paint reads that same state to draw.
 * Width and height are static, so they outlive an instance and seed its text fields. applyMode and
 * applyModeSimple write the chosen mode flags, parsed grid size and start timestamps into static
 * state here and on BattleScreen, while the static helpers take the screen as an argument to
 * validate input and open menus.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GridSetupScreen extends BaseScreen {

    /**
     * Grid width shared by all instances; the constructor seeds widthField from it, and applyMode
     * or parseInputs overwrite it from the field text. cinitclone sets it to 75.
     */
    public static int width;

    /**
     * Grid height, kept the same way as width.
     */
    public static int height;

    /**
     * Timestamp in tenths of a second; applyMode and applyModeSimple set it to now plus 10, one
     * second ahead.
     */
    public static int nextTick;

    /**
     * Row within the current section; 0 is the header row where left/right change section, and
     * handleInput clamps it to 0..4 in section 0 and 0..1 in section 1.
     */
    private int cursor = 0;  

    /**
     * Panel page being shown; the left/right wrap in handleInput keeps it at 0 or 1, and onEnter
     * resets it to 0.
     */
    private int section;

    /**
     * Selected cell in the section-1 strip, kept within 0..count-1 while the strip is focused and
     * reset to 0 whenever it is not.
     */
    private int index;

    /**
     * True while the cursor is on the header row; paint picks the message box fill from it.
     */
    private boolean pristine; 

    /**
     * Pixel offset pushing the left arrow outward; set to 5 on a left press and decremented once
     * per paint, so the arrow springs back over five frames.
     */
    private int leftBounce;   

    /**
     * Same as leftBounce for the right arrow, added to its x instead of subtracted.
     */
    private int rightBounce;  

    /**
     * Header text drawn in the message box; handleInput reassigns it for the current section on
     * each call.
     */
    private  static String message;  

    private TextField2 widthField;  

    private TextField2 heightField; 

    /**
     * Drawn as the check mark on the cursor-3 row of section 0; show sets it and toggleOption
     * flips it while section is 0.
     */
    public boolean showHints;

    private boolean optionOne;

    private boolean optionTwo;

    private boolean optionThree;

    /**
     * Kept equal to optionOne && optionTwo && optionThree by toggleOption.
     */
    private boolean allOptions;    

    /**
     * Chooses the level picker layout over the setup panel in handleInput and paint; show clears
     * it.
     */
    public boolean inGrid; 

    /**
     * After applyMode or applyModeSimple at most one of the three difficulty flags is true, and an
     * unrecognised mode leaves all three false.
     */
    public boolean easyMode;   

    public boolean normalMode; 

    public boolean hardMode;   

    /**
     * Soft-button entries swapped into centerButton as the cursor moves: mainMenu on the header
     * and text rows, mapMenu and actionMenu on rows 3 and 4 of section 0, editMenu on the strip.
     */
    private MenuEntry mapMenu;   

    private MenuEntry actionMenu; 

    private MenuEntry mainMenu;   

    private MenuEntry editMenu;   

    /**
     * Strip scroll state in pixels: onExit moves scrollPos toward scrollTarget, scrollVel carries
     * the sub-pixel remainder in sixteenths, and scrollMax bounds the target.
     */
    private static int scrollTarget;  

    private static int scrollPos;     

    private static int scrollVel;   

    private static int scrollAccel; 

    private static int scrollMax;   

    /**
     * Drawn as the check mark on the cursor-4 row of section 0; within this class only clears
     * resets it.
     */
    public static boolean allChecked;

    /**
     * Level titles indexed by BattleScreen.levelIndex; the array length sets the wrap point when
     * cycling levels.
     */
    private String[] titles = {
        Strings.decode(""),  
        Strings.decode(""), 
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode("")
    };

    /**
     * Level descriptions with the same indexing; refreshTitles wraps the selected one into
     * wrappedLines.
     */
    private String[] descriptions = {
        Strings.decode(""),  
        Strings.decode(""), 
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode("")
    };

    /**
     * Null until refreshTitles runs, and the level picker branch of paint iterates it, so
     * refreshTitles has to run before that layout is drawn.
     */
    private String[] wrappedLines;

    public byte difficulty;

    /**
     * Frame indices for the three upper slot boxes; -1 marks an empty slot that paint skips.
     */
    int[] topSlots;

    /**
     * Frame indices for the three lower slot boxes, with the same -1 rule.
     */
    int[] bottomSlots;

    static
    {
        // Runs once at class load; cinitclone then sets the 75×75 defaults before any constructor
        // copies them into its text fields.
        Bootstrap.init(5);
        cinitclone();
    }

    @Override
    public final void show()
    {
        // Hints default to on each time the screen is shown.
        showHints = true;  
        // onEnter resets cursor, section, focus and the pristine flag before the soft buttons are
        // rearranged.
        onEnter();

        centerButton.label = Messages.decode("");
        // Return the center soft button to the main entry and leave level-picker mode, so the
        // setup panel is what gets drawn.
        centerButton = mainMenu;
        inGrid = false;
        super.show();
    }

    @Override
    public final void onEnter()
    {   
        // Both fields share the canvas centre as their left edge and stack 25 pixels apart, width
        // above height.
        heightField.left = widthField.left = MainCanvas.centerX;
        widthField.top  = MainCanvas.centerY - 50;
        heightField.top = MainCanvas.centerY - 25;
        cursor  = 0;    
        section = 0;    
        widthField.focused  = false;
        heightField.focused = false;
        // The cursor starts on the header row, so the message box uses its pristine fill.
        pristine = true;
    }

    public GridSetupScreen()
    {
        // Every slot starts empty (-1).
        bottomSlots = new int[]{-1, -1, -1};
        topSlots = new int[]{-1, -1, -1};

        widthField = new TextField2();
        widthField.width  = 30;
        widthField.bottom = 20;
        widthField.focused     = false;
        widthField.setMode(1);
        // Seeding from the shared static lets an earlier entry carry over into a new instance.
        widthField.setText(String.valueOf(width));

        heightField = new TextField2();
        heightField.width  = 30;
        heightField.bottom = 20;
        heightField.focused     = false;
        heightField.setMode(1);
        heightField.setText(String.valueOf(height));

        // Each MenuEntry wraps an action that holds this screen; handleInput later swaps these
        // entries into centerButton by cursor row.
        mainMenu = new MenuEntry("", new GuardedAction(this));
        centerButton = mainMenu;

        mapMenu = new MenuEntry("", new RefreshAction17(this));

        actionMenu = new MenuEntry("", new SetupApplyAction(this));

        editMenu = new MenuEntry("", new ItemAction(this));

        leftButton = new MenuEntry(Strings.decode(""), new ResetAction15(this));
        // No right soft button until a text field gains focus and offers its popup.
        rightButton = null;   
    }

    /**
     * Width is parsed before height, so if only the height text fails, width is already updated
     * and height keeps its old value; any parse failure is swallowed.
     */
    public final void parseInputs()
    {
        try
        {
            width = Integer.parseInt(widthField.getText());
            height = Integer.parseInt(heightField.getText());
        }
        catch (Exception e)
        {
            return;
        }
    }

    /**
     * Mode 0 turns on timed only, 1 extended only, 2 both, and any other value neither; only 0..2
     * set a difficulty flag.
     */
    public final void applyMode(int mode)
    {
        easyMode   = false;
        hardMode   = false;
        normalMode = false;

        if (mode == 0)
        {
            easyMode = true;
            BattleScreen.timedMode    = true;
            BattleScreen.extendedMode = false;
        }
        else if (mode == 1)
        {
            normalMode = true;
            BattleScreen.timedMode    = false;
            BattleScreen.extendedMode = true;
        }
        else if (mode == 2)
        {
            hardMode = true;
            BattleScreen.timedMode    = true;
            BattleScreen.extendedMode = true;
        }
        else 
        {
            BattleScreen.timedMode    = false;
            BattleScreen.extendedMode = false;
        }

        BattleScreen.lastTimedMode = BattleScreen.timedMode;
        // Unlike parseInputs this parse has no catch, so non-numeric field text throws out of
        // applyMode before the battle screen is shown.
        width  = Integer.parseInt(widthField.getText());
        height = Integer.parseInt(heightField.getText());
        // Tenths of a second plus 10 puts nextTick one second ahead; at 123456789 ms it becomes
        // 1234567 + 10 = 1234577, and lastMoveTime becomes 123456 + 1 = 123457.
        nextTick = (int)(System.currentTimeMillis() / 100L) + 10;
        BattleScreen.lastMoveTime = (int)(System.currentTimeMillis() / 1000L) + 1;
        // The battle screen is shown before the board copy below, so that copy acts on the board
        // as it stands after show.
        MainCanvas.battleScreen.show();

        // In timed modes the board's display values start from its source values.
        if (BattleScreen.timedMode)
        {
            ((BoardState) MainCanvas.battleScreen.board).displayA = ((BoardState) MainCanvas.battleScreen.board).sourceA;
            ((BoardState) MainCanvas.battleScreen.board).displayB = ((BoardState) MainCanvas.battleScreen.board).sourceB;
        }

    }

    /**
     * Two-way variant: mode 0 selects hard (timed and extended) and any other value turns both
     * off. It writes the same size and timestamps as applyMode but never shows the battle screen.
     */
    public final void applyModeSimple(int mode)
    {
        easyMode   = false;
        hardMode   = false;
        normalMode = false;

        if (mode == 0)
        {
            hardMode = true;
            BattleScreen.timedMode    = true;
            BattleScreen.extendedMode = true;
        }
        else 
        {
            BattleScreen.timedMode    = false;
            BattleScreen.extendedMode = false;
        }

        BattleScreen.lastTimedMode = BattleScreen.timedMode;
        width  = Integer.parseInt(widthField.getText());
        height = Integer.parseInt(heightField.getText());
        nextTick = (int)(System.currentTimeMillis() / 100L) + 10;
        BattleScreen.lastMoveTime = (int)(System.currentTimeMillis() / 1000L) + 1;

        if (BattleScreen.timedMode)
        {
            ((BoardState) MainCanvas.battleScreen.board).displayA = ((BoardState) MainCanvas.battleScreen.board).sourceA;
            ((BoardState) MainCanvas.battleScreen.board).displayB = ((BoardState) MainCanvas.battleScreen.board).sourceB;
        }
    }

    @Override
    public final void onExit()
    {
        // The battle screen's own step runs first on every call, in both layouts.
        MainCanvas.battleScreen.onExit();

        // Scroll easing and field timers advance only while the setup panel is the active layout.
        if (!inGrid)
        {
            // ease scrollPos toward scrollTarget in 1/16 steps, keeping the remainder
            if (scrollPos != scrollTarget)
            {
                // Precedence makes this (target - pos) * 4, so each step covers about a quarter of
                // the gap. From pos 0 toward 100, vel 400 moves 25 with remainder 0; next, 75 * 4
                // = 300 moves 18 to pos 43 and keeps 300 & 15 = 12 for the following step.
                scrollAccel = scrollTarget - scrollPos << 2; 
                scrollVel += scrollAccel;
                scrollPos += scrollVel >> 4;
                // Arithmetic shift and mask split vel into whole pixels and a 0..15 remainder even
                // when vel is negative, so scrolling backward rounds the same way.
                scrollVel &= 0xf;
            }

            // If the position has overshot below 0 and is within 15 pixels of its target, pull the
            // target back to 0.
            if (Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0)
            {
                scrollTarget = 0;
            }

            // Likewise, an overshoot past scrollMax within 10 pixels of the target is retargeted
            // to scrollMax.
            if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > scrollMax)
            {
                scrollTarget = scrollMax;
            }

            widthField.updateTimers();
            heightField.updateTimers();
        }

        super.onExit();
    }

    // key indices: 2 up, 4 left, 5 fire, 6 right, 8 down
    @Override
    public final void handleInput()
    {
        // Level picker: a tap on either 75×30 box above the panel becomes a left or right key
        // press, which then takes the same key path below.
        if (inGrid)
        {
            boolean leftSelected  = false;
            boolean rightSelected = false;
            if (MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2 - 75, MainCanvas.screenHeight / 2 - 80, 75, 30))
            {
                leftSelected = true;
            }
            else if (MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 - 80, 75, 30))
            {
                rightSelected = true;
            }

            if (MainCanvas.tapped)
            {
                if (leftSelected)
                {
                    MainCanvas.keysPressed[4] = true;
                    // Clear the tap so it is converted into a key only once.
                    MainCanvas.tapped       = false;
                }
                else if (rightSelected)
                {
                    MainCanvas.keysPressed[6] = true;
                    MainCanvas.tapped       = false;
                }
            }

            if (MainCanvas.keysPressed[4])
            {
                MainCanvas.keysPressed[4] = false;
                // Step back a level, wrapping from 0 to the last title (index 4 with five titles).
                BattleScreen.levelIndex--;
                if (BattleScreen.levelIndex < 0)
                {
                    BattleScreen.levelIndex = (byte)(titles.length - 1);
                }
                // refreshTitles rewraps the description and rebuilds all three soft buttons for
                // the new level.
                refreshTitles();
                leftBounce = 5;
            }
            else if (MainCanvas.keysPressed[6])
            {
                MainCanvas.keysPressed[6] = false;
                BattleScreen.levelIndex++;
                if (BattleScreen.levelIndex > titles.length - 1)
                {
                    BattleScreen.levelIndex = 0;
                }
                refreshTitles();
                rightBounce = 5;
            }
        }
        else
        {
            switch (section)
            {
                case 0:
                    message = Strings.decode("");

                    if (MainCanvas.keysPressed[2])
                    {
                        // Moving up onto row 0 restores the header state: pristine fill, no
                        // focused field, main center button and no right button. Pressing up while
                        // already on row 0 gives -1, skips that reset and is clamped back to 0.
                        cursor--;
                        if (cursor == 0)
                        {
                            pristine = true;
                            widthField.focused  = false;
                            heightField.focused = false;
                            centerButton.label = Strings.decode("");
                            centerButton = mainMenu;
                            rightButton  = null;  
                        }

                        if (cursor < 0)
                        {
                            cursor = 0; 
                        }
                    }
                    else if (MainCanvas.keysPressed[8])
                    {
                        // Any downward move leaves the header row; the cursor stops at row 4.
                        pristine = false;
                        cursor++;

                        if (cursor > 4)
                        {
                            cursor = 4; 
                        }
                    }

                    // Rows 1 and 2 each focus one text field and put its popup on the right soft
                    // button; rows 3 and 4 unfocus both and put the map or action entry on the
                    // center button. This runs on every call, not just on key presses, so focus
                    // always follows the cursor.
                    if (cursor == 1)
                    {
                        widthField.focused  = true;   
                        heightField.focused = false;
                        rightButton = widthField.popup; 
                    }
                    else if (cursor == 2)
                    {
                        widthField.focused  = false;   
                        heightField.focused = true;
                        rightButton = heightField.popup; 
                        centerButton.label = Strings.decode("");
                        centerButton = mainMenu;
                    }
                    else if (cursor == 3)
                    {
                        widthField.focused  = false; 
                        heightField.focused = false;
                        centerButton.label = Strings.decode("");
                        centerButton = mapMenu; 
                    }
                    else if (cursor == 4)
                    {
                        widthField.focused  = false; 
                        heightField.focused = false;
                        centerButton.label = Strings.decode("");
                        centerButton = actionMenu; 
                    }
                break;

                case 1:

                    message = Strings.decode("");

                    // 23 pixels per strip cell minus a 114-pixel view gives the furthest scroll: 8
                    // items give 184 - 114 = 70, while 4 items give a negative value that is
                    // clamped to 0.
                    scrollMax = MainCanvas.battleScreen.board.count() * 23 - 114;
                    if (scrollMax < 0)
                    {
                        scrollMax = 0;
                    } 

                    if (MainCanvas.keysPressed[2])
                    {
                        cursor--;

                        if (cursor < 0)
                        {
                            cursor = 0; 
                        }

                        if (cursor == 0)
                        {
                            pristine = true;
                            centerButton = mainMenu;
                            centerButton.label = Strings.decode("");
                            centerButton = mainMenu;  
                        }
                    }
                    else if (MainCanvas.keysPressed[8])
                    {
                        cursor++;
                        pristine = false;

                        if (cursor > 1)
                        {
                            cursor = 1;
                        }

                        // Entering the strip puts editMenu in the center, so fire runs its action.
                        if (cursor == 1)
                        {  
                            centerButton = editMenu;
                            centerButton.label = "";
                        }
                    }

                    // On the strip, left/right move index within 0..count-1, and fire runs the
                    // current center action directly.
                    if (cursor == 1)
                    {
                        if (MainCanvas.keysPressed[4])
                        {
                            index--;
                            if (index < 0)
                            {
                                index = 0;
                            }
                        }
                        else if (MainCanvas.keysPressed[6])
                        {
                            index++;
                            if (index > MainCanvas.battleScreen.board.count() - 1)
                            {
                                index = MainCanvas.battleScreen.board.count() - 1;
                            }
                        }
                        else if (MainCanvas.keysPressed[5])
                        {
                            centerButton.action.execute();
                        }
                    }
                break;

                case 2:
                    message = Strings.decode("");

                    if (MainCanvas.keysPressed[2])
                    {
                        cursor--;

                        if (cursor == 0)
                        {
                            pristine = true;
                            centerButton.label = (!BattleScreen.timedMode && !BattleScreen.extendedMode) ? Strings.decode("") : Strings.decode("");
                            centerButton  = mainMenu;
                        }

                        if (cursor < 0)
                        {
                            cursor = 0;
                        }
                    }
                    else if (MainCanvas.keysPressed[8])
                    {
                        pristine = false;
                        cursor++;

                        if (cursor == 1)
                        {
                            centerButton = mapMenu;
                            centerButton.label = Strings.decode("");
                        }

                        if (cursor > 4)
                        {
                            cursor = 4;
                        }
                    }
                break;
            }

            // Only on the header row do left/right switch section, wrapping between 0 and 1 with
            // the matching arrow bounce.
            if (cursor == 0)
            {
                if (MainCanvas.keysPressed[4])
                {
                    section--;
                    leftBounce = 5;
                    if (section < 0)
                    {
                        section = 1;
                    }
                }
                else if (MainCanvas.keysPressed[6])
                {
                    section++;
                    rightBounce = 5;
                    if (section > 1)
                    {
                        section = 0;
                    }
                }
            }

            if (section == 1 && cursor == 1)
            {
                // Precedence gives (index % count) * 23 - 57, which centres the selected cell in
                // the view. Index 5 gives 115 - 57 = 58, then clamped to 0..scrollMax (58 stays
                // when scrollMax is 70).
                scrollTarget = index % MainCanvas.battleScreen.board.count() * 23 - 57;
                if (scrollTarget < 0)
                {
                    scrollTarget = 0;
                }

                if (scrollTarget > scrollMax)
                {
                    scrollTarget = scrollMax;
                }
            }
            else 
            {
                // Leaving the strip snaps scroll and selection back to the first cell without
                // easing.
                scrollTarget = scrollPos = index = 0;
            }
        }
        // The base class does its part after this screen's own updates.
        super.handleInput();
    }

    @Override
    public final boolean onKey(int keyCode)
    {
        boolean handled;
        // Keys go to the focused text field first, and only keys it does not consume fall through
        // to the base handling; at most one field is consulted, width before height.
        if (widthField.focused)
        {
            handled = widthField.keyPressed(keyCode);
            if (handled)
            {
                return true;
            }
        }
        else if (heightField.focused)
        {
            handled = heightField.keyPressed(keyCode);
            if (handled)
            {
                return true;
            }
        }
        return super.onKey(keyCode);
    }

    public final void refreshTitles()
    {
        // Wrap the selected level's description to a 135-pixel width for the picker panel.
        wrappedLines = Fonts.fonts[0].wrapText(descriptions[BattleScreen.levelIndex], 135);
        // All three soft buttons are replaced with new entries on every level change.
        centerButton = new MenuEntry(Messages.decode(""), new RefreshTask(this));
        rightButton = new MenuEntry(Messages.decode(""), new StartAction3(this));
        leftButton = new MenuEntry("", new NoOpAction7(this));
    }

    @Override
    public final void paint(Graphics g)
    {
        // The battle screen is drawn first as the backdrop for either layout.
        MainCanvas.battleScreen.paint(g);

        // Bounces decay by one per paint, whichever layout is active.
        if (leftBounce > 0)
        {
            leftBounce--;
        }

        if (rightBounce > 0)
        {
            rightBounce--; 
        }

        if (inGrid)
        { 
            GameAssets.drawHeaderPanel(g, MainCanvas.screenWidth / 2 - 80, MainCanvas.screenHeight / 2 - 80, 160, 160);
            // Anchor 3 is Graphics.HCENTER | Graphics.VCENTER; the right arrow is the top-left
            // 11×7 region of the same image drawn with transform 2, Sprite.TRANS_MIRROR, so it
            // appears mirrored.
            g.drawImage(GameAssets.titleImage, MainCanvas.screenWidth / 2 - 65 - leftBounce, MainCanvas.screenHeight / 2 - 66, 3);
            g.drawRegion(GameAssets.titleImage, 0, 0, 11, 7, 2, MainCanvas.screenWidth / 2 + 65 + rightBounce, MainCanvas.screenHeight / 2 - 66, 3);

            Fonts.fonts[0].drawText(g, titles[BattleScreen.levelIndex], MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 - 73, 2);

            for (int i = 0; i < wrappedLines.length; i++)
            {
                Fonts.fonts[0].drawText(g, wrappedLines[i], MainCanvas.screenWidth / 2 - 72, MainCanvas.screenHeight / 2 - 50 + i * BaseScreen.lineHeight, 0);
            }

            // Soft buttons are drawn and the method returns, so the setup panel below is skipped.
            super.paint(g);
            return;
        }

        // Shift the origin to the panel's top-left; the header box and arrows below use
        // coordinates relative to it.
        g.translate(MainCanvas.centerX - 70, MainCanvas.centerY - 80);
        GameAssets.drawHeaderPanel(g, 2, 2, 140, 145);
        g.drawImage(GameAssets.titleImage, 13 - leftBounce, 16, 3);
        g.drawRegion(GameAssets.titleImage, 0, 0, 11, 7, 2, 127 + rightBounce, 17, 3);

        // Two overlapping grey rectangles, 88×16 and 90×14, form a border with notched corners;
        // the 88×14 fill inside is blue-green while pristine and dark grey otherwise.
        g.setColor(7961465);
        g.fillRect(27, 8, 88, 16);
        g.fillRect(26, 9, 90, 14);
        g.setColor(pristine ? 30611 : 2368548);
        g.fillRect(27, 9, 88, 14);
        Fonts.fonts[0].drawText(g, message, 72, 9, 2);

        MainCanvas.setupClip(g);
        switch (section)
        {
            case 0:
                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 60, MainCanvas.centerY - 45, 0);
                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 60, MainCanvas.centerY - 20, 0);

                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX + 45, MainCanvas.centerY - 45, 1);
                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX + 45, MainCanvas.centerY - 20, 1);

                g.setColor(16777215);
                g.fillRect(MainCanvas.centerX - 65, MainCanvas.centerY + 5, 135, 1);

                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 60, MainCanvas.centerY + 15, 0);

                // Marker frame 1 highlights the row under the cursor and frame 0 is the idle box;
                // frame 2 is drawn on top when that row's flag is set.
                GameAssets.markerRegion.drawFrame(cursor == 3 ? 1 : 0, MainCanvas.centerX + 30, MainCanvas.centerY + 23, 0, 3, g);

                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 60, MainCanvas.centerY + 35, 0);

                GameAssets.markerRegion.drawFrame(cursor == 4 ? 1 : 0, MainCanvas.centerX + 30, MainCanvas.centerY + 43, 0, 3, g);

                if (showHints)
                {
                    GameAssets.markerRegion.drawFrame(2, MainCanvas.centerX + 30, MainCanvas.centerY + 23, 0, 3, g);
                }

                if (allChecked)
                {
                    GameAssets.markerRegion.drawFrame(2, MainCanvas.centerX + 30, MainCanvas.centerY + 43, 0, 3, g);
                }

                // setupClip is called again between the two fields, so the height field draws with
                // the same clip set up for the width field.
                widthField.paint(g);
                MainCanvas.setupClip(g);
                heightField.paint(g);
            break;

            case 1:
                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 15, MainCanvas.centerY - 50, 0);
                g.setColor(16777215);
                // Two rows of three 17×17 boxes 42 or 43 pixels apart; the slot sprites drawn
                // later land one pixel up and left of each box.
                g.drawRect(MainCanvas.centerX - 50, MainCanvas.centerY - 35, 17, 17);
                g.drawRect(MainCanvas.centerX - 8, MainCanvas.centerY - 35, 17, 17);
                g.drawRect(MainCanvas.centerX + 35, MainCanvas.centerY - 35, 17, 17);

                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 15, MainCanvas.centerY - 8, 0);
                g.setColor(16777215);
                g.drawRect(MainCanvas.centerX - 50, MainCanvas.centerY + 7, 17, 17);
                g.drawRect(MainCanvas.centerX - 8, MainCanvas.centerY + 7, 17, 17);
                g.drawRect(MainCanvas.centerX + 35, MainCanvas.centerY + 7, 17, 17);
                g.fillRect(MainCanvas.centerX - 65, MainCanvas.centerY + 33, 135, 1);

                // Clip to the 125×26 strip window and shift left by scrollPos, so the cells scroll
                // underneath it.
                g.setClip(MainCanvas.centerX - 60, MainCanvas.centerY + 35, 125, 26);
                g.translate(-scrollPos, 0);
                for (int i = 0; i < MainCanvas.battleScreen.board.count(); i++)
                {  
                    // Cell i starts at i * 23 and its sprite is centred 11 pixels in; its count is
                    // drawn near the cell's right edge.
                    SpriteCache.cursor.drawFrame(i, i * 23 + 11 + MainCanvas.centerX - 60, MainCanvas.centerY + 48, 0, 3, g);
                    g.drawImage(GameAssets.okImage, i * 23 + 11 + MainCanvas.centerX - 60, MainCanvas.centerY + 48, 3);
                    Fonts.fonts[1].drawText(g, String.valueOf(Actor.itemInfos[i]), i * 23 + 23 - 4 + MainCanvas.centerX - 60, MainCanvas.centerY + 48 + 5, 1);
                }

                // The selection frame blinks: frameCount % 10 > 3 shows it on 6 of every 10 frames
                // (remainders 4 to 9).
                if (cursor == 1 && MainCanvas.frameCount % 10 > 3)
                {
                    g.setColor(16388369);
                    g.drawRect(index * 23 + MainCanvas.centerX - 60, MainCanvas.centerY + 38, 21, 21);
                }

                MainCanvas.setupClip(g);
                int[] slotPositions = new int[3];
                slotPositions[0] = MainCanvas.centerX - 51;
                slotPositions[1] = MainCanvas.centerX - 9;
                slotPositions[2] = MainCanvas.centerX + 34;

                // Slots holding -1 are empty and skipped; any other value is a frame index into
                // the same sprite used for the strip cells.
                if (topSlots != null)
                {
                    for (int i = 0; i < topSlots.length; i++)
                    {
                        if (topSlots[i] != -1)
                        {
                            SpriteCache.cursor.drawFrame(topSlots[i], slotPositions[i], MainCanvas.centerY - 36, 0, 0, g);
                        }
                    }
                }

                if (bottomSlots != null)
                {
                    for (int i = 0; i < bottomSlots.length; i++)
                    {
                        if (bottomSlots[i] != -1)
                        {
                            SpriteCache.cursor.drawFrame(bottomSlots[i], slotPositions[i], MainCanvas.centerY + 6, 0, 0, g);
                        }
                    }
                }
            break;

            case 2:
                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 60, MainCanvas.centerY - 45, 0);
                // Section 2 lists four option rows 20 pixels apart, each with a cursor highlight
                // and a check overlay taken from its flag.
                GameAssets.markerRegion.drawFrame((cursor == 1) ? 1 : 0, MainCanvas.centerX + 30, MainCanvas.centerY - 38, 0, 3, g);

                if (optionOne)
                {
                    GameAssets.markerRegion.drawFrame(2, MainCanvas.centerX + 30, MainCanvas.centerY - 38, 0, 3, g);
                }

                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 60, MainCanvas.centerY - 25, 0);
                GameAssets.markerRegion.drawFrame((cursor == 2) ? 1 : 0, MainCanvas.centerX + 30, MainCanvas.centerY - 18, 0, 3, g);

                if (optionTwo)
                {
                    GameAssets.markerRegion.drawFrame(2, MainCanvas.centerX + 30, MainCanvas.centerY - 18, 0, 3, g);
                }

                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 60, MainCanvas.centerY - 5, 0);
                GameAssets.markerRegion.drawFrame((cursor == 3) ? 1 : 0, MainCanvas.centerX + 30, MainCanvas.centerY + 2, 0, 3, g);

                if (optionThree)
                {
                    GameAssets.markerRegion.drawFrame(2, MainCanvas.centerX + 30, MainCanvas.centerY + 2, 0, 3, g);
                }

                Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX - 60, MainCanvas.centerY + 15, 0);
                GameAssets.markerRegion.drawFrame((cursor == 4) ? 1 : 0, MainCanvas.centerX + 30, MainCanvas.centerY + 22, 0, 3, g);

                if (allOptions)
                {
                    GameAssets.markerRegion.drawFrame(2, MainCanvas.centerX + 30, MainCanvas.centerY + 22, 0, 3, g);
                }
            break;
        }
        super.paint(g);
    }

    private boolean isSpecialIndex()
    {
        byte[][] specialIndices = {};
        for (int i = 0; i < specialIndices[MainCanvas.battleScreen.board.mode].length; i++)
        {
            if (index == specialIndices[MainCanvas.battleScreen.board.mode][i])
            {
                return true;
            }
        }
        return false;
    }

    private void showOptionMenu(int itemId, boolean isSpecial)
    {
        // Builds three choices labelled with 1, 3 and 5 (1 + 2i); each action carries the screen,
        // the special flag, the choice index and the item id.
        Vector menuItems = new Vector();
        for (int i = 0; i < 3; i++)
        {
            menuItems.addElement(new MenuEntry(CipherWorker.decrypt("") + (1 + (i << 1)),
                        new SetupToggleAction(this, isSpecial, i, itemId)));
        }

        MainCanvas.loader.showMenuItems(menuItems, 2);  
    }

    static void validateAndSubmit(GridSetupScreen screen)
    {
        try
        {
            // Checks run in order: empty text, then a value over 100, then the mode menu;
            // non-numeric text throws from parseInt and is reported by the catch. Width is parsed
            // first, so a width of 150 is rejected without parsing the height.
            if (screen.widthField.getText().equals("") 
                    || screen.heightField.getText().equals(""))
            {
                MainCanvas.showTextIfAllowed(Messages.decode(""));
                return;
            }
            else if (Integer.parseInt(screen.widthField.getText()) > 100 
                    || Integer.parseInt(screen.heightField.getText()) > 100)
            {
                MainCanvas.showTextIfAllowed(Messages.decode(""));
                return;
            }
            else
            {
                Vector items = new Vector();
                String[] labels = {
                    Messages.decode(""),
                    Messages.decode(""),
                    Messages.decode("")
                };

                // Timed or extended modes get four choices instead of three.
                if (BattleScreen.timedMode || BattleScreen.extendedMode)
                {
                    labels = new String[]{
                        Messages.decode(""),
                        Messages.decode(""),
                        Messages.decode(""),
                        Messages.decode("")
                    };
                }

                for (int i = 0; i < labels.length; i++)
                {
                    // Each entry's task receives its position in the label list.
                    items.addElement(new MenuEntry(labels[i], new InvokeTask(screen, i)));
                }

                MainCanvas.loader.showMenuItems(items, 2);
                return;
            }
        }
        catch (Exception e)
        {
            MainCanvas.showTextIfAllowed(Messages.decode(""));
        }
    }

    static void toggleOption(GridSetupScreen screen)
    {
        // Section 0 has a single toggle, the hints flag.
        if (screen.section == 0)
        {
            screen.showHints = !screen.showHints;
        }
        else if (screen.section == 2)
        {
            switch (screen.cursor)
            {
                case 1:
                    screen.optionOne = !screen.optionOne;
                break;

                case 2:
                    screen.optionTwo = !screen.optionTwo;
                break;

                case 3:
                    screen.optionThree = !screen.optionThree;
                break;

                case 4:
                    // Toggling the all row forces the three individual flags to its new value.
                    screen.allOptions = !screen.allOptions;
                    boolean allState = screen.allOptions;
                    if (allState)
                    {
                        screen.optionOne = true;
                        screen.optionTwo = true;
                        screen.optionThree = true;
                    }
                    else 
                    {
                        screen.optionOne = false;
                        screen.optionTwo = false;
                        screen.optionThree = false;
                    }
                break;
            }

            // Recompute the all flag from the three options: setting the last unset option turns
            // it on, and clearing any one turns it off.
            if (screen.optionOne && screen.optionTwo && screen.optionThree)
            {
                screen.allOptions = true;
            }
            else 
            {
                screen.allOptions = false;
            }
        }
    }

    static void chooseSlot(GridSetupScreen screen)
    {
        // An item whose info is -1 shows a message and goes no further.
        if (Actor.itemInfos[screen.index] == -1)
        {
            MainCanvas.showTextIfAllowed(Strings.decode(""));
            return;
        }
        else 
        {
            Vector items = new Vector();
            boolean locked = false;
            boolean special = screen.isSpecialIndex();

            if (special)
            {
                // For special indices the lock check reads the board mode's mask table at index -
                // 4; a -1 mask locks the slot, and the method then ends with no message.
                locked = CodeTables.masks[MainCanvas.battleScreen.board.mode][screen.index - 4] == -1;
            }

            if (!locked)
            {
                // Positive info opens the option menu, except in board mode 2 where index 6 shows
                // a message instead; zero or other negative values show a message.
                if (Actor.itemInfos[screen.index] > 0)
                {
                    if (MainCanvas.battleScreen.board.mode != 2)
                    {
                        screen.showOptionMenu(screen.index, special);
                        return;
                    }

                    if (screen.index == 6)
                    {
                        MainCanvas.showTextIfAllowed(Strings.decode(""));
                        return;
                    }
                    else 
                    {
                        screen.showOptionMenu(screen.index, special);
                        return;
                    }
                }
                else 
                {
                    MainCanvas.showTextIfAllowed(Strings.decode(""));
                }
            }
        }
    }

    /**
     * Default 75×75 grid and an empty message; the static initializer calls this at class load.
     */
    public static void cinitclone()
    {
        width = 75;
        height = 75;
        nextTick = 1;
        message = "";
    }

    /**
     * Resets every static field to zero, false or null, scroll state included; message stays null
     * until handleInput assigns it again.
     */
    public static void clears()
    {
        width = 0;
        height = 0;
        nextTick = 0;
        message = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVel = 0;
        scrollAccel = 0;
        scrollMax = 0;
        allChecked = false;
    }

    public boolean looping;
    public static void play() {
    }
    public void setMusicState(int value) {
    }
    public void setSoundState(int value) {
    }
}
