package game.ui;

import java.util.Vector;

public final class MenuScreen4 extends BaseScreen {
	public static MenuScreen4 instance;
	public int offset;
	public int selected;
	private int[][] grid;
	public int itemCount;
	public Vector items;
	public boolean showPrices;
	public boolean disabled;
	public static int currentTab;
	public static byte[] tabModes;
	private Vector entries;
	public Vector extraItems;
	private short[][] slotTable;
	public static byte mode;
	public static Actor controller;
	private byte[] rawBytes;
	int scrollRows;
	public int column;
	private String[] labels;

	public final void buildMenu() {
		if (!disabled) {
			prepareMenu();

			int index = selected + (tabModes[currentTab] == 0 ? scrollRows * 42 : 0);

			// Индексы вкладок
			int sum = 0;
			for (int typeId = 1, cnt = MainCanvas.mainMenu.player.counts.length; typeId < cnt; typeId++) {
				int tabCount = MainCanvas.mainMenu.player.counts[typeId];
				if (tabCount > 0) {
					if (index == sum) {
						final int it = typeId;
						Vector ncur = new Vector();

						final MenuScreen4 rmenu = this;

						if (it >= 14 && it <= 18 && MainCanvas.mainMenu.player.teamSize > 0) {
							ncur.addElement(new MenuItem2(Strings.get(""), new RemoveSlotAction(rmenu)));
						} else {
							ncur.addElement(new MenuItem2(Strings.get(""), new StepAction(rmenu, it)));
						}

						if (!(it >= 14 && it < 21)) ncur.addElement(new MenuItem2(Strings.get(""), new BuildItemListAction(rmenu, it)));
						ncur.addElement(new MenuItem2(Strings.get(""), new ShowMessageAction2(rmenu, it)));

						MainCanvas.loader.openMenu(ncur, 2);
						return;
					}
					sum++;
				}
			}

			// Слоты панели предметов
			int idx = index - sum;
			if (idx < BoardView.itemSlots.size()) {
				final Profile mitem = (Profile) BoardView.itemSlots.elementAt(idx);

				final MenuScreen4 rmenu = this;

				Vector ncur = new Vector();
				ncur.addElement(new MenuItem2(Strings.get(""), new SaveItemAction(rmenu, mitem)));
				ncur.addElement(new MenuItem2(Strings.get(""), new HistoryMenuThread(mitem, 2000)));
				ncur.addElement(rmenu.createActionItem(mitem, 1, (byte) 0));

				MainCanvas.loader.openMenu(ncur, 2);
				return;
			}

			// Слоты экипировки
			idx = idx - BoardView.itemSlots.size();
			if (idx < BoardView.equipSlots.size()) {
				final Profile mitem = (Profile) BoardView.equipSlots.elementAt(idx);

				if (showPrices) {
					GameConstants cs = GameAssets.findSprite(mitem.code);

					final MenuScreen4 rmenu = this;

					MainCanvas.showChoice(Strings.get("") + (cs.price / 5) + Strings.get("")
					, new EquipConfirmAction(rmenu, mitem, index));
					return;
				}

				Vector ncur = new Vector();

				GameConstants cs;
				if ((cs = GameAssets.findSprite(mitem.code)) != null && cs.kind == 4) {
					final MenuScreen4 rmenu = this;

					ncur.addElement(new MenuItem2(Strings.get(""), new SendPacketAction2(rmenu, mitem)));
				}

				final MenuScreen4 rmenu = this;
				ncur.addElement(new MenuItem2(Strings.get(""), new HistoryMenuThread(mitem, 2000)));
				ncur.addElement(rmenu.createActionItem(mitem, 0, (byte) 1));

				MainCanvas.loader.openMenu(ncur, 2);
				return;
			}

			// Слоты скилов/пассивных умений
			idx = idx - BoardView.equipSlots.size();
			if (idx < BoardView.skillSlots.size()) {
				final Profile mitem = (Profile) BoardView.skillSlots.elementAt(idx);

				if (showPrices) {
					GameConstants cs = GameAssets.findSprite(mitem.code);

					final MenuScreen4 rmenu = this;

					MainCanvas.showChoice(Strings.get("") + (cs.price / 5) + Strings.get("")
					, new RemoveItemAction4(rmenu, mitem, index));
					return;
				}

				Vector ncur = new Vector();

				GameConstants cs;
				if ((cs = GameAssets.findSprite(mitem.code)) != null && cs.kind == 4) {
					final MenuScreen4 rmenu = this;

					ncur.addElement(new MenuItem2(Strings.get(""), new PrintAction(rmenu, mitem)));
				}

				final MenuScreen4 rmenu = this;
				ncur.addElement(new MenuItem2(Strings.get(""), new HistoryMenuThread(mitem, 2000)));
				ncur.addElement(rmenu.createActionItem(mitem, 0, (byte) 0));

				MainCanvas.loader.openMenu(ncur, 2);
				return;
			}

			// Элементы на панели строительства
			idx = idx - BoardView.skillSlots.size();

			if (idx < Actor.recipes.size()) {
				final ItemInfo mitem = (ItemInfo) Actor.recipes.elementAt(idx);

				final MenuScreen4 rmenu = this;

				Vector ncur = new Vector();
				ncur.addElement(new MenuItem2(Strings.get(""), new PlaceTileAction(rmenu, mitem)));

				MainCanvas.loader.openMenu(ncur, 2);
				return;
			}

			// Предметы в рюкзаке
			idx = idx - Actor.recipes.size();

			if (idx < Actor.inventory.size()) {
				TaskWorker.setCurrentIndex(idx);

				final Item2 mitem = (Item2) Actor.inventory.elementAt(idx);

				if (showPrices) {
					StringTable is = GameAssets.findTemplate(mitem.itemId);

					final MenuScreen4 rmenu = this;

					MainCanvas.showChoice(Strings.get("") + (is.price / 5) + Strings.get("")
					, new RemoveItemAction(rmenu, mitem, index));
					return;
				} else {
					Vector ncur = new Vector();

					final MenuScreen4 rmenu = this;
					ncur.addElement(new MenuItem2(Strings.get(""), new SelectAction(rmenu, mitem)));

					if (mitem.rarity == 1 && mitem.durability >= 50 && !Item2.isBasicType(mitem.getTemplate().kindCode)) {
						ncur.addElement(new MenuItem2(Strings.get(""), new ShowPromptTask(rmenu, mitem)));
					}

					ncur.addElement(new MenuItem2(Strings.get(""), new SlotMenuTask(mitem, 2000)));
					ncur.addElement(new MenuItem2(Strings.get(""), new OpenScreenAction2(rmenu, mitem)));

					if (mitem.rarity != 0 && mitem.rarity != 4) {
						if (mitem.rarity == 1) {
							ncur.addElement(new MenuItem2(Strings.get(""), new BuyAction3(rmenu, mitem)));
							ncur.addElement(new MenuItem2(Strings.get(""), new ShowDialogTask(rmenu, mitem)));
						}

						if (mitem.label.equals("")) {
							ncur.addElement(new MenuItem2(Strings.get(""), new SendCommandTask(rmenu, mitem)));

						}

						if (mitem.label.toLowerCase().equals(MainCanvas.mainMenu.player.playerName.toLowerCase())) {
							StringTable it = GameAssets.findTemplate(mitem.itemId);

							if (it.kindCode >= 3 && it.kindCode <= 7 || it.kindCode == 8 || it.kindCode == 9) ncur.addElement(new MenuItem2(Strings.get(""), new SendItemAction(rmenu, mitem)));
						} else {
							ncur.addElement(new MenuItem2(Strings.get(""), new PlayEffectAction(rmenu, mitem)));
						}

						if (mitem.state == 0) {
							ncur.addElement(new MenuItem2(Strings.get(""), new SendItemCommandAction(rmenu, mitem)));
						}

						if (mitem.state == 1) {
							ncur.addElement(new MenuItem2(Strings.get(""), new UseItemAction(rmenu, mitem)));
						}

						ncur.addElement(new MenuItem2(Strings.get(""), new SendItemAction2(rmenu, mitem)));
						ncur.addElement(new MenuItem2(Strings.get(""), new ActionThread3(mitem, 1999)));
						ncur.addElement(new MenuItem2(Strings.get(""), new TaskWorker(rmenu, 0)));
					}			

					MainCanvas.loader.openMenu(ncur, 2);		
					return;
				}
			}
		}
	}

	private MenuItem2 createActionItem(final Profile mitem, final int selected2, final byte b) {
		final MenuScreen4 rmenu = this;

		return new MenuItem2(Strings.get(""), new DebugPrintAction(rmenu, mitem, selected2, b));
	}

	protected final void showStatus(Item2 item) {
		StringTable it = GameAssets.findTemplate(item.itemId);

		if (it.width != 0 && it.width != MainCanvas.mainMenu.player.currentSlot) {
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + GameAssets.widthLabels[it.width] + CipherWorker.decrypt(""));
		} else if (it.group != -1 && it.group != MainCanvas.mainMenu.player.currentBoard && (it.kindCode >= 3 && it.kindCode <= 7)) {
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + OptionsScreen2.items[it.group][OptionsScreen2.variant].label + CipherWorker.decrypt(""));
		} else if (it.count > MainCanvas.mainMenu.player.maxCarry) {
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + it.count + CipherWorker.decrypt(""));
		} else {
			PacketSender.getInstance().sendShort29(item.level);
		}
	}

	private void loadTiles(Item2 item, boolean f, int x, int y) {
		rawBytes = null;

		if (item.slotCount > 0) {
			rawBytes = new byte[item.slotCount];

			for (int i = 0; i < item.slotCount; i++) {
				rawBytes[i] = -1;
			}

			int index = 0;

			for (int i = 0; i < item.modifiers.size(); i++) {
				ItemStat is = (ItemStat) item.modifiers.elementAt(i);

				if (is.getType(false) == 3) {
					for (int l = 0; l < item.extraCount; l++) {
						rawBytes[index++] = GameAssets.statIcons[is.getId() - 10];
					}
					break;
				}
			}
		}

		showTooltip(item.describe(f), x, y);

		if (!item.sent) {
			item.sent = true;
			PacketSender.getInstance().sendTwoShorts(item.level, controller == null ? MainCanvas.mainMenu.player.playerId : controller.ownerId);
		}
	}

	private void fillItems(Vector v, int t) {
		items.removeAllElements();

		int cnt = 0;
		for (int i = 0, cs = v.size(); i < cs; i++) {
			Item2 item = (Item2) MainCanvas.mainMenu.inventoryItems.elementAt(i);

			StringTable it = GameAssets.findTemplate(item.itemId);
			if (it.kindCode == t || t == -1) {
				final MenuScreen4 rmenu = this;

				items.addElement(new IconItem3(rmenu, "", new ItemSlotAction(rmenu, item, cnt++), item));
			}
		}
	}

	private void setTitleItem(int i) {
		super.tooltip = new MenuItem2(CipherWorker.decrypt(""), new TitleAction(this, i));
	}

	private void fillVisible(Vector v) {
		items.removeAllElements();

		for (int i = 0, cs = v.size(); i < cs; i++) {
			GameConstants cs2 = (GameConstants) v.elementAt(i);

			if (cs2.visible) {
				final int rIndex = i;

				items.addElement(new SpriteButton(this, "", new LabelPainter(this, cs2, rIndex), cs2));
			}
		}
	}

	private void buildIconItems() {
		items.removeAllElements();

		for (int i = 0, cs = MainCanvas.mainMenu.inventoryItems.size(); i < cs; i++) {
			Item2 item = (Item2) MainCanvas.mainMenu.inventoryItems.elementAt(i);
			items.addElement(new IconItem2(this, "", new SelectItemAction4(this, item), item));
		}
	}

}
