/*
 * Singleton paged list screen: pages is a static Vector holding one Vector of RecordData rows per
 * page, paired with pageNames as tabs, and loadPages fills both from a stream. paint draws the
 * tabs, the rows of the shown page with icon and text, and a detail box while detailOpen is set.
 * updateDetail splits the selected row's iconName into detailLines and opens that box; onExit
 * feeds touch into three KineticScrollers and handleInput moves selections by key. Panel size and
 * position sit in static fields set by the constructor and reset by clears.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu extends BaseScreen {

	static {
		// The static block runs Bootstrap.init(115) and then cinitclone, so rowHeight is 80 and
		// pages is an empty Vector before any instance exists.
		Bootstrap.init(115);
		ItemMenu.cinitclone();
	}

	/**
	 * Builds the instance on the first call and returns that same one until clears sets it back to
	 * null.
	 */
	public static ItemMenu getInstance() {

		if(instance == null) {

			instance = new ItemMenu();
			return instance;
		}
		return instance;
	}

	/**
	 * Reads a byte page count, then per page a UTF name, a byte entry count and per entry three
	 * UTF strings plus a byte icon number. Any exception ends reading and is swallowed, keeping
	 * whatever was read so far.
	 */
	public final void loadPages(PacketStream data) {
		// pages is replaced before reading, so earlier pages never survive a reload, even a failed
		// one.
		pages = new Vector();
		RecordData item = null;
		int line_offset_x = panelX + 6;
		int line_offset_y = panelY + 55;
		try {
            // readByte is signed: a count byte of 128 or more reads as negative, so the array
            // allocation throws and no pages are read.
            byte page_count=data.getDataInput().readByte();
            pageNames= new String[page_count];

            for(int x=0;x<page_count;x++){
                pageNames[x]= data.getDataInput().readUTF();
                byte entries_count=data.getDataInput().readByte();
                Vector entries=new Vector();
                for(int y=0;y<entries_count;y++){
                    item=new RecordData(this);
                    item.label=data.getDataInput().readUTF();
                    // The second string is appended to the label here; updateDetail later splits
                    // iconName into the detail box's lines.
                    item.iconName =item.label+ Strings.WK("")+data.getDataInput().readUTF();
                    String[] lines=GeoMath.split(data.getDataInput().readUTF(), Strings.WK(""));
                    // Slot 0 holds the label so the row's first drawn line is its name, followed
                    // by the split description lines.
                    item.lines=new String[lines.length+1];
                    item.lines[0]=item.label;

                    for(int j=0;j<lines.length;j++) {
                        item.lines[j+1]=lines[j];
                    }

                    // The icon byte becomes cost, which paint turns into sprite id cost + 8500.
                    item.cost =(short)data.getDataInput().readByte();
                    // level and rank hold the row's x and y in pixels. Example: rowHeight 80 and
                    // panelY 10 put the third row (y = 2) at 10 + 55 + 2 * 83 = 231.
                    item.level= line_offset_x;
					item.rank = line_offset_y + y * (rowHeight +3);
                    entries.addElement(item);
                }
                pages.addElement(entries);
            }

		} catch(Exception e) {
		}

	}

	public ItemMenu() {

		// Width is screen minus 10 capped at 176 and height screen minus lineHeight minus 10
		// capped at 220; pointer screens 320 or wider get 300. Example: 360 wide gives panelX 180
		// - 150 = 30.
		panelWidth = MainCanvas.screenWidth - 10;
		panelHeight = MainCanvas.screenHeight - lineHeight - 10;
		if(panelWidth > 176) {
			panelWidth = 176;
		}

		if(panelHeight > 220) {
			panelHeight = 220;
		}

		if(MainCanvas.screenWidth >= 320 && MainCanvas.pointerCapable) {
			panelWidth = 300;
		}

		panelX = MainCanvas.screenWidth / 2 - panelWidth / 2;
		panelY = (MainCanvas.screenHeight - lineHeight) / 2 - panelHeight / 2;
		if(panelY < 5) {
			panelY = 5;
		}

		if(panelX < 5) {
			panelX = 5;
		}

		// In the 300-wide pointer layout the detail box is fixed as the right half: on a 300 panel
		// its x is panelX + 150 and its width 142. Elsewhere updateDetail places it each time it
		// opens.
		this.detailWidth = panelWidth;
		if(MainCanvas.pointerCapable && panelWidth == 300) {
			detailX = panelX + panelWidth / 2;
			this.detailY = panelY + 55;
			this.detailWidth = panelWidth / 2 - 8;
			this.detailHeight = panelHeight - 54;
		}

        String sizeText = Strings.WK("") + panelHeight + Strings.WK("")
                + MainCanvas.screenHeight;
        pageButton = new MenuItem2(Strings.WK(""), new DialogTask(this));
        entryButton = new MenuItem2(MainCanvas.pointerCapable ? "" : CipherWorker.decrypt(""), new TargetAction(this));
        detailButton = new MenuItem2("", new NoopTask(this));
        // The left and center buttons start as page and entry actions; updateDetail swaps the
        // center one to detailButton on keypad devices.
        leftButton = pageButton;
        centerButton = entryButton;
        // Keypad devices begin with the first row selected; pointer devices keep -1, so no row is
        // highlighted until touched.
        if(!MainCanvas.pointerCapable) {
            selectedEntry = 0;
        }

        // With null the first read throws and is caught, so the screen starts with an empty pages
        // Vector and the four default tab names.
        loadPages((PacketStream)null);
    }

	protected final void updateDetail() {

		// Returns with nothing changed when there are no pages, shownPage is negative or
		// selectedEntry is outside the shown page.
		if(pages.size() == 0) {
			return;
		}

		if(shownPage > -1) {
			Vector record = (Vector)pages.elementAt(shownPage);
			if(selectedEntry < 0 || selectedEntry > record.size() - 1) {
				return;
			}

			detailLines = GeoMath.split(((RecordData)record.elementAt(selectedEntry)).iconName, CipherWorker.decrypt(""));
			if(!MainCanvas.pointerCapable) {
				// On keypad devices one line gets height 35 near the vertical centre; otherwise
				// lines * (lineHeight - 3) + 5. Example: lineHeight 20 and 4 lines give 73, then
				// clamped to at most 150 and no higher than panelY.
				if(this.detailLines.length == 1) {
					this.detailHeight = 35;
					this.detailY = MainCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
				} else {
					this.detailHeight = this.detailLines.length * (lineHeight - 3) + 5;
					this.detailY = MainCanvas.screenHeight / 2 - this.detailLines.length * (lineHeight - 3) / 2;
				}

				if(this.detailY < panelY) {
					this.detailY = panelY;
				}

				if(this.detailHeight > 150) {
					this.detailHeight = 150;
				}

				this.detailX = panelX;
			}

			// Once detailOpen is set, paint draws the detail text and handleInput and onExit drive
			// detailScroll instead of the lists.
			detailOpen = true;
			if(!MainCanvas.pointerCapable) {
				centerButton = detailButton;
			}

		} else {
            return;
        }
	}

	private void drawDetailBox(Graphics graphics) {
		graphics.setColor(25695);
		// On keypad devices the box starts 10 pixels lower and is 10 shorter, matching the
		// 10-pixel text offset used in paint.
		graphics.fillRect(this.detailX, this.detailY + (MainCanvas.pointerCapable ? 0 : 10), this.detailWidth, this.detailHeight - 10);
		graphics.setColor(16774720);
		graphics.drawRect(this.detailX, this.detailY + (MainCanvas.pointerCapable ? 0 : 10), this.detailWidth, this.detailHeight - 10);
	}

	public final void paint(Graphics graphics) {

		// The parent screen is painted first so this menu is drawn over it.
		if(parentPanel != null) {
			parentPanel.paint(graphics);
		}

		// In the 300-wide pointer layout the row list takes the left half and the detail box the
		// right.
		int listWidth = MainCanvas.pointerCapable && panelWidth == 300 ? panelWidth / 2 : panelWidth;
		GameAssets.drawDialog(graphics, panelX, panelY, panelWidth, panelHeight, 25, title, false, 0);
		MainCanvas.setupClip(graphics);
        pageScroll.configure(pageNames.length, pageItemWidth + 2, panelX, panelY + 32, panelWidth - 2, 25, false, 0);
        pageScroll.applyClip(graphics, panelX + 2, panelY + 25, panelWidth - 4, 25);

        // Tabs are pageItemWidth wide each, with the selected one filled and a one-pixel divider
        // at each left edge; the extra line after the loop closes the last tab.
        for(int page = 0; page < pageNames.length; ++page) {
            if(selectedPage == page) {
                graphics.setColor(6513507);
                graphics.fillRect(panelX + pageItemWidth * page, panelY + 26, pageItemWidth, 25);
            }

            Fonts.fonts[0].drawText(graphics, pageNames[page], panelX + pageItemWidth * page + pageItemWidth / 2, panelY + 32, 2);
            graphics.setColor(14527502);
            graphics.fillRect(panelX + pageItemWidth * page, panelY + 25, 1, 25);
        }

        graphics.fillRect(panelX + pageItemWidth * pageNames.length, panelY + 25, 1, 25);
        MainCanvas.setupClip(graphics);
        if(pages.size() > 0) {
            // shownPage follows selectedPage only while selectedPage is a valid page index;
            // otherwise the previously shown page stays on screen.
            if(shownPage != selectedPage && selectedPage > -1 && selectedPage < pages.size()) {
                shownPage = selectedPage;
            }

            Vector entries = (Vector)pages.elementAt(shownPage);
            // The entry scroller is reconfigured every frame with the current row count and a
            // pitch of rowHeight + 2.
            entryScroll.configure(entries.size(), rowHeight + 2, panelX, panelY + 55, listWidth - 2, panelHeight - 65, true, 0);
            entryScroll.applyClip(graphics, panelX, panelY + 52, listWidth - 2, panelHeight - 55);
            for(int row = 0; row < entries.size(); ++row) {
                RecordData record;
                if((record = (RecordData)entries.elementAt(row)) != null) {
                    if(selectedEntry == row) {
                        graphics.setColor(6513507);
                        graphics.fillRect(panelX + 4, record.rank, listWidth, rowHeight);
                    }


                    // Text is shifted right by the icon width plus 2 only when the sprite and its
                    // image are loaded; otherwise it starts at the row's x.
                    int i = 0;
                    graphics.setColor(8023616);
                    graphics.fillRect(record.level, record.rank + rowHeight + 1, panelWidth, 1);
                    SpriteData2 icon = SpriteCache.getSprite((short) (record.cost + 8500));
                    if (icon != null && icon.image != null) {
                        i = icon.image.getWidth() + 2;
                    }
                    SpriteCache.drawItemAt(graphics, (short) (record.cost + 8500), record.level, record.rank, 0);
                    for(int line = 0; line < record.lines.length; ++line) {
                        Fonts.fonts[0].drawText(graphics, record.lines[line], record.level + i, record.rank + line * (lineHeight - 3), 0);
                    }
                }
            }
        }


        MainCanvas.setupClip(graphics);
        // A narrow panel draws the box only while detailOpen; the wide panel always draws it as an
        // empty right pane and fills it only when open.
        if(panelWidth < 300) {
            if(!this.detailOpen) {
                super.paint(graphics);
                return;
            }

            this.drawDetailBox(graphics);
        } else {
            this.drawDetailBox(graphics);
            if(!this.detailOpen) {
                super.paint(graphics);
                return;
            }
        }

        this.detailScroll.configure(this.detailLines.length, lineHeight, this.detailX, this.detailY, this.detailWidth - 2, this.detailHeight - 10, true, 0);
        this.detailScroll.applyClip(graphics, this.detailX, this.detailY + (MainCanvas.pointerCapable ? 2 : 10), this.detailWidth - 2, this.detailHeight - 15);

        for(int line = 0; line < this.detailLines.length; ++line) {
            Fonts.fonts[0].drawText(graphics, this.detailLines[line], this.detailX + 4, this.detailY + line * (lineHeight - 3) + (MainCanvas.pointerCapable ? 6 : 14), 0);
        }

        super.paint(graphics);
    }

	public final void onExit() {

		if(parentPanel != null) {
			parentPanel.onExit();
		}

		// Touch and scroll work runs only while MainCanvas.activeLayer is null; the parent update
		// and the base class call run regardless.
		if(MainCanvas.activeLayer == null) {
			SelectionState2 selection;
			if(MainCanvas.pointerCapable) {
				selection = this.entryScroll.processTouch();
				// On pointer devices a touched row first runs leftButton's action if the box is
				// open, then becomes the selection; a tap that is not a drag runs centerButton's
				// action while the box is closed.
				if(selection.committed || selection.dragging) {
					if(this.detailOpen) {
						leftButton.action.execute();
					}

					this.selectedEntry = selection.index;
					if(!this.entryScroll.dragging && !this.detailOpen && this.centerButton != null) {
						centerButton.action.execute();
					}
				}

				this.entryScroll.update();
				selection = this.pageScroll.processTouch();
				// Picking a tab recenters the tab strip on it and, if the box is open, runs
				// leftButton's action.
				if(selection.committed || selection.dragging) {
					this.selectedPage = selection.index;
					this.pageScroll.centerOn(this.selectedPage * (pageItemWidth + 2));
					if(this.leftButton != null && this.detailOpen) {
						this.leftButton.action.execute();
					}
				}

				this.pageScroll.update();
				this.detailScroll.processTouch();
				this.detailScroll.update();
			} else if(!this.detailOpen) {
				selection = this.entryScroll.processTouch();
				if(selection.committed || selection.dragging) {
					this.selectedEntry = selection.index;
				}

				this.entryScroll.update();
				selection = this.pageScroll.processTouch();
				if(selection.committed || selection.dragging) {
					this.selectedPage = selection.index;
					this.pageScroll.centerOn(this.selectedPage * (pageItemWidth + 2));
				}

				this.pageScroll.update();
			} else {
				this.detailScroll.processTouch();
				this.detailScroll.update();
			}
		}

		super.onExit();
	}

	public final void handleInput() {
		if(this.detailOpen) {
			// Each key flag is cleared once handled, so one press moves one step. With the box
			// open, key indexes 2 and 8 move detailScroll by 50, clamped to 0 and maxOffset.
			if(MainCanvas.keysPressed[2]) {
				MainCanvas.keysPressed[2] = false;
				this.detailScroll.offset = this.detailScroll.offset - 50;
				if(this.detailScroll.offset < 0) {
					this.detailScroll.offset = 0;
				}
			} else if(MainCanvas.keysPressed[8]) {
				MainCanvas.keysPressed[8] = false;
				this.detailScroll.offset = this.detailScroll.offset + 50;
				if(this.detailScroll.offset > this.detailScroll.maxOffset) {
					this.detailScroll.offset = this.detailScroll.maxOffset;
				}
			}
		} else {
			// Rows wrap: index 2 on row 0 jumps to the last row, index 8 on the last goes to 0.
			// Example: row 3 centres the scroller at 3 * 82 = 246 when rowHeight is 80.
			if(this.selectedPage > -1 && this.selectedPage < pages.size()) {
				Vector entries = (Vector)pages.elementAt(this.selectedPage);
				if(MainCanvas.keysPressed[2]) {
					MainCanvas.keysPressed[2] = false;
					--this.selectedEntry;
					if(this.selectedEntry < 0) {
						this.selectedEntry = entries.size() - 1;
					}

					this.entryScroll.centerOn(this.selectedEntry * (rowHeight + 2));
				} else if(MainCanvas.keysPressed[8]) {
					MainCanvas.keysPressed[8] = false;
					++this.selectedEntry;
					if(this.selectedEntry > entries.size() - 1) {
						this.selectedEntry = 0;
					}

					this.entryScroll.centerOn(this.selectedEntry * (rowHeight + 2));
				}
			}

			// Page keys 4 and 6 wrap over pageNames.length and are handled even when selectedPage
			// is not a valid index into pages.
			if(MainCanvas.keysPressed[4]) {
				MainCanvas.keysPressed[4] = false;
				--this.selectedPage;
				if(this.selectedPage < 0) {
					this.selectedPage = pageNames.length - 1;
				}

				this.pageScroll.centerOn(this.selectedPage * (pageItemWidth + 2));
			} else if(MainCanvas.keysPressed[6]) {
				MainCanvas.keysPressed[6] = false;
				++this.selectedPage;
				if(this.selectedPage > pageNames.length - 1) {
					this.selectedPage = 0;
				}

				this.pageScroll.centerOn(this.selectedPage * (pageItemWidth + 2));
			}
		}

		super.handleInput();
	}

	public final void show() {
		super.show();
	}

	public final void showNext(BaseScreen screen) {
		// The given screen becomes parentPanel, which paint draws and onExit updates behind this
		// menu.
		this.parentPanel = screen;
		super.showNext(screen);
	}

	public static void cinitclone() {

		rowHeight = 80;
		pages = new Vector();
	}

	/**
	 * Resets the instance and static layout, so the next getInstance runs the constructor again;
	 * its loadPages call sets pages to a new Vector.
	 */
	public static void clears() {

		instance = null;
		rowHeight = 0;
		panelWidth = 0;
		panelHeight = 0;
		panelX = 0;
		panelY = 0;
		pages = null;
	}

	private KineticScroller entryScroll = new KineticScroller();
	private KineticScroller pageScroll = new KineticScroller();
	public KineticScroller detailScroll = new KineticScroller();
	/**
	 * -1 means no row is selected, which updateDetail treats as out of range.
	 */
	private int selectedEntry = -1;
	private int detailX;
	private int detailY;
	private int detailWidth;
	private int detailHeight;
	private int pageItemWidth = 80;
	private int selectedPage;
	/**
	 * The page whose rows paint last drew; it can lag behind selectedPage while that index is
	 * invalid.
	 */
	private int shownPage;
	public BaseScreen parentPanel;
	public String[] detailLines = new String[]{""};
	/**
	 * Four default tab names used until loadPages reads page names.
	 */
	private String[] pageNames = new String[]{Strings.WK(""), Strings.WK(""), Strings.WK(""), Strings.WK("")};
	private String title = Strings.WK("");
	public boolean detailOpen;
	private static ItemMenu instance;
	private MenuItem2 pageButton;
	private MenuItem2 detailButton;
	MenuItem2 entryButton;
	/**
	 * Row height in pixels, shared by row placement in loadPages, the scroll pitch and the
	 * selection highlight.
	 */
	public static int rowHeight;
	public static int panelWidth;
	private static int panelHeight;
	private static int panelX;
	private static int panelY;
	private static Vector pages;

    public short itemIndex;
    // the select key on a row: its detail box opens
    public void selectCurrent() {
        updateDetail();
    }
}
