package unnamed;

import java.util.Vector;

public final class InventoryScreen extends BaseScreen
{
	public static InventoryScreen instance;
	public int width;
	public int cursor;
	public int columnCount = 7;
	public int pageCount;
	public int cellSize;
	public static String[] labels;
	public Vector items;
	private Vector menuLines;
	public boolean refreshing;
	public boolean wrapping;
	public boolean choosing;
	public static int count;
	private static int menuHeight;
	public static int mouseX;
	public static int scrollX;
	public static int maxScroll;
	public static int stateIndex;
	public static byte[] cellTypes;
	public Vector fileItems;
	public Vector entries;
	private Unit[] slots;
	private short[][] cellOffsets;
	public static byte modeFlag;
	public static byte bitmapData;
	int pageIndex;
	private int selectedEntry;
	private String[] detailLines;
	private boolean dirty;
	int scrollLimit;
	int anchorIndex;
	private String[] commandLabels;
	private static byte[][] cellBytes;

	private void initCancelCommand() {
		super.leftItem = new MenuItem2(cellTypes[stateIndex] == 21 ? Messages.t("") : Messages.t(""), new ConnectionCheckAction(this));
	}

	public final void drawRows() {
		int row = this.cursor / this.columnCount;
		int col = this.cursor % this.columnCount;
		Object selection = null;
		String text;
		if (row == 4) {
			// row 4 holds the units, then the file items
			if (col < GameState.units.size()) {
				applyItemData((Unit)GameState.units.elementAt(col), this.wrapping, col * this.cellSize, 4 * this.cellSize);
			} else {
				int fileCount = this.fileItems.size();

				for(int index = 0; index < fileCount; ++index) {
					if (index == col - GameState.units.size()) {
						ItemRecord2 record;
						Slot slot = GameResources.findItemByKey((record = (ItemRecord2)this.fileItems.elementAt(index)).itemId);
						text = Unit.formatParts(slot.label, Messages.t(""));
						if (modeFlag == 1 && cellTypes[stateIndex] == 21 || bitmapData == 1 && cellTypes[stateIndex] == 25) {
							text = new StringBuffer(String.valueOf(text)).append(Messages.t("")).toString();
						}

						String detail = Unit.formatParts(slot.detail, Messages.t(""));
						showTip(new StringBuffer(String.valueOf(text)).append(detail).toString(), col * this.cellSize - scrollX, 4 * this.cellSize);
					}
				}
			}

			return;
		}

		if (col == 1) {
			showTip(((Unit)GameState.units.elementAt(this.selectedEntry)).describe(this.wrapping), 50, 2 * this.cellSize);
			return;
		}

		int tileIndex = (row << 1) + col / 2;
		ItemData2 tile;
		Slot slot = GameResources.findItemByKey((tile = (ItemData2)BattleCanvas.cachedTiles.elementAt(tileIndex)).level);
		text = Unit.formatParts(slot.label, Messages.t(""));
		if (modeFlag == 1 && cellTypes[stateIndex] == 21 || bitmapData == 1 && cellTypes[stateIndex] == 25) {
			text = new StringBuffer(String.valueOf(text)).append(Messages.t("")).toString();
		}

		String detail = Unit.formatParts(slot.detail, Messages.t(""));
		showTip(new StringBuffer(String.valueOf(text)).append(detail).toString(), col * 50, row * this.cellSize);
	}

	public final boolean isSpecialCell() {
		byte[][] cells;
		int length = (cells = new byte[][]{})[GameCanvas.gameScreen.player.kindIndex].length;
		for (int i = 0; i < length; ++i) {
			if (this.cursor == cells[GameCanvas.gameScreen.player.kindIndex][i]) {
				return true;
			}
		}

		return false;
	}

	protected final void buildPageChoices(int context, boolean option) {
		Vector choices = new Vector();

		for(int i = 0; i < 5; ++i) {
			choices.addElement(new MenuItem2(new StringBuffer(Messages.t("")).append(1 + (i << 1)).toString(),
				new DebugPrintAction2(this, i, context, option)));
		}

		GameCanvas.musicPlayer.showItems(choices, 2);
	}

	public final void showItemMenu(BattleCanvas canvas, UiElement element, int index, boolean withChoices) {
		Vector choices = new Vector();
		if (withChoices) {
			choices.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new SendByteAction(this, canvas, index)));
			choices.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new SendActionCommand(this, element, index)));
		} else {
			PacketSender.getInstance().sendShortByteShortCommand(canvas.unitId, (byte)0, (byte)index, (short)0);
		}
		GameCanvas.musicPlayer.showItems(choices, 2);
	}

	public final void buildCurrentMenu() {
		this.detailLines = null;
		switch(cellTypes[stateIndex]) {
		case 1:
			super.centerItem = new MenuItem2("", new RefreshCommand2(this));
			break;
		case 2:
			super.centerItem = new MenuItem2("", new DelegateAction2(this));
			break;
		case 3:
			if ((menuHeight = (GameCanvas.gameScreen.player.buildLines(this.cursor).length + 1) * 12 - 72) < 0) {
				menuHeight = 0;
			}

			super.centerItem = new MenuItem2("", new BackAction2(this));
			break;
		case 4:
			InventoryScreen screen = this;
			this.detailLines = new String[17];
			BattleCanvas player = GameCanvas.gameScreen.player;
			screen.detailLines[0] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.title).toString();
			screen.detailLines[1] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.attack).append(CipherTableWorker.decryptString(""))
				.append(player.formatCounter()).toString();
			screen.detailLines[2] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.defense).append(CipherTableWorker.decryptString(""))
				.append(player.speed).toString();
			screen.detailLines[3] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.hp).append(CipherTableWorker.decryptString("")).append(player.maxHp)
				.toString();
			screen.detailLines[4] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.evade()).toString();
			screen.detailLines[5] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.mp).toString();
			screen.detailLines[6] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.gold).toString();
			screen.detailLines[7] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.weight).toString();
			screen.detailLines[8] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.volume).toString();
			screen.detailLines[9] = new StringBuffer(CipherTableWorker.decryptString("")).append(((GameState) player).value > 0
				? new StringBuffer(String.valueOf(((GameState) player).value / 10)).append(CipherTableWorker.decryptString("")).append(((GameState) player).value % 10).toString()
				: CipherTableWorker.decryptString("")).append(CipherTableWorker.decryptString("")).toString();
			screen.detailLines[10] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.luck).toString();
			screen.detailLines[11] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.crit).append(CipherTableWorker.decryptString("")).toString();
			screen.detailLines[12] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.morale).append(CipherTableWorker.decryptString("")).toString();
			screen.detailLines[13] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.stamina).append(CipherTableWorker.decryptString("")).toString();
			screen.detailLines[14] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.focus).append(CipherTableWorker.decryptString("")).toString();
			screen.detailLines[15] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.burden).append(CipherTableWorker.decryptString("")).toString();
			screen.detailLines[16] = player.footer.equals("") ? CipherTableWorker.decryptString("") : player.footer;
			screen.pageCount = screen.detailLines.length + 1;
			if (labels != null) {
				screen.pageCount += labels.length;
			}

			screen.buildEntries();
			break;
		case 5:
			super.centerItem = new MenuItem2("", new ScreenCommandAction(this));
			break;
		case 6:
			super.centerItem = new MenuItem2("", new RefreshPanelAction(this));
			break;
		case 7:
			this.menuLines = new Vector();
			Vector alertList = (Vector)GameWorld.alerts.elementAt(GameCanvas.gameScreen.player.kindIndex);
			byte typeCode = GameState.typeCodes[((EntryData)alertList.elementAt(this.cursor)).typeIndex];
			this.menuLines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(((EntryData)alertList.elementAt(this.cursor)).name).toString());
			if (typeCode == -1) {
				this.menuLines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(((EntryData)alertList.elementAt(this.cursor)).detail)
					.append(CipherTableWorker.decryptString("")).toString());
			}

			String[] wrapped = Fonts.renderer.wrap(((EntryData)alertList.elementAt(this.cursor)).title, 130);

			for(int i = 0; i < wrapped.length; ++i) {
				this.menuLines.addElement(wrapped[i]);
			}

			this.setViewport(114, 30, alertList.size(), 1, 23, 20);
			if ((menuHeight = this.menuLines.size() * 12 - 72) < 0) {
				menuHeight = 0;
			}

			super.centerItem = new MenuItem2("", new ShowEntryAction(this, alertList));
			break;
		case 8:
			break;
		default:
			int itemIndex = this.cursor + (cellTypes[stateIndex] == 0 ? this.pageIndex * 42 : 0);
			super.centerItem = null;
			if (!this.choosing && itemIndex < this.items.size()) {
				super.centerItem = (MenuItem2)this.items.elementAt(itemIndex);
			}
			break;
		case 21:
		case 25:
			super.centerItem = new MenuItem2("", new StateReturnAction(this));
			break;
		case 22:
		case 23:
			super.centerItem = new MenuItem2("", new CursorAction(this));
			break;
		case 26:
			break;
		case 27:
			break;
		case 28:
			this.clampSelection();
			break;
		case 29:
			break;
		case 30:
			break;
		case 31:
			super.centerItem = new MenuItem2("", new StatusRefresher(this));
			break;
		case 32:
			break;
		}

	}

	private void clampSelection() {
		int col = this.cursor % this.columnCount;
		if (this.cursor / this.columnCount == 1) {
			int columns;
			if ((columns = this.entries.size() / 2) < 6) {
				columns = 6;
			}

			this.columnCount = columns;
			if (this.columnCount < 6) {
				this.columnCount = 6;
			}

			if (col >= this.columnCount) {
				col = this.columnCount - 1;
			}

			this.cursor = this.columnCount + col;
		} else if (this.cursor / this.columnCount == 2) {
			this.columnCount = this.fileItems.size();
			if (this.columnCount < 6) {
				this.columnCount = 6;
			}

			if (col >= this.columnCount) {
				col = this.columnCount - 1;
			}

			this.cursor = 2 * this.columnCount + col;
		}

		this.buildEntries();
		if (scrollX > maxScroll) {
			scrollX = mouseX = maxScroll;
		}
	}

	protected final void onConfirm() {
		if (this.refreshing) {
			this.refreshAfterLoad();
		} else {
			Vector choices;
			if (this.cursor / this.columnCount + 1 == this.pageCount) {
				choices = new Vector();
				if (this.cursor % this.columnCount < GameState.units.size()) {
					int alreadyHeld = 0;
					Unit unit = (Unit)GameState.units.elementAt(this.cursor % this.columnCount);
					Vector messageList;
					int size = (messageList = GameCanvas.gameScreen.player.messages).size();

					for(int i = 0; i < size; ++i) {
						Unit held;
						if (messageList.elementAt(i) instanceof Unit && (held = (Unit)messageList.elementAt(i)).rowIndex == unit.rowIndex) {
							alreadyHeld = 1;
							break;
						}
					}

					if (alreadyHeld == 0) {
						choices.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new PlaceItemAction3(this, unit)));
					}

					choices.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new CommitTask(this, unit)));
				} else {
					int wanted = this.cursor % this.columnCount - GameState.units.size();
					int available = 0;
					int length = BattleCanvas.levels.length;

					for(int i = 0; i < length; ++i) {
						int levelIndex = i;
						if (BattleCanvas.levels[i].total - BattleCanvas.levels[i].done > 0 && BattleCanvas.levels[i].unlocked) {
							int position = available;
							if (available == wanted) {
								choices.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new ConnectAction2(this, levelIndex)));
								choices.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new SelectSlotAction(this, levelIndex, position)));
								break;
							}

							++available;
						}
					}
				}

				GameCanvas.musicPlayer.showItems(choices, 3);
			} else {
				choices = new Vector();
				Object selected = null;
				int col;
				if ((col = this.cursor % this.columnCount) <= 2) {
					int row;
					int index = (row = this.cursor / this.columnCount) * 3 + col;
					Vector messageList = GameCanvas.gameScreen.player.messages;
					if (index < messageList.size()) {
						Object element = selected = messageList.elementAt(index);
						choices.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new ResultDisplayTask(this, messageList, index, element)));
					}
				} else {
					int row;
					int index;
					if ((index = (row = this.cursor / this.columnCount) * 3 + (col - 3)) < GameCanvas.gameScreen.player.auxiliaryList.size()) {
						selected = GameCanvas.gameScreen.player.auxiliaryList.elementAt(index);
					}
				}

				if (selected != null) {
					int x = col * 18;
					int y = this.cursor / this.columnCount * 18;
					choices.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new DropItemAction(this, selected, x, y)));
				}

				GameCanvas.musicPlayer.showItems(choices, 3);
			}
		}

	}

	protected final void onHide() {
	}
}
