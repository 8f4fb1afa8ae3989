/*
 * A settings overlay drawn on top of the game screen. It lets the player edit two numeric fields,
 * browse a scrolling row of item slots and tick option checkboxes on separate tabs, and it also
 * has a separate view for picking a mode, where the left and right controls cycle GameWorld.mode.
 * handleInput moves tabIndex and cursorIndex and swaps the left soft key so its action matches the
 * focused row. onEnter eases the slot row's scroll offset, and paint draws whichever view
 * inGameView selects. Choosing a mode sets the GameWorld flags, copies them through applyModes,
 * reads the two fields back into static settings and stamps start times.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SettingsScreen extends DisplayHelper
{

    /**
     * Static, so the value outlives any one screen instance and seeds widthField's text in the
     * constructor; initDefaults sets it to 75, and readSettings or a mode choice overwrites it
     * from the field.
     */
    public static int widthSetting;

    /**
     * Same life cycle as widthSetting, but for heightField; it also defaults to 75.
     */
    public static int heightSetting;

    // in tenths of a second since 1970, which no int holds: as an int every frame was past it
    public static long tickDeadline;

    /**
     * Row within the current tab. Row 0 is the header, where the side keys switch tabs; tabs 0 and
     * 2 clamp it to 0..4 and tab 1 to 0..1.
     */
    private int cursorIndex = 0;
    /**
     * handleInput wraps this between 0 and 1 when the side keys are used on the header row.
     */
    private int tabIndex;
    /**
     * Selected slot in tab 1's strip, clamped to 0..slotCount()-1; it is reset to 0 whenever the
     * strip row is not focused.
     */
    private int slotIndex;
    /**
     * True while the cursor is on the header row; paint uses it to choose the status bar fill,
     * 0x7793 when true and 0x242424 otherwise.
     */
    private boolean editing;
    /**
     * Set to 5 on a tab or mode change; paint drops it by one per call, so the arrow is pushed out
     * by 5 pixels and slides back over five paints.
     */
    private int leftArrowOffset;
    private int rightArrowOffset;
    /**
     * Static caption that handleInput sets for the current tab each call; paint draws it centred
     * in the status bar.
     */
    private static String statusText;
    /**
     * Focused when cursorIndex is 1 on tab 0, which also makes its editCommand the right soft key.
     */
    private TextEditor widthField;
    private TextEditor heightField;

    /**
     * Checkbox on tab 0, drawn at the row-3 position; show turns it on each time and toggleOption
     * flips it.
     */
    public boolean featureOne;
    /**
     * Tab 2 checkbox on row 1; row 2 and row 3 use featureThree and featureFour in the same way.
     */
    private boolean featureTwo;
    private boolean featureThree;
    private boolean featureFour;
    /**
     * Tab 2 row-4 checkbox. toggleOption keeps it equal to featureTwo && featureThree &&
     * featureFour after every tab 2 toggle.
     */
    private boolean allFeaturesOn;

    /** Whether the mode selection view with its description is shown. */
    public boolean inGameView;

    /**
     * At most one of the three is true: each mode-selection method clears all three before setting
     * the one that matches its argument.
     */
    public boolean modeOne;
    public boolean modeTwo;
    public boolean modeThree;
    /**
     * Candidates for leftItem. handleInput points leftItem at one of them according to tab and
     * row, so the left soft key's action follows the cursor.
     */
    private MenuItem listMenu;
    private MenuItem submenu;
    private MenuItem rootMenu;
    private MenuItem optionsMenu;

    /**
     * Static scroll state for the slot strip, in pixels. scrollVelocity keeps the sub-pixel
     * remainder in sixteenths between calls, and scrollMax is the furthest the strip may scroll.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int scrollMax;

    /**
     * Static; paint draws the tab 0 row-4 checkbox ticked when this is true, and clearStatics
     * resets it.
     */
    public static boolean extraOptionShown;
    /**
     * One title per mode index; its length (5) is the range GameWorld.mode cycles through in the
     * mode view.
     */
    private String[] tabLabels = {
            Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")
    };
    /**
     * Description text per mode index; buildMenus wraps the current entry into itemLabels.
     */
    private String[] tabKeys = {
            Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")
    };
    /** Wrapped lines of the selected mode's description text. */
    private String[] itemLabels;


    /**
     * Frame indices for the three boxes drawn at halfHeight+6 on tab 1; -1 leaves a box empty.
     */
    int[] topSlots = { -1, -1, -1 };

    /**
     * Frame indices for the three boxes drawn at halfHeight-36 on tab 1; -1 leaves a box empty.
     */
    int[] bottomSlots = { -1, -1, -1 };

    static {
        // Runs once at class initialisation, before any instance exists, so the static settings
        // hold their defaults when the first constructor copies them into the text fields.
        Loader.load(5);
        initDefaults();
    }

    /**
     * Resets the layout, turns featureOne on and returns to the settings tabs rather than the mode
     * view. The old leftItem's label is rewritten before leftItem is pointed back at rootMenu, and
     * super.show runs last, after all the state is in place.
     */
    @Override
    public final void show()
    {
        featureOne = true;

        onShow();
        leftItem.label = CipherTableWorker.decryptString("");
        leftItem = rootMenu;
        inGameView = false;
        super.show();
    }

    @Override
    public final void onShow()
    {
        // Positions depend on the canvas centre, so they are recomputed on every show; the two
        // fields share an x and sit 25 pixels apart.
        heightField.posX = widthField.posX = GameCanvas.halfWidth;
        widthField.posY = GameCanvas.halfHeight - 50;
        heightField.posY = GameCanvas.halfHeight - 25;
        // Back to tab 0's header row with neither field focused; editing must be true here to
        // match cursorIndex 0.
        cursorIndex = 0;
        tabIndex = 0;
        widthField.focused = false;
        heightField.focused = false;
        editing = true;
    }

    /**
     * Builds both single-line fields, 30 by 20, from the current static values and creates the
     * four left soft key candidates. rootMenu starts as the left key, the centre key exits and
     * there is no right key.
     */
    public SettingsScreen()
    {
        widthField = new TextEditor();
        widthField.width = 30;
        widthField.height = 20;
        widthField.focused = false;
        widthField.setInputMode(1);
        widthField.setText(String.valueOf(widthSetting));
        heightField = new TextEditor();
        heightField.width = 30;
        heightField.height = 20;
        heightField.focused = false;
        heightField.setInputMode(1);
        heightField.setText(String.valueOf(heightSetting));
        leftItem = rootMenu = new MenuItem("", new GameCheckAction(this));
        listMenu = new MenuItem("", new RefreshAction8(this));
        submenu = new MenuItem("", new ActionTask(this));
        optionsMenu = new MenuItem("", new ActionTask(this));
        centerItem = new MenuItem(CipherTableWorker.decryptString(""), new ExitCommand(this));
        rightItem = null;
    }

    /**
     * Copies both fields into the static settings. Any exception, such as a NumberFormatException
     * on empty or non-numeric text, is swallowed: if width parses but height does not,
     * widthSetting is updated and heightSetting keeps its old value.
     */
    public final void readSettings()
    {
        try
        {
            widthSetting = Integer.parseInt(widthField.getText());
            heightSetting = Integer.parseInt(heightField.getText());
        }
        catch (Exception _ex) { }
    }

    /**
     * Maps mode 0 to modeOne with only primaryFlag set, 1 to modeTwo with only secondaryFlag, and
     * 2 to modeThree with both flags. Any other value clears both flags and all three mode fields.
     * The game screen is then shown, and when primaryFlag is set the player's hp and mp are
     * refilled to their maximums.
     */
    public final void selectModeAndStart(int mode)
    {

        modeOne = false;
        modeThree = false;
        modeTwo = false;
        if (mode == 0)
        {
            modeOne = true;
            GameWorld.primaryFlag = true;
            GameWorld.secondaryFlag = false;
        }
        else if (mode == 1)
        {
            modeTwo = true;
            GameWorld.primaryFlag = false;
            GameWorld.secondaryFlag = true;
        }
        else if (mode == 2)
        {
            modeThree = true;
            GameWorld.primaryFlag = true;
            GameWorld.secondaryFlag = true;
        }
        else
        {
            GameWorld.primaryFlag = false;
            GameWorld.secondaryFlag = false;
        }
        // Taken after the flags are decided and before applyModes copies them into
        // GameWorld.autoMode and fireEnabled.
        GameWorld.savedPrimaryFlag = GameWorld.primaryFlag;
        applyModes();
        // Unlike readSettings these parses are not wrapped, so both fields must hold integers;
        // otherwise a NumberFormatException leaves this method before the times are stamped or the
        // game screen is shown.
        widthSetting = Integer.parseInt(widthField.getText());
        heightSetting = Integer.parseInt(heightField.getText());
        // Current time in tenths of a second plus 10, which is one second ahead. For example,
        // 1,000,000 ms gives 10,000 + 10 = 10,010.
        tickDeadline = System.currentTimeMillis() / 100L + 10;
        // Whole seconds since the epoch plus one, narrowed to int.
        GameWorld.startSecond = (int)(System.currentTimeMillis() / 1000L) + 1;
        GameCanvas.gameScreen.show();
        if (GameWorld.primaryFlag)
        {
            GameCanvas.gameScreen.player.hp = GameCanvas.gameScreen.player.maxHp;
            GameCanvas.gameScreen.player.mp = GameCanvas.gameScreen.player.maxMp;
        }
    }

    /**
     * Two-way version of selectModeAndStart: 0 selects the combined mode (modeThree with both
     * flags set), and any other value clears everything. It stamps the same settings and times but
     * does not show the game screen.
     */
    public final void selectSimpleMode(int mode)
    {

        modeOne = false;
        modeThree = false;
        modeTwo = false;
        if (mode == 0)
        {
            modeThree = true;
            GameWorld.primaryFlag = true;
            GameWorld.secondaryFlag = true;
        }
        else
        {
            GameWorld.primaryFlag = false;
            GameWorld.secondaryFlag = false;
        }
        GameWorld.savedPrimaryFlag = GameWorld.primaryFlag;
        applyModes();
        widthSetting = Integer.parseInt(widthField.getText());
        heightSetting = Integer.parseInt(heightField.getText());
        tickDeadline = System.currentTimeMillis() / 100L + 10;
        GameWorld.startSecond = (int)(System.currentTimeMillis() / 1000L) + 1;
        if (GameWorld.primaryFlag)
        {
            GameCanvas.gameScreen.player.hp = GameCanvas.gameScreen.player.maxHp;
            GameCanvas.gameScreen.player.mp = GameCanvas.gameScreen.player.maxMp;
        }
    }

    @Override
    public final void onEnter()
    {
        // The game screen is updated first, so the world keeps running under this overlay.
        GameCanvas.gameScreen.onEnter();
        if (!inGameView)
        {
            // Ease the slot row's scroll offset toward its target.
            if (scrollOffset != scrollTarget)
            {
                // The distance times 4 is added to the velocity accumulator, and its whole
                // sixteenths move the offset, so each call covers about a quarter of the gap.
                // Target 46 from 0: 184>>4 moves 11 and keeps 8; then (35*4+8)>>4 moves 9,
                // reaching 20.
                scrollDelta = ((scrollTarget - scrollOffset) << 2);
                scrollOffset += (scrollVelocity += scrollDelta) >> 4;
                // Keeps only the low four bits as the carried fraction. For negative sums, >>4
                // floors and &0xf still leaves 0..15, so the two parts add back up (-20 gives
                // -2*16 + 12).
                scrollVelocity &= 0xf;
            }
            // Once the offset is close and has gone below 0, the target is pinned to 0; the next
            // block does the same past scrollMax with a 10-pixel window.
            if (Math.abs(scrollTarget - scrollOffset) < 15 && scrollOffset < 0)
                scrollTarget = 0;
            if (Math.abs(scrollTarget - scrollOffset) < 10 && scrollOffset > scrollMax)
                scrollTarget = scrollMax;
            // The text editors are updated only in the settings view, not while the mode picker is
            // shown.
            widthField.update();
            heightField.update();
        }
        super.onEnter();
    }

    @Override
    public final void handleInput()
    {
        if (inGameView)
        {
            boolean leftHit = false;
            boolean rightHit = false;
            // Two 75 by 30 hit boxes, left and right of centre, 80 pixels above the middle. A
            // click on one is turned into key 4 or key 6 and consumed, so touch and keys share the
            // code below.
            if (GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2 - 75, GameCanvas.screenHeight / 2 - 80, 75, 30))
                leftHit = true;
            else if (GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 80, 75, 30))
                rightHit = true;
            if (GameCanvas.pointerClicked)
            {
                if (leftHit)
                {
                    GameCanvas.keysPressed[4] = true;
                    GameCanvas.pointerClicked = false;
                }
                else if (rightHit)
                {
                    GameCanvas.keysPressed[6] = true;
                    GameCanvas.pointerClicked = false;
                }
            }
            if (GameCanvas.keysPressed[4])
            {
                GameCanvas.keysPressed[4] = false;
                // Decrement with wrap: below 0 it goes to tabLabels.length - 1, which is 4. The
                // increment branch wraps past 4 back to 0, and both rebuild the wrapped
                // description and soft keys.
                if (--GameWorld.mode < 0)
                    GameWorld.mode = (byte)(tabLabels.length - 1);
                buildMenus();
                leftArrowOffset = 5;
            }
            else if (GameCanvas.keysPressed[6])
            {
                GameCanvas.keysPressed[6] = false;
                if (++GameWorld.mode > tabLabels.length - 1)
                    GameWorld.mode = 0;
                buildMenus();
                rightArrowOffset = 5;
            }
        }
        else
        {
            // Tab handling below reads keysPressed[2] to move cursorIndex back and keysPressed[8]
            // to move it forward.
            switch (tabIndex)
            {
                case 0:
                    statusText = Messages.t("");
                    if (GameCanvas.keysPressed[2])
                    {
                        cursorIndex--;
                        // This check comes before the clamp, so moving back from row 0 (to -1)
                        // does not rerun the header reset; the clamp then returns the cursor to 0.
                        if (cursorIndex == 0)
                        {
                            editing = true;
                            widthField.focused = false;
                            heightField.focused = false;
                            leftItem.label = Messages.t("");
                            leftItem = rootMenu;
                            rightItem = null;
                        }
                        if (cursorIndex < 0)
                            cursorIndex = 0;
                    }
                    else if (GameCanvas.keysPressed[8])
                    {
                        editing = false;
                        cursorIndex++;
                        if (cursorIndex > 4)
                            cursorIndex = 4;
                    }
                    // These focus and soft-key assignments run on every call, not only on key
                    // presses, so they keep the fields and soft keys in step with cursorIndex.
                    if (cursorIndex == 1)
                    {
                        widthField.focused = true;
                        heightField.focused = false;
                        rightItem = widthField.editCommand;
                        break;
                    }
                    if (cursorIndex == 2)
                    {
                        widthField.focused = false;
                        heightField.focused = true;
                        rightItem = heightField.editCommand;
                        leftItem.label = Messages.t("");
                        leftItem = rootMenu;
                        break;
                    }
                    if (cursorIndex == 3)
                    {
                        widthField.focused = false;
                        heightField.focused = false;
                        leftItem.label = Messages.t("");
                        leftItem = listMenu;
                        break;
                    }
                    if (cursorIndex != 4)
                        break;
                    widthField.focused = false;
                    heightField.focused = false;
                    leftItem.label = Messages.t("");
                    leftItem = submenu;
                    break;
                case 1:
                    statusText = Messages.t("");
                    // Width of all slots (23 pixels each) minus 114, floored at 0. For example, 8
                    // slots give 184 - 114 = 70, while 4 slots give -22, which becomes 0.
                    scrollMax = GameCanvas.gameScreen.player.slotCount() * 23 - 114;
                    if (scrollMax < 0)
                        scrollMax = 0;
                    if (GameCanvas.keysPressed[2])
                    {
                        cursorIndex--;
                        if (cursorIndex < 0)
                            cursorIndex = 0;
                        if (cursorIndex == 0)
                        {
                            editing = true;
                            leftItem = rootMenu;
                            // Here the label is written after the switch, so it is rootMenu's own
                            // label that changes, unlike tab 0, where the outgoing item's label is
                            // rewritten.
                            leftItem.label = Messages.t("");
                            leftItem = rootMenu;
                        }
                    }
                    else if (GameCanvas.keysPressed[8])
                    {
                        cursorIndex++;
                        editing = false;
                        if (cursorIndex > 1)
                            cursorIndex = 1;
                        if (cursorIndex == 1)
                        {
                            leftItem = optionsMenu;
                            leftItem.label = "";
                        }
                    }
                    if (cursorIndex != 1)
                        break;
                    // On the slot row, key 4 and key 6 step slotIndex within the player's slot
                    // count, and key 5 runs the left soft key's action directly.
                    if (GameCanvas.keysPressed[4])
                    {
                        slotIndex--;
                        if (slotIndex >= 0)
                            break;
                        slotIndex = 0;
                        break;
                    }
                    if (GameCanvas.keysPressed[6])
                    {
                        slotIndex++;
                        if (slotIndex <= GameCanvas.gameScreen.player.slotCount() - 1)
                            break;
                        slotIndex = GameCanvas.gameScreen.player.slotCount() - 1;
                        break;
                    }
                    if (!GameCanvas.keysPressed[5])
                        break;
                    leftItem.action.execute();
                    break;
                case 2:
                    statusText = Messages.t("");
                    if (GameCanvas.keysPressed[2])
                    {
                        cursorIndex--;
                        if (cursorIndex == 0)
                        {
                            editing = true;
                            // The label depends on whether either GameWorld flag is already set.
                            leftItem.label = (!GameWorld.primaryFlag && !GameWorld.secondaryFlag) ? Messages.t("") : Messages.t("");
                            leftItem = rootMenu;
                        }
                        if (cursorIndex >= 0)
                            break;
                        cursorIndex = 0;
                        break;
                    }
                    if (!GameCanvas.keysPressed[8])
                        break;
                    editing = false;
                    cursorIndex++;
                    if (cursorIndex == 1)
                    {
                        leftItem = listMenu;
                        leftItem.label = Messages.t("");
                    }
                    if (cursorIndex <= 4)
                        break;
                    cursorIndex = 4;
                    break;
            }
            // Tabs switch only from the header row; they wrap within 0..1, and the matching arrow
            // gets its 5-pixel nudge.
            if (cursorIndex == 0)
            {
                if (GameCanvas.keysPressed[4])
                {
                    tabIndex--;
                    leftArrowOffset = 5;
                    if (tabIndex < 0)
                        tabIndex = 1;
                }
                else if (GameCanvas.keysPressed[6])
                {
                    tabIndex++;
                    rightArrowOffset = 5;
                    if (tabIndex > 1)
                        tabIndex = 0;
                }
            }
            if (tabIndex == 1 && cursorIndex == 1)
            {
                // Scrolls so the selected slot sits 57 pixels into the strip, clamped to
                // 0..scrollMax. Slot 5 gives 115 - 57 = 58, and onEnter then eases toward it. The
                // modulo needs slotCount() to be non-zero.
                scrollTarget = (slotIndex % GameCanvas.gameScreen.player.slotCount()) * 23 - 57;
                if (scrollTarget < 0)
                    scrollTarget = 0;
                if (scrollTarget > scrollMax)
                    scrollTarget = scrollMax;
            }
            else
            {
                // Leaving the slot row resets the scroll at once, with no easing, and returns the
                // selection to the first slot.
                scrollTarget = 0;
                scrollOffset = 0;
                slotIndex = 0;
            }
        }
        // Called last, after leftItem and rightItem have been reassigned for this input.
        super.handleInput();
    }

    @Override
    public final boolean handleKey(int key)
    {
        boolean typedWidth;
        boolean typedHeight;
        // The focused field gets the key first; only when it returns false does the key fall
        // through to the base handling. widthField is checked before heightField.
        if (widthField.focused)
        {
            if (typedWidth = widthField.keyPressed(key))
                return true;
        }
        else if (heightField.focused && (typedHeight = heightField.keyPressed(key)))
            return true;
        return super.handleKey(key);
    }

    /**
     * Wraps the current mode's description to 135 pixels for paint's mode view and replaces all
     * three soft keys. paint reads itemLabels.length in that view, so this must run before the
     * mode view is drawn.
     */
    public final void buildMenus()
    {
        itemLabels = Fonts.fonts[0].wrapText(tabKeys[GameWorld.mode], 135);
        leftItem = new MenuItem(CipherTableWorker.decryptString(""), new QuitAction2(this));
        rightItem = new MenuItem(CipherTableWorker.decryptString(""), new SelectStateAction(this));
        centerItem = new MenuItem("", new NoOpHandler(this));
    }

    @Override
    public final void paint(Graphics graphics)
    {
        // The game screen is drawn first, so this overlay sits on top of it; the arrow nudges also
        // decay here, once per paint.
        GameCanvas.gameScreen.paint(graphics);
        if (leftArrowOffset > 0)
            leftArrowOffset--;

        if (rightArrowOffset > 0)
            rightArrowOffset--;

        if (inGameView)
        {

            GameResources.drawPanel(graphics, GameCanvas.screenWidth / 2 - 80, GameCanvas.screenHeight / 2 - 80, 160, 160);
            graphics.drawImage(GameResources.arrowImage, GameCanvas.screenWidth / 2 - 65 - leftArrowOffset, GameCanvas.screenHeight / 2 - 66, 3);
            // Transform 2 is Sprite.TRANS_MIRROR, so the same arrow image points the other way.
            // Anchor 3 is HCENTER|VCENTER, centring each arrow on its point.
            graphics.drawRegion(GameResources.arrowImage, 0, 0, 11, 7, 2, GameCanvas.screenWidth / 2 + 65 + rightArrowOffset, GameCanvas.screenHeight / 2 - 66, 3);
            Fonts.fonts[0].drawText(graphics, this.tabLabels[GameWorld.mode], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 73, 2);

            // Each wrapped line starts 72 pixels left of centre, with lines spaced
            // BaseScreen.lineHeight apart from 50 pixels above the middle.
            for (int index = 0; index < itemLabels.length; index++)
                Fonts.fonts[0].drawText(graphics, itemLabels[index], GameCanvas.screenWidth / 2 - 72, GameCanvas.screenHeight / 2 - 50 + index * BaseScreen.lineHeight, 0);

            super.paint(graphics);
            return;
        }
        // Moves the origin to the panel corner so the panel, arrows and status bar use
        // panel-relative coordinates; resetGraphics undoes this before the tab content, which uses
        // absolute coordinates.
        graphics.translate(GameCanvas.halfWidth - 70, GameCanvas.halfHeight - 80);
        GameResources.drawPanel(graphics, 2, 2, 140, 145);
        graphics.drawImage(GameResources.arrowImage, 13 - leftArrowOffset, 16, 3);
        graphics.drawRegion(GameResources.arrowImage, 0, 0, 11, 7, 2, 127 + rightArrowOffset, 17, 3);
        graphics.setColor(0x797b79);
        // Two overlapping grey rectangles form a bar with cut corners, and the inner fill then
        // shows the editing state.
        graphics.fillRect(27, 8, 88, 16);
        graphics.fillRect(26, 9, 90, 14);
        graphics.setColor(editing ? 0x7793 : 0x242424);
        graphics.fillRect(27, 9, 88, 14);
        Fonts.fonts[0].drawText(graphics, statusText, 72, 9, 2);
        GameCanvas.resetGraphics(graphics);
        switch (tabIndex)
        {
            case 0:
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 60, GameCanvas.halfHeight - 45, 0);
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 60, GameCanvas.halfHeight - 20, 0);
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth + 45, GameCanvas.halfHeight - 45, 1);
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth + 45, GameCanvas.halfHeight - 20, 1);
                graphics.setColor(0xffffff);
                graphics.fillRect(GameCanvas.halfWidth - 65, GameCanvas.halfHeight + 5, 135, 1);

                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 60, GameCanvas.halfHeight + 15, 0);
                // Frame 1 marks the row under the cursor and frame 0 is the plain box; frame 2 is
                // drawn over it when the option is on.
                GameResources.checkboxSprite.draw(cursorIndex == 3 ? 1 : 0, GameCanvas.halfWidth + 30, GameCanvas.halfHeight + 23, 0, 3, graphics);
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 60, GameCanvas.halfHeight + 35, 0);
                GameResources.checkboxSprite.draw(cursorIndex == 4 ? 1 : 0, GameCanvas.halfWidth + 30, GameCanvas.halfHeight + 43, 0, 3, graphics);
                if (featureOne)
                    GameResources.checkboxSprite.draw(2, GameCanvas.halfWidth + 30, GameCanvas.halfHeight + 23, 0, 3, graphics);
                if (extraOptionShown)
                    GameResources.checkboxSprite.draw(2, GameCanvas.halfWidth + 30, GameCanvas.halfHeight + 43, 0, 3, graphics);
                widthField.paint(graphics);
                GameCanvas.resetGraphics(graphics);
                heightField.paint(graphics);
                break;

            case 1:
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 15, GameCanvas.halfHeight - 50, 0);
                graphics.setColor(0xffffff);
                graphics.drawRect(GameCanvas.halfWidth - 50, GameCanvas.halfHeight - 35, 17, 17);
                graphics.drawRect(GameCanvas.halfWidth - 8, GameCanvas.halfHeight - 35, 17, 17);
                graphics.drawRect(GameCanvas.halfWidth + 35, GameCanvas.halfHeight - 35, 17, 17);
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 15, GameCanvas.halfHeight - 8, 0);
                graphics.setColor(0xffffff);
                graphics.drawRect(GameCanvas.halfWidth - 50, GameCanvas.halfHeight + 7, 17, 17);
                graphics.drawRect(GameCanvas.halfWidth - 8, GameCanvas.halfHeight + 7, 17, 17);
                graphics.drawRect(GameCanvas.halfWidth + 35, GameCanvas.halfHeight + 7, 17, 17);
                graphics.fillRect(GameCanvas.halfWidth - 65, GameCanvas.halfHeight + 33, 135, 1);
                // The clip limits the strip to a 125 by 26 window, and the translate shifts
                // everything drawn next left by scrollOffset, so the highlight box scrolls with
                // the slots.
                graphics.setClip(GameCanvas.halfWidth - 60, GameCanvas.halfHeight + 35, 125, 26);
                graphics.translate(-scrollOffset, 0);
                for (int index = 0; index < GameCanvas.gameScreen.player.slotCount(); index++)
                {
                    // Slot i is centred at halfWidth - 60 + 11 + i*23, and its count is drawn at
                    // the slot's lower right using the second font.
                    ImageCache.frameSheet.draw(index, index * 23 + 11 + GameCanvas.halfWidth - 60, GameCanvas.halfHeight + 48, 0, 3, graphics);
                    graphics.drawImage(GameResources.emptyImage, index * 23 + 11 + GameCanvas.halfWidth - 60, GameCanvas.halfHeight + 48, 3);
                    Fonts.fonts[1].drawText(graphics, String.valueOf(GameState.itemCounts[index]), (index * 23 + 23) - 4 + GameCanvas.halfWidth - 60, GameCanvas.halfHeight + 48 + 5, 1);
                }

                // Visible when frameCount % 10 is 4..9, so the highlight blinks on six frames out
                // of every ten.
                if (this.cursorIndex == 1 && GameCanvas.frameCount % 10 > 3)
                {
                    graphics.setColor(0xfa1111);
                    graphics.drawRect(this.slotIndex * 23 + GameCanvas.halfWidth - 60, GameCanvas.halfHeight + 38, 21, 21);
                }
                GameCanvas.resetGraphics(graphics);
                // X positions of the three boxes in each row, shared by bottomSlots (upper row)
                // and topSlots (lower row).
                int[] slotX = {
                        GameCanvas.halfWidth - 51, GameCanvas.halfWidth - 9, GameCanvas.halfWidth + 34
                };
                if (this.bottomSlots != null)
                {
                    for (int index = 0; index < this.bottomSlots.length; index++)
                    {
                        if (this.bottomSlots[index] != -1)
                            ImageCache.frameSheet.draw(this.bottomSlots[index], slotX[index], GameCanvas.halfHeight - 36, 0, 0, graphics);
                    }
                }
                if (this.topSlots == null)
                    break;
                for (int index = 0; index < this.topSlots.length; index++)
                {
                    if (this.topSlots[index] != -1)
                        ImageCache.frameSheet.draw(this.topSlots[index], slotX[index], GameCanvas.halfHeight + 6, 0, 0, graphics);
                }
                break;
            case 2:
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 60, GameCanvas.halfHeight - 45, 0);
                GameResources.checkboxSprite.draw(cursorIndex == 1 ? 1 : 0, GameCanvas.halfWidth + 30, GameCanvas.halfHeight - 38, 0, 3, graphics);
                if (featureTwo)
                    GameResources.checkboxSprite.draw(2, GameCanvas.halfWidth + 30, GameCanvas.halfHeight - 38, 0, 3, graphics);
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 60, GameCanvas.halfHeight - 25, 0);
                GameResources.checkboxSprite.draw(cursorIndex == 2 ? 1 : 0, GameCanvas.halfWidth + 30, GameCanvas.halfHeight - 18, 0, 3, graphics);
                if (featureThree)
                    GameResources.checkboxSprite.draw(2, GameCanvas.halfWidth + 30, GameCanvas.halfHeight - 18, 0, 3, graphics);
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 60, GameCanvas.halfHeight - 5, 0);
                GameResources.checkboxSprite.draw(cursorIndex == 3 ? 1 : 0, GameCanvas.halfWidth + 30, GameCanvas.halfHeight + 2, 0, 3, graphics);
                if (featureFour)
                    GameResources.checkboxSprite.draw(2, GameCanvas.halfWidth + 30, GameCanvas.halfHeight + 2, 0, 3, graphics);
                Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.halfWidth - 60, GameCanvas.halfHeight + 15, 0);
                GameResources.checkboxSprite.draw(cursorIndex == 4 ? 1 : 0, GameCanvas.halfWidth + 30, GameCanvas.halfHeight + 22, 0, 3, graphics);
                if (!allFeaturesOn)
                    break;
                GameResources.checkboxSprite.draw(2, GameCanvas.halfWidth + 30, GameCanvas.halfHeight + 22, 0, 3, graphics);
                break;
        }
        super.paint(graphics);
    }

    /**
     * Scans the row of table chosen by the player's characterClass and reports whether the current
     * slotIndex is listed in it.
     */
    private boolean isSlotBlocked()
    {
        byte[][] table = { };
        for (int index = 0; index < table[GameCanvas.gameScreen.player.characterClass].length; index++)
        {
            if (slotIndex == table[GameCanvas.gameScreen.player.characterClass][index])
                return true;
        }
        return false;
    }

    /**
     * Builds three entries whose labels end in 1 + option*2, that is 1, 3 and 5. Each entry's
     * SetCellAction receives the screen, the blocked flag, the option index and the slot, and the
     * list is shown through musicPlayer.showMenu with argument 2.
     */
    private void buildSlotMenu(int slot, boolean blocked)
    {
        Vector vector = new Vector();
        for (int option = 0; option < 3; option++)
        {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + (1 + (option << 1)), new SetCellAction(this, blocked, option, slot)));
        }
        GameCanvas.musicPlayer.showMenu(vector, 2);
    }

    /** Validates the two number fields and opens a menu of choices, or shows an error message. */
    static void openSettings(SettingsScreen settings)
    {
        try
        {
            // The empty check runs before parseInt, so empty text gets its own message. Only an
            // upper limit of 100 is checked, and any other failure, such as non-numeric text,
            // falls to the generic message in the catch.
            if (settings.widthField.getText().equals("") || settings.heightField.getText().equals(""))
            {
                GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                return;
            }
            if (Integer.parseInt(settings.widthField.getText()) > 100 || Integer.parseInt(settings.heightField.getText()) > 100)
            {
                GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                return;
            }
            Vector vector = new Vector();
            String[] names = {
                    KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt("")
            };
            // Four choices instead of three when either GameWorld flag is set; each SetRowAction
            // gets its list index.
            if (GameWorld.primaryFlag || GameWorld.secondaryFlag)
            {
                names = new String[] { KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt("") };
            }
            for (int i = 0; i < names.length; i++)
            {
                vector.addElement(new MenuItem(names[i], new SetRowAction(settings, i)));
            }
            GameCanvas.musicPlayer.showMenu(vector, 2);
        }
        catch (Exception _ex)
        {
            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
        }
    }

    /** Toggles the option flag tied to the current tab and cursor. */
    static void toggleOption(SettingsScreen settings)
    {
        // On tab 0 any row flips featureOne; only tab 2 looks at cursorIndex.
        if (settings.tabIndex == 0)
        {
            settings.featureOne = !settings.featureOne;
            return;
        }
        if (settings.tabIndex == 2)
        {
            switch (settings.cursorIndex)
            {
                case 0:
                default:
                    break;
                case 1:
                    settings.featureTwo = !settings.featureTwo;
                    break;
                case 2:
                    settings.featureThree = !settings.featureThree;
                    break;
                case 3:
                    settings.featureFour = !settings.featureFour;
                    break;
                case 4:
                    // Row 4 drives all three options to its new value; the check after the switch
                    // then recomputes it, so clearing any one option also clears it, and setting
                    // the last one sets it.
                    settings.allFeaturesOn = !settings.allFeaturesOn;
                    boolean allOn = settings.allFeaturesOn;
                    if (settings.allFeaturesOn)
                    {
                        settings.featureTwo = true;
                        settings.featureThree = true;
                        settings.featureFour = true;
                    }
                    else
                    {
                        settings.featureTwo = false;
                        settings.featureThree = false;
                        settings.featureFour = false;
                    }
                    break;
            }
            if (settings.featureTwo && settings.featureThree && settings.featureFour)
                settings.allFeaturesOn = true;
            else
                settings.allFeaturesOn = false;
        }
    }

    /** Handles choosing the selected slot: opens the option menu or shows a message. */
    static void chooseSlot(SettingsScreen settings)
    {
        // A count of -1 shows a message. A blocked slot with a maskTable entry of -1 (indexed by
        // slotIndex - 4, so slot 5 reads entry 1) does nothing at all. Otherwise a positive count
        // opens the slot menu, except slot 6 for characterClass 2, which gets a message, and a
        // count of 0 gets a message.
        if (GameState.itemCounts[settings.slotIndex] == -1)
        {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }
        Vector vector = new Vector();
        int result = 0;
        boolean blocked = settings.isSlotBlocked();
        if (blocked)
        {
            result = LookupTables.maskTable[GameCanvas.gameScreen.player.characterClass][settings.slotIndex - 4] == -1 ? 1 : 0;
        }
        if (result == 0)
        {
            if (GameState.itemCounts[settings.slotIndex] > 0)
            {
                if (GameCanvas.gameScreen.player.characterClass != 2)
                {
                    settings.buildSlotMenu(settings.slotIndex, blocked);
                    return;
                }
                if (settings.slotIndex == 6)
                {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    return;
                }
                settings.buildSlotMenu(settings.slotIndex, blocked);
                return;
            }
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }
    }

    /**
     * Also run from the static initialiser. It leaves the scroll fields and extraOptionShown
     * untouched; clearStatics is what resets those.
     */
    public static void initDefaults()
    {
        widthSetting = 75;
        heightSetting = 75;
        tickDeadline = 1;
        statusText = "";
    }

    /**
     * Zeroes every static here, including the settings that initDefaults would set to 75, and
     * leaves statusText null until initDefaults runs again.
     */
    public static void clearStatics()
    {
        widthSetting = 0;
        heightSetting = 0;
        tickDeadline = 0;
        statusText = null;
        scrollTarget = 0;
        scrollOffset = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        scrollMax = 0;
        extraOptionShown = false;
    }
    // the world's auto loop (GameWorld.onEnter) reads the chosen mode under other names: modeA the first (heal),
    // modeC the second (fight), modeB the third (both); autoMode heals, fireEnabled fights
    private void applyModes()
    {
        modeA = modeOne;
        modeC = modeTwo;
        modeB = modeThree;
        GameWorld.autoMode = GameWorld.primaryFlag;
        GameWorld.fireEnabled = GameWorld.secondaryFlag;
    }
   public boolean modeA;
   public boolean modeB;
   public boolean modeC;
   public boolean skipPrompts;
   public boolean soundOn;
   public void setMode(int value) {
   }
   public void setValue(int value) {
   }
}
