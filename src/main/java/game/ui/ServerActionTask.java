package game.ui;

import java.util.Vector;

/**
 * Menu command and background worker that repeatedly sends an action for the
 * selected item and checks the result against a chosen filter, either for a
 * single item or cycling through all item entries.
 */
public class ServerActionTask extends Thread implements Command2 {
	
	public static boolean connecting;
	
	/** Item entry being processed. */
	public static Item2 currentEntry;
	
	/** Reference to spell management screen for UI updates. */
	private SpellScreen session;
	
	/** Command code dispatched by execute(); also selects the loop run by run(). */
	private int action;
	
	/** Delay in milliseconds between server requests. */
	private static long delayMillis;
	
	/** Selected profile captured at construction. */
	private static Profile selectedServer;
	
	/** Equipped profile captured at construction. */
	private static Profile sourceServer;
	
	private Thread worker;
	
	/** Current item entry index for iteration. */
	private static int index;
	
	/** Action code (998 or 999) that last opened the menu controller. */
	public static int lastAction;
	
	/** Filter text chosen in the filter menu. */
	private static String filterText;
	
	/** Index of current filter option in the filter menu. */
	private static int filterIndex;
	
	/** Toggle that starts the item list loader when enabled. */
	public static boolean showAll;
	
	/** Selects which stat text is matched in modes 2 and 3. */
	private static boolean verboseMode;
	
	static {
		Bootstrap.init(51);
		cinitclone();
	}
	
	/**
	 * Creates a new server action task.
	 * Captures current spell state from the session for use in operations.
	 *
	 * @param session the spell management screen
	 * @param action  the command code to dispatch
	 */
	ServerActionTask(SpellScreen session, int action) {
		this.action = action;
		this.session = session;
		if (SpellScreen.equippedSpell != null && SpellScreen.selectedSpell != null) {
			sourceServer = SpellScreen.equippedSpell;
			selectedServer = SpellScreen.selectedSpell;
		}
		if (SpellScreen.selectedItem != null) {
			currentEntry = SpellScreen.selectedItem;
		}
	}
	
	/**
	 * Builds the status label. In mode 4 joins the two selected ids; otherwise
	 * returns the label for the current filter index.
	 *
	 * @return the current filter/status label string
	 */
	private String getStatusLabel() {
	    String[] opts = {Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label("")};
	    return session.mode == 4 ? OptionsScreen.selectedIds[0] + Labels.label("") + OptionsScreen.selectedIds[1] : opts[filterIndex];
	}
	
	/**
	 * Builds and shows the main menu. Which entries appear depends on the
	 * screen mode and on config flag 17.
	 */
	private void buildMenu() {
	    Vector menu = new Vector();
	    if (session.mode == 1) {
	        menu.addElement(new MenuItem2(session.mode == 2 || session.mode == 3 ? CipherWorker.decrypt("") : CipherWorker.decrypt(""), new ServerActionTask(session, 999)));
	        if (RemoteConfigLoader.flags[17]) {
	            menu.addElement(new MenuItem2(CipherWorker.decrypt(""), new ServerActionTask(session, 998)));
	            menu.addElement(new MenuItem2(CipherWorker.decrypt("") + (showAll ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new ServerActionTask(session, 997)));
	        }
	    }
	    if (session.mode != 1) {
	        menu.addElement(new MenuItem2(session.mode == 2 || session.mode == 3 ? CipherWorker.decrypt("") : CipherWorker.decrypt(""), new ServerActionTask(session, 1000)));
	        menu.addElement(new MenuItem2(session.mode == 2 || session.mode == 3 ? CipherWorker.decrypt("") : CipherWorker.decrypt(""), new ServerActionTask(session, 1)));
	        if (session.mode == 2 || session.mode == 3) {
	            menu.addElement(new MenuItem2(CipherWorker.decrypt("") + (verboseMode ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new ServerActionTask(session, 1992)));
	        }
	        if (RemoteConfigLoader.flags[17]) {
	            menu.addElement(new MenuItem2(CipherWorker.decrypt(""), new ServerActionTask(session, 3)));
	        }
	        if (session.mode != 1 && session.mode == 4) {
	            menu.addElement(new MenuItem2(CipherWorker.decrypt("") + getStatusLabel(), new ServerActionTask(session, 2)));
	        }
	        if (session.mode == 0) {
	            menu.addElement(new MenuItem2(CipherWorker.decrypt("") + (filterText.equals("") ? CipherWorker.decrypt("") : filterText), new ServerActionTask(session, 666)));
	        }
	        menu.addElement(new MenuItem2(CipherWorker.decrypt("") + delayMillis + CipherWorker.decrypt(""), new ServerActionTask(session, 777)));
	    }
	    MainCanvas.loader.showMenu(menu, 0);
	}
	
	/**
	 * Shows the filter sub-menu with the 8 filter options.
	 * Choosing one sets filterText and filterIndex in execute().
	 */
	public void showFilterMenu() {
	    String[] opts = {Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
	    Vector menu = new Vector();
	    for (int i = 0; i < opts.length; i++) {
	        menu.addElement(new MenuItem2(opts[i], new ServerActionTask(session, 2000 - i)));
	    }
	    MainCanvas.loader.showMenu(menu, 3);
	}
	
	/**
	 * Shows a number input prompt for setting the check delay (10-9999 ms).
	 */
	public final void promptDelay() {
	    MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new ServerActionTask(session, 888), 1, 4, true);
	    MainCanvas.activeLayer = MainCanvas.mapScreen;
	}
	
	/**
	 * Main command dispatcher. Routes each action constant to the
	 * appropriate menu, filter selection, starter, or input prompt.
	 */
	@Override
	public final void execute() {
	    switch (action) {
	        case 0:
	            buildMenu();
	            return;
	        case 1:
	            if (currentEntry == null || SpellScreen.selectedItem == null || session.mode == 0 && filterIndex < 0) {
	                MainCanvas.showTextIfAllowed(Strings.get(""));
	                return;
	            }
	            SunScreen.line1Text = Strings.get("");
	            SunScreen.showingHints = true;
	            start();
	            return;
	        case 2:
	            new OptionsScreen(session).showForm();
	            return;
	        case 3:
	            SunScreen.line1Text = Strings.get("");
	            SunScreen.showingHints = true;
	            start();
	            return;
	        case 666:
	            showFilterMenu();
	            return;
	        case 777:
	            promptDelay();
	            return;
	        case 888:
	            try {
	                int newDelay = Integer.parseInt(MainCanvas.mapScreen.inputField.getText());
	                if (newDelay >= 10 && newDelay <= 9999) {
	                	delayMillis = newDelay;
	                    MainCanvas.clearLayer();
	                }
	            } catch (Exception e) {
	                MainCanvas.showTextIfAllowed(Strings.get(""));
	            }
	            return;
	        case 997:
	            showAll = !showAll;
	            if (showAll) {
	                new ItemListLoader().start();
	            }
	            buildMenu();
	            return;
	        case 998:
	        case 999:
	            lastAction = action;
	            new MenuController(session).loadMenu();
	            return;
	        case 1000:
	            new MenuController(session).refreshMenu();
	            return;
	        case 1992:
	            verboseMode = !verboseMode;
	            buildMenu();
	            return;
	        case 1993:
	            filterText = Strings.get("");
	            filterIndex = 7;
	            return;
	        case 1994:
	            filterText = Strings.get("");
	            filterIndex = 6;
	            return;
	        case 1995:
	            filterText = Strings.get("");
	            filterIndex = 5;
	            return;
	        case 1996:
	            filterText = Strings.get("");
	            filterIndex = 4;
	            return;
	        case 1997:
	            filterText = Strings.get("");
	            filterIndex = 3;
	            return;
	        case 1998:
	            filterText = Strings.get("");
	            filterIndex = 2;
	            return;
	        case 1999:
	            filterText = Strings.get("");
	            filterIndex = 1;
	            return;
	        case 2000:
	            filterText = Strings.get("");
	            filterIndex = 0;
	            return;
	        default:
	            return;
	    }
	}
	
	/**
	 * Thread entry point. Routes to check or entry loop based on action.
	 */
	@Override
	public final void run() {
		if (action == 1) {
			runCheckLoop();
		}
		if (action == 3) {
			runEntryLoop();
		}
	}
	
	/**
	 * Repeatedly sends the action for the selected item, waits for the
	 * response and evaluates it, until a match is found or the loop is
	 * stopped.
	 */
	private void runCheckLoop() {
	    while (SunScreen.showingHints) {
	        try {
	            MainCanvas.activeLayer = null;
	            sendAction();
	            while (SunScreen.showingHints && MainCanvas.activeLayer == null) {
	                Thread.sleep(32L);
	            }
	            Thread.sleep(delayMillis);
	            if (!checkServerStatus()) {
	                SpellScreen spellScreen = session;
	                spellScreen.savedDrop = spellScreen.dropButton;
	                session.setMode(session.mode, true);
	                MainCanvas.activeLayer = null;
	                continue;
	            }
	            SunScreen.showingHints = false;
	            MainCanvas.showTextIfAllowed(Strings.get("") + (session.mode == 2 || session.mode == 3 ? (verboseMode ? Strings.get("") : Strings.get("")) : getStatusLabel()));
	            SunScreen.line1Text = "";
	            return;
	        } catch (Exception e) {
	        }
	    }
	}
	
	/**
	 * Iterates through all item entries in the list, sending requests for
	 * each one until it matches, and reports once all are done.
	 */
	private void runEntryLoop() {
	    while (SunScreen.showingHints) {
	        try {
	            SpellScreen.selectedItem = currentEntry = (Item2) SpellScreen.itemList.elementAt(index);
	            if (!checkEntryStatus(currentEntry)) {
	                sendAction();
	                while (SunScreen.showingHints && MainCanvas.activeLayer == null) {
	                    Thread.sleep(32L);
	                }
	                Thread.sleep(delayMillis);
	                SpellScreen spellScreen = session;
	                spellScreen.savedDrop = spellScreen.dropButton;
	                session.setMode(session.mode, true);
	                MainCanvas.activeLayer = null;
	            } else if (++index >= SpellScreen.itemList.size()) {
	                index = 0;
	                SunScreen.showingHints = false;
	                SunScreen.line1Text = "";
	                String description = Labels.label("");
	                String filterName = "";
	                if (session.mode == 0) {
	                    filterName = filterText;
	                }
	    	        if (session.mode == 2 || session.mode == 3){
	    	            filterName =  verboseMode ? Labels.label("") : Labels.label("");
	    	        }
	                if (session.mode == 4) {
	                    filterName = OptionsScreen.selectedIds[0] + Labels.label("") + OptionsScreen.selectedIds[1];
	                }
	                MainCanvas.showTextIfAllowed(description + filterName);
	                return;
	            }
	        } catch (Exception e) {
	            GameUtil.sleep(delayMillis);
	        }
	    }
	    index = 0;
	    SunScreen.line1Text = "";
	    SunScreen.showingHints = false;
	}
	
	/**
	 * Checks if any of the 14 keys is pressed.
	 *
	 * @return true if any of the 14 keys are held
	 */
	private boolean anyKeyHeld() {
		int i = 0;
		while (i < 14) {
			boolean isKeyHeld = MainCanvas.consumeKey(i);
			if (isKeyHeld) {
				return true;
			}
			i++;
		}
		return false;
	}
	
	/**
	 * Evaluates whether the server response matches the desired filter.
	 * Handles error messages, filter matching for different modes, and
	 * stat-based verification for detailed checks.
	 *
	 * @return true if a match was found and the loop should stop
	 */
	private boolean checkServerStatus() {
	    if (SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get(""))) {
	        SunScreen.showingHints = false;
	        SunScreen.line1Text = "";
	        MainCanvas.showTextIfAllowed(Strings.get(""));
	        return false;
	    }
	    if (session.mode == 0) {
	        String[] filters = {Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
	        switch (filterIndex) {
	            case 4:
	                return SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get(""));
	            case 5:
	                return SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get(""));
	            case 6:
	                return SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get(""));
	            case 7:
	                return SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get("")) || SunScreen.lastMessage.contains(Strings.get(""));
	            default:
	                return SunScreen.lastMessage.contains(filters[filterIndex]);
	        }
	    } else if (session.mode == 2 || session.mode == 3) {
	        Item2 gearItem = (Item2) SpellScreen.itemList.elementAt(session.itemIndex);
	        GameAssets.findTemplate(gearItem.templateId);
	        String statString = "";
	        for (byte statIndex = 0; statIndex < gearItem.modifiers.size(); statIndex++) {
	            ItemStat stat = (ItemStat) gearItem.modifiers.elementAt(statIndex);
	            String statDescription = String.valueOf(stat.getText(gearItem.levelIndex)) + stat.getDisplayValue() + (stat.isPercent() ? Strings.get("") : "");
	            statString = String.valueOf(statString) + Item2.joinParts(statDescription, String.valueOf(stat.getType(gearItem.mode == 1)));
	        }
	        if (statString == null) {
	            return false;
	        }
	        if (verboseMode) {
	            return statString.contains(Strings.get(""));
	        }
	        return statString.contains(Strings.get("")) || statString.contains(Strings.get(""));
	    } else if (session.mode == 4) {
	        return SunScreen.lastMessage.contains(OptionsScreen.selectedNames[0]) || SunScreen.lastMessage.contains(OptionsScreen.selectedNames[1]);
	    }
	    return false;
	}
	
	/**
	 * Evaluates whether a single item entry from the list matches the desired filter.
	 *
	 * @param entry the item entry to check
	 * @return true if the entry matches the filter criteria or should be skipped
	 */
	private boolean checkEntryStatus(Item2 entry) {
	    if (entry.kind != 1) {
	        return true;
	    }
		if (SunScreen.lastMessage.contains(CipherWorker.decrypt("")) || SunScreen.lastMessage.contains(CipherWorker.decrypt(""))) {
	        SunScreen.resetFlags();
	        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
	        return true;
	    }
	    GameAssets.findTemplate(entry.templateId);
	    String entryStatString = "";
	    for (byte entryStatIndex = 0; entryStatIndex < entry.modifiers.size(); entryStatIndex++) {
	        ItemStat entryStat = (ItemStat) entry.modifiers.elementAt(entryStatIndex);
	        String entryStatDescription = String.valueOf(entryStat.getText(entry.levelIndex)) + entryStat.getDisplayValue() + (entryStat.isPercent() ? CipherWorker.decrypt("") : "");
	        entryStatString = String.valueOf(entryStatString) + Item2.joinParts(entryStatDescription, String.valueOf(entryStat.getType(entry.mode == 1)));
	    }
	    if (session.mode == 2 || session.mode == 3) {
	        if (entryStatString == null) {
	            return false;
	        }
	        if (verboseMode) {
	            return entryStatString.contains(CipherWorker.decrypt(""));
	        }
	        return entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt(""));
	    } else if (session.mode == 4) {
	        boolean result = false;
	        if (entryStatString.contains(OptionsScreen.selectedIds[0]) && entryStatString.contains(OptionsScreen.selectedIds[1])) {
	            result = true;
	        }
	        return result;
	    } else if (session.mode == 0) {
	        switch (filterIndex) {
	            case 4:
	                return entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt(""));
	            case 5:
	                return entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt(""));
	            case 6:
	                return entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt(""));
	            case 7:
	                return entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt("")) || entryStatString.contains(CipherWorker.decrypt(""));
	            default:
	                return entryStatString.contains(filterText);
	        }
	    } else {
	        return false;
	    }
	}
	
	/**
	 * Sends the appropriate server action packet based on the current mode.
	 */
	public void sendAction() {
		if (!SunScreen.showingHints) {
			return;
		}
		session.selectedIndex = -1;
		if (SpellScreen.spellList.size() <= 0) {
			MainCanvas.showTextIfAllowed(Strings.get(""));
			return;
		}
		if (SpellScreen.selectedItem != null) {
			if (session.mode == 0 || session.mode == 2 || session.mode == 3 || session.mode == 4) {
				if (SpellScreen.selectedSpell != null) {
					if (session.mode == 0) {
						PacketSender.getInstance().sendFourFieldsB(SpellScreen.selectedItem.level, 1, SpellScreen.selectedSpell.code, SpellScreen.selectedSpell.flagged ? 1 : 0);
						SpellScreen spellScreen = session;
						spellScreen.savedDrop = session.dropButton;
						session.enterSpellSelection();
						return;
					}
					if (session.mode == 2) {
						PacketSender.getInstance().sendFourFieldsB(SpellScreen.selectedItem.level, 2, SpellScreen.selectedSpell.code, SpellScreen.selectedSpell.flagged ? 1 : 0);
						SpellScreen spellScreen2 = session;
						spellScreen2.savedDrop = session.dropButton;
						return;
					}
					if (session.mode == 4) {
						if (SpellScreen.equippedSpell != null) {
							int flag = SpellScreen.equippedSpell.flagged ? 1 : 0;
							short spellA = SpellScreen.equippedSpell.code;
							int flagB = SpellScreen.selectedSpell.flagged ? 1 : 0;
							short spellB = SpellScreen.selectedSpell.code;
							int type = 5;
							short option = SpellScreen.selectedItem.level;
							int cmd = -68;
							PacketSender poster = PacketSender.getInstance();
							PacketStream pst = new PacketStream((byte) cmd);
							try {
								pst.getDataOutput().writeByte(type);
								pst.getDataOutput().writeShort(option);
								pst.getDataOutput().writeShort(spellB);
								pst.getDataOutput().writeByte(flagB);
								pst.getDataOutput().writeShort(spellA);
								pst.getDataOutput().writeByte(flag);
							} catch (Exception e) {
								e.printStackTrace();
							}
							poster.connection.send(pst);
							SpellScreen spellScreen3 = session;
							spellScreen3.savedDrop = session.dropButton;
							return;
						}
						MainCanvas.showTextIfAllowed(Strings.get(""));
						return;
					}
					PacketSender.getInstance().sendFourFieldsB(SpellScreen.selectedItem.level, 3, SpellScreen.selectedSpell.code, SpellScreen.selectedSpell.flagged ? 1 : 0);
					SpellScreen spellScreen4 = session;
					spellScreen4.savedDrop = session.dropButton;
					return;
				} else {
					MainCanvas.showTextIfAllowed(session.mode == 4 ? Strings.get("") : Strings.get(""));
					return;
				}
			} else if (SpellScreen.selectedSpell == null) {
				MainCanvas.showTextIfAllowed(Strings.get(""));
				return;
			}
		}
		MainCanvas.showTextIfAllowed(Strings.get(""));
	}
	
	/**
	 * Sets the default values of the static fields; run at class load.
	 */
	public static void cinitclone() {
		connecting = false;
		verboseMode = false;
		showAll = false;
		filterText = "";
		filterIndex = -1;
		lastAction = 0;
		index = 0;
		delayMillis = 250L;
	}
	
	/**
	 * Clears all static state.
	 */
	public static void clears() {
		connecting = false;
		currentEntry = null;
		delayMillis = 0L;
		selectedServer = null;
		sourceServer = null;
		index = 0;
		lastAction = 0;
		filterText = null;
		filterIndex = 0;
		showAll = false;
		verboseMode = false;
	}
}
