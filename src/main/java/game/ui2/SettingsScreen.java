/*
 * Runs a settings screen drawn over the play screen, with three tab layouts: two numeric edit
 * fields with two toggles, a scrolling strip of player slots, and four item toggles. It also has a
 * paged dialog mode that replaces all of that while dialogShown is set. handleInput moves a
 * vertical cursor, where row 0 is the header and steps tabs, and swaps the left soft key between
 * prebuilt menu items. showSoftKeys then publishes the three soft keys to the base screen. onHide
 * advances the strip's scroll easing and ticks the fields, and paint draws whatever state
 * handleInput left. The static helpers take the screen as an argument; they validate the fields,
 * build popup menus on GameCanvas.board and flip the toggles, while selectMode and
 * selectSimpleMode copy the chosen mode into BattleScreen's static flags.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SettingsScreen extends BaseScreen
{

    /**
     * Vertical selection row within the current tab; 0 is the header box, where the keys at
     * indexes 4 and 6 change tabs instead of acting on a row.
     */
    private int cursorIndex;
    /**
     * Which layout handleInput and paint use; the header key handling cycles it between 0 and 1.
     */
    private int tabIndex;
    /**
     * Selected cell in the slot strip, clamped to 0..player.count()-1 and reset to 0 whenever the
     * strip is not focused.
     */
    private int rowIndex;
    /**
     * Chooses the header box fill in paint; set true when the cursor returns to row 0 and false
     * when it leaves.
     */
    private boolean highlighted;
    /**
     * Frames of outward nudge for the left and right arrow images; a key press sets 5 and each
     * paint subtracts one, so a nudge lasts five frames.
     */
    private int leftShake;
    private int rightShake;

    private EditField firstField;
    private EditField secondField;

    /**
     * Static, so the values outlive a screen instance; the constructor seeds the edit fields from
     * them, and the static initializer sets both to 75 before any instance exists.
     */
    public static int firstValue;
    public static int secondValue;
    /**
     * Tab 0 toggle drawn on row 3; toggleOption flips it and activate sets it back on.
     */
    public boolean optionOn;

    /**
     * Tab 2 toggles for rows 1 to 3; toggleOption keeps allItemsOn equal to all three being on.
     */
    private boolean itemAOn;
    private boolean itemBOn;
    private boolean itemCOn;
    private boolean allItemsOn;
    /**
     * While true, input steps BattleScreen.phase through the pages, paint draws the page panel,
     * and onHide skips the scroll easing and field ticks.
     */
    public boolean dialogShown;

    /**
     * selectMode sets at most one of these three, and only for ids 0 to 2.
     */
    public boolean modeStandard;
    public boolean modeAlternate;
    public boolean modeHard;

    /**
     * Prebuilt left soft key choices; mainMenu belongs to the header and field rows, subMenuA and
     * subMenuB to the lower rows, sliderMenu to the slot strip.
     */
    private MenuItem subMenuA;
    private MenuItem subMenuB;
    private MenuItem mainMenu;
    private MenuItem sliderMenu;

    /**
     * Time stamp in tenths of a second plus 10, written when a mode is chosen.
     */
    public static int lastTick;
    private static String statusText;
    /**
     * Strip offsets in pixels, 23 pixels per slot cell; scrollPos is where the strip is drawn,
     * scrollTarget where it is heading, scrollVel keeps the fractional part of the easing, and
     * scrollMax is the last offset that still shows cells.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVel;
    private static int scrollAccel;
    private static int scrollMax;
    /**
     * Drawn as the checked mark on row 4 of tab 0; within this class only clears() writes it.
     */
    public static boolean bonusFlag;

    /**
     * Dialog page titles indexed by BattleScreen.phase; its length sets where phase wraps in
     * handleInput.
     */
    private String[] pageTitles = {CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt("")};
    /**
     * Page body texts, also indexed by BattleScreen.phase; buildPageMenu wraps the current one
     * into pageLines.
     */
    private String[] pageHints = {CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt("")};
    /**
     * Wrapped lines of the current page hint; null until buildPageMenu runs, and the dialog paint
     * loops over its length.
     */
    private String[] pageLines;
    public byte pageIndex;


    /**
     * Three slot contents per row, -1 meaning empty; paint draws slotsB in the upper row of boxes
     * and slotsA in the lower.
     */
    int[] slotsA = {-1, -1, -1};
    int[] slotsB = {-1, -1, -1};

    @Override
    public final void activate()
    {
        optionOn = true;
        onEnter();
        softKeyLeft.label = CipherWorker.decrypt("");
        softKeyLeft = mainMenu;
        dialogShown = false;
        super.activate();
    }

    @Override
    public final void onEnter()
    {
        secondField.fieldX = firstField.fieldX = GameCanvas.centerX;
        firstField.fieldY = GameCanvas.centerY - 50;
        secondField.fieldY = GameCanvas.centerY - 25;
        cursorIndex = 0;
        tabIndex = 0;
        firstField.active = false;
        secondField.active = false;
        highlighted = true;
    }

    public SettingsScreen()
    {
        cursorIndex = 0;
        firstField = new EditField();
        firstField.fieldWidth = 30;
        firstField.fieldHeight = 20;
        firstField.active = false;
        firstField.setInputMode(1);
        firstField.setText(String.valueOf(firstValue));
        secondField = new EditField();
        secondField.fieldWidth = 30;
        secondField.fieldHeight = 20;
        secondField.active = false;
        secondField.setInputMode(1);
        secondField.setText(String.valueOf(secondValue));
        softKeyLeft = mainMenu = new MenuItem("", new ErrorDialogAction(this));
        subMenuA = new MenuItem("", new SubMenuAction(this));
        subMenuB = new MenuItem("", new MenuAction2(this));
        softKeyCenter = new MenuItem(CipherWorker.decrypt(""), new ReloadAction3(this));
        softKeyRight = null;
        sliderMenu = new MenuItem("", new ControllerAction(this));
    }

    public final void parseFields()
    {
        try
        {
            firstValue = Integer.parseInt(firstField.getText());
            secondValue = Integer.parseInt(secondField.getText());
        }
        catch (Exception ex)
        {
        }
    }

    public final void selectMode(int id)
    {
        modeStandard = false;
        modeHard = false;
        modeAlternate = false;
        if (id == 0)
        {
            modeStandard = true;  //option A only
            BattleScreen.optionA = true;
            BattleScreen.optionB = false;
        }
        else if (id == 1)  //option B only
        {
            modeAlternate = true;
            BattleScreen.optionA = false;
            BattleScreen.optionB = true;
        }
        else if (id == 2)  //hard mode (option A and option B)
        {
            modeHard = true;
            BattleScreen.optionA = true;
            BattleScreen.optionB = true;
        }
        else
        {
            BattleScreen.optionA = false;
            BattleScreen.optionB = false;
        }
        // The shown flag follows option A after every branch, including the one that clears both
        // options.
        BattleScreen.optionAShown = BattleScreen.optionA;
        // No catch here, so a non-numeric field text throws NumberFormatException to the caller;
        // submitValues rejects empty text and values over 100 before offering the modes.
        firstValue = Integer.parseInt(firstField.getText());
        secondValue = Integer.parseInt(secondField.getText());
        // Tenths of a second plus 10; at 1,000,000 ms this gives 10000 + 10 = 10010, and lastSave
        // gets 1000 + 1 = 1001 seconds.
        lastTick = (int) (System.currentTimeMillis() / 100L) + 10;
        BattleScreen.lastSave = (int) (System.currentTimeMillis() / 1000L) + 1;
        GameCanvas.playScreen.activate();    //activate the game screen
        // The copy runs after the play screen is activated, so the backups hold the player's
        // values as they are after activation.
        if (BattleScreen.optionA)
        {
            GameCanvas.playScreen.player.backupA = GameCanvas.playScreen.player.valueA;
            GameCanvas.playScreen.player.backupB = GameCanvas.playScreen.player.valueB;
        }
    }

    public final void selectSimpleMode(int id)
    {
        modeStandard = false;
        modeHard = false;
        modeAlternate = false;
        if (id == 0)
        {
            modeHard = true;
            BattleScreen.optionA = true;
            BattleScreen.optionB = true;
        }
        else
        {
            BattleScreen.optionA = false;
            BattleScreen.optionB = false;
        }
        BattleScreen.optionAShown = BattleScreen.optionA;
        firstValue = Integer.parseInt(firstField.getText());
        secondValue = Integer.parseInt(secondField.getText());
        lastTick = (int) (System.currentTimeMillis() / 100L) + 10;
        BattleScreen.lastSave = (int) (System.currentTimeMillis() / 1000L) + 1;
        if (BattleScreen.optionA)
        {
            GameCanvas.playScreen.player.backupA = GameCanvas.playScreen.player.valueA;
            GameCanvas.playScreen.player.backupB = GameCanvas.playScreen.player.valueB;
        }
    }

    @Override
    public final void onHide()
    {
        // The play screen behind keeps updating on every call, whether or not the dialog is open.
        GameCanvas.playScreen.onHide();

        if (!dialogShown)
        {
            // ease the slot strip toward its target offset
            if (scrollPos != scrollTarget)
            {
                // The shift binds looser than the minus, so this is (target - pos) * 4; from pos 0
                // toward 46 with vel 0: accel 184, vel 184, pos += 11, then vel is masked to 8;
                // the next step gives accel 140, vel 148, pos 20, vel 4.
                scrollAccel = scrollTarget - scrollPos << 2;
                scrollPos += (scrollVel += scrollAccel) >> 4;
                // Only the low four bits survive, which is the remainder the >> 4 dropped, carried
                // into the next step.
                scrollVel &= 0xf;
            }
            // When the strip is close to its target but has moved past an end, the target is
            // snapped to that end so the easing settles there.
            if (Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0)
            {
                scrollTarget = 0;
            }
            if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > scrollMax)
            {
                scrollTarget = scrollMax;
            }
            // Fields tick only while the dialog is closed.
            firstField.tick();
            secondField.tick();
        }
        super.onHide();
    }

    @Override
    public final void handleInput()
    {
        boolean isTouchOnLeftWing;
        boolean isTouchOnRightWing;
        // In the dialog, touches on the two 75x30 areas above center are turned into presses of
        // keys 4 and 6 and the pointer event is consumed, so touch and keys share the
        // page-stepping code below.
        if (dialogShown)
        {
            isTouchOnLeftWing = false;
            isTouchOnRightWing = false;
            if (GameCanvas.isTouchIn(GameCanvas.screenWidth / 2 - 75, GameCanvas.screenHeight / 2 - 80, 75, 30))
            {
                isTouchOnLeftWing = true;
            }
            else if (GameCanvas.isTouchIn(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 80, 75, 30))
            {
                isTouchOnRightWing = true;
            }
            if (GameCanvas.pointerDone)
            {
                if (isTouchOnLeftWing)
                {
                    GameCanvas.keysPressed[4] = true;
                    GameCanvas.pointerDone = false;
                }
                else if (isTouchOnRightWing)
                {
                    GameCanvas.keysPressed[6] = true;
                    GameCanvas.pointerDone = false;
                }
            }

            // Stepping back from page 0 wraps to the last page, so with five titles phase goes 0
            // to 4; stepping on from 4 wraps to 0. Each step rebuilds the page text and soft keys
            // and nudges an arrow.
            if (GameCanvas.keysPressed[4])
            {
                GameCanvas.keysPressed[4] = false;
                BattleScreen.phase--;
                if (BattleScreen.phase < 0)
                {
                    BattleScreen.phase = (byte) (pageTitles.length - 1);
                }
                buildPageMenu();
                leftShake = 5;
            }
            else if (GameCanvas.keysPressed[6])
            {
                GameCanvas.keysPressed[6] = false;
                BattleScreen.phase++;
                if (BattleScreen.phase > pageTitles.length - 1)
                {
                    BattleScreen.phase = 0;
                }
                buildPageMenu();
                rightShake = 5;
            }
        }
        else
        {
            // Each tab clamps cursorIndex to its own range and sets statusText, which paint shows
            // in the header box.
            switch (tabIndex)
            {
                case 0:
                    statusText = CipherWorker.decrypt("");
                    // Key index 2 moves toward the header and index 8 away from it; reaching row 0
                    // returns the fields to unfocused and mainMenu to the left soft key.
                    if (GameCanvas.keysPressed[2])
                    {
                        cursorIndex--;
                        if (cursorIndex == 0)
                        {
                            highlighted = true;
                            firstField.active = false;
                            secondField.active = false;
                            softKeyLeft.label = CipherWorker.decrypt("");
                            softKeyLeft = mainMenu;
                            softKeyRight = null;
                        }
                        if (cursorIndex < 0)
                        {
                            cursorIndex = 0;
                        }
                    }
                    else if (GameCanvas.keysPressed[8])
                    {
                        highlighted = false;
                        cursorIndex++;
                        if (cursorIndex > 4)
                        {
                            cursorIndex = 4;
                        }
                    }
                    // The cursor row decides focus: row 1 gives the first field keys and its soft
                    // menu, row 2 the second field, and rows 3 and 4 put subMenuA or subMenuB on
                    // the left key with neither field focused.
                    if (cursorIndex == 1)
                    {
                        firstField.active = true;
                        secondField.active = false;
                        softKeyRight = firstField.softMenu;
                    }
                    else
                    {
                        if (cursorIndex == 2)
                        {
                            firstField.active = false;
                            secondField.active = true;
                            softKeyRight = secondField.softMenu;
                            softKeyLeft.label = CipherWorker.decrypt("");
                            softKeyLeft = mainMenu;
                        }
                        else
                        {
                            if (cursorIndex == 3)
                            {
                                firstField.active = false;
                                secondField.active = false;
                                softKeyLeft.label = CipherWorker.decrypt("");
                                softKeyLeft = subMenuA;
                            }
                            else if (cursorIndex == 4)
                            {
                                firstField.active = false;
                                secondField.active = false;
                                softKeyLeft.label = CipherWorker.decrypt("");
                                softKeyLeft = subMenuB;
                            }
                        }
                        break; //case 0
                    }
                    break; //case 0

                case 1: //slots tab

                    statusText = CipherWorker.decrypt("");
                    // Offset that shows the last cells, 23 pixels each minus a 114 pixel view; 8
                    // slots give 184 - 114 = 70, and fewer than five slots give a negative value,
                    // which becomes 0.
                    scrollMax = GameCanvas.playScreen.player.count() * 23 - 114;

                    if (scrollMax < 0)
                    {
                        scrollMax = 0;
                    }
                    if (GameCanvas.keysPressed[2])
                    {
                        cursorIndex--;
                        if (cursorIndex < 0)
                        {
                            cursorIndex = 0;
                        }
                        switch (cursorIndex)
                        {
                            case 0:
                                highlighted = true;
                                softKeyLeft = mainMenu;
                                softKeyLeft.label = CipherWorker.decrypt("");
                                softKeyLeft = mainMenu;
                                break;
                        }
                    }
                    else
                    {
                        if (GameCanvas.keysPressed[8])
                        {
                            cursorIndex++;
                            highlighted = false;
                            if (cursorIndex > 1)
                            {
                                cursorIndex = 1;
                            }
                            switch (cursorIndex)
                            {
                                case 1:
                                    softKeyLeft = sliderMenu;
                                    softKeyLeft.label = "";
                                    break;
                            }
                        }
                    }
                    // Only row 1, the strip itself, takes the keys below.
                    if (cursorIndex != 1)
                    {
                        break;
                    }
                    // Keys 4 and 6 move the selected cell within the player's slot count; key 5
                    // runs whatever item is the left soft key, which stepping down to row 1 set to
                    // sliderMenu.
                    if (GameCanvas.keysPressed[4])
                    {
                        rowIndex--;
                        if (rowIndex < 0)
                        {
                            rowIndex = 0;
                        }
                    }
                    else if (GameCanvas.keysPressed[6])
                    {
                        rowIndex++;
                        if (rowIndex > GameCanvas.playScreen.player.count() - 1)
                        {
                            rowIndex = GameCanvas.playScreen.player.count() - 1;
                        }
                    }
                    else if (GameCanvas.keysPressed[5])
                    {
                        softKeyLeft.action.execute();
                    }

                    break;

                case 2:
                    statusText = CipherWorker.decrypt("");
                    // Tab 2 rows 1 to 4 are the item toggles; on return to the header, the left
                    // key label depends on whether either BattleScreen option is on.
                    if (GameCanvas.keysPressed[2])
                    {
                        cursorIndex--;
                        if (cursorIndex == 0)
                        {
                            highlighted = true;
                            softKeyLeft.label = !BattleScreen.optionA && !BattleScreen.optionB
                                    ? CipherWorker.decrypt("") : CipherWorker.decrypt("");
                            softKeyLeft = mainMenu;
                        }
                        if (cursorIndex < 0)
                        {
                            cursorIndex = 0;
                        }
                    }
                    else if (GameCanvas.keysPressed[8])
                    {
                        highlighted = false;
                        cursorIndex++;
                        if (cursorIndex == 1)
                        {
                            softKeyLeft = subMenuA;
                            softKeyLeft.label = CipherWorker.decrypt("");
                        }
                        if (cursorIndex > 4)
                        {
                            cursorIndex = 4;
                        }
                    }
            }
            // Only on the header row do keys 4 and 6 change tabs, wrapping 1 back to 0 and 0 to 1,
            // and each change nudges the matching arrow.
            if (cursorIndex == 0)
            {
                if (GameCanvas.keysPressed[4])
                {
                    tabIndex--;
                    leftShake = 5;
                    if (tabIndex < 0)
                    {
                        tabIndex = 1;
                    }
                }
                else
                {
                    if (GameCanvas.keysPressed[6])
                    {
                        tabIndex++;
                        rightShake = 5;
                        if (tabIndex > 1)
                        {
                            tabIndex = 0;
                        }
                    }
                }
            }
            // While a cell is selected the target is its cell offset less 57 pixels, clamped to
            // 0..scrollMax; row 5 gives 5 * 23 - 57 = 58. Anywhere else the strip and selection
            // snap back to the start.
            if (tabIndex == 1 && cursorIndex == 1)
            {
                scrollTarget = rowIndex % GameCanvas.playScreen.player.count() * 23 - 57;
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
                scrollTarget = 0;
                scrollPos = 0;
                rowIndex = 0;
            }
        }
        // Soft keys are published before the base input runs, so it acts on the items chosen
        // above.
        showSoftKeys();
        super.handleInput();
    }

    @Override
    public final boolean onKeyPressed(int keyCode)
    {
        boolean touchHandled;
        boolean touchHandledB;

        if (firstField.active)
        {
            touchHandled = firstField.keyPressed(keyCode);
            if (touchHandled)
            {
                return true;
            }
        }
        else
        {
            if (secondField.active)
            {
                touchHandledB = secondField.keyPressed(keyCode);
                if (touchHandledB)
                {
                    return true;
                }
            }
        }
        return super.onKeyPressed(keyCode);
    }

    public final void buildPageMenu()
    {
        pageLines = Fonts.fonts[0].wrapText(pageHints[BattleScreen.phase], 135);
        softKeyLeft = new MenuItem(CipherWorker.decrypt(""), new StopAction(this));
        softKeyRight = new MenuItem(CipherWorker.decrypt(""), new ApplySettingsAction(this));
        softKeyCenter = new MenuItem("", new NoOpAction6(this));
    }

    @Override
    public final void paint(Graphics g)
    {
        // The play screen is drawn first as the backdrop, and the shake counters count down once
        // per painted frame.
        GameCanvas.playScreen.paint(g);
        if (leftShake > 0)
        {
            leftShake--;
        }
        if (rightShake > 0)
        {
            rightShake--;
        }
        if (dialogShown)
        {
            int dx = GameCanvas.screenWidth / 2 - 80;
            int ix = GameCanvas.screenHeight / 2 - 80;
            // Dialog panel is 160x160 around the screen center; the right arrow is the first 11x7
            // region of the same image drawn with transform 2, a mirror, and anchor 3 centers both
            // images on their points.
            GameAssets.drawHeaderPanel(g, dx, ix, 160, 160);
            g.drawImage(GameAssets.doorImage, GameCanvas.screenWidth / 2 - 65 - leftShake, GameCanvas.screenHeight / 2 - 66, 3);
            g.drawRegion(GameAssets.doorImage, 0, 0, 11, 7, 2, GameCanvas.screenWidth / 2 + 65 + rightShake, GameCanvas.screenHeight / 2 - 66, 3);
            Fonts.fonts[0].drawText(g, pageTitles[BattleScreen.phase], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 73, 2);
            for (int i = 0; i < pageLines.length; i++)
            {
                // Body lines start 50 pixels above center and are spaced BaseScreen.contentTop
                // apart.
                Fonts.fonts[0].drawText(g, pageLines[i], GameCanvas.screenWidth / 2 - 72, GameCanvas.screenHeight / 2 - 50 + i * BaseScreen.contentTop, 0);
            }
        }
        else
        {
            // Draws the 140x145 panel with its origin moved to the panel corner; the two
            // overlapping rectangles make a box with cut corners, filled with one of two RGB
            // colours by highlighted.
            g.translate(GameCanvas.centerX - 70, GameCanvas.centerY - 80);
            GameAssets.drawHeaderPanel(g, 2, 2, 140, 145);
            g.drawImage(GameAssets.doorImage, 13 - leftShake, 16, 3);
            g.drawRegion(GameAssets.doorImage, 0, 0, 11, 7, 2, 127 + rightShake, 17, 3);
            g.setColor(7961465);
            g.fillRect(27, 8, 88, 16);
            g.fillRect(26, 9, 90, 14);
            g.setColor(highlighted ? 30611 : 2368548);
            g.fillRect(27, 9, 88, 14);
            Fonts.fonts[0].drawText(g, statusText, 72, 9, 2);
            GameCanvas.resetClip(g);
            // Each tab's rows match the cursor rows in handleInput; the cursor sprite shows frame
            // 1 on the selected row and 0 elsewhere, and frame 2 is drawn over it when that row's
            // toggle is on.
            switch (tabIndex)
            {
                case 0:
                    Fonts.fonts[0].drawText(g, Strings.get(""), GameCanvas.centerX - 60, 
                            GameCanvas.centerY - 45, 0);
                    Fonts.fonts[0].drawText(g, Strings.get(""), GameCanvas.centerX - 60, 
                            GameCanvas.centerY - 20, 0);
                    Fonts.fonts[0].drawText(g, Strings.get(""), GameCanvas.centerX + 45,
                            GameCanvas.centerY - 45, 1);
                    Fonts.fonts[0].drawText(g, Strings.get(""), GameCanvas.centerX+ 45,
                            GameCanvas.centerY - 20, 1);

                    g.setColor(16777215);
                    g.fillRect(GameCanvas.centerX - 65, GameCanvas.centerY + 5, 135, 1);

                    Fonts.fonts[0].drawText(g, Strings.get(""),
                            GameCanvas.centerX - 60, GameCanvas.centerY + 15, 0);

                    GameAssets.cursorSprite.drawFrame(cursorIndex == 3 ? 1 : 0, GameCanvas.centerX + 30,
                            GameCanvas.centerY + 23, 0, 3, g);

                    Fonts.fonts[0].drawText(g, Strings.get(""),
                            GameCanvas.centerX - 60, GameCanvas.centerY + 35, 0);

                    GameAssets.cursorSprite.drawFrame(cursorIndex == 4 ? 1 : 0, GameCanvas.centerX + 30,
                            GameCanvas.centerY + 43, 0, 3, g);

                    if (optionOn)
                    {
                        GameAssets.cursorSprite.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY + 23, 0, 3, g);

                    }
                    if (bonusFlag)
                    {
                        GameAssets.cursorSprite.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY + 43, 0, 3, g);

                    }

                    firstField.drawField(g);

                    GameCanvas.resetClip(g);

                    secondField.drawField(g);

                    break; //case 0 ends
                case 1:
                    //slots table
                    Fonts.fonts[0].drawText(g, Strings.get(""), GameCanvas.centerX - 15,
                            GameCanvas.centerY - 50, 0);
                    g.setColor(16777215);
                    g.drawRect(GameCanvas.centerX - 50, GameCanvas.centerY - 35, 17, 17);
                    g.drawRect(GameCanvas.centerX - 8, GameCanvas.centerY - 35, 17, 17);
                    g.drawRect(GameCanvas.centerX + 35, GameCanvas.centerY - 35, 17, 17);
                    Fonts.fonts[0].drawText(g, Strings.get(""),
                            GameCanvas.centerX - 15, GameCanvas.centerY - 8, 0);
                    g.setColor(16777215);
                    g.drawRect(GameCanvas.centerX - 50, GameCanvas.centerY + 7, 17, 17);
                    g.drawRect(GameCanvas.centerX - 8, GameCanvas.centerY + 7, 17, 17);
                    g.drawRect(GameCanvas.centerX + 35, GameCanvas.centerY + 7, 17, 17);

                    //slider
                    g.fillRect(GameCanvas.centerX - 65, GameCanvas.centerY + 33, 135, 1);
                    // The strip is clipped to a 125x26 window and shifted left by scrollPos, so
                    // cell i at i * 23 pixels scrolls under the clip.
                    g.setClip(GameCanvas.centerX - 60, GameCanvas.centerY + 35, 125, 26);
                    g.translate(-scrollPos, 0);

                    for (int i = 0; i < GameCanvas.playScreen.player.count(); i++)
                    {
                        IconCache.tiles.drawFrame(i, i * 23 + 11 + GameCanvas.centerX - 60, GameCanvas.centerY + 48, 0, 3, g);
                        g.drawImage(GameAssets.toolImage, i * 23 + 11 + GameCanvas.centerX - 60, GameCanvas.centerY + 48, 3);
                        Fonts.smallFonts[1].drawText(g, String.valueOf(Actor.slotCounts[i]), i * 23 + 23 - 4 + GameCanvas.centerX - 60, GameCanvas.centerY + 48 + 5, 1);
                    }
                    // The selection frame blinks, showing when frameCount % 10 is 4 to 9, six
                    // frames out of every ten.
                    if (cursorIndex == 1 && GameCanvas.frameCount % 10 > 3)
                    {
                        g.setColor(16388369);
                        g.drawRect(rowIndex * 23 + GameCanvas.centerX - 60, GameCanvas.centerY + 38, 21, 21);
                    }
                    GameCanvas.resetClip(g);
                    // Left edges of the three slot boxes per row, shared by the upper row (slotsB)
                    // and the lower row (slotsA).
                    int[] slotXPositions = {GameCanvas.centerX - 51, GameCanvas.centerX - 9, GameCanvas.centerX + 34};
                    if (slotsB != null)
                    {
                        for (int i = 0; i < slotsB.length; i++)
                        {
                            if (slotsB[i] != -1)
                            {
                                IconCache.tiles.drawFrame(slotsB[i], slotXPositions[i], GameCanvas.centerY - 36, 0, 0, g);
                            }
                        }
                    }
                    if (slotsA != null)
                    {
                        for (int i = 0; i < slotsA.length; i++)
                        {
                            if (slotsA[i] != -1)
                            {
                                IconCache.tiles.drawFrame(slotsA[i], slotXPositions[i], GameCanvas.centerY + 6, 0, 0, g);
                            }
                        }
                    }
                    break; //case 1
                case 2:
                    Fonts.fonts[0].drawText(g, Strings.get(""),
                            GameCanvas.centerX - 60, GameCanvas.centerY - 45, 0);
                    GameAssets.cursorSprite.drawFrame(cursorIndex == 1 ? 1 : 0, GameCanvas.centerX + 30,
                            GameCanvas.centerY - 38, 0, 3, g);
                    if (itemAOn)
                    {
                        GameAssets.cursorSprite.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY - 38, 0, 3, g);
                    }
                    Fonts.fonts[0].drawText(g, Strings.get(""),
                            GameCanvas.centerX - 60, GameCanvas.centerY - 25, 0);
                    GameAssets.cursorSprite.drawFrame(cursorIndex == 2 ? 1 : 0, GameCanvas.centerX + 30,
                            GameCanvas.centerY - 18, 0, 3, g);
                    if (itemBOn)
                    {
                        GameAssets.cursorSprite.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY - 18, 0, 3, g);
                    }
                    Fonts.fonts[0].drawText(g, Strings.get(""),
                            GameCanvas.centerX - 60, GameCanvas.centerY - 5, 0);
                    GameAssets.cursorSprite.drawFrame(cursorIndex == 3 ? 1 : 0, GameCanvas.centerX + 30,
                            GameCanvas.centerY + 2, 0, 3, g);
                    if (itemCOn)
                    {
                        GameAssets.cursorSprite.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY + 2, 0, 3, g);
                    }
                    Fonts.fonts[0].drawText(g, Strings.get(""),
                            GameCanvas.centerX - 60, GameCanvas.centerY + 15, 0);
                    GameAssets.cursorSprite.drawFrame(cursorIndex == 4 ? 1 : 0, GameCanvas.centerX + 30,
                            GameCanvas.centerY + 22, 0, 3, g);
                    if (allItemsOn)
                    {
                        GameAssets.cursorSprite.drawFrame(2, GameCanvas.centerX + 30, GameCanvas.centerY + 22, 0, 3, g);
                    }
                    break;
            }
        }

        showSoftKeys();
        super.paint(g);
    }

    private boolean isValidSlot()
    {
        byte[][] slotTemplates =
                {
                };

        for (int i = 0; i < slotTemplates[GameCanvas.playScreen.player.classIndex].length; i++)
        {
            if (rowIndex == slotTemplates[GameCanvas.playScreen.player.classIndex][i])
            {
                return true;
            }
        }
        return false;
    }

    private void addSlotMenu(int slot, boolean useSpecialTable)
    {
        Vector menuItems = new Vector();
        for (int i = 0; i < 3; i++)
        {
            menuItems.addElement(new MenuItem(CipherWorker.decrypt("") + (1 + (i << 1)),
                    new FlagSetter(this, useSpecialTable, i, slot)));
        }

        GameCanvas.board.setItems(menuItems, 2);
    }

    static void submitValues(SettingsScreen settingsScreen)
    {
        try
        {
            if (settingsScreen.firstField.getText().equals("") || settingsScreen.secondField.getText().equals(""))
            {
                GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                return;
            }
            if (Integer.parseInt(settingsScreen.firstField.getText()) > 100
                    || Integer.parseInt(settingsScreen.secondField.getText()) > 100)
            {
                GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                return;
            }
            Vector modeItems = new Vector();
            String[] modeLabels =
                    {
                        CipherWorker.decrypt(""),
                        CipherWorker.decrypt(""),
                        CipherWorker.decrypt(""),};
            // Either BattleScreen option being on swaps in a four-entry list, and each ModeAction
            // gets the entry's index.
            if (BattleScreen.optionA || BattleScreen.optionB)
            {
                String[] modeLabelsExtended =
                        {
                            CipherWorker.decrypt(""),
                            CipherWorker.decrypt(""),
                            CipherWorker.decrypt(""),
                            CipherWorker.decrypt(""),};
                modeLabels = modeLabelsExtended;
            }
            for (int i = 0; i < modeLabels.length; i++)
            {
                modeItems.addElement(new MenuItem(modeLabels[i], new ModeAction(settingsScreen, i)));
            }
            GameCanvas.board.setItems(modeItems, 2);
        }
        catch (Exception ex)
        {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        }

    }

    static void toggleOption(SettingsScreen settingsScreen)
    {
        if (settingsScreen.tabIndex == 0)
        {
            settingsScreen.optionOn = !settingsScreen.optionOn;
        }
        else
        {
            if (settingsScreen.tabIndex == 2)
            {
                switch (settingsScreen.cursorIndex)
                {
                    case 1:
                        settingsScreen.itemAOn = !settingsScreen.itemAOn;
                        break;
                    case 2:
                        settingsScreen.itemBOn = !settingsScreen.itemBOn;
                        break;
                    case 3:
                        settingsScreen.itemCOn = !settingsScreen.itemCOn;
                        break;
                    case 4:
                        settingsScreen.allItemsOn = !settingsScreen.allItemsOn;
                        boolean newState = settingsScreen.allItemsOn;
                        if (settingsScreen.allItemsOn)
                        {
                            settingsScreen.itemAOn = true;
                            settingsScreen.itemBOn = true;
                            settingsScreen.itemCOn = true;
                        }
                        else
                        {
                            settingsScreen.itemAOn = false;
                            settingsScreen.itemBOn = false;
                            settingsScreen.itemCOn = false;
                        }
                        break;
                }
                // allItemsOn is recomputed after every tab 2 toggle, so with all on, turning B off
                // clears it, and turning the last of the three on sets it.
                if (settingsScreen.itemAOn && settingsScreen.itemBOn
                        && settingsScreen.itemCOn)
                {
                    settingsScreen.allItemsOn = true;
                    return;
                }
                settingsScreen.allItemsOn = false;
            }
        }
    }

    static void selectSlot(SettingsScreen settingsScreen)
    {
        if (Actor.slotCounts[settingsScreen.rowIndex] == -1)
        {
            GameCanvas.showDialogSafe(Strings.get(""));
            return;
        }
        Vector slotItems = new Vector();
        int isEmpty = 0;
        // For a listed row, rowTable is read at rowIndex - 4; a -1 there makes the method end with
        // neither a menu nor a dialog.
        boolean isSlotLocked = settingsScreen.isValidSlot();
        if (isSlotLocked)
        {
            if (CodeTables.rowTable[
                    GameCanvas.playScreen.player.classIndex]
                    [settingsScreen.rowIndex - 4] == -1)
            {
                isEmpty|=1;
            }
        }
        if (isEmpty == 0)
        {
            // A positive count opens the slot menu, except row 6 for class 2, which shows a dialog
            // instead; a count of 0 shows a dialog.
            if (Actor.slotCounts[settingsScreen.rowIndex] > 0)
            {
                if (GameCanvas.playScreen.player.classIndex != 2)
                {
                    settingsScreen.addSlotMenu(settingsScreen.rowIndex, isSlotLocked);
                }
                else if (settingsScreen.rowIndex == 6)
                {
                    GameCanvas.showDialogSafe(Strings.get(""));
                    return;
                }
                else
                {
                    settingsScreen.addSlotMenu(settingsScreen.rowIndex, isSlotLocked);
                }

            }
            else
            {
                GameCanvas.showDialogSafe(Strings.get(""));
            }
        }
    }

    public static void cinitclone()
    {
        firstValue = 75;
        secondValue = 75;
        lastTick = 1;
        statusText = "";
    }

    public static void clears()
    {
        firstValue = 0;
        secondValue = 0;
        lastTick = 0;
        statusText = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVel = 0;
        scrollAccel = 0;
        scrollMax = 0;
        bonusFlag = false;
    }

    static
    {
        Loader.load(5);
        cinitclone();
    }
    public int loader;
    // the soft keys under this screen's names are the ones the base screen draws and runs
    private void showSoftKeys() {
        // Copied on each handleInput and paint, so a reassigned softKeyLeft takes effect on the
        // next of those calls.
        leftItem = softKeyLeft;
        centerItem = softKeyCenter;
        rightItem = softKeyRight;
    }
    /**
     * The three soft key slots: the left one moves among mainMenu, subMenuA, subMenuB, sliderMenu
     * and the page items, and the right one holds a field's soft menu or a page item and is
     * otherwise null.
     */
    public MenuItem softKeyCenter;
    public MenuItem softKeyLeft;
    public MenuItem softKeyRight;
    public void clearState(int value) {}
    public void setState(int value) {}
}
