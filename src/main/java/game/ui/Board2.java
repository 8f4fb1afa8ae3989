package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Board2 extends BaseScreen {

	/**
	 * Opens the action menu when something is selected; the actions offered depend on
	 * whether the player's current value has reached its maximum.
	 */
	protected final void showActionMenu() {
		if (Actor.selection.size() > 0) {
			Widget widget = MainCanvas.mainMenu.player;
			Vector availableActions = new Vector();
			if (widget.currentValue == widget.maxValue) {
				availableActions.addElement(new MenuItem2(Strings.get(""), new SelectAction3(this)));
				availableActions.addElement(new MenuItem2(Strings.get(""), new ClearSlotAction(this)));
			} else {
				availableActions.addElement(new MenuItem2(Strings.get(""), new SendCommandAction2(this)));
			}
			MainCanvas.loader.showMenu(availableActions, 2);
		}
	}
	private void navigate(int direction, boolean forward) {
		if (direction == -1) {
			if (rows != 1) {
				rows = 1;
				selected = 6;
				columns = 5;
				targetScrollY = 0;
				pointerX = 0;
				scrollY = 0;
				scrollX = 0;
			} else {
				if (selected == 2) {
					selected = 0;
				} else if (selected == 3) {
					selected = 2;
				} else if (selected == 4) {
					selected = 1;
				} else if ((selected >= 6) && (selected < 12)) {
					selected = 4;
				}
			}
		} else {
			if ((selected == 3) || (selected == 4)) {
				if (forward) {
					selected = 6;
					columns = 6;
					targetScrollY = 0;
					pointerX = 0;
					scrollY = 0;
					scrollX = 0;
				} else {
					columns = altItems.size();
					if (columns < 6) {
						columns = 6;
					}
					rows = 5;
					selected = (rows - 1) * columns;
					maxScrollX = columns * 20 - (width - 8);
					if (maxScrollX < 0) {
						maxScrollX = 0;
					}
					targetScrollY = 0;
					pointerX = 0;
					scrollY = 0;
					scrollX = 0;
				}
			} else {
				if (selected == 2) {
					selected = 3;
				} else if (selected == 0) {
					selected = 2;
				} else if (selected == 1) {
					selected = 4;
				} else if ((selected >= 6) && (selected < 12)) {
					layoutEntries(-1);
				}
			}
		}
	}
	public final boolean moveByPage(int direction) {
		int preservedScroll = scrollY;
		int totalItems ;
		if(cellKinds[currentTab]==22){
			totalItems = Actor.bagContents.size();
		}else{
			totalItems=bagItems.size();
		}
		if ((Actor.ownedItems.size() + ItemStack.extraStacks.size()) < totalItems) {
			rows = (totalItems / 3) + 1;
		} else {
			rows = ((Actor.ownedItems.size() + ItemStack.extraStacks.size()) / 3) + 1;
		}
		if (rows < 5) {
			rows = 5;
		}
		if (((selected % columns) == 2) && (direction == 1) || ((selected % columns) == 3) && (direction == -1)) {
			int currentRowOffset;
			if (direction == -1) {
				maxScrollY = (((Actor.ownedItems.size() + ItemStack.extraStacks.size()) / 3) + 1) * cellWidth - height;
			} else {
				maxScrollY = ((totalItems / 3) + 1) * cellWidth - height;
			}
			if (maxScrollY < 0) {
				maxScrollY = 0;
			}
			currentRowOffset = (selected / columns) - (scrollY / cellWidth);
			// switch to the other page, restoring the scroll it had and keeping the cursor's row offset
			scrollY = targetScrollY = savedCursor;
			selected = ((scrollY / cellWidth + currentRowOffset) * columns) + (selected % columns);
			savedCursor = preservedScroll;
			return true;
		}
		maxScrollY = rows * cellWidth - height;
		if (maxScrollY < 0) {
			maxScrollY = 0;
		}
		return false;
	}
	private void relayoutInventory(int direction) {
		int col = selected % columns;
		int currentRowIndex;
		if ((currentRowIndex = col - (scrollX / 18)) < 0) {
			currentRowIndex = 0;
		}
		int currentRowOffset;
		currentRowOffset = selected / columns;
		if (((selected / columns) + 2 == rows) && (direction == 1)) {
			int nonSubss = 0;
			for (int i = 0; i < ItemStack.all.length; i++) {
				if (ItemStack.all[i].total - ItemStack.all[i].used > 0 && ItemStack.all[i].enabled) {
					nonSubss++;
				}
			}
			columns = Actor.ownedItems.size() + nonSubss;
			if (columns < 6) {
				columns = 6;
			}
			maxScrollX = columns * 18 - width;
		} else {
			columns = 6;
			maxScrollX = 0;
		}
		col = currentRowIndex ;
		if(col >= columns) col = columns-1;
		selected = currentRowOffset * columns + col;
		targetScrollY = 0;
		pointerX = 0;
		scrollY = 0;
		scrollX = 0;
	}
	private void relayoutList(int direction) {
		int col = selected % columns;
		int currentRowOffset;
		int currentRowIndex;
		if ((currentRowIndex = col - (scrollX / 20)) < 0) {
			currentRowIndex = 0;
		}
		currentRowOffset = selected / columns;
		if (((selected / columns) + 2 == 5) && (direction == 1)) {
			columns = Actor.ownedItems.size() + altItems.size();
			if (columns < 6) {
				columns = 6;
			}
			maxScrollX = columns * 20 - width + 6;
			if (maxScrollX < 0) {
				maxScrollX = 0;
			}
		} else {
			columns = 3;
			maxScrollX = 0;
		}
		col = currentRowIndex ;
		if(col >= columns) col = columns-1;
		selected = currentRowOffset * columns + col;
		targetScrollY = 0;
		pointerX = 0;
		scrollY = 0;
		scrollX = 0;
	}
	public final void onExit() {
		MainCanvas.mainMenu.onExit();
		// ease the scroll positions toward their targets in 1/16 steps
		if (scrollY != targetScrollY) {
			scrollDeltaY = ((targetScrollY - scrollY) << 2);
			scrollVelY += scrollDeltaY;
			scrollY += scrollVelY >> 4;
			scrollVelY &= 0x0F;
		}
		if (scrollX != pointerX) {
			scrollDeltaX = ((pointerX - scrollX) << 2);
			scrollVelX += scrollDeltaX;
			scrollX += scrollVelX >> 4;
			scrollVelX &= 0x0F;
		}
		int minimalDelta = 15;
		int maximalDelta = 10;
		if ((Math.abs(targetScrollY - scrollY) < minimalDelta) && (scrollY < 0)) {
			targetScrollY = 0;
		}
		if ((Math.abs(targetScrollY - scrollY) < maximalDelta) && (scrollY > maxScrollY)) {
			targetScrollY = maxScrollY;
		}
		if ((0 != shakeOffset) && ((GeoMath.abs(shakeOffset += (0 - shakeOffset) / 2)) <= 1)) {
			shakeOffset = 0;
		}
		if (animPos != animTarget) {
			animDelta = ((animTarget - animPos) << 2);
			animVel += animDelta;
			animPos += animVel >> 4;
			animVel &= 0x0F;
		}
		if (cellKinds[currentTab] == 31 ) {
			if (controller != null && controller.sprite != null) {
				if (MainCanvas.frameCount % controller.frameDelay == 0) {
					frameIndex++;
					if (frameIndex > (cells[controller.facing == 3 ? 0 : 1].length - 1)) {
						frameIndex = 0;
					}
				}
				frameValue = cells[controller.facing == 3 ? 0 : 1][frameIndex];
			}
		}
		if (MainCanvas.loader.changed) {
			refreshCommands();
		}
		if (cellKinds[currentTab] != 0 || pending == null || pending.size() <= 0) {
			return;
		}
		lastStage = MainCanvas.mainMenu.player.stageNumber - 1;
		if (lastStage <= 0) {
			lastStage = 0;
		}
		pageRemainder = pending.size() % 42;
		pendingCount = pending.size();
	}
	public final void paint(Graphics g) {
		MainCanvas.mainMenu.paint(g);
		g.translate(shiftX, shiftY);
		GameAssets.drawFrame(g, -10, -10);
		
		if( cellKinds[currentTab]==0){
			Fonts.small.drawString(g, ""+(stageIndex+1)+Strings.get("")+MainCanvas.mainMenu.player.stageNumber, 64,28, 2);
		}
		
		if(statsShown){
			int y=139;
			if(MainCanvas.screenHeight<176+20){
				y=126;
			}
			Fonts.labels[0].drawString(g, ""+MainCanvas.mainMenu.player.rightCounter+Strings.get(""), 126-4, y, 1);
			Fonts.labels[1].drawString(g, ""+MainCanvas.mainMenu.player.leftCounter+Strings.get(""), 5, y, 0);
			if(MainCanvas.mainMenu.player.extraCounter>-1){
				if(MainCanvas.screenHeight>190){
					Fonts.labels[1].drawString(g, ""+MainCanvas.mainMenu.player.extraCounter+Strings.get(""), 63, 130, 2);
				}else{
					Fonts.labels[1].drawString(g, ""+MainCanvas.mainMenu.player.extraCounter+Strings.get(""), 5, 28, 0);
				}
			}
		}
		g.drawImage(GameAssets.titleImage, 6 - shakeX, 18, 1 | 2);
		g.drawRegion(GameAssets.titleImage, 0, 0, 11, 7, 2, 122 + fontStyle, 19, 1 | 2);
		if (shakeX > 0) {
			shakeX--;
		}
		if (fontStyle > 0) {
			fontStyle--;
		}
		g.setColor(0x797B79);
		g.fillRect(21, 11, 88, 16);
		g.fillRect(20, 12, 90, 14);
		g.setColor(disabled ? 0x7793 : 0x242424);
		g.fillRect(21, 12, 88, 14);
		g.setClip(21, 11, 88, 16);
		g.translate(-shakeOffset, 0);
		int w = Fonts.titles[0].stringWidth(titleText);
		if (w > 88) {
			titleOffset -= titleStep;
			if (GeoMath.abs(titleOffset) > (w - 88) / 2 + 5) {
				titleStep = -titleStep;
			}
		}
		Fonts.titles[0].drawString(g, titleText, 66 + titleOffset, 12, 2);
		if (shakeOffset != 0) {
			Fonts.titles[0].drawString(g, subtitleText, 66 + (100 * sideIndex), 12, 2);
		}
		g.translate(shakeOffset, 0);
		g.translate(panX, panY);
		g.setClip(-100, -100, 300, 300);
		switch (cellKinds[currentTab]) {
		case 1: {
			paintItems(g);
			break;
		}
		case 2: {
			
			if (!disabled) {
				g.setColor(0x6F1112);
				g.fillRect(5, selected * 19, 119, 18);
			}
			g.drawImage(GameAssets.pressImages[1], 0, -20, 0);
			Fonts.small.drawString(g, "" +MainCanvas.mainMenu.player.firstStat, 107, -11, 2);
			Fonts.small.drawString(g, ""+MainCanvas.mainMenu.player.secondStat, 107, 8, 2);
			Fonts.small.drawString(g, ""+((Actor)MainCanvas.mainMenu.player).thirdStat, 107, 27, 2);
			Fonts.small.drawString(g, ""+MainCanvas.mainMenu.player.fourthStat, 107, 46, 2);
			Fonts.small.drawString(g, ""+MainCanvas.mainMenu.player.fifthStat, 107, 65, 2);
			Fonts.small.drawString(g, ""+MainCanvas.mainMenu.player.sixthStat, 107, 84, 2);
			
			
			break;
		}
		case 3: {
			paintDetails(g);
			break;
		}
		case 4: {
			paintLines(g);
			break;
		}
		case 5: {
			paintEntries(g);
			break;
		}
		case 6: {
			paintTexts(g);
			break;
		}
		case 7: {
			paintTitledList(g);
			break;
		}
		case 8: {
			paintInventory(g);
			break;
		}
		case 21:
		case 25:{
			paintBoard(g);
			break;
		}
		case 22:
		case 23:
		{
			
			drawBagPanel(g);
			break;
		}
		
		case 26:{
			drawEquipPanel(g);
			break;
		}
		case 27:{
			paintTextList(g);
			break;
		}
		case 28: {
			
			drawListPanel(g);
			break;
		}
		case 31:{
			paintGrid(g);
			break;
		}
		
		case 32: { 
			
			drawSlotsPanel(g);
			break;
		}
		
		default: {
			g.setClip(0, 0, columns * cellWidth + 1, 5 * cellHeight + 1);
			g.translate(0, -scrollY);
			int start;
			if ((start = scrollY / cellHeight) < 0) {
				start = 0;
			}
			int end = start + (width / cellHeight);
			if ((cellKinds[currentTab] == 0)&&(end > 42)) {
				end = 42;
			}
			for (int j = start; j < end; j++) {
				for (int i = 0; i < columns; i++) {
					int startx = i * cellWidth;
					int starty = j * cellHeight;
					
					g.setColor(0x636363);
					g.drawRect(startx, starty, cellWidth, cellHeight);
					g.setColor(0x848282);
					g.drawRect(startx + 1, starty + 1, cellWidth - 2, cellHeight - 2);
					
				}
			}
			if (!disabled) {
				g.setColor(0xA1ADCE);
				g.fillRect((selected % columns) * cellWidth + 1, (selected / columns) * cellHeight + 1, cellWidth - 2, cellHeight - 2);
			}
			if (cellKinds[currentTab] != 0) {
				paintAllItems(g);
				break;
			}
			paintPageItems(g);
		}
		}
		if (tooltipVisible) {
			MainCanvas.paintOverlay(g);
			paintTooltip(g);
		}
		super.paint(g);
	}
	
	private int countEmptySlots(){
		int emptySlots = -1;
		for(int k=0;k<slots.length;k++){
			if(slots[k]==null) emptySlots++;
		}
		return emptySlots;
	}
	
	
	public final void layoutEntries(int anchor) {
		columns = entries.size() + altItems.size();
		if (columns < 6) {
			columns = 6;
		}
		rows = 5;
		if (anchor == -1) {
			selected = (rows - 1) * columns;
		} else {
			selected -= rows;
			if (selected > rows * columns - 1) {
				selected = rows * columns - 1;
			}
			if (selected < (rows - 1) * columns) {
				selected = (rows - 1) * columns;
			}
			pointerX = selected % columns * cellWidth - width / 2;
			if (pointerX < 0) {
				pointerX = 0;
			}
			if (pointerX > maxScrollX) {
				pointerX = maxScrollX;
			}
			scrollX = pointerX;
		}
		maxScrollX = columns * 20 - (width - 8);
		if (maxScrollX < 0) {
			maxScrollX = 0;
		}
		if (anchor == -1) {
			targetScrollY = 0;
			pointerX = 0;
			scrollY = 0;
			scrollX = 0;
		}
	}

	public final void selectCurrentEntry() {
		slot((Item2) entries.elementAt(selected % columns), false, selected % columns * 20 + 4, 86);
	}
	
	private static int targetScrollY;
	public static int scrollY;
	private static int scrollVelY;
	private static int scrollDeltaY;
	private static int maxScrollY;
	private static int animTarget;
	private static int animPos;
	private static int animVel;
	private static int animDelta;
	public static int pointerX;
	public static int scrollX;
	private static int scrollVelX;
	private static int scrollDeltaX;
	public static int maxScrollX;
	public static int currentTab;
	private static int shakeOffset;
	private static int sideIndex;
	public static byte[] cellKinds;
	private int shiftX;
	private int shiftY;
	public int width;
	public int height;
	public int selected;
	public int columns=7;
	public int rows;
	public int cellWidth;
	public int cellHeight;
	private int panX;
	private int panY;
	private int frameValue;
	private int[][] cells;
	public int frameIndex;
	public String titleText;
	private String subtitleText;
	public Vector pending;
	public Vector pendingItems;
	public boolean tooltipVisible;
	public boolean disabled;
	private Vector items;
	private short[][] slotCodes;
	private Item2[] slots;
	public Image icon;
	public int stageNumber;
	int lastStage;
	int lastStateIndex;
	private int pendingCount;
	private int pageRemainder;
	int stageIndex;
	int titleOffset;
	int titleStep;
	public Vector actions;
	public Vector entries;
	public Vector altItems;
	public Vector bagItems;
	public Vector extraItems;
	private int savedCursor;
	
	
	
	public static Actor controller;

		
	
	
	
	private static byte[] animBytes;
	private static byte[][] animFrames;
	private static byte fontStyle;
	private static byte shakeX;
	private boolean statsShown;

	

}
