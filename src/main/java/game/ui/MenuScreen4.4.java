package game.ui;

import java.util.Vector;

public final class MenuScreen4 extends BaseScreen
{
    public static MenuScreen4 instance;

    public int        width, selected, columns = 7, rowCount, cellSize;
    public static String[]  labels;
    public Vector     items;
    private Vector    tipLines;

    public boolean    inAction, compact, disabled;
    public static int baseScrollX;
    private static int maxScrollY;
    public static int pointerX, scrollX, maxScrollX, currentTab;
    public static byte[] cellKinds;
    private Vector    pending;
    public Vector     altItems,extraItems;

    private short[][] positions;

    public static byte suffixFlagA, suffixFlagB;
    int pageIndex;
    private int firstIndex;
    private String[] infoLines;
    private boolean entriesDirty;
    int itemCount, iconCode;
    private static byte[][] byteRows;

    private void initIcon()
    {
        super.icon = new MenuItem2(cellKinds[currentTab] == 21 ? CipherWorker.decrypt("") : CipherWorker.decrypt(""), new CheckPurchaseAction(this));
    }

    public final void drawCell()
    {
        int i = this.selected / this.columns, j = this.selected % this.columns;

        if (i == 4)
        {
            if (j < Actor.equippedItems.size())
            {
            	showItemTooltip((Item2)Actor.equippedItems.elementAt(j), this.compact, j * this.cellSize, 4 * this.cellSize);
            }
            else
            {
                int k = this.altItems.size();

                for (int l = 0; l < k; ++l)
                {
                    if (l == j - Actor.equippedItems.size())
                    {
                        Profile profile = (Profile)this.altItems.elementAt(l);
                        GameConstants sprite = GameAssets.findSprite(profile.code);
                        String s2 = Item2.joinParts(sprite.prefix, TextTable.lookup(""));
                        if ((suffixFlagA == 1 && cellKinds[currentTab] == 21) || (suffixFlagB == 1 && cellKinds[currentTab] == 25)){
                        	s2 += TextTable.lookup("");
                        }
                        showTooltip(s2+Item2.joinParts(sprite.suffix, TextTable.lookup("")), j * this.cellSize - scrollX, 4 * this.cellSize);
                    }
                }
            }

            return;
        }

        if (j == 1)
        {
            showTooltip(((Item2)Actor.equippedItems.elementAt(this.firstIndex)).describe(this.compact), 50, 2 * this.cellSize);
        }
        else
        {
            int l2 = (i << 1) + j / 2;
            Coord2 c = (Coord2)BoardView.cache.elementAt(l2);
            GameConstants sprite = GameAssets.findSprite(c.y);
            String s3 = Item2.joinParts(sprite.prefix, TextTable.lookup(""));
            if ((suffixFlagA == 1 && cellKinds[currentTab] == 21) || (suffixFlagB == 1 && cellKinds[currentTab] == 25))
            {
            	s3 += TextTable.lookup("");
            }
            showTooltip(s3+Item2.joinParts(sprite.suffix, TextTable.lookup("")), j * 50, i * this.cellSize);
        }
    }

    public final boolean isSelectedMarked()
    {
        byte[][] a = new byte[][]{};

        for (int k = a[MainCanvas.mainMenu.board.selectedRegion].length, i = 0; i < k; ++i)
        {
            if (this.selected == a[MainCanvas.mainMenu.board.selectedRegion][i])
            {
                return true;
            }
        }

        return false;
    }

    protected final void buildLevelMenu(int i, boolean b)
    {
        Vector v = new Vector();

        for (int j = 0; j < 5; ++j)
        {
            v.addElement(new MenuItem2(CipherWorker.decrypt("") + (1 + (j << 1)), new LogStateAction(this, j, i, b)));
        }

        MainCanvas.loader.showItems(v, 2);
    }

    public final void showUnitMenu(BoardView b, Widget m, int i, boolean b2)
    {
        Vector v = new Vector();

        if (b2)
        {
            v.addElement(new MenuItem2(Strings.text(""), new SelectSlotTask(this, b, i)));
            v.addElement(new MenuItem2(Strings.text(""), new SendCommandAction(this, m, i)));
        }
        else
        {
            PacketSender.getInstance().sendFourFields(b.boardCode, (byte)0, (byte)i, (short)0);
        }

        MainCanvas.loader.showItems(v, 2);
    }
    
    public final void updateMenu()
    {
        this.infoLines = null;
        byte kind = cellKinds[currentTab];
        switch (kind)
        {
            default:
            {
                int i = this.selected + (cellKinds[currentTab] == 0 ? this.pageIndex * 42 : 0);
                currentAction = null;

                if (!this.disabled && i < items.size())
                {
                    currentAction = (MenuItem2)items.elementAt(i);
                }

                return;
            }

            case 1:
            {
                currentAction = new MenuItem2("", new RefreshAction14(this));
                return;
            }

            case 2:
            {
                currentAction = new MenuItem2("", new CommandAction(this));
                return;
            }

            case 3:
            {
                maxScrollY = (MainCanvas.mainMenu.board.buildLabels(this.selected).length + 1) * 12 - 72;

                if (maxScrollY < 0)
                {
                    maxScrollY = 0;
                }

                currentAction = new MenuItem2("", new DismissAction(this));
                return;
            }

            case 4:
            {
                this.infoLines = new String[17];
                BoardView b = MainCanvas.mainMenu.board;
                this.infoLines[0] = new StringBuffer(Strings.text("")).append(b.levelName).toString();
                this.infoLines[1] = new StringBuffer(Strings.text("")).append(b.itemCount).append(Strings.text("")).append(b.getVersion()).toString();
                this.infoLines[2] = new StringBuffer(Strings.text("")).append(b.rows).append(Strings.text("")).append(b.cols).toString();
                this.infoLines[3] = new StringBuffer(Strings.text("")).append(b.hitPoints).append(Strings.text("")).append(b.maxHitPoints).toString();
                this.infoLines[4] = new StringBuffer(Strings.text("")).append(b.getRatio()).toString();
                this.infoLines[5] = new StringBuffer(Strings.text("")).append(b.armor).toString();
                this.infoLines[6] = new StringBuffer(Strings.text("")).append(b.power).toString();
                this.infoLines[7] = new StringBuffer(Strings.text("")).append(b.speed).toString();
                this.infoLines[8] = new StringBuffer(Strings.text("")).append(b.range).toString();
                this.infoLines[9] = new StringBuffer(Strings.text("")).append((((Actor) b).rank > 0) ? new StringBuffer( String.valueOf( ((Actor) b).rank / 10)).append( Strings.text("")).append( ((Actor) b).rank % 10).toString() : Strings.text("")).append( Strings.text("")).toString();
                this.infoLines[10] = new StringBuffer(Strings.text("")).append(b.stamina).toString();
                this.infoLines[11] = new StringBuffer(Strings.text("")).append(b.gold).append(Strings.text("")).toString();
                this.infoLines[12] = new StringBuffer(Strings.text("")).append(b.energy).append(Strings.text("")).toString();
                this.infoLines[13] = new StringBuffer(Strings.text("")).append(b.hp).append(Strings.text("")).toString();
                this.infoLines[14] = new StringBuffer(Strings.text("")).append(b.moves).append(Strings.text("")).toString();
                this.infoLines[15] = new StringBuffer(Strings.text("")).append(b.notes).append(Strings.text("")).toString();
                this.infoLines[16] = b.comment.equals("") ? Strings.text("") : b.comment;
                this.rowCount = this.infoLines.length + 1;

                if (labels != null)
                {
                    this.rowCount += labels.length;
                }

                buildEntries();
                return;
            }

            case 5:
            {
                currentAction = new MenuItem2("", new PanelAction(this));
                return;
            }

            case 6:
            {
                currentAction = new MenuItem2("", new ReturnCommand(this));
                return;
            }

            case 7:
            {
                tipLines = new Vector();
                Vector v = (Vector)BattleScreen.cachedItems.elementAt(MainCanvas.mainMenu.board.selectedRegion);
                byte realType = Actor.categoryTypes[((ItemInfo2)v.elementAt(this.selected)).categoryIndex];

                this.tipLines.addElement(new StringBuffer(Strings.text("")).append(((ItemInfo2)v.elementAt(this.selected)).name).toString());

                if (realType == -1)
                {
                    this.tipLines.addElement(new StringBuffer(Strings.text("")).append(((ItemInfo2)v.elementAt(this.selected)).detail).append(Strings.text("")).toString());
                }

                String[] as = Fonts.font.wrap(((ItemInfo2)v.elementAt(this.selected)).description, 130);

                for (int i = 0; i < as.length; ++i)
                {
                    this.tipLines.addElement(as[i]);
                }

                setGrid(114, 30, v.size(), 1, 23, 20);
                maxScrollY = this.tipLines.size() * 12 - 72;

                if (maxScrollY < 0)
                {
                    maxScrollY = 0;
                }

                currentAction = new MenuItem2("", new EntryDetailCommand(this, v));
                return;
            }

            case 8:
            {
                return;
            }

            case 21:
            case 25:
            {
                currentAction = new MenuItem2("", new RestartAction(this));
                return;
            }

            case 22:
            case 23:
            {
                currentAction = new MenuItem2("", new PointerAction(this));
                return;
            }

            case 26:
            {
                return;
            }

            case 27:
            {
                return;
            }

            case 28:
            {
            	adjustPage();
            	return;
            }

            case 29:
            {
                return;
            }

            case 30:
            {
                return;
            }

            case 31:
            {
                currentAction = new MenuItem2("", new OwnerRefresher(this));
                return;
            }

            case 32:
            {
                return;
            }
        }
    }

    // Resizes the column count to the page's item list (at least 6) and keeps the selection inside it.
    private void adjustPage(){
    	int n = this.selected % this.columns;
    	if (this.selected / this.columns == 1) {
    		columns = extraItems.size() / 2;
    		columns = columns < 6 ? 6 : columns;
            columns = columns < 6 ? 6 : columns;
            if (n >= columns) {
                n = columns - 1;
            }
            selected = columns + n;
    	}
    	else if (this.selected / this.columns == 2)
        {
            columns = altItems.size();
            columns = columns < 6 ? 6 : columns;
            if (n >= columns)
            {
                n = columns - 1;
            }

            selected = 2 * columns + n;
        }
        buildEntries();

        if (scrollX > maxScrollX)
        {
            scrollX = pointerX = maxScrollX;
        }
    }

    protected final void handleAction()
    {
        if (this.inAction)
        {
            activateSelected();
            return;
        }

        if (this.selected / this.columns + 1 == this.rowCount)
        {
            Vector v = new Vector();

            if (this.selected % this.columns < Actor.equippedItems.size())
            {
                int ii  = 0;
				Item2 s = (Item2)Actor.equippedItems.elementAt(this.selected % this.columns);

                Vector vi = MainCanvas.mainMenu.board.boardItems;
                int nvi = vi.size();
                nvi: {
	                for (int cn = 0;cn < nvi;cn++)
	                {
	                	Object o = vi.elementAt(cn);
	                    if(!(o instanceof Item2))
	                    	continue;
	                    Item2 svi = (Item2)o;
	                    if(svi.level == s.level)
	                    {
	                    	ii = 1;
	                    	break nvi;
	                    }
	                }
                }
                
                if (ii == 0){
                	v.addElement(new MenuItem2(Strings.text(""), new BuyAction2(this, s)));
                }

                v.addElement(new MenuItem2(Strings.text(""), new SlotSelectTask(this, s)));
            }
            else
            {
            	int target = this.selected % this.columns - Actor.equippedItems.size();
            	int o = 0;
            	// Find the target-th tile that still has room and is unlocked.
                for (int i = 0, l = BoardView.tiles.length; i < l; ++i){
                	int j = i;
                    if (BoardView.tiles[j].capacity - BoardView.tiles[j].used > 0 && BoardView.tiles[j].unlocked){
                    	int p = o;
                        if (o == target){
                        	v.addElement(new MenuItem2(Strings.text(""), new LevelAction(this, j)));
                        	v.addElement(new MenuItem2(Strings.text(""), new SlotAction(this, j, p)));
                        	break;
                        }
                        ++o;
                    }
                }
            }
            MainCanvas.loader.showItems(v, 3);
        }
        else
        {
            Vector v = new Vector();
            Object obj = null;
            int n = this.selected % this.columns;

            if (n <= 2)
            {
                int l = this.selected / this.columns * 3 + n;
                Vector boardItems = MainCanvas.mainMenu.board.boardItems;

                if (l < boardItems.size())
                {
                    obj = boardItems.elementAt(l);
                    v.addElement(new MenuItem2(Strings.text(""), new ShowEffectTask(this, boardItems, l, obj)));
                }
            }
            else
            {
                int k = this.selected / this.columns * 3 + (n - 3);

                if (k < MainCanvas.mainMenu.board.boardExtras.size())
                {
                    obj = MainCanvas.mainMenu.board.boardExtras.elementAt(k);
                }
            }

            if (obj != null)
            {
                int i = n * 18;
                int j = this.selected / this.columns * 18;
                v.addElement(new MenuItem2(Strings.text(""), new PlaceItemAction2(this, obj, i, j)));
            }

            MainCanvas.loader.showItems(v, 3);
        }
    }

    protected final void onIdle()
    {
    }
}
