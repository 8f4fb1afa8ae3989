package game.ui2;

import java.util.Vector;

/**
 * 아이템/스킬/유닛 그리드 화면.
 */
public final class ItemGridScreen2 extends BaseScreen {

	/** 현재 화면 인스턴스 */
	public static ItemGridScreen2 instance;

	public int viewWidth;

	/** 현재 커서 위치 */
	public int cursor;

	/** 한 행의 칸 수 */
	public int columnHeight = 7;

	/** 행 수 */
	public int rowCount;

	/** 칸 하나의 높이 */
	public int lineHeight;

	/** 정보 화면에 덧붙는 문자열 배열 */
	public static String[] stateNames;

	/** 메뉴 항목 벡터 */
	public Vector gridItems;
	/** 정보 텍스트 줄 벡터 */
	private Vector infoLines;

	public boolean popupActive;

	public boolean closeActionList;

	public boolean execActionList;

	public static int stateBarY;
	/** 최대 스크롤 값 */
	private static int maxScroll;

	public static int hitX;

	/** 가로 스크롤 위치 */
	public static int scrollIndex;
	/** 가로 스크롤 최대값 */
	public static int maxPanX;

	/** 현재 상태 인덱스 */
	public static int stateIndex;

	/** 상태별 종류 값 */
	public static byte[] stateImageBytes;

	/** 걸러낸 항목 목록 */
	public Vector equippedItems;

	public Vector skillPackages;

	/** 유닛 배열 */
	private Unit2[] paintItems;

	private short[][] bytePrefixes;

	/** 보너스 상태 A (1: 활성) */
	public static byte bonusActiveA;

	/** 보너스 상태 B (1: 활성) */
	public static byte bonusActiveB;

	int pageIndex;                      // 페이지 인덱스
	byte[] data;                          // 바이트 데이터
	private int headerIndex;              // 헤더 인덱스
	private String[] infoRows;             // 플레이어 정보 줄 배열

	private boolean updateTrigger;

	int pathLength;
	int attackRange;

	private static byte[][] byteTables;

	/**
	 * 조건에 맞는 항목으로 equippedItems 벡터를 갱신한다.
	 */
	public final void refreshFilteredList(boolean byTier, int tierTarget, int sellMode) {
		equippedItems.removeAllElements();
		Vector itemList = sellMode == 0 ? PathFollower.primaryList : PathFollower.secondaryList;
		int n = itemList.size();
		for (int i = 0; i < n; i++) {
			ItemRecord record = (ItemRecord) itemList.elementAt(i);
			Palette gameLvlData = Resources.findSkill(record.id);
			if (!byTier) {
				if (gameLvlData.tintGreen == tierTarget) equippedItems.addElement(record);
			} else {
				if (gameLvlData.tier == tierTarget) equippedItems.addElement(record);
			}
		}
		if (equippedItems.size() == 0) {
			GameCanvas.showPrompt(CipherWorker.decrypt(""),
				new ReturnToMenuAction(this));
		}
	}

	/**
	 * 상태 종류에 따라 기본 메뉴 항목을 만든다.
	 */
	private void buildTitleButton() {
		super.primaryItem = new MenuItem(stateImageBytes[stateIndex] == 21 ? Strings.get("")
			: Strings.get(""), new NetworkCheckAction(this));
	}

	/**
	 * 현재 커서 칸의 설명 텍스트를 표시한다.
	 */
	public final void paintRows() {
		int n;
		int i = cursor / columnHeight;
		int col = cursor % columnHeight;
		String dispStr = null;

		if (i == 4) {
			if (col < Actor.availableUnits.size()) {
				// 유닛 목록 범위 안이면 유닛 항목을 그린다
				renderItem((Unit2) Actor.availableUnits.elementAt(col),
					closeActionList, col * lineHeight, 4 * lineHeight);
			} else {
				int n2 = equippedItems.size();
				for (n = 0; n < n2; ++n) {
					if (n == col - Actor.availableUnits.size()) {
						ItemRecord record = (ItemRecord) equippedItems.elementAt(n);
						Palette gameLvlData2 = Resources.findSkill(record.id);
						dispStr = Unit2.joinWithPrefix(gameLvlData2.label,
							CipherWorker.decrypt(""));
						if (((bonusActiveA == 1) && stateImageBytes[stateIndex] == 21)
								|| ((bonusActiveB == 1) && stateImageBytes[stateIndex] == 25))
							dispStr = new StringBuffer(String.valueOf(dispStr)).append(CipherWorker.decrypt("")).toString();
						dispStr = new StringBuffer(String.valueOf(dispStr)).append(Unit2.joinWithPrefix(gameLvlData2.suffix, CipherWorker.decrypt(""))).toString();
						showText(dispStr, col * lineHeight - scrollIndex, 4 * lineHeight);
					}
				}
			}
		} else if (col == 1) {
			Unit2 pi = (Unit2) Actor.availableUnits.elementAt(headerIndex);
			showText(pi.describe(closeActionList), 50, 2 * lineHeight);
		} else {
			n = (i << 1) + col / 2;
			GridPoint hd = (GridPoint) PathFollower.cache.elementAt(n);
			Palette gameLvlData = Resources.findSkill(hd.posY);
			// 이름 + 접미 텍스트
			dispStr = Unit2.joinWithPrefix(gameLvlData.label, CipherWorker.decrypt(""));
			if (((bonusActiveA == 1) && stateImageBytes[stateIndex] == 21)
					|| ((bonusActiveB == 1) && stateImageBytes[stateIndex] == 25))
				dispStr = new StringBuffer(String.valueOf(dispStr)).append(CipherWorker.decrypt("")).toString();
			dispStr = new StringBuffer(String.valueOf(dispStr)).append(Unit2.joinWithPrefix(gameLvlData.suffix, CipherWorker.decrypt(""))).toString();
			showText(dispStr, col * 50, i * lineHeight);
		}
	}

	/**
	 * 커서가 현재 플레이어의 표에 들어 있는지 확인한다.
	 */
	public final boolean containsCursor() {
		byte[][] bytes = new byte[][]{};
		int m = bytes[GameCanvas.playScreen.player.cursorIndex].length;
		int i = 0;
		while (i < m) {
			if (cursor == bytes[GameCanvas.playScreen.player.cursorIndex][i]) return true;
			++i;
		}
		return false;
	}

	/**
	 * 1부터 시작하는 홀수 값 중 하나를 고르는 메뉴를 띄운다.
	 */
	protected final void buildLevelMenu(int tier, boolean tint) {
		Vector items = new Vector();
		for (int i = 0; i < 5; ++i) {
			items.addElement(new MenuItem(
				new StringBuffer(CipherWorker.decrypt("")).append(1 + (i << 1)).toString(),
				new ApplyItemAction(this, i, tier, tint)
			));
		}
		GameCanvas.board.showMenu(items, 2);
	}

	public final void showUnitActions(PathFollower player, Widget2 itemData, int idx, boolean fromPlayerData) {
		Vector items = new Vector();
		if (fromPlayerData) {
			items.addElement(new MenuItem(Strings.get(""),
				new SelectAction(this, player, idx)));
			items.addElement(new MenuItem(Strings.get(""),
				new SendCommandAction(this, itemData, idx)));
		} else {
			PacketSender.getInstance().sendFourFields(player.objectId, (byte) 0, (byte) idx, (short) 0);
		}
		GameCanvas.board.showMenu(items, 2);
	}

	/**
	 * 현재 상태 타입과 커서에 따라 actionItem을 구성한다.
	 */
	public final void buildActionMenu() {
		infoRows = null;
		switch (stateImageBytes[stateIndex]) {
			case 1: {
				actionItem = new MenuItem(
					"",
					new RefreshAction12(this)
				);
				break;
			}
			case 5: {
				actionItem = new MenuItem(
					"",
					new ListMenuAction(this)
				);
				break;
			}
			case 2: {
				actionItem = new MenuItem(
					"",
					new CallbackAction(this)
				);
				break;
			}
			case 3: {
				int pathNodeCount = GameCanvas.playScreen.player.getEntries(cursor).length + 1;
				maxScroll = pathNodeCount * 12 - 72;
				if (maxScroll < 0) maxScroll = 0;
				actionItem = new MenuItem(
					"",
					new ClickAction2(this)
				);
				break;
			}
			case 4: {
				this.infoRows = new String[17];
				PathFollower player = GameCanvas.playScreen.player;
				this.infoRows[0] = new StringBuffer(CipherWorker.decrypt("")).append(player.name).toString();
				this.infoRows[1] = new StringBuffer(CipherWorker.decrypt("")).append(player.level).append(CipherWorker.decrypt("")).append(player.levelDetail()).toString();
				this.infoRows[2] = new StringBuffer(CipherWorker.decrypt("")).append(player.currentPoints).append(CipherWorker.decrypt("")).append(player.maxPoints).toString();
				this.infoRows[3] = new StringBuffer(CipherWorker.decrypt("")).append(player.attack).append(CipherWorker.decrypt("")).append(player.defense).toString();
				this.infoRows[4] = new StringBuffer(CipherWorker.decrypt("")).append(player.combatPower()).toString();
				this.infoRows[5] = new StringBuffer(CipherWorker.decrypt("")).append(player.mp).toString();
				this.infoRows[6] = new StringBuffer(CipherWorker.decrypt("")).append(player.gold).toString();
				this.infoRows[7] = new StringBuffer(CipherWorker.decrypt("")).append(player.attackRange).toString();
				this.infoRows[8] = new StringBuffer(CipherWorker.decrypt("")).append(player.moveRange).toString();
				this.infoRows[9] = new StringBuffer(CipherWorker.decrypt("")).append(((Actor) player).rank > 0 ? new StringBuffer(String.valueOf(((Actor) player).rank / 10)).append(CipherWorker.decrypt("")).append(((Actor) player).rank % 10).toString() : CipherWorker.decrypt("")).append(CipherWorker.decrypt("")).toString();
				this.infoRows[10] = new StringBuffer(CipherWorker.decrypt("")).append(player.cost).toString();
				this.infoRows[11] = new StringBuffer(CipherWorker.decrypt("")).append(player.weight).append(CipherWorker.decrypt("")).toString();
				this.infoRows[12] = new StringBuffer(CipherWorker.decrypt("")).append(player.speedStat).append(CipherWorker.decrypt("")).toString();
				this.infoRows[13] = new StringBuffer(CipherWorker.decrypt("")).append(player.power).append(CipherWorker.decrypt("")).toString();
				this.infoRows[14] = new StringBuffer(CipherWorker.decrypt("")).append(player.agility).append(CipherWorker.decrypt("")).toString();
				this.infoRows[15] = new StringBuffer(CipherWorker.decrypt("")).append(player.stamina).append(CipherWorker.decrypt("")).toString();
				this.infoRows[16] = player.title.equals("") ? CipherWorker.decrypt("") : player.title;
				this.rowCount = this.infoRows.length + 1;
				if (stateNames != null) {
					this.rowCount += stateNames.length;
				}
				this.refreshLayout();
				break;
			}
			// 스킬 정보
			case 7: {
				this.infoLines = new Vector();
				Vector vector = (Vector) BattleScreen.pending.elementAt(GameCanvas.playScreen.player.cursorIndex);
				byte b = Actor.recordFlags[((RecordInfo) vector.elementAt(this.cursor)).typeIndex];
				this.infoLines.addElement(new StringBuffer(CipherWorker.decrypt("")).append(((RecordInfo) vector.elementAt(this.cursor)).name).toString());
				if (b == -1) {
					this.infoLines.addElement(new StringBuffer(CipherWorker.decrypt("")).append(((RecordInfo) vector.elementAt(this.cursor)).extraValue).append(CipherWorker.decrypt("")).toString());
				}
				String description = ((RecordInfo) vector.elementAt(this.cursor)).description;
				String[] desc = Fonts.current.wrapText(description, 130);
				for (int i = 0; i < desc.length; i = i + 1) {
					this.infoLines.addElement(desc[i]);
				}
				this.setViewport(114, 30, vector.size(), 1, 23, 20);
				this.maxScroll = this.infoLines.size() * 12 - 72;
				if (this.maxScroll < 0) {
					this.maxScroll = 0;
				}
				actionItem = new MenuItem(
					"",
					new ItemDetailAction(this, vector)
				);
				break;
			}
			case 6: {
				actionItem = new MenuItem(
					"",
					new RefreshMenuAction3(this)
				);
				break;
			}
			case 31: {
				actionItem = new MenuItem(
					"",
					new ResumeCheckTask(this)
				);
				break;
			}
			case 22:
			case 23: {
				actionItem = new MenuItem(
					"",
					new SelectAction4(this)
				);
				break;
			}
			case 21:
			case 25: {
				actionItem = new MenuItem(
					"",
					new BackAction2(this)
				);
				break;
			}
			case 28: {
				adjustCursorRows();
				break;
			}
			case 8: {
				break;
			}
			// 아무 동작도 만들지 않음
			case 32: {
				break;
			}
			case 29: {
				break;
			}
			case 30: {
				break;
			}
			case 26: {
				break;
			}
			case 27: {
				break;
			}
			default: {
				int i = cursor + (stateImageBytes[stateIndex] == 0 ? pageIndex * 42 : 0);
				actionItem = null;
				if (!execActionList && i < gridItems.size()) {
					actionItem = (MenuItem) gridItems.elementAt(i);
				}
			}
		}
	}

	private void adjustCursorRows() {
		int col = cursor % columnHeight;
		if (cursor / columnHeight == 1) {
			int availHeight = skillPackages.size() / 2;
			if (availHeight < 6) {
				availHeight = 6;
			}
			columnHeight = availHeight;
			if (columnHeight < 6) {
				columnHeight = 6;
			}
			if (col >= columnHeight) {
				col = columnHeight - 1;
			}
			cursor = columnHeight + col;
		} else if (cursor / columnHeight == 2) {
			columnHeight = equippedItems.size();
			if (columnHeight < 6) {
				columnHeight = 6;
			}
			if (col >= columnHeight) {
				col = columnHeight - 1;
			}
			cursor = (columnHeight * 2) + col;
		}
		refreshLayout();
		if (scrollIndex > maxPanX) {
			scrollIndex = hitX = maxPanX;
		}
	}

	/**
	 * 커서가 가리키는 칸에 맞는 동작 메뉴를 띄운다.
	 */
	protected final void buildCellMenuItems() {
		if (popupActive) {
			resetSelection();
			return;
		}
		int row = cursor / columnHeight + 1;
		if (row == rowCount) {
			Vector opts = new Vector();
			int unitCount = cursor % columnHeight;
			if (unitCount < Actor.availableUnits.size()) {
				Unit2 unit = (Unit2) Actor.availableUnits.elementAt(cursor % columnHeight);
				boolean alreadySpawned = false;
				Vector allies = GameCanvas.playScreen.player.unitList;
				int n = allies.size();
				for (int i = 0; i < n; ++i) {
					if (allies.elementAt(i) instanceof Unit2) {
						Unit2 other = (Unit2) allies.elementAt(i);
						if (other.xPos == unit.xPos) {
							alreadySpawned = true;
							break;
						}
					}
				}
				if (!alreadySpawned) {
					opts.addElement(new MenuItem(TextDecoder.decode(""),
						new SpawnAction(this, unit)));
				}
				opts.addElement(new MenuItem(TextDecoder.decode(""),
					new UnitInfoAction(this, unit)));
			} else {
				unitCount %= columnHeight;
				unitCount -= Actor.availableUnits.size();
				int k = 0;
				int n = PathFollower.tiles.length;
				for (int i = 0; i < n; ++i) {
					int u = i;
					if (1 <= (PathFollower.tiles[i].capacity - PathFollower.tiles[i].used)
							&& PathFollower.tiles[i].enabled) {
						int j = k;
						if (k == unitCount) {
							opts.addElement(new MenuItem(TextDecoder.decode(""),
								new TileSelectAction(this, u)));
							opts.addElement(new MenuItem(TextDecoder.decode(""),
								new TileDetailAction(this, u, j)));
							break;
						}
						++k;
					}
				}
			}
			GameCanvas.board.showMenu(opts, 3);
			return;
		}
		Vector opts = new Vector();
		Object entry = null;
		int col = cursor % columnHeight;
		if (col <= 2) {
			// 유닛 영역
			int ri = cursor / columnHeight * 3 + col;
			Vector state_units = GameCanvas.playScreen.player.unitList;
			if (ri < state_units.size()) {
				entry = state_units.elementAt(ri);
				opts.addElement(new MenuItem(TextDecoder.decode(""),
					new EntryAction(this, state_units, ri, entry)));
			}
		} else {
			// 아이템 영역
			int ri = cursor / columnHeight * 3 + col - 3;
			if (ri < GameCanvas.playScreen.player.extraList.size()) {
				Vector state_items = GameCanvas.playScreen.player.extraList;
				entry = state_items.elementAt(ri);
			}
		}
		if (entry != null) {
			int popupX = col * 18;
			int popupY = cursor / columnHeight * 18;
			opts.addElement(new MenuItem(TextDecoder.decode(""),
				new EntryPopupAction(this, entry, popupX, popupY)));
		}
		GameCanvas.board.showMenu(opts, 3);
	}

}
