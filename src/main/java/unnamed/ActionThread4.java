package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Menu command and background loop thread.
 * Each instance carries a menu action code; the static fields hold the
 * feature toggles, the saved slot names and the loop state.
 */
public class ActionThread4 extends Thread implements Command2 {

    // ============================================================
    // Static fields -- shared configuration and state
    // ============================================================

    /** Whether the background loop is running */
    public static boolean running;
    /** Level index handed to the list screen in the cycle loop */
    public static int cycleCount;
    /** Index into the slot select screen's entries used by the cycle loop */
    public static int slotIndex;
    /** Cycle loop flag; cleared after a completed cycle */
    public static boolean paused;
    /** Command menu value plus 5, at most 105 */
    public static int hpThreshold;
    /** Menu action identifier -- determines what this instance does */
    private int action;
    /** Status text shown by getStatusText */
    private static String status;
    /** Text set together with the status */
    public static String detail;
    /** Total number of completed cycles */
    public static int completedRuns;
    /** Limit compared with AppState.findActiveSlotTime() in the loop */
    public static int maxIdleMinutes;
    /** Gates the reconnect step in the loop */
    public static boolean useFoodEnabled;
    /** Gates useMenuItems */
    public static boolean clickNearbyEnabled;
    /** Gates sellUnwantedItems */
    public static boolean debugMode;
    /** Gates useHealingItem */
    public static boolean useHealingEnabled;
    /** Whether savedPosition holds a saved position */
    public static boolean positionSaved;
    /** Saved position: [0]=levelId, [1]=posX, [2]=posY */
    public static short[] savedPosition;
    /** Timestamp when the loop was started */
    private static long startTime;
    /** Saved level labels matched against the units' levels */
    private static String[] slotNames;
    /** Guard flag to ensure slot names are only loaded once */
    private static boolean initialized;
    /** Whether scanSlotItems has run since the last reset */
    public static boolean scanned;
    /** The thread of the loop started last; an older loop ends at its next look */
    private static Thread loop;

    static {
        Loader.init(16);
        cinitclone();
    }

    // ============================================================
    // Utility methods
    // ============================================================

    /**
     * Builds the status text followed by a suffix that depends on
     * whether the loop is running.
     *
     * @return formatted status string for rendering
     */
    public static String getStatusText() {
        return status + (running ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt(""));
    }

    /**
     * Constructs an action thread for the given menu action ID.
     * Loads saved slot names on first construction.
     *
     * @param actionCode the menu action identifier
     */
    ActionThread4(int actionCode) {
        action = actionCode;
        if (!initialized) {
            loadSlotNames();
            initialized = true;
        }
    }

    // ============================================================
    // Menu builders -- construct the in-game feature menus
    // ============================================================

    /** Builds the main menu with actions 1 and 2 */
    public void buildMainMenu() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread4(1)));
        menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread4(2)));
        GameCanvas.musicPlayer.showMenu(menuItems, 2);
    }

    /** Builds the toggle settings menu with feature on/off options */
    public void buildToggleMenu() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem(CipherTableWorker.decryptString("") + toggleLabel(useFoodEnabled), new ActionThread4(211)));
        menuItems.addElement(new MenuItem(CipherTableWorker.decryptString("") + toggleLabel(clickNearbyEnabled), new ActionThread4(212)));
        menuItems.addElement(new MenuItem(CipherTableWorker.decryptString("") + toggleLabel(useHealingEnabled), new ActionThread4(214)));
        menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread4(300)));
        GameCanvas.musicPlayer.showMenu(menuItems, 2);
    }

    /** Builds the slot configuration menu showing currently assigned item slots */
    public void buildSlotMenu() {
        Vector menuItems = new Vector();
        for (int i = 0; i < slotNames.length; i++) {
            if (slotNames[i] != null && slotNames[i].length() != 0) {
                String slotLabel = slotNames[i];
                if (slotLabel.length() > 15) slotLabel = slotLabel.substring(0, 15);
                // Clicking a filled slot clears it
                menuItems.addElement(new MenuItem(CipherTableWorker.decryptString("") + slotLabel, new ActionThread4(310 + i)));
            }
        }
        // Entry that opens the list of units to add
        menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread4(301)));
        GameCanvas.musicPlayer.showMenu(menuItems, 2);
    }

    /** Builds a list of available unit items for slot assignment */
    public void buildAvailableMenu() {
        Vector menuItems = new Vector();
        if (GameState.units.size() < 1) {
            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
            return;
        }
        for (int i = 0; i < GameState.units.size(); i++) {
            boolean alreadyAssigned = false;
            Unit unit = (Unit) GameState.units.elementAt(i);
            TowerType towerDef = GameResources.findLevel(unit.levelIndex);
            // Check if this unit is already assigned to a slot
            for (int j = 0; j < slotNames.length; j++) {
                if (towerDef.label.equals(slotNames[j])) {
                    alreadyAssigned = true;
                    break;
                }
            }
            if (!alreadyAssigned) {
                String unitLabel = towerDef.label;
                if (unitLabel.length() > 15) unitLabel = unitLabel.substring(0, 15);
                menuItems.addElement(new MenuItem(CipherTableWorker.decryptString("") + unitLabel, new ActionThread4(320 + i)));
            }
        }
        GameCanvas.musicPlayer.showMenu(menuItems, 2);
    }

    /** Persists all slot names to storage */
    private void saveSlotNames() {
        for (int i = 0; i < slotNames.length; i++) {
            RecordStoreUtil.writeString(Messages.get("") + i, slotNames[i]);
        }
    }

    /** Restores saved slot names from storage, using "" where none is stored */
    private void loadSlotNames() {
        for (int i = 0; i < slotNames.length; i++) {
            slotNames[i] = RecordStoreUtil.readString(CipherTableWorker.decryptString("") + i) != null
                    ? RecordStoreUtil.readString(CipherTableWorker.decryptString("") + i) : "";
        }
    }

    /**
     * Returns the label string for a toggle state.
     *
     * @param enabled whether the feature is currently enabled
     * @return the label for the given state
     */
    public String toggleLabel(boolean enabled) {
        String onOff = Messages.get("");
        if (enabled) onOff = Messages.get("");
        return onOff;
    }

    /**
     * Returns the saved position in tile units as a formatted string for display.
     *
     * @return coordinate string, or a fixed text if no position is saved
     */
    public static String getPositionString() {
        if (positionSaved) {
            return Messages.get("") + savedPosition[1] / 16 + Messages.get("") + savedPosition[2] / 16;
        }
        return Messages.get("");
    }

    // ============================================================
    // Menu action handler
    // ============================================================

    /**
     * Handles menu command execution.
     * Dispatches to the appropriate action based on the action ID.
     */
    @Override
    public final void execute() {
        if (action >= 320) {
            // Save a unit's level name to the first empty slot
            TowerType towerDef = GameResources.findLevel(
                    ((Unit) GameState.units.elementAt(action - 320)).levelIndex);
            for (int i = 0; i < slotNames.length; i++) {
                if (slotNames[i] == null || slotNames[i].length() == 0) {
                    slotNames[i] = towerDef.label;
                    break;
                }
            }
            saveSlotNames();
            buildAvailableMenu();
            return;
        }
        switch (action) {
            case 0: // Opens the main menu when stopped
                if (!running) {
                    buildMainMenu();
                    break;
                }
                // If running, stop the loop
                status = KeyScheduleThread.decrypt("");
                detail = KeyScheduleThread.decrypt("");
                running = false;
                break;

            case 1:
            case 2: // Toggle the running state; start the loop when it becomes running (an old one still sleeping ends)
            {
                status = action == 1 ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt("");
                detail = action == 1 ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt("");
                running = !running;
                if (!running) break;
                GameCanvas.currentScreen = GameCanvas.gameScreen;
                (loop = new Thread(this)).start();
                break;
            }

            case 210: // Open the toggle settings menu
                buildToggleMenu();
                break;
            case 211:
                useFoodEnabled = !useFoodEnabled;
                buildToggleMenu();
                break;
            case 212:
                clickNearbyEnabled = !clickNearbyEnabled;
                buildToggleMenu();
                break;
            case 213:
                debugMode = !debugMode;
                buildToggleMenu();
                break;
            case 214:
                useHealingEnabled = !useHealingEnabled;
                buildToggleMenu();
                break;
            case 215: // Toggle position saving
            {
                positionSaved = !positionSaved;
                if (positionSaved) {
                    savedPosition[0] = MapData.levelId;
                    savedPosition[1] = (short) (GameCanvas.gameScreen.player.posX);
                    savedPosition[2] = (short) (GameCanvas.gameScreen.player.posY);
                } else {
                    savedPosition[0] = -1;
                }
                MainMenu.rebuildMenu();
                break;
            }

            case 310: case 311: case 312: case 313: case 314:
            case 315: case 316: case 317: case 318: case 319:
                // Clear a specific slot name
                slotNames[action - 310] = "";
                saveSlotNames();
                // Fall through to rebuild the slot menu

            case 300: // Open the slot configuration menu
                buildSlotMenu();
                break;

            case 301: // Open the available units menu for slot assignment
                buildAvailableMenu();
                break;

            default:
                break;
        }
    }

    // ============================================================
    // Main loop
    // ============================================================

    /**
     * The main execution loop of the thread.
     * Repeats every 500 ms while {@link #running} is true.
     */
    @Override
    public final void run() {
        updateHpThreshold();
        startTime = System.currentTimeMillis();
        scanned = false;

        // Helper threads running alongside this loop
        new Thread(new KeepAliveThread()).start();
        new Thread(new BlinkThread()).start();
        new Thread(new BattleThread()).start();
        new Thread(new AutoActionThread()).start();

        GameCanvas.settings.setValue(1);

        while (running && loop == Thread.currentThread()) {
            try {
                GameUtil.sleep(500L);

                if (GameCanvas.gameScreen.player.phase == 3 && !paused && isAtHome()) {
                    if (useFoodEnabled) {
                        GameUtil.sleep(1000L);
                        reconnect();
                        continue;
                    }
                }

                if (GameOverlay.findActiveSlotTime() <= maxIdleMinutes) {
                    useMatchingItem();

                    // Wait up to 7 seconds for level 73 or 103
                    for (int retry = 0; retry < 7 && !isRecovering(); retry++) {
                        GameUtil.sleep(1000L);
                    }

                    if (isRecovering()) {
                        PacketSender.getInstance().sendSmallValue(2);
                        GameUtil.sleep(300L);

                        updateHpThreshold();

                        sellUnwantedItems();
                        GameUtil.sleep(300L);

                        useMenuItems();
                        GameUtil.sleep(300L);

                        PacketSender.getInstance().sendMapUpdate(23, 4, 4);
                        GameUtil.sleep(25L);
                    }
                } else {
                    // Scan once until scanned is reset
                    if (!scanned) {
                        scanSlotItems();
                        scanned = true;
                    }

                    useHealingItem();

                    refreshOverlay();
                }
            } catch (Exception e) {
                // Catch all exceptions to keep the loop alive
                System.out.println(e);
                e.printStackTrace();
            }
        }

        GameCanvas.settings.setValue(3);
    }

    // ============================================================
    // Loop steps
    // ============================================================

    /**
     * Checks if two positions are within 32 units of each other on both axes.
     *
     * @param x1 first point X
     * @param y1 first point Y
     * @param x2 second point X
     * @param y2 second point Y
     * @return true if both X and Y distances are at most 32
     */
    public boolean isNear(int x1, int y1, int x2, int y2) {
        return Math.abs(x1 - x2) <= 32 && Math.abs(y1 - y2) <= 32;
    }

    /**
     * Sends a command for every pending item whose label contains none
     * of the marker strings.
     */
    public void sellUnwantedItems() {
        if (!debugMode) return;

        for (int i = 0; i < BattleCanvas.items.size(); i++) {
            ItemStack itemRec = (ItemStack) BattleCanvas.items.elementAt(i);
            Animation animDef = GameResources.findItemByKey(itemRec.itemId);
            // Items whose label contains one of the markers are skipped
            if (!(animDef.label.contains(KeyScheduleThread.decrypt("")) || animDef.label.contains(KeyScheduleThread.decrypt(""))
                    || animDef.label.contains(KeyScheduleThread.decrypt("")) || animDef.label.contains(KeyScheduleThread.decrypt("")))) {
                PacketSender.getInstance().sendShortIntByteCommand(itemRec.itemId, 0, (byte) 0);
                GameUtil.sleep(75L);
            }
        }
    }

    /**
     * Sends an action for every entry of the item menu screen whose flag is set.
     */
    public void useMenuItems() {
        if (!clickNearbyEnabled) return;
        for (int i = 0; i < ItemMenuScreen.getInstance().entries.size(); i++) {
            Slot entry = (Slot) ItemMenuScreen.getInstance().entries.elementAt(i);
            if (entry.enabledFlag != 0) {
                PacketSender.getInstance().sendSwappedBytes(i, 3);
            }
        }
    }

    /**
     * Uses the matching inventory item if there is one with a quantity of at
     * least 1, else sends the item slot 0 command. Only runs when the command
     * menu's location is empty.
     */
    public void useHealingItem() {
        if (!useHealingEnabled) return;

        boolean atHome = GameCanvas.gameScreen.player.getLocation().equals("");
        if (!atHome) return;

        ItemStack healItem = findHealingItem();
        int usedCount = 0;

        if (atHome) {
            if (healItem != null && healItem.quantity >= 1) {
                PacketSender.getInstance().sendItemId(healItem.altId);
                GameUtil.sleep(500L);
            } else {
                PacketSender.getInstance().sendItemSlot(0);
                GameUtil.sleep(500L);
            }
        }
    }

    /**
     * Scans the inventory for an item whose tags contain the marker string.
     *
     * @return the first matching item record, or null
     */
    public ItemStack findHealingItem() {
        ItemStack result = null;
        for (int i = 0; i < BattleCanvas.inventory.size(); i++) {
            ItemStack itemRec = (ItemStack) BattleCanvas.inventory.elementAt(i);
            Animation animDef = GameResources.getItemAnimation(itemRec.itemId);
            if (animDef != null && animDef.tags.contains(Messages.get(""))) {
                return itemRec;
            }
        }
        return result;
    }

    // ============================================================
    // Utility and internal helper methods
    // ============================================================

    /**
     * Checks whether the game screen has a player.
     *
     * @return true if the player exists
     */
    public boolean isLoggedIn() {
        boolean loggedIn = false;
        if (GameCanvas.gameScreen.player != null) {
            loggedIn = true;
        }
        return loggedIn;
    }

    /**
     * Sends a key byte to the game.
     * When running, sends it with the value read for the selected slot;
     * otherwise sends it with the selected slot's id.
     *
     * @param direction the key event byte to send
     */
    public static void sendKey(byte direction) {
        if (running) {
            PacketSender.getInstance().sendByteValue(
                direction,
                GameCanvas.gameScreen.readSlot(
                    GameCanvas.gameScreen.selectedSlot, 0));
        } else {
            PacketSender.getInstance().sendShortByteCommand9(
                GameCanvas.gameScreen.selectedSlotInfo.slotId,
                direction);
        }
    }

    /** Refreshes the game screen's overlay. */
    private void refreshOverlay() {
        GameCanvas.gameScreen.refreshOverlay(false);
    }

    /**
     * Sets the settings mode to 3, sets the controller direction, clears the
     * command queue and runs a new main loop command.
     */
    private void reconnect() {
        GameCanvas.settings.setMode(3);
        BattleCanvas battle = GameCanvas.gameScreen.player;

        if (battle.id == battle.targetPos) {
            GameCanvas.gameScreen.controller.sendShortByteCommand50(0, (byte) 1);
        } else {
            GameCanvas.gameScreen.controller.sendShortByteCommand50(battle.id, (byte) 2);
        }

        GameState.commandQueue.removeAllElements();

        new MainLoopThread(GameCanvas.instance).execute();
        GameUtil.sleep(1000L);
    }

    // ============================================================
    // Cycle management
    // ============================================================

    /**
     * Waits for the list screen, hands it the level index and waits for the
     * slot select screen, then counts down, applies the slot and waits for
     * the game screen.
     */
    private void runCycleLoop() {
        while (running && paused) {
            GameUtil.sleep(1000L);

            if (!isInTask()) continue;

            CraftState.pendingValue = cycleCount;
            GameCanvas.worldState.login();

            // Wait for the slot select screen to appear
            for (int retry = 0; retry < 206 && !isInSubPlace(); retry++) {
                GameUtil.sleep(100L);
            }

            if (!isInSubPlace()) {
                CraftState.getInstance().show();
                continue;
            }

            // Display a 2-second countdown
            int countdown = 2;
            while (running && countdown > 0) {
                GameCanvas.showHelp(Messages.get("") + --countdown, true);
                GameUtil.sleep(1000L);
            }

            applyFinishedState();

            // Wait for return to the game screen
            for (int retry = 0; retry < 206 && !isAtHome(); retry++) {
                GameUtil.sleep(100L);
            }

            if (!isAtHome()) {
                CraftState.getInstance().show();
                continue;
            }

            completedRuns++;
            GameUtil.sleep(35L);
            paused = false;
            scanned = false;
        }
    }

    /** Sends the selected slot, copies its values to the player and releases the slot select screen */
    private void applyFinishedState() {
        PacketSender.getInstance().sendIntPairCommand(
            SlotSelectScreen.getInstance().items[slotIndex].slotKey,
            1);

        GameCanvas.gameScreen.player.tertiaryStatus =
            SlotSelectScreen.getInstance().slots[slotIndex].tertiaryStatus;
        GameCanvas.gameScreen.player.pendingMessages =
            SlotSelectScreen.getInstance().slots[slotIndex].pendingMessages;
        GameCanvas.gameScreen.player.dataTypes =
            SlotSelectScreen.getInstance().slots[slotIndex].dataTypes;
        RadarScreen.getInstance().show();
        SlotSelectScreen.getInstance().slots = null;
        SlotSelectScreen.instance = null;
    }

    private boolean isAtHome() {
        return GameCanvas.currentScreen == GameCanvas.gameScreen;
    }

    private boolean isInSubPlace() {
        return GameCanvas.currentScreen == SlotSelectScreen.getInstance();
    }

    private boolean isInTask() {
        return GameCanvas.currentScreen == CraftState.getInstance();
    }

    // ============================================================
    // Threshold and state checks
    // ============================================================

    /**
     * Sets the threshold to the player's health plus 5, or 105 if that
     * would exceed 100.
     */
    private void updateHpThreshold() {
        if (GameCanvas.gameScreen.player.getHp() + 5 > 100) {
            hpThreshold = 105;
        } else {
            hpThreshold = GameCanvas.gameScreen.player.getHp() + 5;
        }
    }

    /**
     * Checks whether the current level id is 73 or 103.
     *
     * @return true for level 73 or 103
     */
    private boolean isRecovering() {
        return (MapData.levelId == 73) || (MapData.levelId == 103);
    }

    /**
     * Checks if the player's health has reached the threshold.
     *
     * @return true if the value is at least {@link #hpThreshold}
     */
    private boolean hasReachedThreshold() {
        return GameCanvas.gameScreen.player.getHp() >= hpThreshold;
    }

    // ============================================================
    // Unit commands
    // ============================================================

    /** Sends a command for the first unit whose level label contains the marker string */
    private void useMatchingItem() {
        for (int i = 0; i < GameState.units.size(); i++) {
            Unit unit = (Unit) GameState.units.elementAt(i);
            if (GameResources.findLevel(unit.levelIndex).label.contains(KeyScheduleThread.decrypt(""))) {
                PacketSender.getInstance().sendShortCommand29(unit.rowIndex);
                return;
            }
        }
    }

    /**
     * For action 2, sends a command for each low-tier unit; otherwise sends a
     * command for each eligible unit that has a stat text containing none of
     * the marker strings. Finishes with command 2.
     */
    private void performActions() {
        if (action == 2) {
            ItemList.unitsToClick = Unit.listLowTier();
            for (int i = 0; i < ItemList.unitsToClick.size(); i++) {
                ItemList.selectedItem = (Unit) ItemList.unitsToClick.elementAt(i);
                PacketSender.getInstance().sendShortIntIntCommand(
                    ItemList.selectedItem.rowIndex, 4, 0, 0);
                GameUtil.sleep(35L);
            }
        } else {
            for (int i = 0; i < GameState.units.size(); i++) {
                Unit unit = (Unit) GameState.units.elementAt(i);
                GameResources.findLevel(unit.levelIndex);
                // Skip units of kind 1 or 4 and flagged units
                if (unit.kind != 1 && unit.kind != 4 && unit.typeFlag != 1) {
                    for (int j = 0; j < unit.modifiers.size(); j++) {
                        Stat post = (Stat) unit.modifiers.elementAt(j);
                        String labelStr = post.getLabel(unit.modeIndex) + post.getValueText() +
                            (post.isToggle() ? Messages.get("") : "");
                        if (!labelStr.contains(Messages.get("")) && !labelStr.contains(Messages.get("")) && !labelStr.contains(Messages.get("")) && !labelStr.contains(Messages.get("")) && !labelStr.contains(Messages.get(""))) {
                            PacketSender.getInstance().sendShortCommand28(unit.rowIndex);
                            break;
                        }
                    }
                    GameUtil.sleep(75L);
                }
            }
        }
        PacketSender.getInstance().sendSmallValue(2);
        GameUtil.sleep(2000L);
    }

    // ============================================================
    // Time utilities
    // ============================================================

    /**
     * Builds a days/hours/minutes string for the time left until the tag of
     * the last unit whose level label contains the marker string.
     *
     * @return formatted remaining time string, or a fixed text if none is found
     */
    public static String getRemainingTimeText() {
        try {
            // Search backwards for the matching unit
            for (int i = GameState.units.size() - 1; i >= 0; i--) {
                Unit unit = (Unit) GameState.units.elementAt(i);
                if (!GameResources.findLevel(unit.levelIndex).label.contains(KeyScheduleThread.decrypt(""))) continue;

                int totalMinutes = parseMinutesUntil(unit.tag);
                int days = totalMinutes / 1440;
                int hours = (totalMinutes % 1440) / 60;
                int minutes = totalMinutes % 60;
                return days + KeyScheduleThread.decrypt("") + hours + KeyScheduleThread.decrypt("") + minutes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return KeyScheduleThread.decrypt("");
    }

    /**
     * Parses a date/time tag string and returns the number of minutes
     * until that time from the current system time.
     * A matching prefix is stripped (3 characters) before parsing.
     *
     * @param tagString the tag text
     * @return minutes until the target time, or 0 on empty input or parse failure
     */
    public static int parseMinutesUntil(String tagString) {
        try {
            if (tagString == null || tagString.trim().length() == 0) return 0;
            String datePart = tagString.replaceAll(KeyScheduleThread.decrypt(""), "").trim();
            if (datePart.startsWith(KeyScheduleThread.decrypt(""))) {
                datePart = datePart.substring(3).trim();
            }
            SimpleDateFormat sdf = new SimpleDateFormat(KeyScheduleThread.decrypt(""));
            Date targetDate = sdf.parse(datePart);
            long currentTime = System.currentTimeMillis();
            return (int) ((targetDate.getTime() - currentTime) / 60000);
        } catch (Exception e) {
            return 0;
        }
    }

    // ============================================================
    // Slot and item set management
    // ============================================================

    /**
     * Sends a command for every unit whose level label matches one of the
     * saved slot names.
     */
    private void scanSlotItems() {
        for (int i = 0; i < GameState.units.size(); i++) {
            Unit unit = (Unit) GameState.units.elementAt(i);
            TowerType towerDef = GameResources.findLevel(unit.levelIndex);
            for (String slotName : slotNames) {
                if (towerDef.label.equals(slotName)) {
                    PacketSender.getInstance().sendShortCommand29(unit.rowIndex);
                    break;
                }
            }
        }
    }

    // ============================================================
    // Position
    // ============================================================

    /**
     * Sets the player's position from tile coordinates and sends
     * a tile request for it.
     *
     * @param mapX target map column
     * @param mapY target map row
     */
    private void setPosition(int mapX, int mapY) {
        GameCanvas.gameScreen.player.posX = (short) (mapX * 16);
        GameCanvas.gameScreen.player.posY = (short) (mapY * 16);
        try {
            PacketSender.getInstance().sendTileRequest(
                    GameCanvas.gameScreen.player.posX,
                    GameCanvas.gameScreen.player.posY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ============================================================
    // Static initialization
    // ============================================================

    /** Initializes every static field to its default */
    public static void cinitclone() {
        running = false;
        cycleCount = 0;
        slotIndex = 0;
        paused = false;
        hpThreshold = -1;
        status = CipherTableWorker.decryptString("");
        detail = CipherTableWorker.decryptString("");
        completedRuns = 0;
        maxIdleMinutes = 50;
        useFoodEnabled = true;
        clickNearbyEnabled = true;
        debugMode = false;
        useHealingEnabled = true;
        positionSaved = false;
        savedPosition = new short[3];
        startTime = 0L;
        slotNames = new String[10];
        initialized = false;
        scanned = false;
    }

    /** Resets every static field */
    public static void clears() {
        running = false;
        cycleCount = 0;
        slotIndex = 0;
        paused = false;
        hpThreshold = 0;
        status = null;
        detail = null;
        completedRuns = 0;
        maxIdleMinutes = 0;
        useFoodEnabled = false;
        clickNearbyEnabled = false;
        debugMode = false;
        useHealingEnabled = false;
        positionSaved = false;
        savedPosition = null;
        startTime = 0L;
        slotNames = null;
        initialized = false;
        scanned = false;
    }
   public static int savedSelection;
}
