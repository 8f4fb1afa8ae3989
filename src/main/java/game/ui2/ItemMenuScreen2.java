/*
 * Singleton item browser with a row of category tabs, a scrolling list of the chosen category's
 * items and a detail box for one item's description. loadData fills the shared categories Vector,
 * one Vector of RecordData per category, and precomputes each row's x into count and its y into
 * id. handleInput moves selectedRow and selectedCategory with keys 2/8/4/6, and onHide drives the
 * ListScroller update/animate cycle. paint draws the parent first and syncs shownCategory.
 * refreshDetail, reached through resetSelection, splits the chosen description into detailLines
 * and opens the box. A 300-wide panel puts the box in its right half; otherwise the box overlays
 * the list.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuScreen2 extends BaseScreen {
    /**
     * Used as each row's height: loadData spaces rows itemWidth+3 apart, and the highlight is
     * itemWidth tall.
     */
    public static int itemWidth;
    public static int panelWidth;
    private static int panelHeight;
    private ListScroller primaryList;
    private ListScroller categoryList;
    public ListScroller detailList;

	/**
	 * -1 means no row is selected; narrow screens start at 0.
	 */
	private int selectedRow;
	private int detailX;
	private int detailY;
	private int detailWidth;
    private int detailHeight;
    private int categoryWidth;
    private int selectedCategory;
    /**
     * The category whose items are drawn; paint moves it to selectedCategory only when that index
     * is within categories.
     */
    private int shownCategory;
    public BaseScreen parentScreen;
    public String[] detailLines;  
    private String[] categoryNames;
    public boolean detailShown;  
    /**
     * Static, so every instance shares it; loadData and clears replace it.
     */
    private static Vector categories;
    private MenuItem resumeItem;
    private MenuItem noopItem;
    MenuItem resetItem;
    private String title;
    
    private static ItemMenuScreen2 instance = null;
    private static int panelX;
    private static int panelY;
    
    public static ItemMenuScreen2 getInstance() {
    	if (instance == null) {
    		instance = new ItemMenuScreen2();
    	}
    	return instance;
    }
    
    static {
		// Runs before any instance, so itemWidth is 80 and categories is empty before the
		// constructor lays anything out.
		Loader.setup(115);
		cinitclone();
    }
    
	/**
	 * Stream layout: a byte category count, then for each category a UTF name and a byte item
	 * count, then for each item a UTF name, a UTF description suffix, a UTF options string and a
	 * byte icon level. On any exception parsing stops and what was read is kept; with a null
	 * stream the first ds.input() throws, leaving categories empty.
	 */
	public final void loadData(DataStream ds) {
    	
    	
    	// A new Vector each call, so earlier data is dropped.
    	categories = new Vector();
		Object cache = null;
		
		int startX = panelX + 6;
		int startY = panelY + 55;
		
		try {
			// readByte is signed, so a count above 127 gives a negative array size, which throws
			// and leaves categories empty.
			byte numCats = ds.input().readByte();
			categoryNames = new String[numCats];
			
			for (int c = 0; c < numCats; c++) {
				categoryNames[c] = ds.input().readUTF();
				byte numItems = ds.input().readByte();				
				Vector cData = new Vector();
				
				for (int i = 0; i < numItems; i++) {
					RecordData ai = new RecordData(this);
					ai.name = ds.input().readUTF();
					ai.description = ai.name + CipherWorker.decrypt("") + ds.input().readUTF();
					
					String level = ds.input().readUTF();
					String[] options = MathUtil.split(level, CipherWorker.decrypt(""));
					// Slot 0 holds the name, so the first drawn line is the name, followed by the
					// split option lines.
					ai.options = new String[options.length + 1];
					ai.options[0] = ai.name;
					for (int l = 0; l < options.length; l++) {
						ai.options[l+1] = options[l];
					}
					ai.level = (short)ds.input().readByte();
					// count holds the row x and id holds the row y; with panelY 10, row 2 sits at
					// 65 + 2*83 = 231.
					ai.count = startX;
					ai.id = startY + i * (ItemMenuScreen2.itemWidth + 3);
					cData.addElement(ai);
				}
				categories.addElement((Object)cData);
			}
		} catch (Exception e) {
			    
		}
	}
	
	public ItemMenuScreen2() {
		super();
        primaryList = new ListScroller();
        categoryList = new ListScroller();
        detailList = new ListScroller();    
        selectedRow = -1;
        categoryWidth = 80;
        detailLines = new String[] {""};
        categoryNames = new String[] {Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt("")};
        title = Strings.decrypt("");
		
		// The panel is the screen minus 10, capped at 176x220, or 300 wide on a wide screen of 320
		// or more; a 240-wide screen gives 176 and panelX = 120 - 88 = 32.
		panelWidth = GameCanvas.screenWidth - 10;
		panelHeight = GameCanvas.screenHeight - BaseScreen.contentTop - 10;

		if (panelWidth > 176) panelWidth = 176;
		if (panelHeight > 220) panelHeight = 220;	
		if ((GameCanvas.screenWidth >= 320) && (GameCanvas.wideScreen)) {
			panelWidth = 300;
		}			
		
		panelX = GameCanvas.screenWidth/2 - panelWidth/2;
		panelY = (GameCanvas.screenHeight - BaseScreen.contentTop)/2 - panelHeight/2;
		// Clamped so a small screen cannot push the panel off the top or left edge.
		if (panelY < 5) panelY = 5;
		if (panelX < 5) panelX = 5;			
		
		detailWidth = panelWidth;	
		
					
		// Split layout: the detail box fills the right half, from panelX+150 and 142 wide, below
		// the tabs.
		if ((GameCanvas.wideScreen) && (panelWidth == 300)) {
			        			
			detailX = panelX + panelWidth/2;
			detailY = panelY + 55;
			detailWidth = panelWidth/2 - 8;
			detailHeight = panelHeight - 54;
		}
		
		String ss = Strings.decrypt("") + panelHeight + Strings.decrypt("") + GameCanvas.screenHeight;
		resumeItem = new MenuItem(Strings.decrypt(""), new ResumeCommand(this));
		resetItem = new MenuItem(GameCanvas.wideScreen ? "" : Strings.decrypt(""), new ResetAction9(this));
		noopItem = new MenuItem("", new NoopAction6(this));
		
		
		// The right soft key resumes, and the center key runs ResetAction9, which leads to
		// refreshDetail.
		this.rightItem = resumeItem;
		this.centerItem = this.resetItem;
		
		// On narrow screens a row starts selected, so the first center press has an item to show.
		if (!GameCanvas.wideScreen) {
			selectedRow = 0;
		}
		
		loadData(null);
		
    }


	protected final void refreshDetail() {
		
		// Nothing is shown without categories, a valid shown category, or a selected row in range.
		if (categories.size() == 0 || shownCategory <= -1) {
			return;
		}
		Vector itemsInCategory = (Vector)categories.elementAt(shownCategory);
			
		if (selectedRow < 0 || selectedRow > itemsInCategory.size() - 1) return;
			
		detailLines = MathUtil.split(((RecordData)itemsInCategory.elementAt(selectedRow)).description, CipherWorker.decrypt(""));	
		
		// On narrow screens the box is sized to its lines. One line gives height 35, centered on
		// the font. n lines give n*(contentTop-3)+5, centered on the screen; the box is kept below
		// panelY and capped at 150.
		if (!GameCanvas.wideScreen) {
			if (detailLines.length == 1) {				
				detailHeight = 35;
				detailY = GameCanvas.screenHeight/2 - Fonts.fonts[0].getHeight()/2;
			}
			else {
				detailHeight = (detailLines.length)*(BaseScreen.contentTop - 3) + 5;	
				detailY = GameCanvas.screenHeight/2 - detailLines.length*(BaseScreen.contentTop - 3)/2;
			}		
			if (detailY < panelY) detailY = panelY;
			
			if (detailHeight > 150) detailHeight = 150;
			detailX = panelX;					
	
		}
		detailShown = true;
		// While the box is open, the center key does nothing.
		if (!GameCanvas.wideScreen) this.centerItem = noopItem;		
	}
	
	private void drawDetailBox(Graphics g) {
		g.setColor(25695); //background
		// On narrow screens the box starts 10 px lower and is 10 px shorter, which leaves room
		// above it.
		g.fillRect(detailX, detailY + (GameCanvas.wideScreen ? 0 : 10), detailWidth, detailHeight - 10);
		g.setColor(16774720);
		g.drawRect(detailX, detailY + (GameCanvas.wideScreen ? 0 : 10), detailWidth, detailHeight - 10);			
	}
	
	
    @Override
    public final void paint(Graphics g) {
    	
    	// The parent is painted first, so this menu draws over it.
    	if (parentScreen != null) {
			parentScreen.paint(g);
		}
		
		// Paint main box
		int panelWidth_ = (GameCanvas.wideScreen) && (panelWidth == 300) ? panelWidth/2 : panelWidth;
		
				
		GameAssets.drawTitledPanel(g, panelX, panelY, panelWidth, panelHeight, 25, title, false, 0);
		
		// Draw category tabs
	
		GameCanvas.resetClip(g);
		// The tabs scroll horizontally, each categoryWidth+2 apart, inside a 25-high strip under
		// the title.
		categoryList.configure(categoryNames.length, categoryWidth + 2, panelX, panelY + 32, panelWidth - 2, 25, false, 0);
		categoryList.clipAndTranslate(g, panelX + 2, panelY + 25, panelWidth - 4, 25);
		for (int i = 0; i < categoryNames.length; i++) {
		
			if (selectedCategory == i) {
				g.setColor(6513507);
				g.fillRect(panelX + categoryWidth*(i), panelY + 26, categoryWidth, 25);
			}
			
			Fonts.fonts[0].drawString(g, categoryNames[i], panelX + (categoryWidth*i) + categoryWidth/2, panelY + 32, 2);
			g.setColor(14527502);
			// Each tab gets a divider on its left; the line after the loop closes the last tab.
			g.fillRect(panelX + categoryWidth*(i), panelY + 25, 1, 25);
		}
		
		g.fillRect(panelX + categoryWidth*categoryNames.length, panelY + 25, 1, 25);	
				
		GameCanvas.resetClip(g);
				
		if (categories.size() > 0) {
			// An out-of-range selectedCategory keeps showing the previous list.
			if (shownCategory != selectedCategory) {
				if (selectedCategory > -1 && selectedCategory < categories.size()) {
					shownCategory = selectedCategory;
				}				
			}
			
			Vector itemsInCategory = (Vector)categories.elementAt(shownCategory);
			
			// In the split layout the list uses only the left half of the panel.
			primaryList.configure(itemsInCategory.size(), itemWidth + 2, panelX, panelY + 55, panelWidth_ - 2, panelHeight - 65, true, 0);
			primaryList.clipAndTranslate(g, panelX, panelY + 52, panelWidth_ - 2, panelHeight - 55);
			
			for (int i = 0; i < itemsInCategory.size(); i++) {
				RecordData item_ = ((RecordData)itemsInCategory.elementAt(i));
				if (item_ == null) continue;
				
				if (this.selectedRow == i) {
					g.setColor(6513507);
					g.fillRect(panelX + 4, item_.id, panelWidth_, itemWidth);
				}
	
				
				g.setColor(8023616);
				g.fillRect(item_.count, item_.id + itemWidth + 1, panelWidth, 1);
				
				int x = 0;
				
				// Text starts 2 px right of the icon; with no sprite image the text starts at the
				// row's x.
				SpriteFrame sprite = IconCache.getSprite((short)(item_.level + 8500));
				if (sprite != null) {
                    if (sprite.image != null) {
                        x = sprite.image.getWidth() + 2;
                    }
                }				
				
				IconCache.drawIconAt(g, (short)(item_.level + 8500), item_.count, item_.id, 0);
						
				for (int l = 0; l < item_.options.length; l++) {
					
					Fonts.fonts[0].drawString(g, item_.options[l], item_.count + x,  item_.id + l*(BaseScreen.contentTop - 3), 0);
					
				}			
			}
			
		}
		
		GameCanvas.resetClip(g);	
		// Narrow: the box appears only when detailShown. Wide: the empty frame is always drawn and
		// its text only when shown. super.paint comes last in every path, so the soft keys stay on
		// top.
		if (panelWidth < 300) {
			
			if (detailShown) {
				drawDetailBox(g);				
			}
			else {
				super.paint(g);
				return;
			}
		}
		else {
			drawDetailBox(g);
			if (!detailShown) {
				super.paint(g);
				return;
			}
		}
		
		detailList.configure(detailLines.length, BaseScreen.contentTop, detailX, detailY, detailWidth - 2, detailHeight - 10, true, 0);
		detailList.clipAndTranslate(g, detailX, detailY + (GameCanvas.wideScreen ? 2 : 10), detailWidth - 2, detailHeight - 15);
		
		for (int i = 0; i < detailLines.length; i++) {
			Fonts.fonts[0].drawString(g, detailLines[i], detailX + 4, detailY + i*(BaseScreen.contentTop - 3) + (GameCanvas.wideScreen ? 6 : 14), 0);
        }				
		super.paint(g);
	}	
	

    /**
     * Forwards to the parent, then, only when no overlay is up, polls the scrollers.
     */
    @Override
    public final void onHide() {
    	
    	if (parentScreen != null) {
			parentScreen.onHide();
		}
    	
    	if (GameCanvas.overlay == null) {
			if (GameCanvas.wideScreen) {
				SelectionState ss = primaryList.update();				
	 	 		if (ss.active || ss.changed) {					
					// Wide: a new list selection first runs rightItem's action if the box is open,
					// and then, once scrolling stops, runs centerItem's action, so picking a row
					// shows its detail directly.
					if (detailShown) rightItem.action.execute();
					selectedRow = ss.selectedIndex;
					if (!primaryList.scrolling) {
						if (!detailShown) {
							if (this.centerItem != null) {
								centerItem.action.execute();
							}
						}			
					}	 				
				}
				primaryList.animate();	
				ss = categoryList.update();
				if (ss.active || ss.changed) {										
					selectedCategory = ss.selectedIndex;
					
					categoryList.centerOn(selectedCategory*(categoryWidth + 2));
					
						if (rightItem != null && detailShown) rightItem.action.execute();
				}
				categoryList.animate();	
				ss = detailList.update();
				detailList.animate();		
			}
			else {
				// Narrow: the list and tabs respond only while the box is closed; otherwise only
				// the detail text scrolls.
				if (!detailShown) {
					SelectionState ss = primaryList.update();
									
		 	 		if (ss.active || ss.changed) {					
						selectedRow = ss.selectedIndex;
					}
					primaryList.animate();	
					ss = categoryList.update();
					if (ss.active || ss.changed) {										
						selectedCategory = ss.selectedIndex;
						categoryList.centerOn(selectedCategory*(categoryWidth + 2));
					}
					categoryList.animate();	
				 }
				 else {			
					detailList.update();
					detailList.animate();			
				 }
			}
    	}
        super.onHide();
        
        
    }

    @Override
    public final void handleInput() {
		
		// Pressed keys are set back to false so each press acts once. With the box open, keys 2/8
		// scroll the text 50 px, kept within 0..maxX.
		if (detailShown) {
			if (GameCanvas.keysPressed[2]) {
		 		GameCanvas.keysPressed[2] = false;
		 		detailList.posX -= 50;
		 		if (detailList.posX < 0) detailList.posX = 0;
	 		}
	 		else if (GameCanvas.keysPressed[8]) { 
				GameCanvas.keysPressed[8] = false;
				detailList.posX += 50;
				if (detailList.posX > detailList.maxX) 	detailList.posX = detailList.maxX;									
			}		
		}
		else {
			Vector itemInCategory = null;
			
			if (selectedCategory > -1 && selectedCategory < categories.size()) {	
				itemInCategory = (Vector)categories.elementAt(selectedCategory);
				
				if (GameCanvas.keysPressed[2]) { 
					GameCanvas.keysPressed[2] = false;						 				
					selectedRow -= 1;
					// Rows wrap: moving up from row 0 in a five-item category lands on row 4.
					if (selectedRow < 0) selectedRow = itemInCategory.size() - 1;
					primaryList.centerOn(selectedRow*(ItemMenuScreen2.itemWidth + 2));
				}
				else if (GameCanvas.keysPressed[8]) { 
					GameCanvas.keysPressed[8] = false;
					selectedRow += 1;
					if (selectedRow > itemInCategory.size() - 1) 	selectedRow = 0;
					primaryList.centerOn(selectedRow*(ItemMenuScreen2.itemWidth + 2));								
				}			
			}
			if (GameCanvas.keysPressed[4]) { 
				GameCanvas.keysPressed[4] = false;
				selectedCategory -= 1;
				// Tabs wrap over categoryNames.length; selectedRow is left as it was, and
				// refreshDetail checks its range.
				if (selectedCategory < 0) selectedCategory = categoryNames.length - 1;
				categoryList.centerOn(selectedCategory*(categoryWidth + 2));
			}
			else if (GameCanvas.keysPressed[6]) { 
				GameCanvas.keysPressed[6] = false;
				selectedCategory += 1;
				if (selectedCategory > categoryNames.length - 1) selectedCategory = 0;					
				categoryList.centerOn(selectedCategory*(categoryWidth + 2));
			}
		}
		
		super.handleInput();
    }
    

    @Override
    public final void activate() {
        super.activate();  
    }
    
	@Override
	public final void switchTo(BaseScreen bs) {
		// Kept so that paint and onHide can pass through to the screen beneath.
		parentScreen = bs;
	    super.switchTo(bs);
	}
	
	public static void cinitclone() {
		itemWidth = 80;
		categories = new Vector();		
	}
	
	/**
	 * instance is dropped, so the next getInstance builds a fresh screen; categories stays null
	 * until cinitclone or loadData runs.
	 */
	public static void clears() {
		instance = null;
		itemWidth = 0;
		panelWidth = 0;
		panelHeight = 0;
		panelX = 0;
		panelY = 0;
		categories = null;
	}	
    // select on a row (ResetAction9): its text in the detail box
    public void resetSelection() { refreshDetail(); }
}
