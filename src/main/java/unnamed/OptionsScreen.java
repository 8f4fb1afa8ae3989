/*
 * Singleton options screen that edits a preview PlayerState through five cursor rows and pushes
 * its settings to the server. Static tables hold five levels by two options of ItemRecords plus
 * two label lists. handleKey moves the cursor, changes levelIndex, optionIndex, tierThree or
 * toggleIndex, copies the chosen record into player and, for level and tier changes, calls
 * sendSettings. Paint lays the rows out 17 pixels apart with blinking markers on the cursor row.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends BaseScreen
{
    public static OptionsScreen instance;
    public TextEditor menu;
    public PlayerState player = new PlayerState();
    int levelIndex;
    private int cursorRow;
    /**
     * Indexed [levelIndex][optionIndex], five rows by two columns; tierThree is edited in place,
     * so changes last until clears.
     */
    public static ItemRecord[][] levelData;
    /**
     * Six labels indexed by the current entry's tierThree, which the tier row keeps within 0 to 5
     * once it starts there.
     */
    private static String[] itemNames;
    private static String[] valueNames;
    public static int optionIndex;
    public static int toggleIndex;

    static 
    {
    	// Builds the tables at class load, so the first getInstance finds levelData ready for the
    	// constructor.
    	Bootstrap.init(106);
        initTables();
    }

    public static void initTables()
    {
        levelData = new ItemRecord[][] {
            {new ItemRecord((byte)0, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 3, 0), new ItemRecord((byte)0, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 3, 0)}, 
            {new ItemRecord((byte)1, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 4, 0), new ItemRecord((byte)1, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 4, 0)}, 
            {new ItemRecord((byte)2, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 5, 0), new ItemRecord((byte)2, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 5, 0)}, 
            {new ItemRecord((byte)3, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 6, 0), new ItemRecord((byte)3, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 6, 0)}, 
            {new ItemRecord((byte)4, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 7, 0), new ItemRecord((byte)4, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 7, 0)}
        };
        itemNames = (new String[] {
        		Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 
        		Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt("")
        	});
        valueNames = (new String[] {
        		Strings.decrypt(""), Strings.decrypt("")
        	});
        optionIndex = 0;
        toggleIndex = 0;
    }

    public static OptionsScreen getInstance()
    {
        if(instance == null)
            return instance = new OptionsScreen();
        else
            return instance;
    }

    public final void show()
    {
        // Pushes the current preview settings before the screen is shown.
        sendSettings();
        super.show();
    }

    public OptionsScreen()
    {
        menu = new TextEditor(this);
        menu.width = 80;
        menu.height = BaseScreen.lineHeight + 2;
        // Cursor row 0 belongs to the editor, so it starts focused.
        menu.focused = true;
        menu.setInputMode(3);
        player.displayMode = 0;
        levelIndex = 0;
        player.lastSlot = -1;
        // Record field tierThree goes to player.tier; the same mapping is repeated in
        // loadCurrentLevel and in the change branch of handleKey.
        player.tier = levelData[levelIndex][optionIndex].tierThree;
        player.tierOne = levelData[levelIndex][optionIndex].tierOne;
        player.tierTwo = levelData[levelIndex][optionIndex].tierTwo;
        player.sortOrder = levelData[levelIndex][optionIndex].sortOrder;
        player.tierFour = levelData[levelIndex][optionIndex].tierFour;
        rightItem = (new MenuItem(Messages.get(""), new DisposeAction(this)));
        new MenuItem(Messages.get(""), new RefreshCommand3(this));
        leftItem = (new MenuItem(Messages.get(""), new ConfirmNameAction(this)));
        onShow();
    }

    /**
     * Copies the selected record into the preview without sending it; only the option row uses it.
     */
    private void loadCurrentLevel()
    {
        player.tier = levelData[levelIndex][optionIndex].tierThree;
        player.tierOne = levelData[levelIndex][optionIndex].tierOne;
        player.tierTwo = levelData[levelIndex][optionIndex].tierTwo;
        player.sortOrder = levelData[levelIndex][optionIndex].sortOrder;
        player.tierFour = levelData[levelIndex][optionIndex].tierFour;
    }

    private void sendSettings()
    {
        // Sends sortOrder, tierFour and extraByte after a leading 0 in one command; called on show
        // and after a level or tier change.
        PacketSender.getInstance().sendFourByteCommand(0, player.sortOrder, player.tierFour, player.extraByte);
    }

    public final void onShow()
    {
        menu.posX = GameCanvas.centerX - 28;
        menu.posY = GameCanvas.centerY - 24;
    }

    public final boolean handleKey(int key)
    {
        boolean changed = false;
        if(cursorRow == 0)
            menu.keyPressed(key);
        // Key -2 moves the cursor one row lower and -1 one row higher through rows 0 to 4,
        // wrapping at both ends; focus follows row 0.
        if(key == -2)
        {
            cursorRow++;
            if(cursorRow > 4)
                cursorRow = 0;
            if(cursorRow == 0)
                menu.focused = true;
            else
                menu.focused = false;
        }
        if(key == -1)
        {
            cursorRow--;
            if(cursorRow < 0)
                cursorRow = 4;
            if(cursorRow == 0)
                menu.focused = true;
            else
                menu.focused = false;
        }
        if(key == -3)
        {
            // Level row: -3 steps forward and -4 backward through levels 0 to 4, wrapping at both
            // ends.
            if(cursorRow == 1)
            {
                levelIndex++;
                if(levelIndex >= 5)
                    levelIndex = 0;
                changed = true;
            }
            if(cursorRow == 2)
            {
                // Both keys flip optionIndex between 0 and 1; the preview is reloaded but nothing
                // is sent.
                optionIndex = optionIndex != 1 ? 1 : 0;
                loadCurrentLevel();
            }
            if(cursorRow == 3)
            {
                // Steps tierThree down by 2, adding 4 when it goes negative: 1 becomes -1 and then
                // 3, 0 becomes 2, so parity is kept.
                levelData[levelIndex][optionIndex].tierThree -= 2;
                if(levelData[levelIndex][optionIndex].tierThree < 0)
                    levelData[levelIndex][optionIndex].tierThree = (byte)(4 + levelData[levelIndex][optionIndex].tierThree);
                changed = true;
            }
            if(cursorRow == 4)
            {
                // Both keys cycle toggleIndex over 0 and 1 without touching the player.
                toggleIndex--;
                if(toggleIndex < 0)
                    toggleIndex = 1;
            }
        }
        if(key == -4)
        {
            if(cursorRow == 1)
            {
                levelIndex--;
                if(levelIndex < 0)
                    levelIndex = 4;
                changed = true;
            }
            if(cursorRow == 2)
            {
                optionIndex = optionIndex != 0 ? 0 : 1;
                loadCurrentLevel();
            }
            if(cursorRow == 3)
            {
                // Steps tierThree up by 2 and, above 5, keeps only its parity: 3 becomes 5, 5
                // becomes 7 and then 1, 4 becomes 6 and then 0.
                levelData[levelIndex][optionIndex].tierThree += 2;
                if(levelData[levelIndex][optionIndex].tierThree > 5)
                    levelData[levelIndex][optionIndex].tierThree %= 2;
                changed = true;
            }
            if(cursorRow == 4)
            {
                toggleIndex++;
                if(toggleIndex > 1)
                    toggleIndex = 0;
            }
        }
        // Only level and tier changes copy the record into the preview and send it to the server.
        if(changed)
        {
            player.tierOne = levelData[levelIndex][optionIndex].tierOne;
            player.tierTwo = levelData[levelIndex][optionIndex].tierTwo;
            player.tier = levelData[levelIndex][optionIndex].tierThree;
            player.sortOrder = levelData[levelIndex][optionIndex].sortOrder;
            player.tierFour = levelData[levelIndex][optionIndex].tierFour;
            sendSettings();
        }
        return super.handleKey(key);
    }

    public final void paint(Graphics g)
    {
        CraftState.getInstance();
        CraftState.paintFrame(g);
        GameCanvas.resetGraphics(g);
        int x = GameCanvas.centerX - 53;
        int y = GameCanvas.centerY - 20;
        GameResources.drawFrame(g, GameCanvas.centerX - 75, GameCanvas.centerY - 60);
        // The row markers show on 15 of every 20 frames (remainder 5 to 19), giving a blink, and
        // sit 1 pixel above the cursor row's text.
        if(GameCanvas.frameCount % 20 > 4)
        {
            Fonts.fonts[0].drawText(g, CipherTableWorker.decryptString(""), GameCanvas.centerX - 60, (y + cursorRow * 17) - 1, 0);
            Fonts.fonts[0].drawText(g, CipherTableWorker.decryptString(""), GameCanvas.centerX + 57, (y + cursorRow * 17) - 1, 0);
        }
        // Six lines start at centerY-20 in 17-pixel steps; cursor row r matches line r, and the
        // last line, the description, has no row.
        Fonts.fonts[0].drawText(g, CipherTableWorker.decryptString(""), x, y, 0);
        y += 17;
        Fonts.fonts[0].drawText(g, (new StringBuffer(CipherTableWorker.decryptString(""))).append(levelData[levelIndex][optionIndex].name).toString(), x, y, 0);
        y += 17;
        Fonts.fonts[0].drawText(g, (new StringBuffer(CipherTableWorker.decryptString(""))).append(valueNames[optionIndex]).toString(), x, y, 0);
        y += 17;
        Fonts.fonts[0].drawText(g, (new StringBuffer(CipherTableWorker.decryptString(""))).append(itemNames[levelData[levelIndex][optionIndex].tierThree]).toString(), x, y, 0);
        y += 17;
        Fonts.fonts[0].drawText(g, (new StringBuffer(CipherTableWorker.decryptString(""))).append(Images.labels[toggleIndex]).toString(), x, y, 0);
        y += 17;
        Fonts.fonts[0].drawText(g, (new StringBuffer(CipherTableWorker.decryptString(""))).append(levelData[levelIndex][optionIndex].description).toString(), x, y, 0);
        player.paint(g, (short)GameCanvas.centerX, (short)(GameCanvas.centerY - 30));
        // The preview image is drawn only when sortOrder and tierFour are both not -1 and an image
        // is loaded; offsetFlag 1 shifts it 1 pixel down.
        if(player.sortOrder != -1 && player.tierFour != -1 && player.previewImage != null)
        {
            boolean offsetFlag = player.offsetFlag == 1 ? true : false;
            g.drawImage(player.previewImage, GameCanvas.centerX + player.imageOffsetX, GameCanvas.centerY - 30 + player.imageOffsetY + (offsetFlag ? 1 : 0), 0);
        }
        menu.paint(g);
        // Resets the clip to the whole canvas so the base screen paints unclipped after the
        // editor.
        g.setClip(0, 0, GameCanvas.clipWidth, GameCanvas.clipHeight);
        super.paint(g);
    }

    public final void onEnter()
    {
        // Clears the editor and refreshes the preview before the base screen's own entry handling.
        menu.reset();
        player.update();
        super.onEnter();
    }

    /**
     * Drops the singleton and tables and zeroes the static indices; initTables must run before the
     * next getInstance, since the constructor indexes levelData.
     */
    public static void clears()
    {
        instance = null;
        levelData = null;
        itemNames = null;
        valueNames = null;
        optionIndex = 0;
        toggleIndex = 0;
    }
}
