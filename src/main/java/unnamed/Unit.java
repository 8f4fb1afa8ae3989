/*
 * Models one owned game unit and turns its data into description text, filters the shared
 * GameState.units list, and draws its icon. The static label tables are built by initStatics when
 * the class loads, after Loader.initialize(63). clears releases them, so the text builders depend
 * on initStatics having run since the last clears. Each builder resolves the unit's record with
 * GameResources.findLevel(levelId), appends pieces chosen by state, typeId, index fields and
 * timers, and wraps lines through formatParts. The list methods scan GameState.units in order and
 * return a new Vector of the units that match.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Unit {
	public short rowIndex;
	public short levelId;
	public byte state;
	/**
	 * initStatics sets this to 2 and clears sets it to 0. In buildDetails, 0 moves the raw atrs[1]
	 * into atrs[6] and divides atrs[1] by 10; any other value keeps atrs[1] and stores a tenth of
	 * it in atrs[6].
	 */
	public static byte layoutMode;
	/**
	 * Has five single-entry rows indexed by variantIndex in describe; only entry 0 of a row is
	 * read.
	 */
	public static String[][] dungeonLabels;
	
	public short level;
	
	public short power;
	public short bonus;
	public String note;
	public int extraCount;
	public short baseIndex;
	/**
	 * A positive value makes describe append the typeName, note, extraCount and extraName lines
	 * plus a countdown to this time in milliseconds.
	 */
	public long expireTime = 0;
	/**
	 * Read together with startTime for the countdown in describe; any nonzero value keeps the unit
	 * out of listAvailable and listLowTier.
	 */
	public int remainingMinutes;
	/**
	 * Starts at GameResources.nextRandom(68); drawIcon advances it by 3 per call and resets it to
	 * 0 once it passes 68.
	 */
	private int spinAngle;
	public short amount;
	public long startTime;
	public int stateIndex;
	public boolean showNumber;
	public String typeName;
	/** -1 no show */
	public short bonusValue;
	public byte kind;
	public int lastIndex;
	public byte typeCode;
	public String extraName;
	/** -1 none */
	public byte targetIndex;
	public short[] statArray;
	public String tag;
	public boolean active;
	public byte slotIndex;
	/** size 10 */
	public byte[] slotData;
	/** size 15 */
	public byte[] attributeBytes;
	/** size 3 */
	public byte[] levelBytes;
	public byte modeIndex;
	public byte variantIndex;
	public byte categoryIndex;
	public short[] upgrades;
	public short[] statBonuses;
	
	/**
	 * Holds Stat objects; every text builder renders each one as its own wrapped line.
	 */
	public Vector modifiers;
	public byte extraIndex;
	public byte rank;
	public boolean flipped;
	/** -1 if empty */
	public byte extraType;
	public byte category;
	
	public byte alignment;
	/** per type id, which of the ten stats are shown */
	private static boolean[][] slotAllowed;
	
	/**
	 * Rows are indexed by typeId 0–12. Row 8 has four entries, and describe reads entries 2 and 3
	 * of that row when alignment is not 1.
	 */
	private static String[][] typeLabels;
	/**
	 * Indexed by typeId - 14, so typeIds 14–18 map to rows 0–4.
	 */
	private static String[][] midTierLabels;
	
	private static String[] tierNames;

	private static String[] modeNames;
	
	private static String[] variantNames;
	private static String[] categoryNames;
	
	/**
	 * drawIcon picks one of these three colours by level - 13, so only levels 13, 14 and 15 have a
	 * colour.
	 */
	private static int[] frameColors;

	private static String[] statNames;
	
	static {
		// Loader.initialize runs before the tables are built, so both happen on first use of the
		// class.
		Loader.initialize(63);
		initStatics();		
	}
	
	
	
	/**
	 * Rebuilds every static table and sets layoutMode to 2; calling it again after clears restores
	 * what the text builders need.
	 */
	public static void initStatics() {
		typeLabels = new String[][] {
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")},
			{Messages.t(""), Messages.t("")}
		};
		
		dungeonLabels = new String[][] {
			{Messages.t("")}, 
			{Messages.t("")},
			{Messages.t("")},
			{Messages.t("")},
			{Messages.t("")}
		};
		midTierLabels = new String[][] {
			{Messages.t("")},
			{Messages.t("")},
			{Messages.t("")},
			{Messages.t("")},
			{Messages.t("")}
		};
		statNames = new String[] { 
				Messages.t(""), // 0
				Messages.t(""), // 1
				Messages.t(""), // 2
				Messages.t(""), // 3
				Messages.t(""), // 4
				Messages.t(""), // 5
				Messages.t(""), // 6
				Messages.t(""), // 7
				Messages.t(""), // 8
				Messages.t("") }; // 9
		
		// There are twenty rows, for typeIds 0–19, and ten columns that match statNames and the
		// atrs indexes in buildDetails. A typeId of 20 or more would fall outside this table.
		slotAllowed = new boolean[][] {{false, true, true, true, false, false, true, false, false, false}, // 0
					{false, true, true, true, false, false, true, false, false, false}, // 1
					{false, true, true, true, false, false, true, false, false, false}, // 2	
					{true, false, false, true, true, false, false, false, false, false}, // 3
					{true, false, false, true, true, false, false, false, false, false}, // 4
					{true, false, false, true, true, false, false, false, false, false}, // 5
					{true, false, false, true, true, false, false, false, false, false}, // 6
					{true, false, false, true, true, false, false, false, false, false}, // 7
					{true, false, false, true, false, false, false, false, false, false}, // 8
					{true, false, false, false, true, false, false, false, false, false}, // 9
					{false, true, true, false, false, false, true, false, false, false}, // 10
					{false, true, false, true, true, false, true, false, false, false}, // 11
					{false, false, false, true, true, true, false, false, false, false}, // 12
					{true, false, false, false, false, false, false, false, false, false}, // 13
					{false, true, false, false, false, false, true, false, false, false}, // 14
					{true, false, false, true, false, false, false, false, false, false}, // 15
					{false, true, false, false, false, false, true, false, false, false}, // 16
					{true, false, false, false, true, false, false, false, false, false}, // 17
					{false, true, false, false, false, false, true, false, false, false}, // 18
					{false, true, false, false, false, false, true, false, false, false}}; // 19
		
		tierNames = new String[] {
			Messages.t(""),
			Messages.t(""), 
			Messages.t(""), 
			Messages.t(""), 
			Messages.t(""), ""};
		
		String[] spareLabels = {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""),
			Messages.t(""), Messages.t(""), Messages.t("")};
		
		modeNames = new String[] {"", Messages.t(""), Messages.t(""),
			Messages.t(""), Messages.t(""), Messages.t("")};
		
		variantNames = new String[] {Messages.t(""), Messages.t(""), Messages.t(""),
			Messages.t(""), Messages.t("")};
		categoryNames = new String[] {
			Messages.t(""), 
			Messages.t(""),
			""};
		
		layoutMode = 2;
		
		frameColors = new int[] {0x74FEF3, 0x32E200, 0xFEE600};
	}

	/**
	 * Only 1 gives true; 0, -1, 2 or any other value gives false. Callers apply it to
	 * data.slots[9] to choose the short describe path and to drop units from listAvailable and
	 * listVisible.
	 */
	public static boolean isEnabled(int v) {
		if (v == 1) {
			return true;
		}
		return false;
	}

	/**
	 * state 3 is the value the text builders need for the full description. Mode and variant start
	 * at -1, which skips their lookups, and categoryIndex 2 selects the third categoryNames entry.
	 */
	public Unit() {
		slotData = new byte[10];
		attributeBytes = new byte[15];
		levelBytes = new byte[3];
		tag = "";
		state = 3;
		kind = 0;
		variantIndex = -1;
		modeIndex = -1; 
		categoryIndex = 2;
		statArray = new short[10];
		bonusValue = -1;
		showNumber = false;
		active = false;
		stateIndex = 0;
		lastIndex = 0;
		targetIndex = -1;
		flipped = false;
		modifiers = new Vector();
		rank = 0;
		spinAngle = GameResources.nextRandom(68);
		note = "";
		
	}
	
	
	
	/**
	 * True only when typeName equals the label of the screen currently shown by
	 * GameCanvas.gameScreen.
	 */
	public final boolean matchesType() {
		return typeName.equals(GameCanvas.gameScreen.currentScreen.label);
	}
	
	/**
	 * The range 14–18 is inclusive. Ids 13 and 19 are neither mid tier nor low tier, since
	 * isLowTier accepts only ids below 13.
	 */
	public static boolean isMidTier(int id) {
		if (id >= 14 && id <= 18) {
			return true;
		}
		return false;
		
	}
	/**
	 * Accepts ids 0–12, and any negative id.
	 */
	private static boolean isLowTier(int id) {
		if (id < 13) {
			return true;
		}
		
		return false;
	}

	public final LevelData getDataRecord() {
		return GameResources.findLevel(this.levelId);
	}

	/**
	 * Returns three lines, all blank unless state is 3. The first line is built from the record
	 * name, the other two from stateIndex and extraCount.
	 */
	public final String[] getStatLines() {
		String[] lines = new String[] {"", "", ""};
		if (this.state != 3) {
			return lines;
		}
		LevelData data = GameResources.findLevel(this.levelId);
		
		String s = "";
		
		if (this.level > 0) {
			s += Messages.t("") + this.level;
		}
		s += Messages.t("") + Unit.categoryNames[this.categoryIndex];
		 // The category byte is concatenated as a number. For example, category 2 and level 5 give
		 // "2", then the name, then the level label and 5. A level of 0 or below adds no level
		 // part.
		 lines[0] = this.category + data.name + (this.level > 0 ? (Messages.t("") + this.level) : "");
		 lines[1] = Messages.t("") + this.stateIndex + Messages.t(""); 
		 lines[2] = Messages.t("") + this.extraCount + Messages.t("");
		 return lines;
	}
	
	/** describes with slot info or stats */
	public final String describe(boolean b) {
		String s = "";
	if (this.state != 3)
			return s;
		String details = "";

		final TowerType data = GameResources.findLevel(this.levelId);

		// When slots[9] is not 1 the full description is built; otherwise only the name, the tag
		// and the modifiers are added.
		if (!Unit.isEnabled(data.slots[9]))
		{
			if (this.level > 0)
			{
				details = details + Messages.t("") + this.level;
			}
			details = details + Messages.t("") + categoryNames[categoryIndex];
			if (modeIndex > -1)
			{
				details = details + Messages.t("") + modeNames[modeIndex];
			}
			if (variantIndex > -1)
			{
				details += Messages.t("") + variantNames[variantIndex];
			}
			// The name and details share one wrapped block, with the category number as its prefix
			// id.
			s = s + formatParts(data.name + details, this.category + "");
			if (!this.tag.equals("")) {
				s += Messages.t("") + this.tag.toLowerCase()
						+ (this.tag.indexOf(Messages.t("")) > -1 ? "" : Messages.t("")); 
			}

			if (this.lastIndex == 1)
			{
				s += Messages.t("");
			}
			// Adds a tier name only for typeIds 0–2 that have a targetIndex set.
			if (data.typeId < 3 && this.targetIndex != -1 && data.typeId != 13 && !Unit.isMidTier(data.typeId))
			{
				s += Messages.t("") + tierNames[this.targetIndex];
			}
			// Adds a sub-label for every typeId except 13, 19 and 14–18, and only when targetIndex
			// is set.
			if ((this.targetIndex != -1) && data.typeId != 13 && data.typeId != 19 && !Unit.isMidTier(data.typeId) ) {
				s += Messages.t("") + GameResources.subLabels[targetIndex];
			} 
			

			if (this.showNumber)
			{
				s += Messages.t("") + GameCanvas.formatNumber(this.stateIndex) + Messages.t("");
			}
			else if (b) {
				s += Messages.t("")
						+ GameCanvas.formatNumber((data.rate / 5) + this.level * 1000)
						+ Messages.t("");
			}

			// The bonus line depends on the record's extraCode, not on bonusValue itself, so a
			// bonusValue of -1 can still be printed here.
			if (data.extraCode  != -1)
			{
				s += Messages.t("") + this.bonusValue;
			}
			s += Messages.t("") + this.power;
			for (byte i = 0; i < this.modifiers.size(); i = (byte) (i + 1))
			{
				Stat stat = (Stat) this.modifiers.elementAt(i);
				String text = stat.getLabel(targetIndex) + stat.getValueText() + (stat.isToggle() ? Messages.t("") : "");
						
				// getKind receives true only for rank 1 and supplies each modifier line's prefix
				// id.
				s += formatParts(text, stat.getKind((this.rank == 1)) + "");
			}
			// label lookups may run out of range; such text is skipped
			try {
				// typeLabels lines appear only for modeIndex 1–4 and typeIds below 13. typeId 8
				// uses alignment to choose between its first and second pair of labels.
				if (this.modeIndex > 0 && this.modeIndex < 5 && data.typeId != 13 && data.typeId < 13) {
					if (data.typeId != 8) {
						s += formatParts(Messages.t("") + typeLabels[data.typeId][0] + Messages.t("")
								+ typeLabels[data.typeId][1] + Messages.t("")
								+ dungeonLabels[this.variantIndex][0] + Messages.t(""), Messages.t(""));
					} else if (this.alignment == 1) {
						s += formatParts(Messages.t("") + typeLabels[data.typeId][0] + Messages.t("")
								+ typeLabels[data.typeId][1] + Messages.t("")
								+ dungeonLabels[this.variantIndex][0] + Messages.t(""), Messages.t(""));
					} else {
						s += formatParts(Messages.t("") + typeLabels[data.typeId][2] + Messages.t("")
								+ typeLabels[data.typeId][3] + Messages.t("")
								+ dungeonLabels[this.variantIndex][0] + Messages.t(""), Messages.t(""));
					}
				}
				// Mid-tier types use their own midTierLabels row together with the dungeon label
				// for variantIndex.
				if (this.modeIndex > 0 && this.modeIndex < 5 && Unit.isMidTier(data.typeId)) {
					s += formatParts(Messages.t("") + midTierLabels[data.typeId - 14][0] + Messages.t("")
							+ dungeonLabels[this.variantIndex][0] + Messages.t(""), Messages.t(""));
				}
			} catch (Exception e) {
			}

		}
		else {
			s += data.name;
			if (!this.tag.equals(""))
			{
				s += Messages.t("") + this.tag.toLowerCase()
						+ (this.tag.indexOf(Messages.t("")) > -1 ? "" : Messages.t(""));
			}
			
			for (byte i = 0; i < this.modifiers.size(); i = (byte) (i + 1))
			{
				Stat stat = (Stat) modifiers.elementAt(i);
				String text = stat.getLabel(targetIndex) + stat.getValueText() + (stat.isToggle() ? Messages.t("") : "");
				s += formatParts(text, stat.getKind((this.rank == 1)) + "");
			}
		}
	
	
		if (this.remainingMinutes != 0)
		{

			
			// Minutes left equal remainingMinutes minus the whole minutes elapsed since startTime.
			// A negative result is shown as 1.
			long value = this.remainingMinutes - (System.currentTimeMillis() - this.startTime)
					/ 60L / 1000L;
			if (value < 0L)
			{
				value = 1L;
			}
			// Hours and minutes parts appear only when nonzero. For example, 125 minutes shows 2
			// hours and 5 minutes, 60 shows only 1 hour, and 0 shows only the heading label.
			s = s
					+ formatParts(Messages.t("")
							+ (value / 60L > 0L ? value / 60L + Messages.t("") : "")
							+ (value % 60L > 0L ? value % 60L + Messages.t("") : ""),
							Messages.t(""));
		}
		if (this.expireTime > 0L)
		{
			s = s + formatParts(this.typeName, Messages.t("") );
			s = s + formatParts(this.note, Messages.t(""));
			s = s
					+ formatParts(Messages.t("") + this.extraCount
							+ Messages.t("") , Messages.t(""));
			// When extraName is empty, a fixed text from CipherTableWorker is shown instead of the
			// name.
			s = s + formatParts(this.extraName.equals("") ? CipherTableWorker.decryptString("")
					: this.extraName + Messages.t(""), Messages.t(""));

			// Time left in milliseconds. Zero or less shows a fixed label, under a minute shows
			// whole seconds (45000 ms gives 45), and otherwise whole minutes are shown (150000 ms
			// gives 2).
			long value = this.expireTime - System.currentTimeMillis();
			s = s
					+ formatParts(
							value <= 0L ? Messages.t("")
									: value > 0L && value / 60000L == 0L ? value > 0L ? 
											Messages.t("") + value / 1000L + Messages.t("")
											: "" : value > 0L ? 
											Messages.t("") + value / 60000L + Messages.t("") : "",
							Messages.t(""));
		}
		
		return s;
	}

	/** Wraps the message into lines, each prefixed with the given id. */
	public static String formatParts(String message, String id) {
		String result = ""; 
		// Each piece returned by Fonts.split gets a leading separator and the id. Three pieces
		// give three prefixed segments; zero pieces give an empty result.
		String[] wrapped = Fonts.split(message, 95);
		for (int i = 0; i < wrapped.length; i++) {
			result += CipherTableWorker.decryptString("") + id + wrapped[i];
		}
		return result;
	}
	/**
	 * Outside state 3, only state 4 with active set produces slot text, and every other case
	 * returns empty text. Any exception returns whatever had been appended up to that point.
	 */
	public final String buildDetails() {
		String s = "";
		try {
			String[] labels = {CipherTableWorker.decryptString(""),
					CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
					CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
		if (this.state != 3) {

				if (this.state == 4 && this.active) {
					s = "" + BattleCanvas.levels[this.slotIndex].name;
					s += CipherTableWorker.decryptString("")
							+ GameCanvas.formatNumber(GameResources.slotArray[this.slotIndex].amount)
							+ CipherTableWorker.decryptString("");
					// Values of 80 or more show the value and the tier, 0 and -1 each add one
					// label, and values from 1 to 79 or below -1 add nothing here.
					if (GameResources.slotArray[this.slotIndex].value >= 80) {
						s += CipherTableWorker.decryptString("")
								+ GameResources.slotArray[this.slotIndex].value +  CipherTableWorker.decryptString("")
								+ BattleCanvas.levels[this.slotIndex].tier;
					} else if (GameResources.slotArray[this.slotIndex].value == 0) {
						s += CipherTableWorker.decryptString("");
					} else if (GameResources.slotArray[this.slotIndex].value == -1 
							) {
						s += CipherTableWorker.decryptString("");
					}
					// When several entries in entries2 share this slotIndex, the last one's amount
					// is used.
					int maxValue = GameCanvas.gameScreen.currentScreen.slotCounts[this.slotIndex];
					short value1 = 0;
					for (int i = 0; i < InventoryScreen.getInstance().entries2.size(); i++) {
						final Unit unit = (Unit) InventoryScreen.getInstance().entries2.elementAt(i);
						if (unit.slotIndex == this.slotIndex) {
							value1 = unit.amount;
						}
					}
					if (value1 == 0) {
						s += CipherTableWorker.decryptString("") + maxValue +  CipherTableWorker.decryptString("");
					} else {
						s += CipherTableWorker.decryptString("") + maxValue +  CipherTableWorker.decryptString("") + value1 
								+  CipherTableWorker.decryptString("");
					}
					// The combined count is compared with 999. For example, 950 plus 60 gives 1010
					// and adds the extra label.
					if (maxValue + value1 >= 999) {
						s += CipherTableWorker.decryptString("");
					}
					return s;
				}

			} else {
				String details = "";
				final TowerType data = GameResources.findLevel(this.levelId);
				// Records 264–267 inclusive show only the name and the first four raw slot values.
				if (this.levelId >= 264 && this.levelId <= 267) {
					s += data.name;
					s += CipherTableWorker.decryptString("") + data.slots[0] + CipherTableWorker.decryptString("");
					s += CipherTableWorker.decryptString("") + data.slots[1] + CipherTableWorker.decryptString("");
					s += CipherTableWorker.decryptString("") + data.slots[2];
					s += CipherTableWorker.decryptString("") + data.slots[3];
				} else {
					if (this.level > 0) {
						details += CipherTableWorker.decryptString("") + this.level;
					}
					s += CipherTableWorker.decryptString("") + data.name; 
					s += CipherTableWorker.decryptString("") + details; 

					// Label lookups by targetIndex happen only for sprites outside 79–137 whose
					// type is 14–18.
					if (data.spriteId < 79 || data.spriteId > 137) {
						if (data.typeId != 13 &&  isMidTier(data.typeId)) {
							s += CipherTableWorker.decryptString("") + labels[this.targetIndex];
						}
					}
					
					// Applies to spriteIds 114–137 only.
					if (data.spriteId > 113 && data.spriteId <= 137 && data.typeId != 13) {
						s += CipherTableWorker.decryptString("") + GameResources.subLabels[this.targetIndex];
					}
					// With flag 0 the rate grows by 1000 per level; otherwise it grows by 1. For
					// example, rate 500 and level 2 give 2500 or 502.
					if (data.flag == 0) {
						s += CipherTableWorker.decryptString("") + GameCanvas.formatNumber(data.rate + this.level * 1000)
								+ CipherTableWorker.decryptString("") + CipherTableWorker.decryptString("");
					} else {
						s += CipherTableWorker.decryptString("") + GameCanvas.formatNumber(data.rate + this.level)
								+ CipherTableWorker.decryptString("");
					}
					if (this.bonusValue != -1) {
						s += CipherTableWorker.decryptString("") + this.bonusValue;
					}
					s += CipherTableWorker.decryptString("") + this.power; 
					if (data.level != -1 && data.typeId != 13) {
						s += CipherTableWorker.decryptString("") + OptionsScreen.levelData[this.targetIndex][OptionsScreen.optionIndex].statusText;	
					}
					final int[] atrs = GameResources.computeStats(this.typeCode, this.levelId, data.typeId);

					// Applies to typeIds 0, 1, 10, 11 and 14–18. For example, if atrs[1] is 250,
					// layoutMode 0 yields atrs[1] = 25 and atrs[6] = 250; any other layoutMode
					// yields atrs[1] = 250 and atrs[6] = 25.
					if (data.typeId < 2 || data.typeId == 10 || data.typeId == 11 || isMidTier(data.typeId)) {
						if (layoutMode == 0) {
							final int temp = atrs[1];
							atrs[1] = atrs[1] / 10;
							atrs[6] = temp;
						} else {
							atrs[6] = atrs[1] / 10;
						}
					}
					
					// Only the stats flagged in the type's slotAllowed row are printed; for
					// example, typeId 9 prints stats 0 and 4.
					for (int i = 0; i < 10; i++) {
						if (slotAllowed[data.typeId][i]) {
							s +=  CipherTableWorker.decryptString("")
									+ statNames[i]+ CipherTableWorker.decryptString("") + atrs[i];
						}
					}
				}
				// This flag line is appended for every state-3 record, including 264–267.
				if (data.flag > 0) {
					s += formatParts(CipherTableWorker.decryptString("") + data.flag + CipherTableWorker.decryptString(""),
							CipherTableWorker.decryptString(""));
				}
			}	
		} catch (Exception ex) {
			
		}
		return s;
	}

	/**
	 * Unlike describe, this has no state check. It upper-cases the tag, always passes false to
	 * getKind, and adds OptionsScreen status text when targetIndex is set.
	 */
	public final String buildSummary(){
		String base = "";
		String term = ""; 
		
		final LevelData data = GameResources.findLevel(this.levelId);
		if (this.level > 0) {
			term += Messages.t("") + this.level;
		}
		term += Messages.t("") + Unit.categoryNames[this.categoryIndex];
		if (this.modeIndex > -1) {
			term += Messages.t("") + Unit.modeNames[this.modeIndex];
		}
		if (this.variantIndex > -1) {
			term += Messages.t("") + Unit.variantNames[this.variantIndex];
		}
		base = base + formatParts(data.name + term,
				this.category + "");
		
		if (!this.tag.equals("")) {
			base += Messages.t("") + this.tag.toUpperCase()
					+  Messages.t("");
		}
		
		
		if (this.bonusValue != -1) {
			base += Messages.t("") + this.bonusValue;
		}
		
		base += Messages.t("") + this.power;
		
		if (this.targetIndex != -1) {
			base += Messages.t("") + OptionsScreen.levelData[this.targetIndex][OptionsScreen.optionIndex].statusText;
		}
		
		for (byte b = 0; b < this.modifiers.size(); b = (byte) (b + 1)) {
			Stat stat = (Stat) this.modifiers.elementAt(b);
			
			base += formatParts(
					stat.getLabel(targetIndex) + stat.getValueText()
							+ (stat.isToggle() ? Messages.t("") : ""),
							stat.getKind(false) + "");
		}
		
		if (this.stateIndex > 0) {
			base += Messages.t("") + GameCanvas.formatNumber(this.stateIndex);
			String countText = this.stateIndex + Messages.t("")
					+ GameCanvas.formatNumber(this.stateIndex);
		}
		return base;
	}

	/**
	 * Keeps units whose category equals the argument exactly, in list order.
	 */
	public static Vector listByCategory(int category) {
		final Vector list = new Vector();
		for (int i = 0; i < GameState.units.size(); i++) {
			final Unit unit = (Unit) GameState.units.elementAt(i);
			if (unit.category == category) {
				list.addElement(unit);
			}
		}
		return list;
	}
	/**
	 * Keeps units whose category differs from id and whose type is low tier (below 13).
	 */
	public static Vector listOtherCategory(int id) {
		final Vector list = new Vector();
		for (int i = 0; i < GameState.units.size(); i++) {
			final Unit unit = (Unit) GameState.units.elementAt(i);
			if (unit.category != id && Unit.isLowTier(GameResources.findLevel(unit.levelId).typeId)) {
				list.addElement(unit);
			}
		}
		return list;
	}

	/**
	 * Keeps units in category id that have modeIndex 1 and a mid-tier type (14–18).
	 */
	public static Vector listByCategoryAndMode(int id, int variant) {
		final Vector list = new Vector();
		for (int i = 0; i < GameState.units.size(); i++) {
			final Unit unit = (Unit) GameState.units.elementAt(i);
			if (unit.category == id && unit.modeIndex == 1 && Unit.isMidTier(GameResources.findLevel(unit.levelId).typeId)) {
				list.addElement(unit);
			}
		}
		return list;
	}
	/**
	 * Skips units whose record has slots[9] equal to 1, whose lastIndex is nonzero, or whose
	 * minute timer is still set.
	 */
	public static Vector listAvailable() {
		final Vector list = new Vector();
		for (int i = 0; i < GameState.units.size(); i++) {
			final Unit unit = (Unit) GameState.units.elementAt(i);
			final TowerType data = GameResources.findLevel(unit.levelId);
			if (Unit.isEnabled(data.slots[9]) || unit.lastIndex != 0) {
				continue;
			}
			if (unit.remainingMinutes != 0) {
				continue;
			}
			list.addElement(unit);
		}
		return list;
	}
	public static Vector listLowTier() {
		final Vector list = new Vector();
		for (int i = 0; i < GameState.units.size(); i++) {
			final Unit unit = (Unit) GameState.units.elementAt(i);
			final LevelData data = GameResources.findLevel(unit.levelId);
			if (!Unit.isLowTier(data.typeId)) {
				continue;
			}
			if (unit.remainingMinutes != 0) {
				continue;
			}
			// Skips a unit only when its kind is not 1 and its category is 0, so either kind 1 or
			// a nonzero category keeps it.
			if (!(unit.kind == 1) && !(unit.category != 0)) {
				continue;
			}
			list.addElement(unit);
		}
		return list;
	}
	/**
	 * Keeps every unit except those whose record has slots[9] equal to 1.
	 */
	public static Vector listVisible() {
		final Vector list = new Vector();
		for (int i = 0; i < GameState.units.size(); i++) {
			final Unit unit = (Unit) GameState.units.elementAt(i);
			final TowerType data = GameResources.findLevel(unit.levelId);
			if (Unit.isEnabled(data.slots[9])) {
				continue;
			}
			list.addElement(unit);
		}
		return list;
	}
	/**
	 * Draws the sprite, and for levels above 12 draws a spinner framed with the colour at level -
	 * 13. Each call turns it by 3, so it steps from 66 to 69 and then back to 0.
	 */
	public final void drawIcon(Graphics g, int xPos, int yPos) {
		final LevelData data = GameResources.findLevel(this.levelId);
		ImageCache.drawSprite(g, data.spriteId, xPos, yPos);
		if (this.level > 12) {
			GameResources.drawSpinner(g, xPos-9, yPos-9, 17, 17, this.spinAngle, Unit.frameColors[this.level - 13],16516369);
			this.spinAngle += 3;
			if (this.spinAngle > 68) {
				this.spinAngle = 0;
			}
		}
	}

	/**
	 * Nulls every table and sets layoutMode to 0. The text builders index these tables, so
	 * initStatics must run again before they are called.
	 */
	public static void clears() {
		typeLabels = null;
		dungeonLabels = null;
		midTierLabels = null;
		statNames = null;
		tierNames = null;
		modeNames = null;
		variantNames = null;
		categoryNames = null;
		slotAllowed = null;
		frameColors = null;
		layoutMode = 0;
	}

   public int agility;
   public int altId;
   public boolean busy;
   public Vector children;
   public int colorCode;
   public int columnKey;
   public int condition;
   public int copies;
   public int costValue;
   public int costs;
   public int damage;
   public int defense;
   public int durCur;
   public int durability;
   public int element;
   public boolean equipped;
   public int experience;
   public int extraFlags;
   public int extraLevel;
   public short facing;
   public byte flagCode;
   public int gradeLevel;
   public int groupCode;
   public boolean hasOverlay;
   public boolean highlighted;
   public int hp;
   public int id;
   public boolean initialized;
   public int itemCode;
   public short itemId;
   public short itemKey;
   public int labelIndex;
   public int levelCode;
   public int levelIndex;
   public boolean locked;
   public int luck;
   public int mana;
   public int maxHp;
   public int maxValue;
   public int minValue;
   public int modifierSlots;
   public int offsetY;
   public boolean owned;
   public int ownerId;
   public String ownerName;
   public int phase;
   public int posX;
   public int posY;
   public int powerValue;
   public int priceValue;
   public int quality;
   public int quantity;
   public int range;
   public int rarityCode;
   public boolean ready;
   public boolean refreshed;
   public int remaining;
   public boolean requested;
   public boolean seen;
   public boolean selected;
   public byte side;
   public int slotCode;
   public int slotCount;
   public int slotKey;
   public short speed;
   public int speedValue;
   public int stackSize;
   public int startTick;
   public InventoryScreen stats;
   public int status;
   public byte subType;
   public static String subtitle;
   public int team;
   public int tier;
   public int timeLeft;
   public int typeFlag;
   public int typeId;
   public int usableCount;
   public boolean valid;
   public int variant;
   public int viewX;
   public int viewY;
   public int weight;
}
