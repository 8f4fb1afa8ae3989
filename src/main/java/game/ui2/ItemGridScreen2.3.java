package game.ui2;

import java.util.Vector;

public final class ItemGridScreen2 extends BaseScreen {

	public static ItemGridScreen2 instance;

	public int viewWidth;

	public int cursor;

	public int columns = 7; // 列数

	public int rows;

	public int cellSize; // 每个格子的像素尺寸

	private int panelX;

	private int panelY;

	private String[] labelNames;

	public String breadcrumb; // 面包屑名字

	private String previousBreadcrumb;

	public Vector items;

	private Vector shownEntries;

	public boolean cursorHidden;

	private boolean hasSelection;

	private int rowIndex;

	public static int scrollX; // 水平偏移量（像素）

	public static int currentCategory; // 当前所在分类

	private static int lastAction;

	public static byte[] imageData;

	private Vector pendingItems;

	public Vector entries;

	public Vector columnItems;

	public Vector rowItems;

	public Vector footerItems;

	public Vector filteredUnits;

	private Unit2[] slots;

	private short[][] cellFlags; // 格子坐标数组（x, y 像素坐标）

	public static byte groupId; // 组ID

	public static Actor activeOverlay;

	public static boolean fastMode;

	public static byte selectedGroup;

	int scrollIndex;

	int lastCategory; // 最近一次非零的分类

	public int originY;

	public int originX;

	public int activeIndex;

	private void filterUnits() {
		this.filteredUnits = new Vector();
		int i = Actor.allUnits.size();
		
		for (int j = 0; j < i; j++) {
			Unit2 unit1 = (Unit2) Actor.allUnits.elementAt(j);
			byte b = (Resources.findUnitTemplate(unit1.templateId)).category;
			if ((b == 14 || b == 15 || b == 16 || b == 17 || b == 18) && unit1.groupId == groupId)
				this.filteredUnits.addElement(unit1); 
		} 
	}

	private void rebuildMenu() {
		lastAction = 0;
		super.leftItem = null;
		hasSelection = false; // 重置选择状态
		this.shownEntries = null;
		this.cellFlags = null;
		this.items.removeAllElements();
		this.panelX = 1;
		this.panelY = 35;
		if (imageData.length > 1) {
			this.previousBreadcrumb = this.breadcrumb;
			this.breadcrumb = this.labelNames[imageData[currentCategory]];
		} 
		this.scrollIndex = 0;
		if (imageData[currentCategory] != 0)
			lastCategory = currentCategory; 
		String str = Strings.get("");
		new StringBuffer(str).append(imageData[currentCategory]).toString();

		int i;
		Vector vector;
		switch ((i = imageData[currentCategory])) {
		default:
			break;
			
		case 0:
			hasSelection = true;
			setItems(buildEntries());
			setViewport(126, 90, 7, rows, 18, 18);
			if (Game.playScreen.state.level <= 1) {
				super.leftItem = new MenuItem(Strings.get(""), new RefreshAction(this));
				break;
			} 
			super.leftItem = new MenuItem(Strings.get(""), new MenuAction3(this));
			break;
		case 31:
			this.panelX += 5;
			this.panelY -= 2;
			setViewport(117, 104, 2, 5, 97, 21);
			break;
		case 21:
			this.panelX++;
			this.panelY -= 6;
			setItems(this.items);
			setViewport(126, 110, 3, 5, 20, 23);
			clearPanelState();
			refreshLayout();
			break;
		case 22:
		case 23:
			hasSelection = true;
			this.panelX += 9;
			this.panelY += 0;
			this.cursor = 0;
			pageCursor(0);
			setViewport(108, 90, 6, this.rows, 18, 18);
			clearPanelState();
			super.leftItem = new MenuItem((this.imageData[currentCategory] == 22) ? Strings.get("") : Strings.get("") , new MenuSelectAction2(this));
			break;
		case 20:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			prepareNameField();
			setItems(this.items);
			super.leftItem = new MenuItem(Strings.get(""), new SelectTargetTask(this));
			this.breadcrumb = new StringBuffer(String.valueOf(this.breadcrumb)).append(Strings.get("")).append(currentCategory + 1).toString();
			break;
		case 29:
			setItems(buildRowButtons());
			int j = 0;
			for (int b = 0; b < (Game.playScreen.storage).length; b++) {
				if (Game.playScreen.storage[b].count > 0)
					j++; 
			} 
			for (int b1 = 0; b1 < (Game.playScreen.bonuses).length; b1++) {
				if (Game.playScreen.bonuses[b1].count > 0)
					j++; 
			} 
			if (j < 5)
				j = 5; 
			setViewport(126, 100, 1, j, 126, 20);
			this.cursorHidden = true;
			break;
		case 28:
			this.panelX++;
			this.panelY -= 4;
			i = this.rowItems.size() / 2;
			if (i < 6)
				i = 6; 
			setViewport(126, 108, i, 3, 20, 18);
			centerItem = new MenuItem(Strings.get(""), new PauseAction(this));
			super.leftItem = new MenuItem(Strings.get(""), new RefreshAction10(this));
			break;
		case 0x1B:
			hasSelection = true;
			this.panelX -= 4;
			this.panelY -= 2;
			if (this.pendingItems == null)
				this.pendingItems = new Vector(); 
			setViewport(134, 95, 1, this.pendingItems.size(), 130, 15);
			super.leftItem = new MenuItem(Strings.get(""), new ResumeAction7(this));
			break;
		case 10:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			populateVisible(Game.playScreen.pending);
			setItems(this.items);
			super.leftItem = new MenuItem(Strings.get(""), new ClientWrapper(this));
			break;
		case 32:
			this.panelX++;
			this.panelY -= 4;
			setViewport(126, 108, 5, 1, 20, 18);
			this.cellFlags = new short[5][];
			this.cellFlags[0] = new short[] { (short)(this.viewWidth / 2 - 44), 0 };
			this.cellFlags[1] = new short[] { (short)(this.viewWidth / 2 + 26), 0 };
			this.cellFlags[2] = new short[] { (short)(this.viewWidth / 2 - 10), 20 };
			this.cellFlags[3] = new short[] { (short)(this.viewWidth / 2 - 44), 42 };
			this.cellFlags[4] = new short[] { (short)(this.viewWidth / 2 + 26), 42 };
			for (i = 0; i < this.slots.length; i++)
				this.slots[i] = null; 
			filterUnits();
			this.rowItems = new Vector();
			this.centerItem = new MenuItem("", new RefreshMenuAction2(this));
			super.leftItem = new MenuItem(Strings.get(""), new SubmitAction(this));
			break;
		case 6:
			hasSelection = true;
			this.panelX -= 4;
			this.panelY -= 2;
			loadSlotData();
			setViewport(134, 95, 1, this.pendingItems.size(), 130, 15);
			this.pendingItems.removeAllElements();
			break;
		case 5:
			hasSelection = true;
			this.panelX -= 4;
			this.panelY -= 2;
			setViewport(134, 95, 1, Actor.pendingList.size(), 130, 32);
			break;
		case 4:
			this.centerItem = null;
			hasSelection = true;
			this.panelX -= 4;
			this.panelY -= 2;
			setViewport(134, 95, 1, 10, 50, 12);
			break;
		case 3:
			this.leftItem = null;
			this.panelX += 5;
			this.panelY += 7;
			this.cursor = 0;
			setViewport(114, 30, Game.playScreen.state.getSlotCount(), 1, 23, 20);
			break;
		case 2:
			this.panelY += 13;
			setViewport(124, 94, 1, 5, 125, 19);
			break;
		case 8:
			this.panelX += 9;
			this.panelY -= 5;
			this.breadcrumb = Strings.get("");
			this.centerItem = new MenuItem(Strings.get(""), new RefreshAction8(this));
			super.leftItem = new MenuItem(Strings.get(""), new ShowDialogCommand(this));
			break;
		case 30:
			setItems(buildRowButtons());
			setViewport(126, 100, 1, 6, 126, 20);
			this.cursorHidden = true;
			break;
		case 1:
			this.panelX += 5;
			this.panelY -= 2;
			setViewport(117, 104, 3, 5, 97, 21);
			vector = new Vector();
			if (Game.playScreen.state.menuId != -1)
				vector.addElement(new MenuItem(Strings.get(""), new ShowAboutCommand(this))); 
			if (Game.playScreen.state.hasHelp)
				vector.addElement(new MenuItem(Strings.get(""), new OpenHelpAction(this))); 
			if (vector.size() == 1) {
				super.leftItem = (MenuItem)vector.elementAt(0);
				break;
			} 
			if (vector.size() == 2)
				super.leftItem = new MenuItem(Strings.get(""), new ShowListAction2(this, vector)); 
			break;
		case 7:
			this.panelX += 5;
			this.panelY += 7;
			super.leftItem = null;
			clearPanelState();
			break;
		case 24:
			hasSelection = true;
			setViewport(126, 90, 7, this.rows, 18, 18);
			setItems(buildItemList());
			super.leftItem = new MenuItem(Strings.get(""), new MenuActionThread(this, 1999));
			break;
		case 25:
			this.cursorHidden = false;
			this.panelX++;
			this.panelY -= 4;
			setItems(this.items);
			setViewport(126, 110, 3, 5, 20, 23);
			if (fastMode) {
				refreshFilteredList(false, 1, selectedGroup);
			} else {
				this.breadcrumb = Strings.get("");
				refreshFilteredList(false, 2, selectedGroup);
			}
			this.centerItem = new MenuItem("", new DismissAction(this));
			refreshLayout();
			break;
		case 26:
			this.panelX++;
			this.panelY -= 4;
			setViewport(126, 108, 5, 1, 20, 18);
			this.cellFlags = new short[5][];
			this.cellFlags[0] = new short[] { (short)(this.viewWidth / 2 - 44), 20 };
			this.cellFlags[1] = new short[] { (short)(this.viewWidth / 2 + 26), 20 };
			this.cellFlags[2] = new short[] { (short)(this.viewWidth / 2 - 10), 43 };
			this.cellFlags[3] = new short[] { (short)(this.viewWidth / 2 - 44), 65 };
			this.cellFlags[4] = new short[] { (short)(this.viewWidth / 2 + 26), 65 };
			refreshFilteredList(true, 1, 0);
			this.rowItems = new Vector();
			this.centerItem = new MenuItem(Strings.get(""), new OpenMenuAction2(this));
			super.leftItem = new MenuItem(Strings.get(""), new CountCheckCommand(this));
			break;
		case 127:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			setPending(Game.playScreen.pending, -1);
			setItems(this.items);
			i = -1;
			super.leftItem = new MenuItem(Strings.get(""), new OpenOptionsCommand(this, -1));
			break;
		case 9:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			setPending(Game.playScreen.pending, -1);
			setItems(this.items);
			setRefreshAction(-1);
			break;
		case 11:
		case 12:
		case 13:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			setPending(Game.playScreen.pending, imageData[currentCategory] - 11);
			setItems(this.items);
			setRefreshAction(imageData[currentCategory] - 11);
			break;
		case 19:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			fillInventory();
			setItems(this.items);
			super.leftItem = new MenuItem(Strings.get(""), new PurchaseAction3(this));
			break;
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			setPending(Game.playScreen.pending, imageData[currentCategory] - 6);
			setItems(this.items);
			setRefreshAction(imageData[currentCategory] - 6);
			break;
		}
		if (this.cursor >= this.rows * this.columns - 1)
			this.cursor = 0; 
	}

	private Vector buildRowButtons() {
		int b = 0;
		Vector vector = new Vector();
		for (int b1 = 0; b1 < (Game.playScreen.storage).length; b1++) {
			int b2 = b1;
			if (Game.playScreen.storage[b1].count > 0)
				vector.addElement(new EmptyHolder(this, "", new ShowDialogCommand2(this), b2, b++)); 
		} 
		for (int b3 = 0; b3 < (Game.playScreen.bonuses).length; b3++) {
			int b4 = b3;
			if (Game.playScreen.bonuses[b3].count > 0)
				vector.addElement(new Unit2Holder(this, "", new EmptyCanvasAction(this), b4, b++)); 
		} 
		return vector;
	}

	protected final void saveLayout() {
		if (this.rowItems.size() == 0);

		byte[][] arrayOfByte = new byte[(this.footerItems.size())][6];
		for (int b = 0, b1 = this.rowItems.size(); b < b1; b++) {
			ItemRecord itemRecord = (ItemRecord)this.rowItems.elementAt(b);
			int b2 = this.footerItems.size();
			for (int b3 = 0; b3 < b2; b3++) {
				ParsedRecord parsedRecord = (ParsedRecord)this.footerItems.elementAt(b3);
				int i;
				if ((i = itemRecord.level - parsedRecord.level) <= 5) {
					arrayOfByte[b3][i] = (byte)itemRecord.quantity;
					break;
				} 
			} 
		} 
		String str = Strings.get("");
		Game.showChoice(str, new SaveTask(this, arrayOfByte));
	}

	protected final void showCellMenu() {
		boolean bool = ((this.cursor / this.columns < 2) ? true : false);
		ItemRecord itemRecord = null;
		if (bool) {
			if (this.cursor < this.rowItems.size())
				itemRecord = (ItemRecord)this.rowItems.elementAt(this.cursor); 
		} else if (this.cursor % this.columns < this.columnItems.size()) {
			itemRecord = (ItemRecord)this.columnItems.elementAt(this.cursor % this.columns);
		} 
		if (itemRecord == null)
			return; 
		ItemRecord itemRecord1 = itemRecord;
		Vector<MenuItem> vector = new Vector();
		vector.addElement(new MenuItem(bool ? LabelText.get("") : LabelText.get(""), new TimedCheckAction(this, bool, itemRecord1)));
		int x = this.cursor % this.columns * this.cellSize - scrollX;
		int y = this.cursor / this.columns * this.cellSize;
		short b1 = itemRecord.level;
		vector.addElement(new MenuItem(LabelText.get(""), new SendCellAction(this, b1, x, y)));
		Game.board.showList(vector, 2);
	}

	public final void preloadUnits() {
		int b = activeOverlay.units.size();
		for (int b1 = 0; b1 < b; b1++) {
			Unit2 unit2 = (Unit2)activeOverlay.units.elementAt(b1);
			Resources.findUnitTemplate(unit2.templateId);
		} 
	}

	private MenuItem makeItemButton(ItemRecord record, int x, int y) {
		return new MenuItem(LabelText.get(""), new MoveCommand(this, record, x, y));
	}

	public final Vector buildItemList() {
		Vector<SlotButton> buttons = new Vector();
		int size = this.entries.size();
		for (int i = 0; i < size; i++)
			buttons.addElement(new SlotButton(this, "", new DrawItemAction(this, i), i)); 
		return buttons;
	}

	protected final void showPopup(Unit2 unit, short paramShort) {
		clearDialog();
		Shop shop;
		Game.input.show(Strings.get(""), new NumberInputAction2(this, unit, paramShort), 1, 10, true);
		Game.overlay = shop = Game.input;
	}

	public final void useItem(Unit2 unit, short paramShort, int paramInt, boolean paramBoolean) {
		PacketSender.getInstance().sendItemUse(this.originY, this.originX, unit, paramShort, paramInt, paramBoolean);
	}
}
