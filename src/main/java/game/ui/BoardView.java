/*
 * Manages a board-side actor. It restores a two-row grid of status icons from a saved record, but
 * only when the record's stored name matches the current player. It keeps the shared notices list
 * deduplicated by label and looks entries up by index. Each update it walks a packed tile path one
 * step at a time, throttles a position send against PropPanel's input timer, and drives a drag
 * move in the facing direction while the pointer stays down. Static collections are built in the
 * static initializer and released by clears(). loadSlots returns early while slots is non-null, so
 * clears() must run before slots can be rebuilt from the record.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class BoardView extends Actor {
    /**
     * Shared by all instances as two rows of five icons; null means not yet loaded, which is the
     * guard loadSlots checks and the state clears() restores.
     */
    public static StatusIcon[][] slots;

    /**
     * Set after a drag move succeeds so no further drag move fires; cleared on any unpaused update
     * while a path exists.
     */
    private boolean blocked;
    /**
     * Holds whether pointerState was 1 on the previous update, so a drag move needs the pointer
     * down on two consecutive updates.
     */
    private boolean pointerDown;
    public static Vector cache;
    public Vector entries = new Vector();
    public Vector extras = new Vector();
    public static DataRecord[] tiles;
    public static short[] heights;
    public static Vector queueA;
    public static Vector queueB;
    public static Vector queueC;
    public byte mode;
    public boolean active;
    public boolean ready;
    public boolean locked;
    public boolean ended = false;

    public short startX;
    /**
     * anchorX and anchorY are the reference point for drag moves, which fire only once posX or
     * posY is 16 or more away from it.
     */
    public short anchorX;
    public short anchorY;
    /**
     * Number of path entries already consumed; the backward scan in onUpdate starts at path.length
     * - 1 - stepCount.
     */
    public int stepCount = 0;
    /**
     * Each positive entry packs a tile x offset in its high byte and a y offset in its low byte,
     * relative to PropPanel.baseX/baseY; entries of zero or below are skipped, and consumed ones
     * become -1.
     */
    public short[] path;
    public short selectedId;
    public int cursorX;
    public int cursorY;
    public String message = "";

    /**
     * Once true, onUpdate stops sending the position; nothing in this class sets it back to false.
     */
    public boolean sent = false;

    /**
     * Builds default slots first, then overlays saved values, so a missing record, a mismatched
     * name or an early read failure leaves the defaults. After the name comes one 4-byte group per
     * slot in row order (row 0 columns 0 to 4, then row 1): unsigned state, signed type, boolean
     * flag, ring byte. A failure partway through keeps the slots already read and leaves the rest
     * at their defaults.
     */
    public final void loadSlots() {
        // 已经被加载了，就不要重复加载
        if (slots != null) {
            return;
        }
        int i, j;
        // The default rows differ only in columns 0 to 2, where row 0 starts icons; both rows get
        // levels 1 and 4 in columns 3 and 4.
        slots = new StatusIcon[2][5];
        for (i = 0; i < 5; i++) {
            slots[0][i] = new StatusIcon();
            slots[1][i] = new StatusIcon();
        }
        // 默认格子
        if (levels[1] > 0) {
            // Columns 0 and 1 of row 0 start only when levels[1] or levels[2] is positive, while
            // column 2 always starts with type 0.
            slots[0][0].start(1, false);
        }
        if (levels[2] > 0) {
            slots[0][1].start(2, false);
        }
        slots[0][2].start(0, false);
        slots[0][3].setLevel(1);
        slots[0][4].setLevel(4);
        slots[1][3].setLevel(1);
        slots[1][4].setLevel(4);
        // 读取保存的格子数据，存档的玩家名不符时忽略
        byte[] bytes = SaveStore.readRecord(CipherWorker.decrypt(""));
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            String s0 = dis.readUTF();
            // A record saved under another name is ignored entirely, and no slot value is read
            // from it.
            if (!s0.equals(MainCanvas.battleScreen.player.name)) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        try {
            for (i = 0; i < slots.length; i++) {
                for (j = 0; j < slots[i].length; j++) {
                    StatusIcon slot = slots[i][j];
                    slots[i][j].state = dis.readUnsignedByte();
                    byte type = dis.readByte();
                    slot.flag = dis.readBoolean();
                    // State 2 treats the stored type as a level through setLevel; any other state
                    // restarts the icon with that type and the stored flag.
                    if (slot.state == 2) {
                        slot.setLevel(type);
                    } else {
                        slot.start(type, slot.flag);
                    }
                    // Written once per slot, so after the loop PropPanel.ring holds the value from
                    // the last slot read, row 1 column 4.
                    PropPanel.ring = dis.readByte();
                }
            }
            dis.close();
        } catch (IOException e) {
        }
    }

    /**
     * Splits iconCodes into tens and units around the first decoded piece and appends the second;
     * for example, 23 yields "2", the first piece, "3", then the second piece.
     */
    public final String versionString() {
        return String.valueOf(iconCodes / 10) + StringCodec.decode("") + iconCodes % 10 + StringCodec.decode("");
    }

    // 按标签去重后加入列表
    public static void addUniqueItem(MenuEntry2 aEntry) {
        // Linear scan over the whole list, so the cost grows with its size; only the label is
        // compared, and a matching entry is left as it is.
        for (int k = 0; k < notices.size(); k++) {
            MenuEntry2 entry = (MenuEntry2) notices.elementAt(k);
            if (entry.label.equals(aEntry.label)) {
                return;
            }
        }
        notices.addElement(aEntry);
    }

    // 按编号取出并移除，找不到时返回空串
    public static String takeItemById(short index) {
        // Removes only the first entry whose index matches, so any later duplicates stay in the
        // list.
        String str = "";
        for (int i = 0; i < notices.size(); i++) {
            if (((MenuEntry2) notices.elementAt(i)).index == index) {
                str = ((MenuEntry2) notices.elementAt(i)).label;
                notices.removeElementAt(i);
                break;
            }
        }
        return str;
    }

    @Override
    public final void onUpdate() {
        super.onUpdate();
        if (!paused) {
            if (path != null) {
                // 离原点足够近时才执行路线的下一步
                if ((GeoMath.abs(posX - originX) <= 3) && (GeoMath.abs(posY - originY) <= 3)) {
                    // 已走过的步记为-1
                    for (int j = (path.length - 1) - stepCount; j >= 0; j--) {
                        if (path[j] > 0) {
                            // Converts a tile to world units at 16 per tile plus offset. For
                            // example, entry 0x0305 with base (10, 20) gives tile (13, 25), so x
                            // is (13 << 4) + offset. The byte cast keeps tile coordinates in
                            // -128..127.
                            byte stepX = (byte) (PropPanel.baseX + (path[j] >> 8));
                            byte stepY = (byte) (PropPanel.baseY + (path[j] & 0xFF));
                            // When phase is not 2 and the facing direction is 1 or the map is
                            // free, a successful tryMoveTo replaces the path walk, and the path
                            // and step count are reset.
                            if (PropPanel.phase != 2 && (direction == 1 || MapLoader.free)
                                    && MainCanvas.battleScreen.tryMoveTo((stepX << 4) + offset, (stepY << 4) + offset,
                                    direction)) {
                                path = null;
                                stepCount = 0;
                                break;
                            } else if (MainCanvas.battleScreen.hitsBlock((stepX << 4) + offset, (stepY << 4) + offset)) {
                                path = null;
                                break;
                            }
                            // Queues the step locally before sending it; marking the entry -1,
                            // incrementing stepCount and breaking limits it to one step per
                            // update.
                            addStep((short) ((stepX << 4) + offset), (short) ((stepY << 4) + offset));
                            // the step goes to the server (request 4), as the twin unnamed GameWorld.clearTile
                            MainCanvas.battleScreen.controller.sendTileIfFree((short) ((stepX << 4) + offset),
                                    (short) ((stepY << 4) + offset));
                            path[j] = (short) -1;
                            stepCount++;
                            break;
                        } else if (j == 0) {
                            // 如果到达终点的话，清除路线数据
                            path = null;
                            stepCount = 0;
                        }
                    }
                }
                // Runs whenever a path exists and the actor is not paused, even when no step was
                // taken, so the drag move can fire again.
                blocked = false;
            }
        }

        if (!sent) {
            // Sends once the current time reaches PropPanel.nextInputTime, then pushes that shared
            // deadline forward by PropPanel.counter milliseconds for any other sender using it.
            if (System.currentTimeMillis() - PropPanel.nextInputTime >= 0) {
                PropPanel.nextInputTime = System.currentTimeMillis() + PropPanel.counter;
                sent = true;
                PacketSender.getInstance().sendTileIfFree(posX, posY);
            }
        }

        // 触屏拖动时的自动移动
        if (MainCanvas.instance.hasPointerEvents()) {
            if (PropPanel.phase != 2) {
                if (pointerDown && !blocked && pointerState == 1) {
                    // The step is 32 units, two tiles, in the facing direction: 2 is -x, 3 is +x,
                    // 0 is +y and 1 is -y. Any other direction leaves both at 0.
                    int dX = 0;
                    int dY = 0;
                    if (direction == 2) {
                        dX = -32;
                    } else if (direction == 3) {
                        dX = 32;
                    }
                    if (direction == 0) {
                        dY = 32;
                    } else if (direction == 1) {
                        dY = -32;
                    }
                    if ((Math.abs(posX - anchorX) >= 16) || (Math.abs(posY - anchorY) >= 16)) {
                        // 尝试向当前方向移动
                        if (MainCanvas.battleScreen.tryMoveTo(posX + dX, posY + dY, direction)) {
                            path = null;
                            blocked = true;
                            return;
                        }
                    }
                }
                if (pointerState == 1) {
                    pointerDown = true;
                } else {
                    pointerDown = false;
                }
            }
        }
    }

    // 菜单项的文字标签
    public final String[] buildLabels(int i) {
        String[] labels = null;
        if (levels[i] == -1) {
            labels = new String[2];
            labels[0] = Strings.text("");
            labels[1] = Strings.text("") + CodeTables.codes[i][1];
        } else if (levels[i] == 0) {
            labels = new String[2];
            labels[0] = Strings.text("");
            labels[1] = formatCell(i);
        } else if (!MenuScreen4.getInstance().isOpen()) {
            labels = new String[5];
            labels[0] = Strings.text("") + CodeTables.getLong((byte) i, levels[i]) + Strings.text("");
            labels[1] = String.valueOf(CodeTables.strings[variant][i]) + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
            labels[2] = Strings.text("") + CodeTables.getIndex((byte) i);
            labels[3] = Strings.text("") + CodeTables.getTableValueB(i, levels[i]);
            labels[4] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
        } else {
            // Row variant, column i - 4 picks a CodeTables.tableB row. For example, variant 0 with
            // i 5 reads [0][1] = 5, variant 1 with i 4 reads [1][0] = 1, and variant 2 with i 7
            // reads [2][3] = 6.
            byte[][] variantGroups = {{1, 5}, {1, 2}, {3, 4, 5, 6}, {0, 1}, {0, 3}};
            // Built before the switch, so it is computed even on paths that don't use it or that
            // return null.
            String l6 = Strings.text("") + CodeTables.getTableValueB(i, levels[i]);
            switch (variant) {
                case 0:
                    if (i == 4) {
                        labels = new String[4];
                        labels[0] = Strings.text("");
                        labels[1] = Strings.text("") + CodeTables.tableA[variant][i][levels[i]] + Strings.text("");
                        labels[2] = l6;
                        labels[3] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
                    } else if (i == 5) {
                        labels = new String[6];
                        labels[0] = Strings.text("");
                        labels[1] = Strings.text("");
                        labels[2] = Strings.text("") + CodeTables.tableB[variantGroups[variant][i - 4]][levels[i]] + Strings.text("");
                        labels[3] = Strings.text("") + CodeTables.tableA[variant][i][levels[i]] + Strings.text("");
                        labels[4] = l6;
                        labels[5] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
                    }
                    break;
                case 1:
                    if (i == 5) {
                        labels = new String[4];
                        labels[0] = Strings.text("");
                        labels[1] = Strings.text("");
                        labels[2] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                        labels[3] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
                    } else if (i == 4) {
                        labels = new String[4];
                        labels[0] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                        labels[1] = Strings.text("") + CodeTables.tableB[variantGroups[variant][i - 4]][levels[i]] + Strings.text("");
                        labels[2] = l6;
                        labels[3] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
                    }
                    break;
                case 2:
                    if (i == 5) {
                        labels = new String[4];
                        labels[0] = Strings.text("");
                        labels[1] = Strings.text("");
                        labels[2] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                        labels[3] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
                    } else if (i == 4) {
                        labels = new String[4];
                        labels[0] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                        labels[1] = Strings.text("") + CodeTables.tableB[variantGroups[variant][i - 4]][levels[i]] + Strings.text("");
                        labels[2] = l6;
                        labels[3] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
                    } else if (i == 6) {
                        labels = new String[4];
                        labels[0] = Strings.text("");
                        labels[1] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                        labels[2] = l6;
                        labels[3] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
                    } else if (i == 7) {
                        labels = new String[7];
                        labels[0] = Strings.text("");
                        labels[1] = Strings.text("");
                        labels[2] = Strings.text("");
                        labels[3] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                        labels[4] = Strings.text("") + CodeTables.tableB[variantGroups[variant][i - 4]][levels[i]] + Strings.text("");
                        labels[5] = l6;
                        labels[6] = levels[i] < 9 ? Strings.text("") + CodeTables.codes[i][levels[i]] : "";
                    }
                    break;
                case 3:
                    if (i == 5) {
                        labels = new String[4];
                        labels[0] = Strings.text("");
                        labels[1] = Strings.text("");
                        labels[2] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                        labels[3] = formatCell(i);
                    } else if (i == 4) {
                        labels = new String[6];
                        labels[0] = Strings.text("");
                        labels[1] = Strings.text("");
                        labels[2] = Strings.text("");
                        labels[3] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                        labels[4] = l6;
                        labels[5] = formatCell(i);
                    }
                    break;
                case 4:
                    switch (i) {
                        case 5:
                            labels = new String[3];
                            labels[0] = Strings.text("");
                            labels[1] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                            labels[2] = formatCell(i);
                            break;
                        case 4:
                            labels = new String[5];
                            labels[0] = Strings.text("");
                            labels[1] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]);
                            labels[2] = Strings.text("") + CodeTables.getTableValueA(i, levels[i]) + Strings.text("");
                            labels[3] = l6;
                            labels[4] = formatCell(i);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return labels;
    }

    /**
     * Indexes codes directly by the current level, so the row for i must have an entry at
     * levels[i]; unlike the inline code lines, there is no check against 9.
     */
    private static String formatCell(int i) {
        return Strings.text("") + CodeTables.codes[i][levels[i]];
    }

    // 横向受阻时尝试上下绕开，纵向受阻时尝试左右绕开
    public final boolean tryEscapeMove(int dx, int dy) {
        short bak = posX;
        if (dx != 0) {
            if ((!MapLoader.isBlocked(posX + dx, posY - 16, 2)
                    && !MapLoader.isBlocked(posX, posY - 16, 2))) {
                addStep(bak, (short) (posY - 16));
                return true;
            } else if ((!MapLoader.isBlocked(posX + dx, posY + 16, 2)
                    && !MapLoader.isBlocked(posX, posY + 16, 2))) {
                addStep(bak, (short) (posY + 16));
                return true;
            }
            return false;
        } else if (dy != 0) {
            if ((!MapLoader.isBlocked(posX - 16, posY + dy, 2)
                    && !MapLoader.isBlocked(posX - 16, posY, 2))) {
                addStep((short) (posX - 16), posY);
                return true;
            } else if ((!MapLoader.isBlocked(posX + 16, posY + dy, 2)
                    && !MapLoader.isBlocked(posX + 16, posY, 2))) {
                addStep((short) (posX + 16), posY);
                return true;
            }
        }
        return false;
    }

    public static void initCollections() {
        // Replaces the four shared lists with new empty ones, discarding any contents; the static
        // initializer calls it once at class load.
        cache = new Vector();
        queueA = new Vector();
        queueB = new Vector();
        queueC = new Vector();
    }

    public static void clears() {
        // Nulls all static board state. slots rebuilds on the next loadSlots call, but cache and
        // the queues stay null until initCollections runs again.
        slots = null;
        cache = null;
        queueA = null;
        queueB = null;
        queueC = null;
        tiles = null;
        heights = null;
    }

    static {
        // Runs before the collections are created, so Bootstrap's setup comes first at class load.
        Bootstrap.init(138);
        initCollections();
    }

    // the units the add-on's scripts look through (Actor.sprites, the image table, is another thing)
    public static java.util.Vector sprites = new java.util.Vector();
    public static int gold;
    public static java.util.Vector itemList = new java.util.Vector();
    public static int offsetY;
    public static short slotIndex;
    public boolean animating;
    public int area;
    public int armor;
    public java.util.Vector bag = new java.util.Vector();
    public short boardCode;
    public int boardIndex;
    public int bodyPart;
    public boolean borderData;
    public boolean busy;
    public Object buttonRects;
    public int classIndex;
    public int coins;
    public int colCount;
    public int cols;
    public String comment = "";
    public int costFactor;
    public int countA;
    public int countB;
    public int currentBoard;
    public Object currentRecipe;
    public int currentSlot;
    public short currentValue;
    public int depth;
    public Object dialogBox;
    public boolean dirtyFlag;
    public int[] durations;
    public int elapsedTime;
    public int energy;
    public short entityId;
    public int expireTime;
    public int extraCounter;
    public short extraValue;
    public int faction;
    public int fifthStat;
    public int firstStat;
    public int flipFlag;
    public int fourthStat;
    public int gems;
    public Object groupTiles;
    public boolean hasCompanion;
    public boolean hasExtraAction;
    public boolean hasTimer;
    public int headPart;
    public Object heldItem;
    public int hitPoints;
    public int hp;
    public int itemCount;
    public int lastStep;
    public long lastStepTime;
    public int leftCounter;
    public int legPart;
    public short level;
    public int levelName;
    public int limit;
    public int lives;
    public int maxCarry;
    public int maxHitPoints;
    public int maxValue;
    public int moves;
    public boolean moving;
    public boolean movingFlag;
    public boolean needsRedraw;
    public ChatMessage networkBuffer;
    public int notes;
    public int[] ownedCounts;
    public int partnerId;
    public int pathState;
    public int pathX;
    public int pathY;
    public int phase;
    public short playerCode;
    public byte playerId;
    public String playerName;
    public int points;
    public int power;
    public javax.microedition.lcdui.Image previewImage;
    public int progress;
    public java.util.Vector quickSkills = new java.util.Vector();
    public java.util.Vector quickSlots = new java.util.Vector();
    public int range;
    public int rightCounter;
    public int rowCount;
    public int rows;
    public int secondSlot;
    public int secondStat;
    public byte selectedCode;
    public int selectedRegion;
    public boolean shopOpen;
    public int silver;
    public int sixthStat;
    public int[] slotCounts;
    public int speed;
    public int spent;
    public int spriteIndex;
    public byte stage;
    public int stageIndex;
    public int stageNumber;
    public int stamina;
    public byte state;
    public int tabIndex;
    public int targetSlot;
    public int targetX;
    public int targetY;
    public int teamSize;
    public int ticks;
    public int timeBonus;
    public int timeLeft;
    public int[] timers;
    public int[] timestamps;
    public int typeId;
    public short weight;
    /**
     * Always returns 0; getItemCount and getStateValue below do the same.
     */
    public int count() {
        return 0;
    }
    /**
     * Draws nothing and ignores both its graphics context and its coordinates.
     */
    public void drawAt(javax.microedition.lcdui.Graphics g, short value, short value2) {
    }
    /**
     * Ignores its argument and always returns 0.
     */
    public int getCost(int value) {
        return 0;
    }
    public int getItemCount() {
        return 0;
    }
    // the place the add-on's heal compares (BotThread2.healSelf): as the twins' unnamed GameState.getLocation and
    // game.ui2 Widget2.getCurrentTask, none is named
    public String getName() {
        // Always returns an empty string.
        return "";
    }
    public int getStateValue() {
        return 0;
    }
    // the skills page's cells: one a skill level (Actor.levels, message 16), as game.ui2's getSlotCount
    public int maxCount() {
        // Follows the length of the shared Actor.levels array, so it changes only if that array is
        // replaced with one of another size.
        return Actor.levels.length;
    }
}
