/*
 * Holds one inventory entry and turns it into display text, filtered lists and an icon drawing. At
 * class load a static block fills shared lookup tables: label rows, stat names, a type-by-stat
 * visibility grid, name arrays and bar colors. The describe methods index those tables by the
 * entry's typeIndex, subtype, variant and rarity, and by the typeId of the template that
 * GameAssets.findTemplate(templateId) returns. They grow text with StringBuffer and pass
 * multi-line parts through joinParts. The static list methods scan Actor.allItems and keep entries
 * by category, subtype, mark and template type, and clearStatics nulls the tables until initTables
 * runs again.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One mutable record per entry; fields are public, so other code fills them and the methods here
 * only read them, except drawItem, which advances animOffset.
 */
public final class Item2 {

    /**
     * Read by isSpecial and printed in the expiry block of describe; the constructor leaves it
     * null, so it must be set before either runs.
     */
    public String name;
    public String note;
    public short quality;
    public short code;
    public byte state;
    public short altCode;
    public short templateId;
    /**
     * When non-zero, describe prints the minutes still left, counted from startTime; listAvailable
     * and listBasicItems skip entries where it is non-zero.
     */
    public int durationMinutes;
    public int quantity;
    public int power;
    public long startTime;
    /**
     * Slot position used by the state-4 branch of describeEquipment to index BoardView.tiles,
     * GameAssets.itemData and the current screen's quantities, and to match pending entries.
     */
    public byte index;
    /**
     * Read only from pending entries in describeEquipment, as the amount queued for the same
     * index.
     */
    public short amount;
    public byte rarity;
    public byte grade;
    /**
     * Printed as digits in front of the wrapped name lines and compared by listByCategory,
     * listOtherCategories, listUsableByCategory and listBasicItems.
     */
    public byte category;
    public byte option;
    public short count;
    public byte mode;
    public byte subtype;
    /**
     * Per-instance phase of the progress bar in drawItem, so icons drawn in the same frame do not
     * animate in step.
     */
    private int animOffset = GameAssets.randomInt(68);
    public String title;
    public boolean isReady;
    /**
     * Absolute time in milliseconds; when above zero, describe adds owner, power, note and a
     * countdown measured against System.currentTimeMillis().
     */
    public long expiresAt;
    public short level;
    public byte typeIndex;
    public String label;
    public boolean visible;
    public boolean showQuantity;
    public short bonus[];
    public short values[];
    public byte tier;
    public short level48[];
    public short slotIndex;
    public byte stats[];
    public byte flags[];
    public byte affixMask[];
    /**
     * describe adds an extra line when this is 1, and listAvailable keeps only entries where it is
     * 0.
     */
    public int markState;
    public byte variant;
    public byte group;
    public byte kind;
    /**
     * Holds ItemStat objects; all three describe loops cast each element to ItemStat, so any other
     * type would throw ClassCastException.
     */
    public Vector modifiers;
    /**
     * Static switch for describeEquipment: 0 divides stat 1 by ten and keeps the raw value in stat
     * 6, any other value keeps stat 1 and puts a tenth in stat 6.
     */
    public static byte scaleMode;

    private static String labelTable[][];
    public static String extraTable[][];
    private static String rankTable[][];
    private static String statNames[];
    /**
     * 20 rows by 10 columns: the row is a template typeId and the column a stat index shared by
     * statNames and the computeStats array; true means describeEquipment prints that stat.
     */
    private static boolean usableMask[][];
    private static String rarityNames[];
    private static String subtypeNames[];
    private static String variantNames[];
    private static String typeNames[];
    /**
     * Three bar colors indexed by count - 13 in drawItem.
     */
    private static int colors[];

    static {
        Bootstrap.init(63);
        // Tables are built once at class load so the describe methods can index them on first use;
        // initTables is public, so tables nulled by clearStatics can be rebuilt.
        initTables();
    }

    /**
     * Defaults use -1 for quality, rarity, variant and subtype to mean "not set", and the describe
     * methods skip those parts. The array sizes match the table widths: 10 stats, 10 bonus slots,
     * 15 affix flags.
     */
    public Item2() {
        modifiers = new Vector();
        stats = new byte[10];
        affixMask = new byte[15];
        flags = new byte[3];
        bonus = new short[10];
        label = "";
        // getStatLines, describe and describeEquipment build text only when state is 3.
        state = 3;
        kind = 0;
        // Selects the last of the three typeNames entries.
        typeIndex = 2;
        quality = -1;
        rarity = -1;
        variant = -1;
        subtype = -1;
        markState = 0;
        title = "";
        visible = false;
        showQuantity = false;
        isReady = false;
        quantity = 0;
    }

    public static void initTables() {
        // Thirteen rows for typeIds 0 to 12, read only by describe when typeId is below 13. Row 8
        // alone has four columns, because describe reads columns 2 and 3 for typeId 8 when option
        // is not 1.
        labelTable = (new String[][] {
            new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }, new String[] {
                Strings.get(""), Strings.get("")
            }
        });
        // Five rows indexed by variant, one per variantNames entry; describe reads column 0 only.
        extraTable = (new String[][] {
            new String[] {
                Strings.get("")
            }, new String[] {
                Strings.get("")
            }, new String[] {
                Strings.get("")
            }, new String[] {
                Strings.get("")
            }, new String[] {
                Strings.get("")
            }
        });
        // Five rows indexed by typeId - 14, so ranged types 14 to 18 map to rows 0 to 4.
        rankTable = (new String[][] {
            new String[] {
                Strings.get("")
            }, new String[] {
                Strings.get("")
            }, new String[] {
                Strings.get("")
            }, new String[] {
                Strings.get("")
            }, new String[] {
                Strings.get("")
            }
        });
        // Ten names in the same order as usableMask columns and the computeStats result.
        statNames = (new String[] {
            Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")
        });
        // All cells start false; the assignments below turn on only the stats each type prints.
        usableMask = (new boolean[][] {
            new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], 
            new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10], new boolean[10]
        });
        // Example: typeId 0 prints stats 1, 2, 3 and 6, and rows 1 and 2 repeat that pattern.
        usableMask[0][1] = true;
        usableMask[0][2] = true;
        usableMask[0][3] = true;
        usableMask[0][6] = true;
        usableMask[1][1] = true;
        usableMask[1][2] = true;
        usableMask[1][3] = true;
        usableMask[1][6] = true;
        usableMask[2][1] = true;
        usableMask[2][2] = true;
        usableMask[2][3] = true;
        usableMask[2][6] = true;
        usableMask[3][0] = true;
        usableMask[3][3] = true;
        usableMask[3][4] = true;
        usableMask[4][0] = true;
        usableMask[4][3] = true;
        usableMask[4][4] = true;
        usableMask[5][0] = true;
        usableMask[5][3] = true;
        usableMask[5][4] = true;
        usableMask[6][0] = true;
        usableMask[6][3] = true;
        usableMask[6][4] = true;
        usableMask[7][0] = true;
        usableMask[7][3] = true;
        usableMask[7][4] = true;
        usableMask[8][0] = true;
        usableMask[8][3] = true;
        usableMask[9][0] = true;
        usableMask[9][4] = true;
        usableMask[10][1] = true;
        usableMask[10][2] = true;
        usableMask[10][6] = true;
        usableMask[11][1] = true;
        usableMask[11][3] = true;
        usableMask[11][4] = true;
        usableMask[11][6] = true;
        usableMask[12][3] = true;
        usableMask[12][4] = true;
        usableMask[12][5] = true;
        usableMask[13][0] = true;
        usableMask[14][1] = true;
        usableMask[14][6] = true;
        usableMask[15][0] = true;
        usableMask[15][3] = true;
        usableMask[16][1] = true;
        usableMask[16][6] = true;
        usableMask[17][0] = true;
        usableMask[17][4] = true;
        usableMask[18][1] = true;
        usableMask[18][6] = true;
        usableMask[19][1] = true;
        usableMask[19][6] = true;
        // Six names indexed by rarity in describe.
        rarityNames = (new String[] {
            Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), ""
        });
        // built but never stored
        String spareLabels[] = {
            Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")
        };
        // Indexed by subtype 0 to 5; describe and describeShort skip the lookup while subtype is
        // -1.
        subtypeNames = (new String[] {
            "", Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")
        });
        // Indexed by variant 0 to 4, matching the five extraTable rows.
        variantNames = (new String[] {
            Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")
        });
        // Indexed by typeIndex, so typeIndex must stay within 0 to 2.
        typeNames = (new String[] {
            Strings.get(""), Strings.get(""), ""
        });
        // Non-zero, so describeEquipment keeps stat 1 as computed unless clearStatics has reset
        // this to 0.
        scaleMode = 2;
        // Three colors, so drawItem's index count - 13 is valid only for counts 13 to 15.
        colors = (new int[] {
            7667443, 3334656, 16705024
        });
    }

    /**
     * A template slot value of exactly 1 counts as marked; describe then takes its short path, and
     * listAvailable and listVisible drop the entry.
     */
    public static boolean isMarked(int i) {
        return i == 1;
    }

    /**
     * True when this entry's name equals the current battle screen's name; name must be non-null.
     */
    public final boolean isSpecial() {
        return name.equals(MainCanvas.battleScreen.currentScreen.name);
    }

    /**
     * Five typeIds, 14 through 18 inclusive, one per rankTable row.
     */
    public static boolean isRangedType(int i) {
        return i >= 14 && i <= 18;
    }

    /**
     * Any typeId below 13 passes, the same range that labelTable rows cover.
     */
    static boolean isBasicType(int i) {
        return i < 13;
    }

    public final StringTable getTemplate() {
        return GameAssets.findTemplate(templateId);
    }

    public final String[] getStatLines() {
        String as[] = {
            "", "", ""
        };
        if(state == 3) {
            StringTable stringtable = GameAssets.findTemplate(templateId);
            String s = "";
            if(count > 0) {
                s = (new StringBuffer()).append(s).append(CipherWorker.decrypt("")).append(count).toString();
            }
            s = (new StringBuffer()).append(s).append(CipherWorker.decrypt("")).append(typeNames[typeIndex]).toString();
            as[0] = (new StringBuffer()).append(category).append(stringtable.name).append(count > 0 ? (new StringBuffer()).append(CipherWorker.decrypt("")).append(count).toString() : "").toString();
            as[1] = (new StringBuffer()).append(CipherWorker.decrypt("")).append(quantity).append(CipherWorker.decrypt("")).toString();
            as[2] = (new StringBuffer()).append(CipherWorker.decrypt("")).append(power).append(CipherWorker.decrypt("")).toString();
        }
        return as;
    }

    /**
     * Builds the tooltip text, left as first built unless state is 3. Unmarked templates get a
     * full form: name with count, type, subtype and variant, then label, rarity, price or
     * quantity, quality, code, modifiers and set lines. Marked templates get name, label and
     * modifiers. Both forms then add time-left and expiry parts. flag asks for the derived price
     * when showQuantity is off.
     */
    public final String describe(boolean flag) {
        String s = "";
        if(state == 3) {
            StringTable stringtable = GameAssets.findTemplate(templateId);
            if(!isMarked(stringtable.slots[9])) {
                String s1 = "";
                if(count > 0) {
                    s1 = (new StringBuffer()).append(s1).append(CipherWorker.decrypt("")).append(count).toString();
                }
                String s2;
                s2 = (new StringBuffer()).append(s1).append(CipherWorker.decrypt("")).append(typeNames[typeIndex]).toString();
                if(subtype > -1) {
                    s2 = (new StringBuffer()).append(s2).append(CipherWorker.decrypt("")).append(subtypeNames[subtype]).toString();
                }
                if(variant > -1) {
                    s2 = (new StringBuffer()).append(s2).append(CipherWorker.decrypt("")).append(variantNames[variant]).toString();
                }
                // The name and its suffixes are wrapped by joinParts, with the category digits in
                // front of each wrapped line.
                String s3 = (new StringBuffer()).append(joinParts((new StringBuffer()).append(stringtable.name).append(s2).toString(), (new StringBuffer()).append(category).toString())).toString();
                if(!label.equals("")) {
                    // The label is lowercased, and the closing marker is added only when the label
                    // does not already contain the searched text.
                    s3 = (new StringBuffer()).append(s3).append(CipherWorker.decrypt("")).append(label.toLowerCase()).append(label.indexOf(CipherWorker.decrypt("")) <= -1 ? CipherWorker.decrypt("") : "").toString();
                }
                if(markState == 1) {
                    s3 = (new StringBuffer()).append(s3).append(CipherWorker.decrypt("")).toString();
                }
                boolean flag1 = stringtable.typeId < 3;
                // The rarityNames line appears only for typeIds below 3 that have a rarity set.
                if(flag1 && rarity != -1 && stringtable.typeId != 13 && !isRangedType(stringtable.typeId)) {
                    s3 = (new StringBuffer()).append(s3).append(CipherWorker.decrypt("")).append(rarityNames[rarity]).toString();
                }
                // The rarityTexts line appears for any type with a rarity set, except 13, 19 and
                // the ranged types 14 to 18.
                if(rarity != -1 && stringtable.typeId != 13 && stringtable.typeId != 19 && !isRangedType(stringtable.typeId)) {
                    s3 = (new StringBuffer()).append(s3).append(CipherWorker.decrypt("")).append(GameAssets.rarityTexts[rarity]).toString();
                }
                // showQuantity takes priority; the price appears only when it is off and flag is
                // true.
                if(showQuantity) {
                    s3 = (new StringBuffer()).append(s3).append(CipherWorker.decrypt("")).append(MainCanvas.formatNumber(quantity)).append(CipherWorker.decrypt("")).toString();
                } else if(flag) {
                    // Example: price 2500 and count 3 give 2500/5 + 3*1000 = 3500; integer
                    // division drops remainders, so price 1234 contributes 246.
                    s3 = (new StringBuffer()).append(s3).append(CipherWorker.decrypt("")).append(MainCanvas.formatNumber((stringtable.price / 5) + (count * 1000))).append(CipherWorker.decrypt("")).toString();
                }
                // Quality is printed only for templates whose minLevel is not -1.
                if(stringtable.minLevel != -1) {
                    s3 = (new StringBuffer()).append(s3).append(CipherWorker.decrypt("")).append(quality).toString();
                }
                s3 = (new StringBuffer()).append(s3).append(CipherWorker.decrypt("")).append(code).toString();
                // Each modifier adds its rarity-aware text, value and an optional percent marker,
                // wrapped with its type string in front of each line; mode 1 asks getType for its
                // alternate form.
                for(byte byte0 = 0; byte0 < modifiers.size(); byte0++) {
                    ItemStat itemstat = (ItemStat)modifiers.elementAt(byte0);
                    String s5 = (new StringBuffer()).append(itemstat.getText(rarity)).append(itemstat.getDisplayValue()).append(itemstat.isPercent() ? CipherWorker.decrypt("") : "").toString();
                    String s4 = (new StringBuffer()).append(itemstat.getType(mode == 1)).toString();
                    s3 = (new StringBuffer()).append(s3).append(joinParts(s5, s4)).toString();
                }

                // Table lookups below can index out of range, for example variant -1 or a short
                // labelTable row. The exception is swallowed, and the line being built is dropped
                // while earlier text stays.
                try {
                    // Set lines appear only for subtypes 1 to 4 on typeIds below 13. typeId 8
                    // picks columns 0 and 1 when option is 1 and columns 2 and 3 otherwise.
                    if(subtype > 0 && subtype < 5 && stringtable.typeId != 13 && stringtable.typeId < 13) {
                        if(stringtable.typeId != 8) {
                            s3 = (new StringBuffer()).append(s3).append(joinParts((new StringBuffer()).append(CipherWorker.decrypt("")).append(labelTable[stringtable.typeId][0]).append(CipherWorker.decrypt("")).append(labelTable[stringtable.typeId][1]).append(CipherWorker.decrypt("")).append(extraTable[variant][0]).append(CipherWorker.decrypt("")).toString(), CipherWorker.decrypt(""))).toString();
                        } else if(option == 1) {
                            s3 = (new StringBuffer()).append(s3).append(joinParts((new StringBuffer()).append(CipherWorker.decrypt("")).append(labelTable[stringtable.typeId][0]).append(CipherWorker.decrypt("")).append(labelTable[stringtable.typeId][1]).append(CipherWorker.decrypt("")).append(extraTable[variant][0]).append(CipherWorker.decrypt("")).toString(), CipherWorker.decrypt(""))).toString();
                        } else {
                            s3 = (new StringBuffer()).append(s3).append(joinParts((new StringBuffer()).append(CipherWorker.decrypt("")).append(labelTable[stringtable.typeId][2]).append(CipherWorker.decrypt("")).append(labelTable[stringtable.typeId][3]).append(CipherWorker.decrypt("")).append(extraTable[variant][0]).append(CipherWorker.decrypt("")).toString(), CipherWorker.decrypt(""))).toString();
                        }
                    }
                    // Ranged types read rankTable[typeId - 14]; for example typeId 16 reads row 2.
                    if(subtype > 0 && subtype < 5 && isRangedType(stringtable.typeId)) {
                        s3 = (new StringBuffer()).append(s3).append(joinParts((new StringBuffer()).append(CipherWorker.decrypt("")).append(rankTable[stringtable.typeId - 14][0]).append(CipherWorker.decrypt("")).append(extraTable[variant][0]).append(CipherWorker.decrypt("")).toString(), CipherWorker.decrypt(""))).toString();
                    }
                }
                catch(Exception exception) { }
                s = s3;
            } else {
                // Marked templates skip count, type, rarity, price, quality, code and set lines.
                String s6 = (new StringBuffer()).append(s).append(stringtable.name).toString();
                if(!label.equals("")) {
                    s6 = (new StringBuffer()).append(s6).append(CipherWorker.decrypt("")).append(label.toLowerCase()).append(label.indexOf(CipherWorker.decrypt("")) <= -1 ? CipherWorker.decrypt("") : "").toString();
                }
                for(byte byte1 = 0; byte1 < modifiers.size(); byte1++) {
                    ItemStat itemstat1 = (ItemStat)modifiers.elementAt(byte1);
                    String s8 = (new StringBuffer()).append(itemstat1.getText(rarity)).append(itemstat1.getDisplayValue()).append(itemstat1.isPercent() ? CipherWorker.decrypt("") : "").toString();
                    String s7 = (new StringBuffer()).append(itemstat1.getType(mode == 1)).toString();
                    s6 = (new StringBuffer()).append(s6).append(joinParts(s8, s7)).toString();
                }

                s = s6;
            }
            if(durationMinutes != 0) {
                // Whole minutes left are durationMinutes minus whole minutes elapsed since
                // startTime. Example: 90 minutes started 30.5 minutes ago gives 90 - 30 = 60,
                // which prints an hours part of 1 and no minutes part, since 60 % 60 is 0.
                long l1 = (long)durationMinutes - (System.currentTimeMillis() - startTime) / 60000L;
                // A negative remainder becomes 1, so an overdue entry shows one minute; exactly 0
                // prints neither part.
                if(l1 < 0L) {
                    l1 = 1L;
                }
                s = (new StringBuffer()).append(s).append(joinParts((new StringBuffer()).append(CipherWorker.decrypt("")).append(l1 / 60L > 0L ? (new StringBuffer()).append(l1 / 60L).append(CipherWorker.decrypt("")).toString() : "").append(l1 % 60L > 0L ? (new StringBuffer()).append(l1 % 60L).append(CipherWorker.decrypt("")).toString() : "").toString(), CipherWorker.decrypt(""))).toString();
            }
            if(expiresAt > 0L) {
                // Owner name, title, power and note each become wrapped lines; note must be
                // non-null, and a blank note gets fixed text instead.
                s = (new StringBuffer()).append(s).append(joinParts(name, CipherWorker.decrypt(""))).toString();
                s = (new StringBuffer()).append(s).append(joinParts(title, CipherWorker.decrypt(""))).toString();
                s = (new StringBuffer()).append(s).append(joinParts((new StringBuffer()).append(CipherWorker.decrypt("")).append(power).append(CipherWorker.decrypt("")).toString(), CipherWorker.decrypt(""))).toString();
                s = (new StringBuffer()).append(s).append(joinParts(note.equals("") ? CipherWorker.decrypt("") : (new StringBuffer()).append(note).append(CipherWorker.decrypt("")).toString(), CipherWorker.decrypt(""))).toString();
                long l = expiresAt - System.currentTimeMillis();
                // At zero or below, fixed text is shown. Under a minute shows seconds, so 45,000
                // ms gives 45. Otherwise whole minutes are shown, so 125,000 ms gives 2.
                String s9 = l <= 0L ? CipherWorker.decrypt("") : l > 0L && l / 60000L == 0L ? l > 0L ? (new StringBuffer()).append(CipherWorker.decrypt("")).append(l / 1000L).append(CipherWorker.decrypt("")).toString() : "" : l > 0L ? (new StringBuffer()).append(CipherWorker.decrypt("")).append(l / 60000L).append(CipherWorker.decrypt("")).toString() : "";
                s = (new StringBuffer()).append(s).append(joinParts(s9, CipherWorker.decrypt(""))).toString();
            }
        }
        return s;
    }

    // wraps the text at width 95 and prefixes every line with s1
    public static String joinParts(String text, String prefix) {
        String result = "";
        // Wrapping uses the first registered font; an empty array of lines makes the result the
        // starting text.
        String lines[] = Fonts.fonts[0].wrapText(text, 95);
        for(int i = 0; i < lines.length; i++) {
            // The separator comes before the prefix of every line, so the result starts with one
            // and callers append it directly to their text.
            result = (new StringBuffer()).append(result).append(TextCodec.decode("")).append(prefix).append(lines[i]).toString();
        }

        return result;
    }

    /**
     * Builds equipment text for state 3, or board-slot text for state 4 when isReady, where it
     * replaces the state-3 text. Any exception is caught and the text built so far is returned.
     */
    public final String describeEquipment() {
        String s = "";
        try {
            String as[] = {
                Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")
            };
            if(state == 3) {
                String s1 = "";
                StringTable stringtable = GameAssets.findTemplate(templateId);
                // Templates 264 through 267 inclusive skip the normal layout and print the
                // template's first four slot values instead.
                if(templateId < 264 || templateId > 267) {
                    if(count > 0) {
                        s1 = (new StringBuffer()).append(s1).append(Strings.get("")).append(count).toString();
                    }
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(stringtable.name).toString();
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(s1).toString();
                    if((stringtable.spriteId < 79 || stringtable.spriteId > 137) && stringtable.typeId != 13 && isRangedType(stringtable.typeId)) {
                        // as has five entries, so rarity must be 0 to 4 here; otherwise the outer
                        // catch returns the partial text.
                        s = (new StringBuffer()).append(s).append(Strings.get("")).append(as[rarity]).toString();
                    }
                    if(stringtable.spriteId > 113 && stringtable.spriteId <= 137 && stringtable.typeId != 13) {
                        s = (new StringBuffer()).append(s).append(Strings.get("")).append(GameAssets.rarityTexts[rarity]).toString();
                    }
                    // With no extraLevel, each count adds 1000 to the price: price 500 and count 2
                    // give 2500. Otherwise count is added as is.
                    if(stringtable.extraLevel == 0) {
                        s = (new StringBuffer()).append(s).append(Strings.get("")).append(MainCanvas.formatNumber(stringtable.price + (count * 1000))).append(Strings.get("")).append(Strings.get("")).toString();
                    } else {
                        s = (new StringBuffer()).append(s).append(Strings.get("")).append(MainCanvas.formatNumber(stringtable.price + count)).append(Strings.get("")).toString();
                    }
                    if(quality != -1) {
                        s = (new StringBuffer()).append(s).append(Strings.get("")).append(quality).toString();
                    }
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(code).toString();
                    if(stringtable.group != -1 && stringtable.typeId != 13) {
                        // The name comes from OptionsScreen2.items, indexed by this entry's rarity
                        // and the shared OptionsScreen2.variant.
                        s = (new StringBuffer()).append(s).append(Strings.get("")).append(OptionsScreen2.items[rarity][OptionsScreen2.variant].name).toString();
                    }
                    // The result is indexed like statNames, so it needs at least ten entries for
                    // the loop below.
                    int ai[] = GameAssets.computeStats(grade, templateId, stringtable.typeId);
                    // For typeIds 0, 1, 10, 11 and 14 to 18, stat 6 is derived from stat 1.
                    // Example with stat 1 at 250: scaleMode 0 gives stat 1 = 25 and stat 6 = 250,
                    // while any other mode gives 250 and 25.
                    if(stringtable.typeId < 2 || stringtable.typeId == 10 || stringtable.typeId == 11 || isRangedType(stringtable.typeId)) {
                        if(scaleMode == 0) {
                            ai[6] = ai[1];
                            ai[1] = ai[1] / 10;
                        } else {
                            ai[6] = ai[1] / 10;
                        }
                    }
                    // typeId must be 0 to 19 to have a usableMask row; only the marked columns are
                    // printed.
                    for(int i = 0; i < 10; i++) {
                        if(usableMask[stringtable.typeId][i]) {
                            s = (new StringBuffer()).append(s).append(Strings.get("")).append(statNames[i]).append(Strings.get("")).append(ai[i]).toString();
                        }
                    }

                } else {
                    s = (new StringBuffer()).append(s).append(stringtable.name).toString();
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(stringtable.slots[0]).append(Strings.get("")).toString();
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(stringtable.slots[1]).append(Strings.get("")).toString();
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(stringtable.slots[2]).toString();
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(stringtable.slots[3]).toString();
                }
                // Templates with an extraLevel get one more wrapped line, after either layout.
                if(stringtable.extraLevel > 0) {
                    s = (new StringBuffer()).append(s).append(joinParts((new StringBuffer()).append(Strings.get("")).append(stringtable.extraLevel).append(Strings.get("")).toString(), Strings.get(""))).toString();
                }
            }
            if(state == 4 && isReady) {
                s = (new StringBuffer()).append(BoardView.tiles[index].name).toString();
                s = (new StringBuffer()).append(s).append(Strings.get("")).append(MainCanvas.formatNumber(GameAssets.itemData[index].timeLeft)).append(Strings.get("")).toString();
                // Charges of 80 or more print as current over the tile's maximum; 0 and -1 each
                // get fixed text, and 1 to 79 print nothing.
                if(GameAssets.itemData[index].charges >= 80) {
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(GameAssets.itemData[index].charges).append(Strings.get("")).append(BoardView.tiles[index].maxCharges).toString();
                } else if(GameAssets.itemData[index].charges == 0) {
                    s = (new StringBuffer()).append(s).append(Strings.get("")).toString();
                } else if(GameAssets.itemData[index].charges == -1) {
                    s = (new StringBuffer()).append(s).append(Strings.get("")).toString();
                }
                int j = MainCanvas.battleScreen.currentScreen.quantities[index];
                short word0 = 0;
                // The loop does not stop at the first match, so the last pending entry with this
                // index sets the queued amount.
                for(int k = 0; k < MenuScreen4.getInstance().pendingItems.size(); k++) {
                    Item2 item = (Item2)MenuScreen4.getInstance().pendingItems.elementAt(k);
                    if(item.index == index) {
                        word0 = item.amount;
                    }
                }

                if(word0 == 0) {
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(j).append(Strings.get("")).toString();
                } else {
                    s = (new StringBuffer()).append(s).append(Strings.get("")).append(j).append(Strings.get("")).append(word0).append(Strings.get("")).toString();
                }
                // A cap notice appears when held plus queued reaches 999; for example 990 held
                // plus 9 queued is exactly 999.
                if(j + word0 >= 999) {
                    s = (new StringBuffer()).append(s).append(Strings.get("")).toString();
                }
                return s;
            }
        }
        catch(Exception exception) { }
        return s;
    }

    /**
     * Compact description built without a state check, using TextCodec text, an uppercased label,
     * OptionsScreen2 names and modifier types in their default form.
     */
    public final String describeShort() {
        String s = "";
        String s1 = "";
        StringTable stringtable = GameAssets.findTemplate(templateId);
        if(count > 0) {
            s1 = (new StringBuffer()).append(s1).append(TextCodec.decode("")).append(count).toString();
        }
        s1 = (new StringBuffer()).append(s1).append(TextCodec.decode("")).append(typeNames[typeIndex]).toString();
        if(subtype > -1) {
            s1 = (new StringBuffer()).append(s1).append(TextCodec.decode("")).append(subtypeNames[subtype]).toString();
        }
        if(variant > -1) {
            s1 = (new StringBuffer()).append(s1).append(TextCodec.decode("")).append(variantNames[variant]).toString();
        }
        String s2 = (new StringBuffer()).append(s).append(joinParts((new StringBuffer()).append(stringtable.name).append(s1).toString(), (new StringBuffer()).append(category).toString())).toString();
        if(!label.equals("")) {
            s2 = (new StringBuffer()).append(s2).append(TextCodec.decode("")).append(label.toUpperCase()).append(TextCodec.decode("")).toString();
        }
        if(quality != -1) {
            s2 = (new StringBuffer()).append(s2).append(TextCodec.decode("")).append(quality).toString();
        }
        s2 = (new StringBuffer()).append(s2).append(TextCodec.decode("")).append(code).toString();
        // rarity indexes OptionsScreen2.items, so it must be a valid row whenever it is not -1.
        if(rarity != -1) {
            s2 = (new StringBuffer()).append(s2).append(TextCodec.decode("")).append(OptionsScreen2.items[rarity][OptionsScreen2.variant].name).toString();
        }
        for(byte byte0 = 0; byte0 < modifiers.size(); byte0++) {
            ItemStat itemstat = (ItemStat)modifiers.elementAt(byte0);
            String s4 = (new StringBuffer()).append(itemstat.getText(rarity)).append(itemstat.getDisplayValue()).append(itemstat.isPercent() ? TextCodec.decode("") : "").toString();
            String s3 = (new StringBuffer()).append(itemstat.getType(false)).toString();
            s2 = (new StringBuffer()).append(s2).append(joinParts(s4, s3)).toString();
        }

        // Quantity is appended only when positive.
        if(quantity > 0) {
            s2 = (new StringBuffer()).append(s2).append(TextCodec.decode("")).append(MainCanvas.formatNumber(quantity)).toString();
            (new StringBuffer()).append(quantity).append(TextCodec.decode("")).append(MainCanvas.formatNumber(quantity)).toString();
        }
        return s2;
    }

    /**
     * Returns a new Vector in Actor.allItems order; an empty inventory gives an empty Vector.
     */
    public static Vector listByCategory(int i) {
        Vector vector = new Vector();
        for(int j = 0; j < Actor.allItems.size(); j++) {
            Item2 item = (Item2)Actor.allItems.elementAt(j);
            if(item.category == i) {
                vector.addElement(item);
            }
        }

        return vector;
    }

    /**
     * Keeps entries outside category i whose template typeId is a basic type, below 13.
     */
    public static Vector listOtherCategories(int i) {
        Vector vector = new Vector();
        for(int j = 0; j < Actor.allItems.size(); j++) {
            Item2 item = (Item2)Actor.allItems.elementAt(j);
            if(item.category != i) {
                StringTable stringtable = GameAssets.findTemplate(((Item2)Actor.allItems.elementAt(j)).templateId);
                if(isBasicType(stringtable.typeId)) {
                    vector.addElement(Actor.allItems.elementAt(j));
                }
            }
        }

        return vector;
    }

    /**
     * Keeps entries in category i with subtype 1 whose template is a ranged type, 14 to 18.
     */
    public static Vector listUsableByCategory(int i, int j) {
        Vector vector = new Vector();
        for(int k = 0; k < Actor.allItems.size(); k++) {
            Item2 item = (Item2)Actor.allItems.elementAt(k);
            if(item.category == i && item.subtype == 1) {
                StringTable stringtable = GameAssets.findTemplate(((Item2)Actor.allItems.elementAt(k)).templateId);
                if(isRangedType(stringtable.typeId)) {
                    vector.addElement(Actor.allItems.elementAt(k));
                }
            }
        }

        return vector;
    }

    /**
     * Excludes marked templates, entries with a non-zero markState and timed entries.
     */
    public static Vector listAvailable() {
        Vector vector = new Vector();
        for(int i = 0; i < Actor.allItems.size(); i++) {
            Item2 item = (Item2)Actor.allItems.elementAt(i);
            StringTable stringtable = GameAssets.findTemplate(item.templateId);
            if(!isMarked(stringtable.slots[9]) && item.markState == 0 && item.durationMinutes == 0) {
                vector.addElement(item);
            }
        }

        return vector;
    }

    /**
     * Keeps untimed basic-type entries; category 0 entries pass only when kind is 1.
     */
    public static Vector listBasicItems() {
        Vector vector = new Vector();
        for(int i = 0; i < Actor.allItems.size(); i++) {
            Item2 item = (Item2)Actor.allItems.elementAt(i);
            StringTable stringtable = GameAssets.findTemplate(item.templateId);
            if(isBasicType(stringtable.typeId) && item.durationMinutes == 0 && (item.kind == 1 || item.category != 0)) {
                vector.addElement(item);
            }
        }

        return vector;
    }

    /**
     * Keeps every entry whose template is not marked, whatever its own state.
     */
    public static Vector listVisible() {
        Vector vector = new Vector();
        for(int i = 0; i < Actor.allItems.size(); i++) {
            Item2 item = (Item2)Actor.allItems.elementAt(i);
            StringTable stringtable = GameAssets.findTemplate(item.templateId);
            if(!isMarked(stringtable.slots[9])) {
                vector.addElement(item);
            }
        }

        return vector;
    }

    /**
     * Draws the template icon at (i, j). Counts above 12 add a 17-pixel-square animated bar
     * starting 9 pixels up and left of that point, so count must stay within 13 to 15 for colors.
     */
    public final void drawItem(Graphics g, int i, int j) {
        SpriteCache.drawItem(g, GameAssets.findTemplate(templateId).iconId, i, j);
        if(count > 12) {
            GameAssets.drawProgressBar(g, i - 9, j - 9, 17, 17, animOffset, colors[count - 13], 16516369);
            // The phase steps by 3 on each draw and returns to 0 once past 68; for example 66
            // becomes 69, then 0.
            animOffset += 3;
            if(animOffset > 68) {
                animOffset = 0;
            }
        }
    }

    /**
     * After this, any describe or drawItem call that reads a table throws NullPointerException
     * until initTables runs, which also sets scaleMode back to 2.
     */
    public static void clearStatics() {
        labelTable = null;
        extraTable = null;
        rankTable = null;
        statNames = null;
        usableMask = null;
        rarityNames = null;
        subtypeNames = null;
        variantNames = null;
        typeNames = null;
        scaleMode = 0;
        colors = null;
    }

    public static int labelIndex;
    public static boolean locked;
    public boolean armed;
    public int detail;
    public boolean detailsLoaded;
    public boolean disabled;
    public int durability;
    public int extraCount;
    public int flagged;
    public int gemCount;
    public boolean highlighted;
    public int iconCount;
    public short itemId;
    public int levelIndex;
    public int lockCount;
    public boolean marked;
    public int maxAmount;
    public int maxCount;
    public int maxValue;
    public int minAmount;
    public int minCount;
    public int minValue;
    public int phase;
    public int rank;
    public boolean requested;
    public boolean reserved;
    public boolean selected;
    public boolean sent;
    public int slotCount;
    public int slotPos;
    public int slotsPerModifier;
    public int socketCount;
    public int startedAt;
    public int status;
    public int threshold;
    public int timeLeft;
    public int uid;
    public int usedFlag;
    public int value;
    public boolean viewed;
}
