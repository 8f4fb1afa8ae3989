package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends BaseScreen
{
	public static InventoryScreen instance;

	public int width;

	public int cursor;

	public int columns = 7;

	public int tab;

	private int lastCount;

	public Vector entries2;

	private static int dragStart;

	public static int stateIndex;

	public static byte[] cellTypes;

	private Vector pendingItems;

	public Vector fileItems;

	public Vector entries;

	public Vector choices;

	private Unit[] slotUnits;

	private short[][] cellOffsets;

	public static GameState arena;

	public int scroll;

	private int selectedSlot;

	private String[] slotNames;

	int counter;

	private String[] hintLines;

	public Image backImage;

	private static byte[] fontData;

	private static byte[] colorData;

	private static byte[][] labels;

	public final void commitPending()
	{
		if (this.entries2.size() > 0)
		{
			if (cellTypes[stateIndex] == 10)
				PacketSender.getInstance().sendShortSumList(this.entries2);
			else if (cellTypes[stateIndex] == 19)
				PacketSender.getInstance().sendItemPairs(this.entries2);
			else
				PacketSender.getInstance().sendItemUseList(this.entries2);
			this.entries2.removeAllElements();
		}
		if (cellTypes[stateIndex] == 21 || cellTypes[stateIndex] == 25)
		{
			if (cellTypes[stateIndex] == 21)
				PacketSender.getInstance().sendFocusChange(-1);
			else
				PacketSender.getInstance().sendSlotCancel(-1);
			int size = BattleCanvas.cachedTiles.size();
			ItemRecord2 itemRecord;
			for (int i = 0; i < size; i++)
			{
				if ((itemRecord = ItemRecord2.findById(((ItemData2)
						BattleCanvas.cachedTiles.elementAt(i)).level)) != null)
				{
					itemRecord.count++;
					break;
				}
			}
			BattleCanvas.cachedTiles.removeAllElements();
			GameCanvas.gameScreen.player.buttons = null;
			this.backImage = null;
			this.selectedSlot = -1;
		}
		else if (cellTypes[stateIndex] == 22)
			GameCanvas.gameScreen.controller.stopAnimation();
		else if (cellTypes[stateIndex] == 8)
		{
			GameCanvas.gameScreen.controller.setLevelLimit(GameCanvas.
					gameScreen.player.levelLimit);
			GameCanvas.gameScreen.player.ready = false;
		}
	}

	public static void clearCachedTiles()
	{
		BattleCanvas.cachedTiles.removeAllElements();
	}

	private void buildMessageLines()
	{
		this.pendingItems = new Vector();
		String alertA = getLabel(0);
		String alertB = getLabel(1);
		String alertC = getLabel(2);
		String[] temp;
		String[] temp2;
		String[] temp3;
		int num, num2;
		if (!alertA.equals(""))
		{
			temp = Trig.split(alertA, KeyScheduleThread.
					decrypt(""));
			this.pendingItems.addElement(GameWorld.alertA.label);
			for (num = 0; num < temp.length; num++)
				this.pendingItems.addElement(temp[num]);
		}
		if (!alertB.equals(""))
		{
			temp2 = Trig.split(alertB, KeyScheduleThread.
					decrypt(""));
			this.pendingItems.addElement(GameWorld.alertB.label);
			for (num = 0; num < temp2.length; num++)
				this.pendingItems.addElement(temp2[num]);
		}
		if (!alertC.equals(""))
		{
			temp3 = Trig.split(alertC, KeyScheduleThread.
					decrypt(""));
			this.pendingItems.addElement(GameWorld.alertC.label);
			for (num2 = 0; num2 < temp3.length; num2++)
				this.pendingItems.addElement(temp3[num2]);
		}
	}

	public final void setText(String text)
	{
		this.pendingItems = new Vector();
		String[] parts = Fonts.fonts[0].wrap(text, 100);
		for (int i = 0; i < parts.length; i++)
			this.pendingItems.addElement(parts[i]);
		GameCanvas.refresh();
	}

	static void resetSlotNames(InventoryScreen screen, String[] names)
	{
		screen.slotNames = null;
	}

	static void resetOptions(InventoryScreen screen, Vector items)
	{
		screen.pendingItems = null;
	}

	static void buildSlotMenu(InventoryScreen screen)
	{
		Vector commandItems = new Vector();
		int row = screen.cursor / screen.columns;
		int col = screen.cursor % screen.columns;
		// two cached tiles per row, one per pair of columns
		int index = row << 1;
		index += col / 2;
		if ((row == 4 && (screen.selectedSlot == -1 || col >= GameState.slotItems.size()))
				|| (row != 4 && (col == 1 && screen.selectedSlot != -1 || col != 1 && index < BattleCanvas.cachedTiles.size())))
		{
			commandItems.addElement(new MenuItem2(row != 4 ? CipherTableWorker.decryptString("")
					: CipherTableWorker.decryptString(""), new SlotClickAction(screen, row, col)));
		}

		if (row == 4 || col != 1 && index < BattleCanvas.cachedTiles.size() || screen.selectedSlot != -1 && col == 1)
		{
			commandItems.addElement(new
					MenuItem2(CipherTableWorker.decryptString(""), new InvokeAction2(screen)));
		}

		GameCanvas.musicPlayer.showItems(commandItems, 3);
	}

	static void buildItemMenu(InventoryScreen screen)
	{
		Vector menuItems = new Vector();
		ItemRecord2 record;
		if (screen.tab != 1)
		{
			if (screen.cursor % screen.columns < screen.fileItems.size())
			{
				record = (ItemRecord2) screen.fileItems.elementAt(screen.
						cursor % screen.columns);
				menuItems.addElement(new MenuItem2(CipherTableWorker.decryptString(""),
						new TransferItemAction(screen, record)));
				menuItems.addElement(screen.createEntryCommand(record,
						screen.cursor % screen.columns * 20 + 4, 86));
			}
		}
		else if (screen.cursor < screen.entries.size())
		{
			ItemData2 data;
			data = (ItemData2) screen.entries.elementAt(screen.cursor);
			menuItems.addElement(new MenuItem2(CipherTableWorker.decryptString(""),
					new RemoveEntryAction2(screen, data)));
			(record = new ItemRecord2()).itemId = data.level;
			menuItems.addElement(screen.createEntryCommand(record,
					screen.cellOffsets[screen.cursor][0],
					screen.cellOffsets[screen.cursor][1]));
		}
		GameCanvas.musicPlayer.showItems(menuItems, 2);
	}

	static void refreshSelection(InventoryScreen screen)
	{
		screen.updateSelection();
	}

	static void moveItemToSlot(InventoryScreen screen, ItemRecord2 item)
	{
		item.count--;
		if (item.count <= 0)
			screen.entries.removeElement(item);
		boolean found = false;
		ItemRecord2 existing;
		int size = screen.fileItems.size();
		for (int i = 0; i < size; i++)
		{
			if ((existing = (ItemRecord2) screen.fileItems.elementAt(i)).
					itemId == item.itemId)
			{
				existing.count++;
				found = true;
				break;
			}
		}
		if (!found)
		{
			existing = new ItemRecord2(item.itemId);
			ItemRecord2.copyInto(item, existing);
			existing.count = 1;
			screen.fileItems.addElement(existing);
		}
	}

	static void refreshItems(InventoryScreen screen)
	{
		screen.updateItems();
	}

	static void addLabel(InventoryScreen screen, String text, int x, int y)
	{
		screen.showTip(text, x, y);
	}

	static void addSpriteCommand(InventoryScreen screen, Unit unit, boolean flag, int x,
			int y)
	{
		screen.applyItemData(unit, flag, x, y);
	}

	static void setSelectedSlot(InventoryScreen screen, int slot)
	{
		screen.selectedSlot = slot;
	}

	static int getSelectedSlot(InventoryScreen screen)
	{
		return screen.selectedSlot;
	}

	static void buildCommandMenu(InventoryScreen screen)
	{
		Vector items = null;
		Unit unit;
		TowerType type;
		int matches = 0;
		int slot = 0;
		if (screen.cursor % 3 != 1)
		{
			// two slots per row of three, the middle column is skipped
			slot = screen.cursor / 3 << 1;
			slot += screen.cursor % 3 - (screen.cursor % 3 > 0 ? 1 : 0);
			int size = arena.units.size();
			for (int i = 0; i < size; i++)
			{
				unit = (Unit) arena.units.elementAt(i);
				type = GameResources.findLevel(unit.
						typeId);
				if (type.typeCode == fontData[slot] || (fontData[slot] == -1 && type.typeCode > 2 && type.typeCode < 8))
				{
					matches++;
					if (slot != 7 || matches != 1)
					{
						screen.applyItemData(unit, false, labels[slot][0] + 5, labels[slot][1] - 2);
						return;
					}
				}
			}
		}
		else if (arena.slotsOpen && screen.cursor != 4)
		{
			slot = screen.cursor / 3 << 1;
			slot += screen.cursor % 3 - (screen.cursor % 3 > 0 ? 1 : 0);
			int size = arena.units.size();
			for (int i = 0; i < size; i++)
			{
				unit = (Unit) arena.units.elementAt(i);
				type = GameResources.findLevel(unit.
						typeId);
				if (type.typeCode == 13)
				{
					screen.applyItemData(unit, false, labels[slot][0] + 5, labels[slot][1] - 2);
				}
			}
		}
		else if (cellTypes.length == 1)
		{
			if (screen.cursor != 4)
			{
				(items = new Vector()).addElement(new
						MenuItem2(Messages.get(""), new ShowStageTask(screen)));
				items.addElement(new MenuItem2(Messages.get(
						""), new PickupAction(screen)));
				GameCanvas.musicPlayer.showItems(items, 3);
				return;
			}
			else
			{
				int size = arena.units.size();
				for (int i = 0; i < size; i++)
				{
					unit = (Unit) arena.units.elementAt(i);
					type = GameResources.findLevel(unit.
							typeId);
					if (type.typeCode == 19)
					{
						screen.applyItemData(unit, false, labels[9][0] + 5, labels[9][1] - 2);
						return;
					}
				}
			}
		}
		else if (screen.cursor != 4)
		{
			(items = new Vector()).addElement(new MenuItem2(Messages.get(""),
					new ActionShowPreview(screen)));
			items.addElement(new MenuItem2(Messages.get(""), new DrawTimerAction(screen)));
			GameCanvas.musicPlayer.
					showItems(items, 3);
			return;
		}
		else
		{
			int size = arena.units.size();
			for (int i = 0; i < size; i++)
			{
				unit = (Unit) arena.units.elementAt(i);
				type = GameResources.findLevel(unit.
						typeId);
				if (type.typeCode == 19)
				{
					screen.applyItemData(unit, false, labels[9][0] + 5, labels[9][1] - 2);
					return;
				}
			}
		}
	}

	static void openDetailScreen(InventoryScreen screen)
	{
		if (GameCanvas.gameScreen.player.coins == 0)
			GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(
					""));
		else
		{
			GameCanvas.fieldScreen.show(KeyScheduleThread.
					decrypt(""), new
					QuantityInputAction(screen), 1, 10, true);
			MessageDialog dialog;
			GameCanvas.overlay = dialog = GameCanvas.fieldScreen;
		}
	}

	static void buildActionMenu(InventoryScreen screen)
	{
		if (GameState.availability[screen.cursor] == -1)
			GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
		else
		{
			Vector menuItems = new Vector();
			boolean active;
			boolean masked = false;
			if (active = screen.isSlotActive())
				masked = LookupTables.maskTable[
					GameCanvas.gameScreen.player.mapIndex][
							screen.cursor - 4] == -1;
			if (active && !masked)
				menuItems.addElement(new MenuItem2(CipherTableWorker.decryptString(""),
						new AttackAction2(screen, active)));
			if (!masked)
				menuItems.addElement(new MenuItem2(CipherTableWorker.decryptString(""),
						new UseItemCommand(screen, active)));
			menuItems.addElement(new MenuItem2(CipherTableWorker.decryptString(""),
					new CommandRunner(screen, 0)));
			menuItems.addElement(new MenuItem2(CipherTableWorker.decryptString(""),
					new CommandRunner(screen, 1)));
			GameCanvas.musicPlayer.showItems(menuItems, 2);
		}
	}

	static void buildTargetMenu(InventoryScreen screen)
	{
		Unit unit;
		TowerType type;
		if (arena.arenaItems != null && arena.
				arenaItems.size() > 0)
		{
			int size = arena.arenaItems.size();
			for (int i = 0; i < size; i++)
			{
				unit = (Unit) arena.arenaItems.elementAt(i);
				type = GameResources.findLevel(unit.
						typeId);
				if (type.typeCode == colorData[screen.cursor])
				{
					screen.applyItemData(unit, false, labels[0][0] + 5, labels[0][1] - 2);
					return;
				}
			}
		}
	}
}
