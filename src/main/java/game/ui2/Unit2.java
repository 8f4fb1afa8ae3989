/*
 * Unit2 holds the state of one inventory entry, such as its template code, quantity, size, prefix
 * and tier indices, timers and child slots, and turns that state into display text and an icon.
 * Each text builder looks up the template with GameAssets.findUnitTemplate(itemCode) and builds
 * its string from static label tables filled by cinitclone, wrapping segments through
 * joinWithPrefix. The static filters scan Creature.inventory and return new Vectors in inventory
 * order. The tables are filled when the class loads; after clears the text methods cannot index
 * them until cinitclone runs again.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Unit2
{
    /**
     * Rows are indexed by template category 0..12, which is why describe guards with category <
     * 13; row 8 has four entries, and describe's category-8 branch picks pair 0/1 or pair 2/3 from
     * it.
     */
    private static String[][] labelsA;
    /**
     * Indexed by tier; with five rows, only tiers 0..4 resolve.
     */
    public static String[][] labelsB;
    /**
     * Indexed by category minus 14, so the five rows match the special categories 14..18.
     */
    public static String[][] labelsC;
    public byte[] attrs = new byte[10];
    public byte[] flags = new byte[15];
    public byte[] extras = new byte[3];
    /**
     * An empty tag means no tag; the text builders test equals("") before they append it.
     */
    public String tag = "";
    public String title;
    public String subtitle;
    /**
     * The describe, getInfoLines and getDetailText item sections run only when state is 3;
     * getDetailText also has a separate branch for state 4.
     */
    public byte state = 3;
    public byte kind = 0;
    public short xPos;
    public short amount;
    public short extra;
    public byte index;
    public byte level;
    /**
     * -1 means no tier; the name builders then skip tierNames, but the labelsB lookups in describe
     * fail and fall into its catch.
     */
    public byte tier = -1;
    public byte phase = 0;
    /**
     * -1 means no prefix; values 1..4 enable the extra label lines in describe, and
     * getActiveUnitsInGroup matches only 1.
     */
    public byte prefixIndex = -1;
    /**
     * Indexes sizeNames, which has three entries, so the default 2 picks the last one.
     */
    public byte sizeIndex = 2;
    public short itemCode;
    public short quantity;
    public short[] values = new short[10];
    public short rank;
    public short bonus;
    /**
     * A nonzero value starts a countdown from startTime, and it also keeps the unit out of
     * getAvailableUnits and getBasicUnits.
     */
    public int durationMin;         // хвилини
    /**
     * Milliseconds in the System.currentTimeMillis scale; describe subtracts it from the current
     * time.
     */
    public long startTime;
    /**
     * -1 means no ammo count is shown in getDetailText and getShortText.
     */
    public short ammo = -1;
    public boolean specialFlag = false;
    public boolean active = false;
    public int count = 0;
    /**
     * Only 0 passes getAvailableUnits; describe adds a line for 1.
     */
    public int locked = 0;
    /**
     * -1 means no slot. Other values index suffixes (six entries), GameAssets.ItemTypeLabels and
     * the rows of ItemMenuScreen3.itemTable.
     */
    public byte slotIndex = -1;
    private static String[] statNames;
    public short[] items = null;
    public boolean hidden = false;
    public short[] data;
    /**
     * Holds ItemSlot objects; the text builders cast each element to ItemSlot.
     */
    public Vector children = new Vector();
    public byte pad1;
    public byte pad2;
    /**
     * Printed as the line prefix of the name segment, and matched by the group filters.
     */
    public byte group;
    public byte variant;
    /**
     * Rows are indexed by category and columns by stat index, matching statNames and the array
     * from GameAssets.scaledStats.
     */
    private static boolean[][] statMask;
    private static String[] suffixes;
    private static String[] prefixes;
    private static String[] tierNames;
    private static String[] sizeNames;
    /**
     * Chooses how stat 6 is derived in getDetailText; cinitclone sets it to 2 and clears sets it
     * to 0.
     */
    public static byte labelMode;
    /**
     * Starts at a random point below 68 so that several borders do not animate in step.
     */
    private int animOffset = GameAssets.randomBelow(68); // зміщення анімованої рамки
    public int weight;
    /**
     * A deadline in currentTimeMillis milliseconds; a positive value adds the title, note, weight
     * and countdown block in describe.
     */
    public long expiry;
    public String note = "";
    /**
     * Border colours; paintIcon picks one as colors[quantity - 13].
     */
    private static int[] colors;

    /**
     * Runs once on first use of the class, so the tables exist before any text method; string
     * table 63 is loaded before the tables are decoded.
     */
    static
    {
        StringTables.load(63);
        cinitclone();
    }

    // Заповнення статичних таблиць підписів
    public static void cinitclone()
    {
        // Thirteen rows, one for each category below 13.
        labelsA = new String[][]{{StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")},
                                 {StringCipher.decode(""), StringCipher.decode("")}};

        labelsB = new String[][]{{StringCipher.decode("")}, {StringCipher.decode("")}, {StringCipher.decode("")}, {StringCipher.decode("")}, {StringCipher.decode("")}};

        labelsC = new String[][]{{StringCipher.decode("")}, {StringCipher.decode("")}, {StringCipher.decode("")}, {StringCipher.decode("")}, {StringCipher.decode("")}};

        statNames = new String[]{StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""),
                                 StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")};
        // Twenty rows cover categories 0..19; getDetailText reaches a row only through the
        // category of a template.
        Unit2.statMask = new boolean[][]{{false, true, true, true, false, false, true, false, false, false},
                                         {false, true, true, true, false, false, true, false, false, false},
                                         {false, true, true, true, false, false, true, false, false, false},
                                         {true, false, false, true, true, false, false, false, false, false},
                                         {true, false, false, true, true, false, false, false, false, false},
                                         {true, false, false, true, true, false, false, false, false, false},
                                         {true, false, false, true, true, false, false, false, false, false},
                                         {true, false, false, true, true, false, false, false, false, false},
                                         {true, false, false, true, false, false, false, false, false, false},
                                         {true, false, false, false, true, false, false, false, false, false},
                                         {false, true, true, false, false, false, true, false, false, false},
                                         {false, true, false, true, true, false, true, false, false, false},
                                         {false, false, false, true, true, true, false, false, false, false},
                                         {true, false, false, false, false, false, false, false, false, false},
                                         {false, true, false, false, false, false, true, false, false, false},
                                         {true, false, false, true, false, false, false, false, false, false},
                                         {false, true, false, false, false, false, true, false, false, false},
                                         {true, false, false, false, true, false, false, false, false, false},
                                         {false, true, false, false, false, false, true, false, false, false},
                                         {false, true, false, false, false, false, true, false, false, false}};
        // Six entries, matching slotIndex values 0..5.
        Unit2.suffixes = new String[]{StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), ""};
        String[] unusedLabels = {StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""),
                                 StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")};
        Unit2.prefixes = new String[]{"", StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")};
        Unit2.tierNames = new String[]{StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")};
        Unit2.sizeNames = new String[]{StringCipher.decode(""), StringCipher.decode(""), ""};
        // The value 2 makes getDetailText keep stat 1 and derive stat 6 from it.
        labelMode = 2;
        colors = new int[]{7667443, 3334656, 16705024};
    }

    /**
     * Used for template params[9]; a value of exactly 1 selects the plain layout in describe and
     * removes the unit from the visible and available filters.
     */
    public static boolean isOne(int value)
    {
        return value == 1;
    }

    /**
     * True when title equals the name of the current GameCanvas play screen.
     */
    public final boolean hasDefaultTitle()
    {
        return title.equals(GameCanvas.playScreen.screen.name);
    }

    /**
     * The five categories 14..18, inclusive at both ends, which match the rows of labelsC.
     */
    public static boolean isSpecialKind(int kind)
    {
        return kind >= 14 && kind <= 18;
    }

    /**
     * Any category below 13, negatives included, which is the range of labelsA rows.
     */
    private static boolean isBasicKind(int kind)
    {
        return kind < 13;
    }

    public final ItemData2 getTypeDef()
    {
        return GameAssets.findUnitTemplate(itemCode);
    }

    /**
     * Returns three strings that stay empty unless state is 3: name with group and quantity, then
     * count, then weight. Because group is the first operand, the + joins its number as text
     * instead of adding it.
     */
    public final String[] getInfoLines()
    {
        String[] info = {"", "", ""};
        if (state == 3)
        {
            ItemData2 creatureType = GameAssets.findUnitTemplate(itemCode);
            String stateLabel = "";
            if (quantity > 0)
            {
                stateLabel = stateLabel + TextCipher.decode("") + quantity;
            }

            stateLabel = stateLabel + TextCipher.decode("") + sizeNames[sizeIndex];
            info[0] = group + creatureType.name + (quantity > 0 ? TextCipher.decode("") + quantity : "");
            info[1] = TextCipher.decode("") + count + TextCipher.decode("");
            info[2] = TextCipher.decode("") + weight + TextCipher.decode("");
        }

        return info;
    }

    /**
     * Two layouts are chosen by template params[9]. When it is 1, only the name, the tag and the
     * child slots are shown. Otherwise the full item text is built: size, prefix, tier, tag, lock,
     * slot labels, price, ammo, rank, child slots and the prefix labels. Both layouts then add the
     * remaining duration and the expiry block. Output is empty unless state is 3.
     */
    public final String describe(boolean isPartyScreen)
    {
        String text = "";
        if (state == 3)
        {
            ItemData2 creatureType = GameAssets.findUnitTemplate(itemCode);
            if (isOne(creatureType.params[9]))
            {
                text = text + creatureType.name;
                if (!tag.equals(""))
                {
                    // Lower-cased, and a closing label is appended only when the tag does not
                    // already contain the decoded marker.
                    text = text + TextCipher.decode("") + tag.toLowerCase() + (tag.indexOf(TextCipher.decode("")) > -1 ? "" : TextCipher.decode(""));
                }

                for (byte slotIdx = 0; slotIdx < children.size(); slotIdx++)
                {
                    ItemSlot itemSlot = (ItemSlot)children.elementAt(slotIdx);
                    String displayText = itemSlot.getLabel(slotIndex) + itemSlot.getValueText() + (itemSlot.isFlagged() ? TextCipher.decode("") : "");
                    // Each slot is wrapped under its own kind number, and phase 1 asks the slot
                    // for its alternate kind.
                    text = text + joinWithPrefix(displayText, String.valueOf(itemSlot.getKind(phase == 1)));
                }
            }
            else
            {
                String sizeName = "";
                if (quantity > 0)
                {
                    sizeName = sizeName + TextCipher.decode("") + quantity;
                }

                sizeName = sizeName + TextCipher.decode("") + sizeNames[sizeIndex];
                // Prefix and tier names are added only when their indices are set, so -1 leaves
                // them out.
                if (prefixIndex > -1)
                {
                    sizeName = sizeName + TextCipher.decode("") + prefixes[prefixIndex];
                }

                if (tier > -1)
                {
                    sizeName = sizeName + TextCipher.decode("") + tierNames[tier];
                }

                String nameWithSize = creatureType.name + sizeName;
                text = text + joinWithPrefix(nameWithSize, String.valueOf(group));
                if (!tag.equals(""))
                {
                    text = text + TextCipher.decode("") + tag.toLowerCase() + (tag.indexOf(TextCipher.decode("")) > -1 ? "" : TextCipher.decode(""));
                }

                if (locked == 1)
                {
                    text = text + TextCipher.decode("");
                }

                // The suffix is limited to categories below 3 that have a slot.
                if (creatureType.category < 3 && slotIndex != -1 && creatureType.category != 13 && !isSpecialKind(creatureType.category))
                {
                    text = text + TextCipher.decode("") + suffixes[slotIndex];
                }

                if (slotIndex != -1 && creatureType.category != 13 && creatureType.category != 19 && !isSpecialKind(creatureType.category))
                {
                    text = text + TextCipher.decode("") + GameAssets.ItemTypeLabels[slotIndex];
                }

                // specialFlag shows count as the price; otherwise a price is shown only on the
                // party screen.
                if (specialFlag)
                {
                    text = text + TextCipher.decode("") + GameCanvas.formatNumber(count) + TextCipher.decode("");
                }
                else if (isPartyScreen)
                {
                    // Price shown is a fifth of the template price plus 1000 per quantity; for
                    // example price 500 and quantity 2 gives 100 + 2000 = 2100.
                    text = text + TextCipher.decode("") + GameCanvas.formatNumber(creatureType.price / 5 + quantity * 1000) + TextCipher.decode("");
                }

                // The ammo line appears only for templates with a charge limit.
                if (creatureType.chargeLimit != -1)
                {
                    text = text + TextCipher.decode("") + ammo;
                }

                text = text + TextCipher.decode("") + rank;
                for (byte slotIdx = 0; slotIdx < children.size(); slotIdx++)
                {
                    ItemSlot itemSlot = (ItemSlot)children.elementAt(slotIdx);
                    String displayText = itemSlot.getLabel(slotIndex) + itemSlot.getValueText() + (itemSlot.isFlagged() ? TextCipher.decode("") : "");
                    text = text + joinWithPrefix(displayText, String.valueOf(itemSlot.getKind(phase == 1)));
                }

                // The whole expression is evaluated before text is assigned, so an index failure,
                // such as tier -1 in labelsB, leaves text unchanged and only this block is
                // dropped.
                try
                {
                    if (prefixIndex > 0 && prefixIndex < 5 && creatureType.category != 13 && creatureType.category < 13)
                    {
                        // Category 8 has four labels; variant 1 uses the first pair and any other
                        // variant uses the second.
                        if (creatureType.category != 8)
                        {
                            text = text + joinWithPrefix(TextCipher.decode("") + labelsA[creatureType.category][0] + TextCipher.decode("") + labelsA[creatureType.category][1] + TextCipher.decode("") + labelsB[tier][0] + TextCipher.decode(""), TextCipher.decode(""));
                        }
                        else if (variant == 1)
                        {
                            text = text + joinWithPrefix(TextCipher.decode("") + labelsA[creatureType.category][0] + TextCipher.decode("") + labelsA[creatureType.category][1] + TextCipher.decode("") + labelsB[tier][0] + TextCipher.decode(""), TextCipher.decode(""));
                        }
                        else
                        {
                            text = text + joinWithPrefix(TextCipher.decode("") + labelsA[creatureType.category][2] + TextCipher.decode("") + labelsA[creatureType.category][3] + TextCipher.decode("") + labelsB[tier][0] + TextCipher.decode(""), TextCipher.decode(""));
                        }
                    }

                    // Special kinds use labelsC instead of labelsA, offset by 14.
                    if (prefixIndex > 0 && prefixIndex < 5 && isSpecialKind(creatureType.category))
                    {
                        text = text + joinWithPrefix(TextCipher.decode("") + labelsC[creatureType.category - 14][0] + TextCipher.decode("") + labelsB[tier][0] + TextCipher.decode(""), TextCipher.decode(""));
                    }
                }
                catch (Exception e)
                {
                }
            }

            if (durationMin != 0)
            {
                // Remaining minutes are durationMin minus whole elapsed minutes. For example, 90
                // minutes with 30.5 elapsed gives 90 - 30 = 60, so only the hours part (1) prints,
                // because 60 % 60 is 0.
                long remainingMin = durationMin - (System.currentTimeMillis() - startTime) / 60000L;
                if (remainingMin < 0L)
                {
                    // An overdue timer shows 1 minute instead of a negative value.
                    remainingMin = 1L;
                }

                text = text + joinWithPrefix(TextCipher.decode("") + (remainingMin / 60L > 0L ? remainingMin / 60L + TextCipher.decode("") : "") + (remainingMin % 60L > 0L ? remainingMin % 60L + TextCipher.decode("") : ""), TextCipher.decode(""));
            }

            if (expiry > 0L)
            {
                // The subtitle is replaced by a decoded default when it is empty; a null subtitle
                // throws here.
                text = text + joinWithPrefix(title, TextCipher.decode("")) + joinWithPrefix(note, TextCipher.decode("")) + joinWithPrefix(TextCipher.decode("") + weight + TextCipher.decode(""), TextCipher.decode("")) + joinWithPrefix(subtitle.equals("") ? TextCipher.decode("") : subtitle + TextCipher.decode(""), TextCipher.decode(""));
                long remainingMs = expiry - System.currentTimeMillis();
                // Three cases: at or past the deadline a fixed label, under one minute whole
                // seconds (45000 ms gives 45), otherwise whole minutes (150000 ms gives 2).
                text = text + joinWithPrefix((remainingMs <= 0L ? TextCipher.decode("") : (remainingMs > 0L && remainingMs / 60000L == 0L ? (remainingMs > 0L ? TextCipher.decode("") + remainingMs / 1000L + TextCipher.decode("") : "") : (remainingMs > 0L ? TextCipher.decode("") + remainingMs / 60000L + TextCipher.decode("") : ""))), TextCipher.decode(""));
            }
        }

        return text;
    }

    // Розбиває текст на рядки шириною 95 і ставить префікс перед кожним
    public static String joinWithPrefix(int value, String prefix) { return joinWithPrefix(String.valueOf(value), prefix); }
    /**
     * Each wrapped line gets a decoded separator followed by the prefix, so a three-line text
     * yields three separator-and-prefix pairs.
     */
    public static String joinWithPrefix(String text, String prefix)
    {
        String result = "";
        String[] lines = TextRenderer.defaultFont.splitLines(text, 95);

        for (int lineIdx = 0; lineIdx < lines.length; lineIdx++)
        {
            result = result + TextCipher.decode("") + prefix + lines[lineIdx];
        }

        return result;
    }

    /**
     * The whole body sits in a try, and result grows step by step, so any failure returns the text
     * built up to that point. State 3 lists the item's name, price, slot, stats and bonus; state 4
     * with active set replaces everything with a tile and monster summary.
     */
    public final String getDetailText()
    {
        String result = "";
        try
        {
            String[] attrPrefixes = new String[]{StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")};
            if (state == 3)
            {
                String info = "";
                ItemData2 itemData = GameAssets.findUnitTemplate(itemCode);
                // Codes 264..267 use a separate layout that prints the first four template params
                // instead of prices and stats.
                if (itemCode < 264 || itemCode > 267)
                {
                    if (quantity > 0)
                    {
                        info = info + StringCipher.decode("") + quantity;
                    }

                    result = result + StringCipher.decode("") + itemData.name;
                    result = result + StringCipher.decode("") + info;
                    // Slot prefixes appear only for special categories whose code lies outside
                    // 79..137.
                    if ((itemData.code < 79 || itemData.code > 137) && itemData.category != 13 && isSpecialKind(itemData.category))
                    {
                        result = result + StringCipher.decode("") + attrPrefixes[slotIndex];
                    }

                    if (itemData.code > 113 && itemData.code <= 137 && itemData.category != 13)
                    {
                        result = result + StringCipher.decode("") + GameAssets.ItemTypeLabels[slotIndex];
                    }

                    // Templates without a bonus charge 1000 per quantity; those with a bonus add
                    // quantity as is.
                    if (itemData.bonusValue == 0)
                    {
                        result = result + StringCipher.decode("") + GameCanvas.formatNumber(itemData.price + quantity * 1000) + StringCipher.decode("") + StringCipher.decode("");
                    }
                    else
                    {
                        result = result + StringCipher.decode("") + GameCanvas.formatNumber(itemData.price + quantity) + StringCipher.decode("");
                    }

                    if (ammo != -1)
                    {
                        result = result + StringCipher.decode("") + ammo;
                    }

                    result = result + StringCipher.decode("") + rank;
                    if (itemData.setId != -1 && itemData.category != 13)
                    {
                        result = result + StringCipher.decode("") + ItemMenuScreen3.itemTable[slotIndex][ItemMenuScreen3.selectedVariant].name;
                    }

                    int[] stats = GameAssets.scaledStats(level, itemCode, itemData.category);
                    if (itemData.category < 2 || itemData.category == 10 || itemData.category == 11 || isSpecialKind(itemData.category))
                    {
                        // Example with stats[1] = 250: mode 0 gives stats[6] = 250 and stats[1] =
                        // 25; any other mode keeps stats[1] = 250 and sets stats[6] = 25.
                        if (labelMode == 0)
                        {
                            stats[6] = stats[1];
                            stats[1] /= 10;
                        }
                        else
                        {
                            stats[6] = stats[1] / 10;
                        }
                    }

                    for (int statIdx = 0; statIdx < 10; statIdx++)
                    {
                        // Only the stats marked in this category's mask row are printed, each as
                        // name and value.
                        if (statMask[itemData.category][statIdx])
                        {
                            result = result + StringCipher.decode("") + statNames[statIdx] + StringCipher.decode("") + stats[statIdx];
                        }
                    }
                }
                else
                {
                    result = result + itemData.name;
                    result = result + StringCipher.decode("") + itemData.params[0] + StringCipher.decode("");
                    result = result + StringCipher.decode("") + itemData.params[1] + StringCipher.decode("");
                    result = result + StringCipher.decode("") + itemData.params[2];
                    result = result + StringCipher.decode("") + itemData.params[3];
                }

                if (itemData.bonusValue > 0)
                {
                    result = result + joinWithPrefix(StringCipher.decode("") + itemData.bonusValue + StringCipher.decode(""), StringCipher.decode(""));
                }
            }

            if (state == 4 && active)
            {
                // The assignment, not an append, discards the item text; index must be valid for
                // both PathFollower.tiles and GameAssets.monsterTypes.
                result = String.valueOf(PathFollower.tiles[index].name);
                result = result + StringCipher.decode("") + GameCanvas.formatNumber(GameAssets.monsterTypes[index].reward) + StringCipher.decode("");
                // Levels of 80 and above show the level against the tile's maxLevel; 0 and -1 get
                // fixed labels; other levels add nothing.
                if (GameAssets.monsterTypes[index].level >= 80)
                {
                    result = result + StringCipher.decode("") + GameAssets.monsterTypes[index].level + StringCipher.decode("") + PathFollower.tiles[index].maxLevel;
                }
                else if (GameAssets.monsterTypes[index].level == 0)
                {
                    result = result + StringCipher.decode("");
                }
                else if (GameAssets.monsterTypes[index].level == -1)
                {
                    result = result + StringCipher.decode("");
                }

                int seenCount = GameCanvas.playScreen.screen.collectedCounts[index];
                short killCount = 0;

                // If several extra items share this index, the last one's amount wins.
                for (int colIdx = 0; colIdx < ItemGridScreen2.getInstance().extraItems.size(); colIdx++)
                {
                    Unit2 killUnit = (Unit2)ItemGridScreen2.getInstance().extraItems.elementAt(colIdx);
                    if (killUnit.index == index)
                    {
                        killCount = killUnit.amount;
                    }
                }

                // The kill count is printed only when it is nonzero.
                if (killCount == 0)
                {
                    result = result + StringCipher.decode("") + seenCount + StringCipher.decode("");
                }
                else
                {
                    result = result + StringCipher.decode("") + seenCount + StringCipher.decode("") + killCount + StringCipher.decode("");
                }

                // One more label is added once seen plus killed reaches 999.
                if (seenCount + killCount >= 999)
                {
                    result = result + StringCipher.decode("");
                }

                return result;
            }
        }
        catch (Exception e)
        {
        }

        return result;
    }

    /**
     * A compact version of describe's full layout. The tag is upper-cased, slot kinds are always
     * taken with false, and count is appended when positive. Unlike describe, nothing here catches
     * index failures.
     */
    public final String getShortText()
    {
        String result = "";
        String nameText = "";
        ItemData2 itemData = GameAssets.findUnitTemplate(itemCode);
        if (quantity > 0)
        {
            nameText = nameText + CipherWorker.decode("") + quantity;
        }

        nameText = nameText + CipherWorker.decode("") + sizeNames[sizeIndex];
        if (prefixIndex > -1)
        {
            nameText = nameText + CipherWorker.decode("") + prefixes[prefixIndex];
        }

        if (tier > -1)
        {
            nameText = nameText + CipherWorker.decode("") + tierNames[tier];
        }

        String nameWithSize = itemData.name + nameText;
        result = result + joinWithPrefix(nameWithSize, String.valueOf(group));
        if (!tag.equals(""))
        {
            result = result + CipherWorker.decode("") + tag.toUpperCase() + CipherWorker.decode("");
        }

        if (ammo != -1)
        {
            result = result + CipherWorker.decode("") + ammo;
        }

        result = result + CipherWorker.decode("") + rank;
        // Uses the currently selected variant column of ItemMenuScreen3.itemTable.
        if (slotIndex != -1)
        {
            result = result + CipherWorker.decode("") + ItemMenuScreen3.itemTable[slotIndex][ItemMenuScreen3.selectedVariant].name;
        }

        for (byte slotIdx = 0; slotIdx < children.size(); slotIdx++)
        {
            ItemSlot itemSlot = (ItemSlot)children.elementAt(slotIdx);
            String displayText = itemSlot.getLabel(slotIndex) + itemSlot.getValueText() + (itemSlot.isFlagged() ? CipherWorker.decode("") : "");
            result = result + joinWithPrefix(displayText, String.valueOf(itemSlot.getKind(false)));
        }

        if (count > 0)
        {
            result = result + CipherWorker.decrypt("") + GameCanvas.formatNumber(count);
            String unusedResult = count + CipherWorker.decrypt("") + GameCanvas.formatNumber(count);
        }

        return result;
    }

    /**
     * Every filter below walks Creature.inventory in order and returns a new Vector, which is
     * empty when nothing matches.
     */
    public static Vector getUnitsInGroup(int group)
    {
        Vector filtered = new Vector();

        for (int unitIdx = 0; unitIdx < Creature.inventory.size(); unitIdx++)
        {
            Unit2 unit = (Unit2)Creature.inventory.elementAt(unitIdx);
            if (unit.group == group)
            {
                filtered.addElement(unit);
            }
        }

        return filtered;
    }

    /**
     * Besides the group test, only templates in the basic categories (below 13) pass.
     */
    public static Vector getUnitsExcludingGroup(int group)
    {
        Vector filtered = new Vector();

        for (int unitIdx = 0; unitIdx < Creature.inventory.size(); unitIdx++)
        {
            Unit2 unit = (Unit2)Creature.inventory.elementAt(unitIdx);
            if (unit.group != group && isBasicKind(GameAssets.findUnitTemplate(unit.itemCode).category))
            {
                filtered.addElement(unit);
            }
        }

        return filtered;
    }

    /**
     * Matches units of the group with prefixIndex 1 and a special-kind template; flag does not
     * affect the result.
     */
    public static Vector getActiveUnitsInGroup(int group, int flag)
    {
        Vector filtered = new Vector();

        for (int unitIdx = 0; unitIdx < Creature.inventory.size(); unitIdx++)
        {
            Unit2 unit = (Unit2)Creature.inventory.elementAt(unitIdx);
            if (unit.group == group && unit.prefixIndex == 1 && isSpecialKind(GameAssets.findUnitTemplate(unit.itemCode).category))
            {
                filtered.addElement(unit);
            }
        }

        return filtered;
    }

    /**
     * Keeps units whose template params[9] is not 1, that are not locked and that have no running
     * duration.
     */
    public static Vector getAvailableUnits()
    {
        Vector filtered = new Vector();

        for (int unitIdx = 0; unitIdx < Creature.inventory.size(); unitIdx++)
        {
            Unit2 unit = (Unit2)Creature.inventory.elementAt(unitIdx);
            ItemData2 unitData = GameAssets.findUnitTemplate(unit.itemCode);
            if (!isOne(unitData.params[9]) && unit.locked == 0 && unit.durationMin == 0)
            {
                filtered.addElement(unit);
            }
        }

        return filtered;
    }

    /**
     * Keeps basic-category units without a duration that are either kind 1 or outside group 0.
     */
    public static Vector getBasicUnits()
    {
        Vector filtered = new Vector();

        for (int unitIdx = 0; unitIdx < Creature.inventory.size(); unitIdx++)
        {
            Unit2 unit = (Unit2)Creature.inventory.elementAt(unitIdx);
            ItemData2 unitData = GameAssets.findUnitTemplate(unit.itemCode);
            if (isBasicKind(unitData.category) && unit.durationMin == 0 && (unit.kind == 1 || unit.group != 0))
            {
                filtered.addElement(unit);
            }
        }

        return filtered;
    }

    /**
     * Keeps every unit whose template params[9] is not 1.
     */
    public static Vector getVisibleUnits()
    {
        Vector filtered = new Vector();

        for (int unitIdx = 0; unitIdx < Creature.inventory.size(); unitIdx++)
        {
            Unit2 unit = (Unit2)Creature.inventory.elementAt(unitIdx);
            ItemData2 unitData = GameAssets.findUnitTemplate(unit.itemCode);
            if (!isOne(unitData.params[9]))
            {
                filtered.addElement(unit);
            }
        }

        return filtered;
    }

    /**
     * Draws the template icon. Quantities 13..15 add an animated 17x17 border centred on the
     * point, coloured colors[quantity - 13]. Each call moves the border by 3, so its speed follows
     * the paint rate; for example 66 steps to 69, which exceeds 68 and resets to 0.
     */
    public final void paintIcon(Graphics gfx, int x, int y)
    {
        ItemData2 itemData = GameAssets.findUnitTemplate(itemCode);
        IconCache.drawIcon(gfx, itemData.iconId, x, y);
        if (quantity > 12)
        {
            GameAssets.drawAnimatedBorder(gfx, x - 9, y - 9, 17, 17, animOffset, colors[quantity - 13], 16516369);
            animOffset += 3;
            if (animOffset > 68)
            {
                animOffset = 0;
            }
        }
    }

    /**
     * Releases the static tables; cinitclone must run before any text method indexes them again,
     * and it also sets labelMode back to 2.
     */
    public static void clears()
    {
        labelsA = null;
        labelsB = null;
        labelsC = null;
        statNames = null;
        statMask = null;
        suffixes = null;
        prefixes = null;
        tierNames = null;
        sizeNames = null;
        labelMode = 0;
        colors = null;
    }
    public int badgeCount;
    public int column;
    public boolean detailsLoaded;
    public boolean equipped;
    public int groupId;
    public boolean highlighted;
    public short id;
    public int infoId;
    public boolean initialized;
    public int kindCode;
    public int labelIndex;
    public int lane;
    public int lockState;
    public int maxValue;
    public int minValue;
    public int mode;
    public boolean requested;
    public boolean selected;
    public boolean sent;
    public int slotCount;
    public int slotWidth;
    public Vector slots;
    public int sortKey;
    public int stage;
    public int stateKind;
    public int status;
    public int stepCount;
    public int summary;
    public int tableIndex;
    public int templateId;
    public int typeId;
    public int w;
    /**
     * True for any nonzero code.
     */
    public static boolean describe(byte code) { return code != 0; }
    /**
     * Casts source to String before wrapping it, so a non-String argument throws
     * ClassCastException.
     */
    public static String joinWithPrefix(Object source, String text) { return joinWithPrefix((String) source, text); }
}
