/*
 * An actor that walks a stored tile path, reports its position to the server on a timer, turns a
 * held pointer drag into a tap two tiles ahead, and builds text lines for skills. onUpdate runs
 * each frame after Actor.onUpdate: once the actor is within 3 pixels of its destination, it takes
 * the next packed step from path, calls moveTo, and sends that point to the play screen. The
 * static vectors and the 2×5 slot grid are shared by all instances. The class initializer creates
 * the vectors through initStatics, and clears drops them, so initStatics must run again before
 * they are used.
 */
package game.ui2;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.secure.ui.CipherWorker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class PathFollower extends Actor {

    /**
     * Null until loadSlots first runs and again after clears; two rows of five tiles, so loadSlots
     * rebuilds it only when it is null.
     */
    public static TerrainTile[][] slots;
    public boolean shown;
    public boolean paused;
    public boolean active;
    private boolean moveLocked;
    private boolean wasPressed;
    /**
     * This and the next three vectors are created by initStatics and set to null by clears.
     */
    public static Vector cache;
    public static Vector lines;
    public static Vector queue;
    public static Vector pending;
    public Vector waypoints;
    public Vector markers;
    public static Record[] tiles;
    public static short[] heights;
    public boolean flagged;
    public short targetX;
    public short startX;
    public short startY;
    /**
     * Counts the steps already taken, so onUpdate starts its backward scan at path.length - 1 -
     * pathIndex; with 5 steps and 2 taken, it starts at index 2.
     */
    public int pathIndex;
    /**
     * Packed steps taken from the last index toward index 0; only entries above zero are pending,
     * and a step that has been taken is set to -1.
     */
    public short[] path;
    public short lastTile;
    public int goalX;
    public int goalY;
    public String label;
    public boolean requested;

    static {
        // Runs once when the class loads, so the shared vectors exist before any instance or
        // static helper uses them.
        Loader.init(138);
        PathFollower.initStatics();
    }

    public PathFollower() {
        this.waypoints = new Vector();
        this.markers = new Vector();
        this.flagged = false;
        this.pathIndex = 0;
        this.label = "";
        this.requested = false;
    }

    /**
     * Returns at once if the grid already exists; otherwise it fills the defaults and then, when a
     * stored record exists, overwrites each tile with the saved values.
     */
    public final void loadSlots() {
        if (slots != null) return;
        slots = new TerrainTile[2][5];
        for (int i = 0; i < 5; i++) {
            slots[0][i] = new TerrainTile();
            slots[1][i] = new TerrainTile();
        }
        // Skills 1 and 2 get a first-row slot only when their level is above zero, while skill 0
        // and items 1 and 4 are always placed.
        if (Actor.skillLevels[1] > 0) {
            slots[0][0].assignSkill(1, false);
        }
        if (Actor.skillLevels[2] > 0) {
            slots[0][1].assignSkill(2, false);
        }
        slots[0][2].assignSkill(0, false);
        slots[0][3].assignItem(1);
        slots[0][4].assignItem(4);
        slots[1][3].assignItem(1);
        slots[1][4].assignItem(4);
        byte[] data = RecordStoreHelper.load(CipherWorker.decode(""));
        // A missing record keeps the defaults just assigned.
        if (data == null) {
            return;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            // the stored layout is only used when it belongs to the current player
            if (!dataInputStream.readUTF().equals(GameCanvas.playScreen.player.label)) {
                return;
            }
            // Each of the 10 tiles reads four bytes in row order (kind, value, enabled and an
            // option byte), so a full record holds 40 bytes after the name. A shorter record
            // throws, and the catch keeps the tiles read so far while the rest keep their
            // defaults.
            for (int row = 0; row < slots.length; row++) {
                for (int col = 0; col < slots[row].length; col++) {
                    TerrainTile terrainTile = slots[row][col];
                    slots[row][col].kind = dataInputStream.readUnsignedByte();
                    final byte value = dataInputStream.readByte();
                    terrainTile.enabled = dataInputStream.readBoolean();
                    // Kind 2 marks an item slot, where the value is an item id; every other kind
                    // treats the value as a skill id and passes the enabled flag along.
                    if (terrainTile.kind == 2) {
                        terrainTile.assignItem(value);
                    }
                    else {
                        terrainTile.assignSkill(value, terrainTile.enabled);
                    }
                    // This byte is written once for every tile, so the value from the last tile,
                    // row 1 column 4, is the one that stays.
                    BattleScreen.slotOption = dataInputStream.readByte();
                }
            }
            // The stream is closed only on the path that reads the whole record.
            dataInputStream.close();
        }
        catch (IOException ex) {}
    }

    /**
     * Splits version into tens and units with decoded separators around them; version 23 gives the
     * digits 2 and 3.
     */
    public final String getVersionString() {
        return String.valueOf(version / 10) + Strings.decode("") + version % 10 + Strings.decode("");
    }

    /**
     * Entries are unique by text: a second entry with the same text is dropped even when its index
     * differs.
     */
    public static void registerEntry(final TextItem textItem) {
        for (int i = 0; i < Actor.textItems.size(); ++i) {
            if (((TextItem)Actor.textItems.elementAt(i)).text.equals(textItem.text)) {
                return;
            }
        }
        Actor.textItems.addElement(textItem);
    }

    /**
     * Removes and returns the first entry whose index matches, and returns the empty string when
     * none does; removing inside the loop is harmless because the method returns right away.
     */
    public static String takeEntryName(final short n) {
        for (int i = 0; i < Actor.textItems.size(); ++i) {
            if (((TextItem)Actor.textItems.elementAt(i)).index == n) {
                final String text = ((TextItem)Actor.textItems.elementAt(i)).text;
                Actor.textItems.removeElementAt(i);
                return text;
            }
        }
        return "";
    }

    @Override
    public final void onUpdate() {
        super.onUpdate();
        // Path stepping waits while the actor is busy and stops once path is set to null.
        if (!this.busy && this.path != null) {
            // The next step is taken only after the actor comes within 3 pixels of its current
            // destination on both axes.
            if (MathUtil.abs(this.posX - this.destX) <= 3 && MathUtil.abs(this.posY - this.destY) <= 3) {
                // The scan goes backward from the first step not yet taken and skips entries that
                // are zero or negative, so each frame takes at most one step.
                for (int i = this.path.length - 1 - this.pathIndex; i >= 0; --i) {
                    if (this.path[i] > 0) {
                        // each step holds the column offset in the high byte and the row offset in the low byte
                        final byte tileX = (byte)(BattleScreen.tileOriginX + (this.path[i] >> 8));
                        final byte tileY = (byte)(BattleScreen.tileOriginY + (this.path[i] & 0xFF));
                        // A tap that the play screen accepts, made only outside input mode 2 and
                        // while facing direction 1 or with any direction allowed, ends the path
                        // and resets the count.
                        if (BattleScreen.inputMode != 2 && (this.direction == 1 || MapLoader.anyDirection) && GameCanvas.playScreen.handleTileTap((tileX << 4) + this.tileOffset, (tileY << 4) + this.tileOffset, this.direction)) {
                            this.path = null;
                            this.pathIndex = 0;
                            break;
                        }
                        // Reaching the target ends the path here, but this branch leaves pathIndex
                        // unchanged.
                        if (GameCanvas.playScreen.isTouchingTarget((tileX << 4) + this.tileOffset, (tileY << 4) + this.tileOffset)) {
                            this.path = null;
                            break;
                        }
                        // The same pixel point goes to the actor's own destination and to the play
                        // screen, so the local walk and the sent input agree.
                        this.moveTo((short)((tileX << 4) + this.tileOffset), (short)((tileY << 4) + this.tileOffset));
                        GameCanvas.playScreen.sendInput((short)((tileX << 4) + this.tileOffset), (short)((tileY << 4) + this.tileOffset));
                        // Marking the step -1 and raising pathIndex makes the next scan begin one
                        // index lower.
                        this.path[i] = -1;
                        ++this.pathIndex;
                        break;
                    }
                    // Reaching index 0 without finding a pending step means the path is used up.
                    if (i == 0) {
                        this.path = null;
                        this.pathIndex = 0;
                        break;
                    }
                }
            }
            // The drag lock is lifted only on frames where the actor is not busy and a path
            // exists.
            this.moveLocked = false;
        }
        // The subtraction keeps sends at least syncInterval apart. The requested flag then stops
        // this instance from sending again until something clears it.
        if (!this.requested && System.currentTimeMillis() - BattleScreen.nextSyncTime >= 0L) {
            BattleScreen.nextSyncTime = System.currentTimeMillis() + BattleScreen.syncInterval;
            this.requested = true;
            PacketSender.getInstance().sendCoordinates(this.posX, this.posY);
        }
        // Drag handling needs pointer support and is skipped in input mode 2, the same mode in
        // which path taps are skipped.
        if (!GameCanvas.instance.hasPointerEvents() || BattleScreen.inputMode == 2) {
            return;
        }
        // Acts only while the pointer has been held for more than one frame. It looks two tiles
        // (32 px) ahead of the facing direction: 2 is left, 3 is right, 0 is down and 1 is up.
        if (this.wasPressed && !this.moveLocked && this.touchState == 1) {
            int dx = 0;
            int dy = 0;
            if (this.direction == 2) {
                dx = -32;
            }
            else if (this.direction == 3) {
                dx = 32;
            }
            if (this.direction == 0) {
                dy = 32;
            }
            else if (this.direction == 1) {
                dy = -32;
            }
            // The drag must first cover at least one tile (16 px) from startX/startY on either
            // axis. Once a tap is accepted, moveLocked blocks further taps until the path step
            // above clears it.
            if ((Math.abs(this.posX - this.startX) >= 16 || Math.abs(this.posY - this.startY) >= 16) && GameCanvas.playScreen.handleTileTap(this.posX + dx, this.posY + dy, this.direction)) {
                this.path = null;
                this.moveLocked = true;
                return;
            }
        }
        // Remembers the press so that the next frame's drag test can fire.
        if (this.touchState == 1) {
            this.wasPressed = true;
            return;
        }
        this.wasPressed = false;
    }

    /**
     * The lines depend on the skill level. Level -1 and level 0 give two lines, and higher levels
     * give five lines unless the detail view is open. The detail view uses the character class
     * together with the index, and pairs not listed, such as class 0 with index 6, return null.
     * The description line is added only for levels below 9.
     */
    public final String[] buildLabels(final int index) {
        String[] array = null;
        if (Actor.skillLevels[index] == -1) {
            (array = new String[2])[0] = Strings.decode("");
            array[1] = Strings.decode("") + CodeTables.descriptions[index][1];
        }
        else if (Actor.skillLevels[index] == 0) {
            array = new String[2];
            array[0] = Strings.decode("");
            array[1] = labelFor(index);
        }
        else if (!ItemGridScreen2.getInstance().isDetailView()) {
            array = new String[] { Strings.decode("") + CodeTables.getLongEntry((byte)index, Actor.skillLevels[index]) + Strings.decode(""), String.valueOf(CodeTables.baseValues[characterClass][index]) + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), Strings.decode("") + CodeTables.getByteLength((byte)index), Strings.decode("") + CodeTables.getShortEntryCopy(index, Actor.skillLevels[index]), (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
        }
        else {
            // Rows are classes and columns are index - 4. Class 0 with index 5 reads row 0, column
            // 1, which is 5, and class 2 with index 7 reads row 2, column 3, which is 6. Rows 3
            // and 4 become {0, 1} and {0, 3} after the next two lines.
            final byte[][] effectTable = { { 1, 5 }, { 1, 2 }, { 3, 4, 5, 6 }, new byte[2], new byte[2] };
            effectTable[3][1] = 1;
            effectTable[4][1] = 3;
            // Built before the class switch, so it exists even for the branches that leave it out.
            String costLine = Strings.decode("") + CodeTables.getShortEntryCopy(index, Actor.skillLevels[index]);
            switch (characterClass) {
                case 0: {
                    if (index == 4) {
                        array = new String[] { Strings.decode(""), Strings.decode("") + CodeTables.classValues[characterClass][index][Actor.skillLevels[index]] + Strings.decode(""), costLine, (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
                    }
                    else if (index == 5) {
                        array = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode("") + CodeTables.effectValues[effectTable[characterClass][index - 4]][Actor.skillLevels[index]] + Strings.decode(""), Strings.decode("") + CodeTables.classValues[characterClass][index][Actor.skillLevels[index]] + Strings.decode(""), costLine, (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
                        break;
                    }
                    break;
                }
                case 1: {
                    if (index == 5) {
                        array = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
                        break;
                    }
                    if (index == 4) {
                        array = new String[] { Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), Strings.decode("") + CodeTables.effectValues[effectTable[characterClass][index - 4]][Actor.skillLevels[index]] + Strings.decode(""), costLine, (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
                        break;
                    }
                    break;
                }
                case 2: {
                    if (index == 5) {
                        array = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
                        break;
                    }
                    if (index == 4) {
                        array = new String[] { Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), Strings.decode("") + CodeTables.effectValues[effectTable[characterClass][index - 4]][Actor.skillLevels[index]] + Strings.decode(""), costLine, (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
                        break;
                    }
                    if (index == 6) {
                        array = new String[] { Strings.decode(""), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), costLine, (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
                        break;
                    }
                    if (index == 7) {
                        array = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), Strings.decode("") + CodeTables.effectValues[effectTable[characterClass][index - 4]][Actor.skillLevels[index]] + Strings.decode(""), costLine, (Actor.skillLevels[index] < 9) ? (Strings.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]]) : "" };
                        break;
                    }
                    break;
                }
                case 3: {
                    if (index == 5) {
                        array = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), labelFor(index) };
                        break;
                    }
                    if (index == 4) {
                        array = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), costLine, labelFor(index) };
                        break;
                    }
                    break;
                }
                case 4: {
                    if (index == 5) {
                        array = new String[] { Strings.decode(""), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), labelFor(index) };
                        break;
                    }
                    if (index == 4) {
                        array = new String[] { Strings.decode(""), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]), Strings.decode("") + CodeTables.getShortEntry(index, Actor.skillLevels[index]) + Strings.decode(""), costLine, labelFor(index) };
                        break;
                    }
                    break;
                }
            }
        }
        return array;
    }

    /**
     * Reads the description at the current skill level, so that level must be a valid column of
     * the descriptions table.
     */
    private static String labelFor(final int index) {
        return TextCodec.decode("") + CodeTables.descriptions[index][Actor.skillLevels[index]];
    }

    /**
     * Sidesteps an obstacle. A horizontal move tries one tile up, then one tile down, and needs
     * both the diagonal cell and the cell beside the actor to be clear. A vertical move tries
     * left, then right, in the same way. It returns false when both offsets are zero or no side is
     * open.
     */
    public final boolean tryStep(final int offsetX, final int offsetY) {
        short x = posX;
        if (offsetX != 0) {
            if (!MapLoader.isBlocked(posX + offsetX, posY - 16, 2) && !MapLoader.isBlocked(posX, posY - 16, 2)) {
                this.moveTo(x, (short)(posY - 16));
                return true;
            }
            if (!MapLoader.isBlocked(posX + offsetX, posY + 16, 2) && !MapLoader.isBlocked(posX, posY + 16, 2)) {
                this.moveTo(x, (short)(posY + 16));
                return true;
            }
        }
        else if (offsetY != 0) {
            if (!MapLoader.isBlocked(posX - 16, posY + offsetY, 2) && !MapLoader.isBlocked(posX - 16, posY, 2)) {
                this.moveTo((short)(posX - 16), posY);
                return true;
            }
            if (!MapLoader.isBlocked(posX + 16, posY + offsetY, 2) && !MapLoader.isBlocked(posX + 16, posY, 2)) {
                this.moveTo((short)(posX + 16), posY);
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the class initializer and needed again after clears, which leaves these vectors
     * null.
     */
    public static void initStatics() {
        PathFollower.cache = new Vector();
        PathFollower.lines = new Vector();
        PathFollower.queue = new Vector();
        PathFollower.pending = new Vector();
    }

    /**
     * Also drops slots, tiles and heights, so the next loadSlots call rebuilds the grid from its
     * defaults.
     */
    public static void clears() {
        PathFollower.slots = null;
        PathFollower.cache = null;
        PathFollower.lines = null;
        PathFollower.queue = null;
        PathFollower.pending = null;
        PathFollower.tiles = null;
        PathFollower.heights = null;
    }
    public int availableCount;
    public Object selection;
    public String[] textTable;
    // the slot type NetTask's loop sends
    public byte slotType;
    public int attackRange;
    public int backupA;
    public int backupB;
    public static Vector bagItems;
    public int baseId;
    public static Vector bonusPaths;
    /**
     * While true, onUpdate takes no path steps.
     */
    public boolean busy;
    public static Vector carriedItems;
    public int characterClass;
    public static Vector consumables;
    public int copper;
    // the wait before GridMapScreen's work of states 21 and 25 may start again (StartCommand refuses below 0); no message sets it
    public long cooldown;
    public int cost;
    public int flagBits;
    public short count;
    public int currentPoints;
    public static Vector equipped;
    public byte elementId;
    public static Vector equippedItems;
    public int expireTime;
    public static Vector extraItems;
    public int flipped;
    public int funds;
    public static Vector groundItems;
    public int iconIndex;
    public short id;
    public Image image;
    public int index;
    public static Vector inventory;
    public short itemId;
    public short level;
    public int lastX;
    public int lastY;
    public int maxPoints;
    public int moveRange;
    public int objectId;
    public boolean pageId;
    public boolean pathDirty;
    public static Vector pathList;
    public static java.util.Vector pathRecords;
    public short pixelX;
    public short pixelY;
    public Vector portraits;
    public static Vector primaryItems;
    public static Vector primaryList;
    public static Vector records;
    public static Vector secondaryItems;
    public static Vector secondaryList;
    public int silver;
    public int slotId;
    public int speedStat;
    public int stamina;
    // the item list screen's second list (ItemListScreen.reloadItems), filled by nothing: empty, as the twins' unnamed
    // GameState.storedItems and game.ui Actor.profileListB
    public static Vector stashItems = new Vector();
    public static Vector storeItems;
    public int targetIndex;
    public int targetPosX;
    public int targetPosY;
    public int tier;
    /**
     * Added to tile * 16 to place a point inside its 16-pixel cell, for both path steps and taps.
     */
    public int tileOffset;
    public String title;
    /**
     * The value 1 means the pointer is held, which is what the drag test in onUpdate checks.
     */
    public int touchState;
    public static Vector units;
    public int valueA;
    public int valueB;
    /**
     * Read as two digits by getVersionString.
     */
    public int version;
    public int weight;
    public int combatPower() { return 0; }
    public void drawAt(Graphics g, int x, int y) {}
    public int getClassName() { return 0; }
    // no room in the bag for a new kind of item: the live panel's test before a buy (PlaceItemAction4), 42 cells a page;
    // UseItemCommand2 then refuses an item the bag doesn't hold (its twins' hasSpace/hasRoom are the same call)
    public boolean hasRoom() { return getFunds() >= 42 * priceFactor; }
    public int getLevelNumber() { return level; }
    // a unit the server reports at a new place walks there (as the twin unnamed GameState.setPosition adds a step)
    public void layout(short x, short y) { moveTo(x, y); }
    public int priceOf(int value) { return 0; }
    public int spend(int value) { return 0; }
    // a route walker's step (PathWalker.steer): the player stands on the new place, and the play screen's step sends
    // it when no key moves the player (a moving player that stands at its destination)
    public void setPosition(short x, short y) {
        // The position and the destination become the same point, so there is no distance left to
        // walk.
        destX = posX = x;
        destY = posY = y;
        moving = true;
    }
    // walks to (x, y): Actor.onUpdate steps it there
    public void moveTo(int x, short y) {
        destX = x;
        destY = y;
    }
    // the image the code has for a player is its shadow; its name is drawn above it. A dead player is not drawn till it
    // comes back, as a dead monster (MonsterSprite2's respawn wait)
    public void paint(Graphics g) {
        if (dead) {
            return;
        }
        if (Actor.shadowImage != null) {
            g.drawImage(Actor.shadowImage, posX, posY, Graphics.VCENTER | Graphics.HCENTER);
        }
        // The local player's name uses font 0 and other players use font 5, drawn 32 pixels above
        // the centre.
        Fonts.fonts[this == GameCanvas.playScreen.player ? 0 : 5].drawText(g, name, posX, posY - 32, 2);
        // The base paint runs last, so it draws over the shadow and the name.
        super.paint(g);
    }
}
