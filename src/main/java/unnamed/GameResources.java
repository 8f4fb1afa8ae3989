/*
 * Holds the game's shared images, texts, caches and random sources as static fields, fills them in
 * cinitclone from the class's static initializer, and hands them out through lookup, lazy-load and
 * drawing helpers. Most loaders follow one pattern: open an archive with
 * ResourceArchive.loadResource or loadFromBytes, read images from it, then call
 * ResourceArchive.releaseInstance before the next archive is opened. Missing tiles, frames and
 * bonus images are noted in the WorkerThread held in cacheState, so their getters can return null
 * at once and report the gap. clears nulls the state, and in this class only cinitclone sets it
 * again, so it must run before other calls resume. The many short methods near the end forward to
 * the drawing, lookup and cache helpers under other names.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import ixtatec.microedition.lcdui.Kalvaz;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every member is static; the public constructor makes an instance with no state of its own.
 */
public final class GameResources
{
    /**
     * Loads the title image, the resource image and the tile image id table once; a non-null
     * titleImage makes later calls return at once, even for another vpType. vpType picks one of
     * three resource sets: above 200, below 110, or 110 to 200 inclusive. E.g. 250 takes the first
     * set, 90 the second and 150 the third.
     */
    public static final void loadTitleImage(int vpType)
    {
        if(titleImage != null) {
            return;
        }
        // Any failure not caught inside, such as a stored record that cannot be read or decoded,
        // is swallowed by the outer catch; titleImage or resourceImage may then stay null. Because
        // titleImage is assigned first, a failure after it still makes later calls return early.
        try {
        	InputStream is = null;
            // In this set and in the 110 to 200 set, a missing title image falls back to a stored
            // record (recordNames[1] here, recordNames[0] there), decoded from its bytes.
            if(vpType > 200)
            {
                try{titleImage = Image.createImage(CipherTableWorker.decryptString(""));}catch (Exception e) {
                    byte data[] = RecordStoreUtil.readRecord(GameCanvas.recordNames[1]);
                    titleImage = Image.createImage(data, 0, data.length);
                }
                is = "".getClass().getResourceAsStream(CipherTableWorker.decryptString(""));
                resourceImage = Image.createImage(CipherTableWorker.decryptString(""));
            }else
            if(vpType < 110)
            {

                // This set alone falls back to the blank placeholder for both images, so a missing
                // image here does not reach the outer catch.
                try{titleImage = Image.createImage(CipherTableWorker.decryptString(""));}catch (Exception e) {titleImage = ResourceArchive.blank();}
                is = "".getClass().getResourceAsStream(CipherTableWorker.decryptString(""));
                try{resourceImage = Image.createImage(CipherTableWorker.decryptString(""));}catch (Exception e) {resourceImage = ResourceArchive.blank();}
            } else
            {

                try{titleImage = Image.createImage(CipherTableWorker.decryptString(""));}catch (Exception e) {
                    byte data[] = RecordStoreUtil.readRecord(GameCanvas.recordNames[0]);
                    titleImage = Image.createImage(data, 0, data.length);
                }
                is = "".getClass().getResourceAsStream(CipherTableWorker.decryptString(""));
                resourceImage = Image.createImage(CipherTableWorker.decryptString(""));
            }
            
            // Reads one id per byte, sizing the table by is.available(); read gives 0 to 255 per
            // byte. A null stream makes available() throw, which lands in the catch below.
            try {
                MapData.tileImageIds = null;
				MapData.tileImageIds = new int[is.available()];
				for(int i = 0; i < MapData.tileImageIds.length; i++) {
					MapData.tileImageIds[i] = is.read();
				}
            } catch (Exception ex) {
                // without the tile index no tile has an image id
                MapData.tileImageIds = new int[0];
            }

        } catch (Exception ex) {
        }
    }

    public GameResources()
    {
    }
    
    
    /**
     * Drops every shared reference and zeroes pointerOffset, dashLength and dashPhase so the
     * images and tables can be garbage collected. Afterwards methods that read these fields, such
     * as the random helpers or findLevel, throw NullPointerException until cinitclone runs again.
     * Some fields are left as they are, e.g. tileImage, currencyLabel, cellSize, tileWidth,
     * selectionMarker and topStripe.
     */
    public static void clears(){   	
        titleText = null;
        subtitleText = null;
        messageText = null;
        levelList = null;
        spriteList = null;
        itemList = null;
        levelData = null;
        dialogTexts = null;
        random = null;
        buttonLabels = null;
        digitImages = null;
        backgroundImage = null;
        titleImage = null;
        panelImage = null;
        arrowImage = null;
        buttonImage = null;
        pointerImage = null;
        splashImage = null;
        loadingImage = null;
        logoImage = null;
        tileImages = null;
        footerImage = null;
        frameImage = null;
        scrollImage = null;
        gridImage = null;
        bigFontImage = null;
        cursorImages = null;
        bonusImages = null;
        signImages = null;
        menuImage = null;
        frameCornerImage = null;
        ringImages = null;
        borderImages = null;
        bottomImage = null;
        barImage = null;
        arrowImages = null;
        dialogImage = null;
        tileSheet = null;
        specialTileSheet = null;
        gemSheet = null;
        coinSheet = null;
        resourceImage = null;
        overlayImage = null;
        selectorImage = null;
        stripeImage = null;
        emptyImage = null;
        hudImage = null;
        pointerOffset = 0;
        tileCache = null;
        emptyBytes = null;
        cacheState = null;
        gridCells = null;
        pageCaches = null;
        topBar = null;
        bottomBar = null;
        sideBar = null;
        spriteCache = null;
        slotArray = null;
        borderColors = null;
        dashLength = 0;
        dashPhase = 0;
        emptyLabel = null;
        rng = null;
        shortGrid = null;
        stringGrid = null;
        stringCube = null;
        shortCube = null;
        statLabels = null;
        dataBlock = null;
        tipTexts = null;
        hintTexts = null;
    }


    /**
     * Keeps the cell objects in gridCells and only drops each cell's image and frame data, so
     * setupGridCell can still reuse a cell by index afterwards; null slots and a null array are
     * skipped.
     */
    public static void clearGridCache() {
		if(gridCells != null) {
			for(int i = 0; i < gridCells.length; i++) {
				if(gridCells[i] != null) {
					gridCells[i].image = null;
					gridCells[i].frameData = null;
				}
			}
		}
    }


    /**
     * After spriteCache is emptied, getItemEntry recreates each entry on demand with no image, so
     * getItemWidth and getItemHeight return 0 for it until the image is filled again.
     */
    public static void clearAllCaches() {
    	clearGridCache();
		spriteCache.clear();
    }

    /**
     * Returns the cache entry for one page of a layer group, creating it and requesting its data
     * over the network on first use. pageCaches holds five Hashtables, one per group, keyed by the
     * page id as a decimal string, so groupIndex must be 0 to 4. requestedAt and lastUsed hold
     * whole seconds since the epoch, cast to int.
     */
    public static NetChannel obtainMapLayerGroup(int groupIndex, int pageId)
    {
        Hashtable table = (Hashtable)pageCaches.elementAt(groupIndex);
        NetChannel cacheEntry = (NetChannel)table.get(pageId + "");
        if(cacheEntry == null)
        {
            cacheEntry = new NetChannel(groupIndex, pageId);
            cacheEntry.requestedAt = (int)(System.currentTimeMillis() / 1000L);
            // A new entry with no pending data sends its request at once through PacketSender,
            // with -1 as the first argument.
            if(cacheEntry.pending == null)
                PacketSender.getInstance().sendComboCommand(-1, groupIndex, pageId);
            table.put(pageId + "", cacheEntry);
        }
        // The request is sent again only when exactly 15 seconds have passed since the last one:
        // requested at second 100, a call during second 115 resends and resets requestedAt, while
        // calls only at 114 and 116 send nothing.
        if(cacheEntry.pending == null && (System.currentTimeMillis() / 1000L) - (long)cacheEntry.requestedAt == 15L)
        {
            PacketSender.getInstance().sendComboCommand(-1, groupIndex, pageId);
            cacheEntry.requestedAt = (int)(System.currentTimeMillis() / 1000L);
        }
        // lastUsed is refreshed on every call, whether the entry was found or just created.
        cacheEntry.lastUsed = (int)(System.currentTimeMillis() / 1000L);
        return cacheEntry;
    }

    /**
     * Draws one of the three bars set up by initLayerCaches: area 1 the top bar, 0 the bottom bar,
     * 2 the side bar. Any other area, or a bar not yet created, draws nothing. The area is passed
     * on to the entry's draw as its third argument, between x and y.
     */
    public static void drawDialogContent(Graphics g, int x, int y, int width, int area)
    {
        if(area == 1 && topBar != null)
            topBar.draw(g, x, area, y, width);
        if(area == 0 && bottomBar != null)
            bottomBar.draw(g, x, area, y, width);
        if(area == 2 && sideBar != null)
            sideBar.draw(g, x, area, y, width);
    }

    /**
     * Creates each bar only once: groups 1 and 0 use page 54 and group 2 uses page 27, each
     * through obtainMapLayerGroup, which may send a network request for it.
     */
    public static void initLayerCaches()
    {
        if(topBar == null)
            topBar = obtainMapLayerGroup(1, 54);
        if(bottomBar == null)
            bottomBar = obtainMapLayerGroup(0, 54);
        if(sideBar == null)
            sideBar = obtainMapLayerGroup(2, 27);
    }

    /**
     * levelList's first element must be a TowerType array; the search skips null slots and returns
     * the first entry whose typeId matches, or null when none does.
     */
    public static TowerType findLevel(int typeId)
    {
        TowerType levels[] = (TowerType[])levelList.elementAt(0);
        for(int i = 0; i < levels.length; i++)
        {
            if(levels[i] != null && levels[i].typeId == typeId)
                return levels[i];
        }

        return null;
    }

    /**
     * Linear search through spriteList in insertion order; the first Animation with an equal key
     * wins, so a duplicate key hides later entries. Every element must be an Animation or the cast
     * throws.
     */
    public static Animation findSpriteByKey(short key)
    {
        for(int i = 0; i < spriteList.size(); i++)
        {
            Animation item = (Animation)spriteList.elementAt(i);
            if(item.key == key)
                return item;
        }

        return null;
    }

    /**
     * The same search over itemList: first match in order, null when no element has the key.
     */
    public static Animation findItemByKey(short key)
    {
        for(int i = 0; i < itemList.size(); i++)
        {
            Animation item = (Animation)itemList.elementAt(i);
            if(item.key == key)
                return item;
        }

        return null;
    }

    /**
     * MapData.pendingCommand serves as the index into levelData; any negative value means no level
     * and yields null, and levelData must be set and long enough for a non-negative one.
     */
    public static MapData getCurrentLevel()
    {
        if(MapData.pendingCommand >= 0)
            return levelData[MapData.pendingCommand];
        return null;
    }

    /**
     * Never returns null: an unknown key gets a fresh SpriteSheet6 whose flags hold the key cast
     * to short, stored under the key's decimal string. Keys 5 and 65541 give different strings and
     * so different entries, although both flags become 5.
     */
    public static SpriteSheet6 getItemEntry(int key)
    {
        SpriteSheet6 entry = (SpriteSheet6)spriteCache.get(key + "");
        if(entry == null)
        {
            entry = new SpriteSheet6();
            entry.flags = (short)key;
            spriteCache.put(key + "", entry);
        }
        return entry;
    }

    /**
     * Returns 0 while the entry has no image, the state in which every new entry from getItemEntry
     * starts.
     */
    public static int getItemHeight(int key)
    {
        SpriteSheet6 entry = getItemEntry(key);
        if(entry != null && entry.image != null)
            return entry.image.getHeight();
        else
            return 0;
    }

    /**
     * Width counterpart of getItemHeight, with the same 0 for an entry without an image.
     */
    public static int getItemWidth(int key)
    {
        SpriteSheet6 entry = getItemEntry(key);
        if(entry != null && entry.image != null)
            return entry.image.getWidth();
        else
            return 0;
    }

    /**
     * Returns the entry's offsetY; asking also creates the entry when the key is new, as the width
     * and height getters do.
     */
    public static int getItemFrame(int key)
    {
        SpriteSheet6 entry = getItemEntry(key);
        if(entry != null)
            return entry.offsetY;
        else
            return 0;
    }

    /**
     * Builds barImage as a screen-wide strip by drawing stripeImage every 2 pixels; count is half
     * the width plus one so the last copy reaches the right edge. E.g. a 240-pixel screen gives
     * 121 copies at x = 0, 2, ..., 240. stripeImage must be loaded first, as cinitclone does just
     * before calling this.
     */
    public static void buildStripeOverlay()
    {
        int count = GameCanvas.screenWidth / 2 + 1;
        barImage = Image.createImage(GameCanvas.screenWidth, stripeImage.getHeight());
        Graphics graphics = barImage.getGraphics();
        for(int i = 0; i < count; i++)
            graphics.drawImage(stripeImage, i << 1, 0, 0);
    }

    /**
     * Reads footerImage from an archive given as raw bytes rather than a resource name, then
     * releases the shared archive instance.
     */
    public static void loadFooterImage(byte data[])
    {
        ResourceArchive.loadFromBytes(data);
        footerImage = ResourceArchive.loadImage(MessageMap.get(""));
        ResourceArchive.releaseInstance();
    }

    /**
     * Runs once: a set panelImage makes later calls return, so clears must reset it before these
     * images can be reloaded. All images come from the one archive opened at the start and
     * released at the end.
     */
    public static void loadUiImages()
    {
        if(panelImage != null) {
            return;
        }
        ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
        panelImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        arrowImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        // the arrows beside a panel's title
        tickImage = arrowImage;
        // tickImage and tabArrow refer to the same Image object as arrowImage, not to copies.
        tabArrow = arrowImage;
        buttonImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        // The two icon images are named with suffixes 1 and 2 (i + 1), while the digit and ring
        // images below use 0 and 1.
        GameWorld.iconImages2 = new Image[2];
        for(int i = 0; i < 2; i++) {
            GameWorld.iconImages2[i] = ResourceArchive.loadImage(CipherTableWorker.decryptString("") + (i + 1));
        }

        // GameWorld's background and arrow icon are loaded only while still null, so images
        // already set elsewhere are kept.
        if(GameWorld.backgroundImage == null) {
            GameWorld.backgroundImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        }
        if(GameWorld.arrowIcon == null) {
            GameWorld.arrowIcon = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        }
        StatusPanel.iconImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        GameState.stateBadge = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        GameState.stateIcon = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        digitImages = new Image[2];
        for(int i = 0; i < 2; i++) {
            digitImages[i] = ResourceArchive.loadImage(CipherTableWorker.decryptString("") + i);
        }
        frameCornerImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        // ringImages is reused when already allocated, but both slots are overwritten every time
        // the loop runs.
        if(ringImages == null) {
            ringImages = new Image[2];
        }
        for(int i = 0; i < 2; i++) {
            ringImages[i] = ResourceArchive.loadImage(CipherTableWorker.decryptString("") + i);
        }
        ResourceArchive.releaseInstance();
    }

    /**
     * Empties every frame slot in GameState.frameCache, whatever its size, and the fixed 5 by 3
     * tileCache. After it getTileFrame reports each frame as missing again and loadSpriteFrames
     * must rebuild the sheets.
     */
    public static void clearFrameCaches()
    {
        for(int i = 0; i < GameState.frameCache.length; i++)
            for(int j = 0; j < GameState.frameCache[i].length; j++)
                for(int k = 0; k < GameState.frameCache[i][j].length; k++)
                    GameState.frameCache[i][j][k] = null;

        for(int i = 0; i < 5; i++)
            for(int j = 0; j < 3; j++)
                tileCache[i][j] = null;
    }

    /**
     * Returns the cached frame, or null while the slot is empty. A miss is written to cacheState's
     * pendingFrame fields only when both the group and row fields read -1. loadCacheImage fills
     * the slot for a given group, row and index.
     */
    public static TileFrame getTileFrame(int group, int row, int index)
    {
        if(GameState.frameCache[group][row][index] == null)
        {
            WorkerThread state = cacheState;
            // remember only the first missing frame until it has been loaded
            if(state.pendingFrameGroup == -1 && state.pendingFrameRow == -1)
            {
                state.pendingFrameGroup = group;
                state.pendingFrameRow = row;
                state.pendingFrameIndex = index;
            }
        }
        return GameState.frameCache[group][row][index];
    }

    /**
     * Looks first in bonusImages, then in ImageCache under key index + 10000. Only indexes below
     * bonusImages.length - 1 use the local array, 0 to 16 with its 18 slots; an empty slot there
     * is noted in cacheState.pendingBonus if nothing is pending yet. E.g. index 9 not yet loaded
     * sets pendingBonus to 9 and returns cached sprite 10009's image, or null.
     */
    public static Image getIconImage(int index)
    {
        Image img = null;
        Object alt = null;
        if(index < bonusImages.length - 1)
        {
            if(bonusImages[index] == null && bonusImages[index] == null && cacheState.pendingBonus == -1)
                cacheState.pendingBonus = index;
            if((img = bonusImages[index]) != null)
                return img;
        }
        CachedImage cached = null;
        if((cached = ImageCache.getSprite((short)(index + 10000))) != null && cached.image != null)
            return cached.image;
        else
            return null;
    }

    /**
     * The same scheme over tileImages with cacheState.pendingTile, covering every index 0 to 65 of
     * the 66-slot array, and a fallback to ImageCache key index + 9000. A negative index throws,
     * since only the upper bound is checked.
     */
    public static Image getTileImage(int index)
    {
        Image img = null;
        Object alt = null;
        if(index <= tileImages.length - 1)
        {
            if(tileImages[index] == null && cacheState.pendingTile == -1)
                cacheState.pendingTile = index;
            if((img = tileImages[index]) != null)
                return img;
        }
        CachedImage cached = null;
        if((cached = ImageCache.getSprite((short)(index + 9000))) != null && cached.image != null)
            return cached.image;
        else
            return null;
    }

    /**
     * Fills one bonusImages slot for indexes 7 to 14; any other index loads nothing. A failed load
     * leaves the slot empty, and the archive opened at the start is released either way because
     * the catch sits inside.
     */
    public static void loadBonusImage(int index)
    {
        ResourceArchive.loadResource(MessageMap.get(""));
        try
        {
            if(index == 7)
                bonusImages[index] = Image.createImage(MessageMap.get(""));
            else
            if(index == 8)
                bonusImages[index] = Image.createImage(MessageMap.get(""));
            else
            if(index == 9)
                bonusImages[index] = Image.createImage(MessageMap.get(""));
            else
            if(index == 10)
                bonusImages[10] = Image.createImage(MessageMap.get(""));
            else
            if(index == 11)
                bonusImages[11] = Image.createImage(MessageMap.get(""));
            else
            if(index == 12)
                bonusImages[12] = Image.createImage(MessageMap.get(""));
            else
            if(index == 13)
                bonusImages[index] = Image.createImage(MessageMap.get(""));
            else
            if(index == 14)
                bonusImages[index] = Image.createImage(MessageMap.get(""));
        }
        catch(Exception e) { }
        ResourceArchive.releaseInstance();
    }

    /**
     * Draws a width by height strip of a tile image starting offs pixels down its left edge,
     * untransformed, at (x, y) with the given anchor. Nothing is drawn when getTileImage has no
     * image yet, which also records the index as pending; errors from drawRegion, such as a region
     * past the image's edge, are swallowed.
     */
    public static void drawTileRegion(Graphics g, int index, int bonus, int offs, int width, int height, int x, int y, int anchor)
    {
        try
        {
            Image img = null;
            if((img = getTileImage(index)) == null)
                return;
            g.drawRegion(img, 0, offs, width, height, 0, x, y, anchor);
        }
        catch(Exception e) { }
    }

    /**
     * Looks only in ImageCache, under the same index + 9000 keys as getTileImage's fallback.
     * Finding index 32 also rebuilds specialTileSheet from that image as 12 by 13 frames,
     * replacing the one loadTileSet cut from tileImages[32].
     */
    public static Image getBonusImage(int index)
    {
        CachedImage cached = null;
        if((cached = ImageCache.getSprite((short)(index + 9000))) != null && cached.image != null)
        {
            if(index == 32)
                specialTileSheet = new SpriteSheet4(cached.image, 12, 13);
            return cached.image;
        } else
        {
            return null;
        }
    }

    /**
     * Loads one numbered tile set into tileImages and, the first time, the fixed shared images in
     * slots 25 to 33, 41 to 55 and 63 to 65. Indexes 25 to 33 are skipped in the first step since
     * the fixed block fills them; an out-of-range index there is caught. An IOException from the
     * fixed block's Image.createImage calls propagates to the caller.
     */
    public static void loadTileSet(int setIndex) throws IOException
    {
        ResourceArchive.loadResource(MessageMap.get(""));
        if(setIndex < 25 || setIndex > 33)
        {
            try
            {
                tileImages[setIndex] = ResourceArchive.loadImage(MessageMap.get("") + setIndex);
            }
            catch(Exception e)
            {
            }
        }
        // Slot 26 serves as the flag for the whole block; slot 27 is built as an immutable copy of
        // slot 25's image.
        if(tileImages[26] == null)
        {
            tileImages[25] = ResourceArchive.loadImage(MessageMap.get(""));
            tileImages[26] = ResourceArchive.loadImage(MessageMap.get(""));
            tileImages[27] = Image.createImage(tileImages[25]);
            tileImages[28] = ResourceArchive.loadImage(MessageMap.get(""));
            tileImages[29] = ResourceArchive.loadImage(MessageMap.get(""));
            tileImages[30] = ResourceArchive.loadImage(MessageMap.get(""));
            tileImages[31] = ResourceArchive.loadImage(MessageMap.get(""));
            tileImages[32] = ResourceArchive.loadImage(MessageMap.get(""));
            tileImages[33] = ResourceArchive.loadImage(MessageMap.get(""));
            tileImages[41] = Image.createImage(MessageMap.get(""));
            tileImages[42] = Image.createImage(MessageMap.get(""));
            tileImages[43] = Image.createImage(MessageMap.get(""));
            tileImages[44] = Image.createImage(MessageMap.get(""));
            tileImages[45] = Image.createImage(MessageMap.get(""));
            tileImages[46] = Image.createImage(MessageMap.get(""));
            tileImages[47] = Image.createImage(MessageMap.get(""));
            tileImages[48] = Image.createImage(MessageMap.get(""));
            tileImages[49] = Image.createImage(MessageMap.get(""));
            tileImages[50] = Image.createImage(MessageMap.get(""));
            tileImages[51] = Image.createImage(MessageMap.get(""));
            tileImages[52] = Image.createImage(MessageMap.get(""));
            tileImages[53] = Image.createImage(MessageMap.get(""));
            tileImages[54] = Image.createImage(MessageMap.get(""));
            tileImages[55] = Image.createImage(MessageMap.get(""));
            tileImages[63] = Image.createImage(MessageMap.get(""));
            tileImages[64] = Image.createImage(MessageMap.get(""));
            tileImages[65] = Image.createImage(MessageMap.get(""));
            // Cuts slot 32's image into 12 by 13 frames; getBonusImage may replace this sheet
            // later.
            specialTileSheet = new SpriteSheet4(tileImages[32], 12, 13);
        }
        ResourceArchive.releaseInstance();
    }

    /**
     * Joins two byte arrays end to end and decodes the result as one image: e.g. 300 and 50 bytes
     * give a 350-byte buffer with the second part starting at offset 300. loadCacheImage uses it
     * to join a frame's own bytes with a part that every frame shares.
     */
    public static Image concatImage(byte tileset1[], byte tileset2[])
    {
        byte tileset[] = new byte[tileset1.length + tileset2.length];
        
        System.arraycopy(
                tileset1, 0,
                tileset, 0,
                tileset1.length);
        System.arraycopy(
                tileset2, 0,
                tileset, tileset1.length,
                tileset2.length);
        
        return Image.createImage(tileset, 0, tileset.length);
    }

    /**
     * Builds the archive name from one of five names picked by i plus the row j, so i must be 0 to
     * 4. The TileFrame is stored before the bytes are read, so after a failure the slot holds a
     * frame with no image rather than null, and getTileFrame no longer reports it missing.
     */
    public static void loadCacheImage(int i, int j, int k)
    {
        String char1[] = new String[]{
            CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString("")
        };

        ResourceArchive.loadResource(CipherTableWorker.decryptString("") + char1[i] + CipherTableWorker.decryptString("") + j);
        GameState.frameCache[i][j][k] = new TileFrame();

        try
        {
            // The k-th frame's own bytes come first in the joined buffer and the shared bytes
            // second.
            byte imageData1[] = ResourceArchive.instance.getBytes(k + CipherTableWorker.decryptString(""));
            byte imageData2[] = ResourceArchive.instance.getBytes(CipherTableWorker.decryptString(""));
            GameState.frameCache[i][j][k].image = concatImage(imageData1, imageData2);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        ResourceArchive.releaseInstance();
    }
    
    /**
     * Builds the frame sheet for one cache level and screen, stores it in tileCache and returns
     * it, or null after an IOException. The pack read is chosen as follows: levels 3 and 4 always
     * use pack 0, level 2 on screen 1 uses 0, levels 0 and 1 on screen 2 use pack 1, and any other
     * pair uses its screen index. E.g. (2, 1) gives 0, (1, 2) gives 1, (2, 2) gives 2.
     */
    public static SpriteFrames loadSpriteFrames(int cacheLevel, int screenIndex) {
		try {
			tileCache[cacheLevel][screenIndex] = new SpriteFrames();
			// several levels share the frames of one pack
			int packIdx = screenIndex;
			// && binds tighter than ||, so this test reads level 3, or level 4, or level 2
			// together with screen 1.
			if (cacheLevel == 3 || cacheLevel == 4 || cacheLevel == 2 && packIdx == 1)
				packIdx = 0;
			else if ((cacheLevel == 0 || cacheLevel == 1) && packIdx == 2)
				packIdx = 1;
			ResourceArchive archive = new ResourceArchive(
					CipherTableWorker.decryptString("") + cacheLevel + CipherTableWorker.decryptString(""),
					null);
			tileCache[cacheLevel][screenIndex].sheet = archive.getImage(packIdx
					+ CipherTableWorker.decryptString(""));
			InputStream is = archive.openStream(packIdx
					+ CipherTableWorker.decryptString(""));
			// The stream holds 4 rows of 8 cells with six values each, 192 bytes in all. Position
			// and offsets are read unsigned (0 to 255, or -1 past the end), while width and height
			// go through readByte and are signed, -128 to 127. A null stream leaves every cell as
			// the new SpriteFrames made it.
			if (is != null) {
				for (int y = 0; y < 4; y++) {
					for (int x = 0; x < 8; x++) {
						tileCache[cacheLevel][screenIndex].cellX[y][x] = is.read();
						tileCache[cacheLevel][screenIndex].cellY[y][x] = is.read();
						tileCache[cacheLevel][screenIndex].cellWidth[y][x] = readByte(is);
						tileCache[cacheLevel][screenIndex].cellHeight[y][x] = readByte(is);
						tileCache[cacheLevel][screenIndex].cellOffsetX[y][x] = is.read();
						tileCache[cacheLevel][screenIndex].cellOffsetY[y][x] = is.read();
					}
				}
			}
			ResourceArchive.releaseInstance();
		} catch (IOException e) {
			tileCache[cacheLevel][screenIndex] = null;

		}
		return tileCache[cacheLevel][screenIndex];
	}

    /**
     * Dropping the image makes the next getOverlayImage load it again from its archive.
     */
    public static void releaseOverlayImage()
    {
        overlayImage = null;
    }

    /**
     * gridCells[index] must already hold a cell, since cinitclone only allocates the 115-slot
     * array, and data needs at least nine bytes, passed in order as data[0] to data[8]; the cell's
     * name argument is an empty string.
     */
    public static void setupGridCell(int index, byte data[])
    {
        SpriteSheet3 cell = gridCells[index];
        new StringBuffer(MessageMap.get("")).append(index).toString();
        cell.setup(index, "", data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8]);
    }

    /**
     * Loads the overlay lazily from its own archive and keeps it until releaseOverlayImage or
     * clears drops it.
     */
    public static Image getOverlayImage()
    {
        if(overlayImage == null)
        {
            ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
            overlayImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));

            ResourceArchive.releaseInstance();
        }
        return overlayImage;
    }

    /**
     * Fills the box with borderImages[2] tiled in 70 by 47 steps, clipped to the box; one extra
     * column and row cover any remainder. E.g. a 150 by 100 box gets 3 columns and 3 rows, the
     * last ones cut by the clip.
     */
    public static void drawTiledBox(Graphics graphics, int x, int y, int boxWidth, int boxHeight) {

    	int top_bottom = boxWidth / 70 + 1;
        int left_right = boxHeight / 47 + 1;
        graphics.setClip(x, y, boxWidth, boxHeight);
        for (int left = 0; left < top_bottom; left++)
        	for (int right = 0; right < left_right; right++)
        		graphics.drawImage(borderImages[2], x + left * 70, y + right * 47, 0);

        // The clip is reset to the whole screen before the frame, so the corners can reach past
        // the box; any clip the caller had set is lost.
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Draws one rectangle per border colour, each 1 pixel further in and 2 pixels smaller than
        // the last.
        for (int i = 0; i < borderColors.length; i++) {
            graphics.setColor(borderColors[i]);
            graphics.drawRect(x + i, y + i, boxWidth - (i << 1), boxHeight - (i << 1));
        }

        // Corners come from the top-left 18 by 19 piece of borderImages[0]: drawn plain at top
        // left, then with Sprite transforms 2 (mirror), 6 (rotate 270) and 3 (rotate 180) for the
        // other corners, placed with anchor 0 at fixed offsets from the box.
        graphics.drawImage(borderImages[0], x - 2, y - 2, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + boxWidth - 15, y - 2, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + boxHeight - 15, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + boxWidth - 15, y + boxHeight - 16, 0);
        // Anchor 3 is HCENTER|VCENTER, so this piece is centred on the top edge, 4 pixels above
        // it.
        graphics.drawImage(borderImages[1], x + boxWidth / 2, y - 4, 3);
    }

    /**
     * Only one row of background tiles is drawn, along the top; below y + 25 the box is filled
     * with colour 0x00334B (13131). The fill is as tall as the whole box, and the clip cuts it at
     * the bottom edge.
     */
    public static void drawTitleBarPanel(Graphics graphics, int x, int y, int boxWidth, int boxHeight) {
        int left_right = boxWidth / 70 + 1;
        graphics.setClip(x, y, boxWidth, boxHeight);
        for (int left = 0; left < left_right; left++)
            graphics.drawImage(borderImages[2], x + left * 70, y, 0);

        graphics.setColor(13131);
        graphics.fillRect(x, y + 25, boxWidth, boxHeight);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Draws three inset rectangles from borderColors, which therefore needs at least three
        // entries, and redraws the 1-pixel divider under the 25-pixel title bar each time, ending
        // in the third colour.
        for (int i = 0; i < 3; i++) {
            graphics.setColor(borderColors[i]);
            graphics.drawRect(x + i, y + i, (boxWidth - (i << 1)) - 1, (boxHeight - (i << 1)) - 1);
            graphics.fillRect(x + 3, y + 25, boxWidth - 6, 1);
        }

        // Corners here are placed by anchors instead of computed offsets: 24 is TOP|RIGHT, 36
        // BOTTOM|LEFT and 40 BOTTOM|RIGHT, each 2 pixels outside the box.
        graphics.drawImage(borderImages[0], x - 2, y - 2, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + boxWidth + 2, y - 2, 24);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + boxHeight + 2, 36);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + boxWidth + 2, y + boxHeight + 2, 40);
    }

    /**
     * Like drawTitleBarPanel, but fills with 0x043A34 (277044), draws the divider once, adds one
     * or two lines below the text area and writes the title above. The lower line sits at y + 25 +
     * textAreaHeight + padding; with showBottomLine a second line goes 27 pixels above it. E.g. y
     * 10, textAreaHeight 100 and padding 5 put the lines at 140 and 113.
     */
    public static void drawTextPanel(Graphics graphics, int x, int y, int boxWidth, int boxHeight, int textAreaHeight, String title, boolean showBottomLine, int padding) {
        int left_right = boxWidth / 70 + 1;
        graphics.setClip(x, y, boxWidth, boxHeight);
        for (int left = 0; left < left_right; left++)
            graphics.drawImage(borderImages[2], x + left * 70, y, 0);

        graphics.setColor(277044);
        graphics.fillRect(x, y + 25, boxWidth, boxHeight);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int i = 0; i < 3; i++) {
            graphics.setColor(borderColors[i]);
            graphics.drawRect(x + i, y + i, (boxWidth - (i << 1)) - 1, (boxHeight - (i << 1)) - 1);
        }

        // This divider and the lines below use the last colour set by the loop, borderColors[2].
        graphics.fillRect(x + 3, y + 25, boxWidth - 6, 1);
        if(!showBottomLine)
            graphics.fillRect(x + 3, (y + 25 + textAreaHeight) + padding, boxWidth - 6, 1);
        else
        {
            graphics.fillRect(x + 3, (y + 25 + textAreaHeight) + padding, boxWidth - 6, 1);
            graphics.fillRect(x + 3, ((y + textAreaHeight) + padding) - 2, boxWidth - 6, 1);
        }
        // The title is drawn with the first font, at the box's horizontal centre, 8 pixels below
        // its top.
        Fonts.fonts[0].drawText(graphics, title, x + boxWidth / 2, y + 8, 2);
        graphics.drawImage(borderImages[0], x - 2, y - 2, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + boxWidth + 2, y - 2, 24);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + boxHeight + 2, 36);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + boxWidth + 2, y + boxHeight + 2, 40);
    }

    /**
     * Draws a frame of fixed width near (x, y), shifted 10 pixels left; only the height depends on
     * the current screen. On OptionsScreen the third tile row sits 10 pixels higher, the
     * rectangles are 134 pixels tall instead of 149, and the bottom corners sit at y + 148 instead
     * of y + 163.
     */
    public static void drawFrame(Graphics graphics, int x, int y) {
    	x -= 10;
        int top = y + 14;
        graphics.drawImage(borderImages[2], x + 15, top, 20);
        graphics.drawImage(borderImages[2], x + 85, top, 20);
        graphics.drawImage(borderImages[2], x + 15, top + 46, 20);
        graphics.drawImage(borderImages[2], x + 85, top + 46, 20);
        if(GameCanvas.currentScreen == OptionsScreen.getInstance())
        {
            graphics.drawImage(borderImages[2], x + 15, (top + 92) - 10, 20);
            graphics.drawImage(borderImages[2], x + 85, (top + 92) - 10, 20);
        } else
        {
            graphics.drawImage(borderImages[2], x + 15, top + 92, 20);
            graphics.drawImage(borderImages[2], x + 85, top + 92, 20);
            graphics.drawImage(borderImages[2], x + 15, (top + 92) + 5, 20);
            graphics.drawImage(borderImages[2], x + 85, (top + 92) + 5, 20);
        }
        // atk and cri are the frame's top-left corner, 2 pixels right of the given x and 11 below
        // y; dir is its height before the 5-pixel addition.
        int atk = x + 12;
        int cri = y + 11;
        int dir = 144;
        if(GameCanvas.currentScreen == OptionsScreen.getInstance())
            dir = 129;
        for(int atker = 0; atker < 3; atker++)
        {
            graphics.setColor(borderColors[atker]);
            graphics.drawRect(atk + atker, cri + atker, 144 - (atker << 1), dir - (atker << 1) + 5);
        }

        graphics.drawImage(borderImages[0], x + 10, y + 9, 20);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + 159, y + 9, 24);
        if(GameCanvas.currentScreen == OptionsScreen.getInstance())
        {
            graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x + 10, y + 148, 36);
            graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + 159, y + 148, 40);
        } else
        {
            graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x + 10, y + 163, 36);
            graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + 159, y + 163, 40);
        }
    }

    /**
     * drawRect outlines one pixel past the fill on the right and bottom, so the yellow edge covers
     * a box of width + 1 by height + 1.
     */
    public static void drawHighlight(Graphics graphics, int x, int y, int width, int height){
    	graphics.setColor(0xff5500);
    	graphics.fillRect(x, y, width, height);
    	graphics.setColor(0xffff00);
    	graphics.drawRect(x, y, width, height);
    }

    /**
     * Draws the box in color1 and one dash in color2 whose position walks the perimeter with
     * dashphase: along the top left to right, down the right side, right to left along the bottom,
     * then up the left side. Near a corner the dash is cut so it stops at the edge's end. E.g.
     * width 100, height 40: phase 98 gives a 2-pixel dash at the top's right end, phase 120 a
     * 6-pixel dash on the right side from y + 20.
     */
    public static void drawMarchingBorder(Graphics graphics, int x, int y, int boxWidth, int boxHeight, int dashphase, int color1, int color2)
    {
        graphics.setColor(color1);
        graphics.drawRect(x, y, boxWidth, boxHeight);
        graphics.setColor(color2);
        if(dashphase < boxWidth)
        {
            int dashSegment = dashLength + dashphase < boxWidth ? dashLength : boxWidth - dashphase;
            graphics.fillRect(x + dashphase, y, dashSegment, 1);
        } else
        if(dashphase < boxWidth + boxHeight)
        {
            int dashSegment = dashLength + (dashphase - boxWidth) < boxHeight ? dashLength : boxHeight - (dashphase - boxWidth);
            graphics.fillRect(x + boxWidth, y + (dashphase - boxWidth), 1, dashSegment);
        } else
        if(dashphase < boxWidth * 2 + boxHeight)
        {
            int dashSegment = dashLength + (dashphase - boxWidth - boxHeight) < boxWidth ? dashLength : boxWidth - (dashphase - boxWidth - boxHeight);
            graphics.fillRect(x + (boxWidth - (dashphase - boxWidth - boxHeight)) - dashSegment, y + boxHeight, dashSegment, 1);
        } else
        if(dashphase < boxWidth * boxHeight * 2)
        {
            int dashSegment = dashLength + (dashphase - boxWidth * 2 - boxHeight) < boxHeight ? dashLength : boxHeight - (dashphase - boxWidth * 2 - boxHeight);
            graphics.fillRect(x, y + (boxHeight - (dashphase - boxWidth * 2 - boxHeight)) - dashSegment, 1, dashSegment);
        }
        // The shared dashPhase steps 0, 1, 2, 3 and wraps on each call; the dash's position comes
        // from the caller's dashphase.
        dashPhase++;
        if(dashPhase >= 4)
            dashPhase = 0;
    }

    /**
     * ImageCache keeps pictures under offset keys: sprites at index + 5500, icons at index + 6500,
     * tiles at index + 9000 and bonus pictures at index + 10000. Each sum is cast to short, so it
     * must stay under 32768.
     */
    public static void drawSprite(Graphics graphics, int index, int x, int y, int anchor)
    {
        ImageCache.drawSpriteWithAnchor(graphics, (short)(index + 5500), x, y, anchor);
    }

    /**
     * Draws centred, anchor 3 being HCENTER|VCENTER, from key index + 6500.
     */
    public static void drawIcon(Graphics graphics, int index, int x, int y)
    {
        ImageCache.drawSpriteWithAnchor(graphics, (short)(index + 6500), x, y, 3);
    }

    /**
     * Uses the same key range and centring as drawIcon.
     */
    public static void drawItemIcon(Graphics graphics, int index, int x, int y)
    {
        ImageCache.drawSpriteWithAnchor(graphics, (short)(index + 6500), x, y, 3);
    }

    /**
     * Decodes the whole array as one image in a format the platform reads, such as PNG; a null
     * array throws.
     */
    public static Image imageFromBytes(byte data[])
    {
        return Image.createImage(data, 0, data.length);
    }

    /**
     * Returns a value from i up to but not including j, drawn from rng: e.g. (5, 10) gives 5 to 9.
     * j must exceed i, since Random.nextInt throws for a bound of zero or less.
     */
    public static int randomRange(int i, int j)
    {
        return i + rng.nextInt(j - i);
    }

    /**
     * Returns 0 to bound - 1 from rng; bound must be positive.
     */
    public static int randomInt(int bound)
    {
        return rng.nextInt(bound);
    }

    /**
     * Draws from the same rng sequence as randomInt, with the same range.
     */
    public static int randomIndex(int bound)
    {
        return rng.nextInt(bound);
    }

    /**
     * Returns either argument with even odds, from rng.nextInt(2).
     */
    public static int randomChoice(int first, int second)
    {
        if(rng.nextInt(2) == 0)
            return first;
        return second;
    }

    // integer square root of the squared distance, by Newton's method
    public static int sqrtDistance(int x1, int y1, int x2, int y2)
    {
        // For axis gaps above 46,340 the squares overflow int; a sum that wraps negative is
        // returned as 0 by the check below.
        int l = x1 - x2;
        int i1 = y1 - y2;
        int dist = l * l + i1 * i1;
        if(dist <= 0)
            return 0;
        // The iteration starts at (dist + 1) / 2, at or above the root, and each step lowers the
        // guess until it stops falling; the last guess before that is the floor of the root. E.g.
        // (0, 0) and (3, 4): dist 25, guesses 13, 7, 5, 5, result 5; dist 10 gives 5, 3, 3 and
        // result 3.
        int l1 = (dist + 1) / 2;
        int l2;
        do
        {
            l2 = l1;
            l1 = (l2 + dist / l2) / 2;
        } while(l1 < l2);
        return l2;
    }


    /**
     * Arguments come as left and right of both boxes, then top and bottom of both. Edges are
     * inclusive, so boxes that only touch count as overlapping: x spans 0 to 10 and 10 to 20 meet
     * at 10.
     */
    public static boolean rectsOverlap(int left1, int right1, int left2, int right2, int top1, int bottom1, int top2, int bottom2)
    {
        return left1 <= right2 && right1 >= left2 && top1 <= bottom2 && bottom1 >= top2;
    }

    public static int manhattanDistance(int x1, int y1, int x2, int y2)
    {
        return Math.abs(x1 - y1) + Math.abs(x2 - y2);
    }

    /**
     * Java's % keeps the sign of rng.nextInt(), so each draw is -2 to 2; the loop repeats until it
     * is not 0, giving one of -2, -1, 1 or 2.
     */
    public static int randomNonZero(int i)
    {
        int value = 0;
        while(value == 0)
        	value = rng.nextInt() % 3;
        return value;
    }

    /**
     * Any failure, such as an index out of range or shortCube still null, is swallowed and yields
     * null, so callers test for null instead of catching.
     */
    public static short[] getShortArray(int cubeIndex, int index)
    {
        try{
        	return shortCube[cubeIndex][index];
        }catch(Exception e){
        }
        return null;
    }

    /**
     * Works as getShortArray does over stringCube, except that the failure's stack trace is
     * printed first.
     */
    public static String[] getStringArray(int i, int j)
    {
        try{
        	return stringCube[i][j];
        }catch(Exception e){
        	e.printStackTrace();
        }
        return null;
    }

    // turns the key colour into transparent white
    public static Image whitenImage(Image image)
    {
        int width = image.getWidth();
        int height = image.getHeight();
        int data[] = new int[width * height];
        // Pixels are read as ARGB with width as the scan length; only an exact match of the opaque
        // key 0xFFFF00DD changes, so nearby colours stay as they are.
        image.getRGB(data, 0, width, 0, 0, width, height);
        for(int h = 0; h < data.length; h++)
            if(data[h] == 0xFFFF00DD)
                data[h] = 0x00FFFFFF;

        // processAlpha true keeps the zero alpha of the replaced pixels in the new image.
        return Image.createRGBImage(data, width, height, true);
    }

    /**
     * Copies a ten-value stat row from the TowerType at index type of levelList's first array.
     * Values 1 to 3 grow by the percentage emptyBytes[level] unless Unit.isMidTier(sInfo) holds;
     * the rest are copied. E.g. a slot of 200 with 10 at emptyBytes[level] gives 200 + 2000 / 100
     * = 220, then cast to short, so a sum above 32767 wraps negative.
     */
    public static int[] computeStats(int level, int type, int sInfo)
    {
        int stats[] = new int[10];
        TowerType template = ((TowerType[])levelList.elementAt(0))[type];
        stats[0] = template.slots[0];
        for(int i = 1; i < 4; i++)
            stats[i] = (short)(template.slots[i] + (!Unit.isMidTier(sInfo) ? ((int)template.slots[i] * (int)emptyBytes[level]) / 100 : 0));

        for(int i = 4; i < 10; i++)
            stats[i] = template.slots[i];

        return stats;
    }

    /**
     * Returns the byte sign-extended, -128 to 127, unlike InputStream.read's 0 to 255. At the end
     * of the stream the buffer is untouched and 0 comes back; an IOException is printed and also
     * gives 0.
     */
    public static int readByte(InputStream stream)
    {
        int b = 0;
        byte data[] = new byte[1];
        try
        {
            stream.read(data, 0, 1);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        b = data[0];
        return b;
    }

    /**
     * Runs once, when the class is first used: it passes 149 to InitTracker.track, then loads all
     * shared state through cinitclone, so the first touch of this class opens several archives.
     */
    static
    {
        InitTracker.track(149);
        cinitclone();
    }

    /**
     * Sets every shared field in dependency order: arrays before the loaders that fill them,
     * stripeImage before buildStripeOverlay, and each archive opened, read and released before the
     * next is opened. It is public, so calling it after clears rebuilds the state; logoImage and
     * splashImage are kept if still set.
     */
    public static void cinitclone()
    {
        titleText = "";
        subtitleText = "";
        messageText = "";
        levelList = new Vector();
        spriteList = new Vector();
        itemList = new Vector();
        // Each row is a pool of alternatives for one message; lookupTile picks one entry of a row
        // at random, so a single-entry row always gives the same text.
        dialogTexts = new String[][] {
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                }, 
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                }, 
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                }, 
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                }, 
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                }, 
                {
                	""
                }, 
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                }, 
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                }, 
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                },
                {
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString(""),
                	CipherTableWorker.decryptString("")
                }
            };

        String temptext1[] = {
        		CipherTableWorker.decryptString(""),
        		CipherTableWorker.decryptString(""),
        		CipherTableWorker.decryptString(""),
        		CipherTableWorker.decryptString(""),
        		CipherTableWorker.decryptString(""),
        		CipherTableWorker.decryptString(""),
        		"",
        		CipherTableWorker.decryptString(""),
        		CipherTableWorker.decryptString("")
        	};
        String temptext2[] = {
        		CipherTableWorker.decryptString(""),
        		CipherTableWorker.decryptString(""),
        		CipherTableWorker.decryptString("")
        	};
        // random is seeded with the time and serves only lookupTile; rng, created further down
        // without a seed, serves the random helpers.
        random = new Random(System.currentTimeMillis());

        buttonLabels = new String[] {CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
        // These sizes bound the getters: tileImages holds 66 slots, indexes 0 to 65 in
        // getTileImage, and bonusImages 18, of which getIconImage uses 0 to 16.
        tileImages = new Image[66];
        cursorImages = new Image[3];
        bonusImages = new Image[18];
        arrowImages = new Image[2];
        // The first archive supplies the sprite sheets, UI images, border pieces and fonts, and
        // stays open until the release after Fonts.load.
        ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
        // coinSheet and gemSheet are cut into 10 by 10 frames, tileSheet into 14 by 15, and the
        // label font into 11 by 9.
        coinSheet = new SpriteSheet4(ResourceArchive.loadImage(CipherTableWorker.decryptString("")), 10, 10);
        selectorImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        // the world screen draws it over its target as selectionMarker
        selectionMarker = selectorImage;
        dialogImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        menuImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        bottomImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        stripeImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        // the message banner's stripe (its name is hidden: a blank placeholder)
        topStripe = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        Label.font = SpriteSheet4.load(CipherTableWorker.decryptString(""), 11, 9);
        // Runs right after stripeImage is read, which it needs.
        buildStripeOverlay();
        borderImages = new Image[3];
        for(int i = 0; i < 3; i++) {
            borderImages[i] = ResourceArchive.loadImage(CipherTableWorker.decryptString("") + i);
        }

        // pointerOffset is 30 on a device with pointer events and 20 otherwise, and each case
        // loads its own pointer image.
        if (((Kalvaz)GameCanvas.instance).hasPointerEvents()) { // check if this a touch phone
			pointerImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
			pointerOffset = 30;
		} else {
			pointerImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
			pointerOffset = 20;
		}
		// the bar's cell size under the names its painter and its tap read; a missing bar image stands in at the
		// bar's size, five cells
		tileWidth = cellSize = pointerOffset;
		if (pointerImage == ResourceArchive.blank()) {
			pointerImage = Image.createRGBImage(new int[5 * cellSize * cellSize], 5 * cellSize, cellSize, true);
		}

        emptyImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        scrollImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        gridImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        backgroundImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        // slotImage and frameImage refer to the same image.
        slotImage = frameImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        signImages = new Image[2];
		for(int i = 0; i < signImages.length; i++) {
			signImages[i] = ResourceArchive.loadImage(CipherTableWorker.decryptString("") + i);
		}

        TextMenuItem.cursorImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        TextMenuItem.borderImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));

        // SkillSlot.loadImage and Fonts.load run while this archive is still open, before the
        // release below.
        SkillSlot.loadImage();
        
        tileSheet = new SpriteSheet4(ResourceArchive.loadImage(CipherTableWorker.decryptString("")), 14, 15);
        gemSheet = new SpriteSheet4(ResourceArchive.loadImage(CipherTableWorker.decryptString("")), 10, 10);

        Fonts.load();

        ResourceArchive.releaseInstance();

        // Each following group opens its own archive for a few images and releases it before the
        // next opens.
        ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
        footerImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        ResourceArchive.releaseInstance();


        ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
        cursorImages[0] = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        cursorImages[1] = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        cursorImages[2] = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        ResourceArchive.releaseInstance();

        ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
		hudImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        ResourceArchive.releaseInstance();


        ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
        arrowImages[0] = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        arrowImages[1] = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
        ResourceArchive.releaseInstance();
        // One try covers the logo, splash and loading images, so a failure on an earlier one skips
        // the rest; logo and splash are created only while still null.
        try {
			if (logoImage == null) {
				logoImage = Image.createImage(CipherTableWorker.decryptString(""));
			}
			if (splashImage == null) {
				splashImage = Image.createImage(CipherTableWorker.decryptString(""));
			}
			loadingImage = Image.createImage(CipherTableWorker.decryptString(""));
		} catch (Exception e) {
			new StringBuffer(CipherTableWorker.decryptString("")).append(e.toString()).toString();
		}
		// a missing logo (its name is hidden) is a blank placeholder, as GameCanvas.loadLogo's
		if (logoImage == null) {
			logoImage = ResourceArchive.blank();
		}
        
        // The first failing image here stops the rest of this block, leaving the later fields as
        // they were.
        try {
            bigFontImage = Image.createImage(CipherTableWorker.decryptString(""));
            GameWorld.backgroundImage2 = Image.createImage(CipherTableWorker.decryptString(""));
            GameWorld.cursorImage = Image.createImage(CipherTableWorker.decryptString(""));
            GameWorld.iconImages = new Image[2];
            GameWorld.iconImages[0] = Image.createImage(CipherTableWorker.decryptString(""));
            GameWorld.iconImages[1] = Image.createImage(CipherTableWorker.decryptString(""));
        }
        catch (Exception e)
        {
        }
        
        
        // Cache shapes that other methods assume: tileCache 5 levels by 3 screens, frameCache 5 by
        // 3 by 256 frames, 115 grid cells, and five page tables, one per layer group of
        // obtainMapLayerGroup.
        tileCache = new SpriteFrames[5][3];
        GameState.frameCache = new TileFrame[5][3][256];
        // The per-level percentage table read by computeStats starts empty.
        emptyBytes = new byte[] {};
        // cacheState is the WorkerThread whose pending fields the tile, bonus and frame getters
        // write.
        cacheState = new WorkerThread();
        new Hashtable();
        gridCells = new SpriteSheet3[115];
        pageCaches = new Vector();
        pageCaches.addElement(new Hashtable());
        pageCaches.addElement(new Hashtable());
        pageCaches.addElement(new Hashtable());
        pageCaches.addElement(new Hashtable());
        pageCaches.addElement(new Hashtable());
        spriteCache = new Hashtable();
        // slotArray's length comes from GameState.slotCount at this moment; its elements stay null
        // here.
        slotArray = new ShortPair[GameState.slotCount];
        // the panel's three frame lines (the first commit's colours were emptied; the other two games' tables)
        borderColors = new int[] {0x202020, 0x808080, 0x404040};
        // dashLength is the longest dash drawMarchingBorder draws, in pixels.
        dashLength = 6;
        emptyLabel = CipherTableWorker.decryptString("");
        rng = new Random();
        tipTexts = new String[] { 
                CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
                CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
                CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
                CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
                CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
                CipherTableWorker.decryptString("")
            };
        hintTexts = new String[] {CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), ""};
    }

    /**
     * Returns a random entry from row index of dialogTexts, or an empty string when the row is
     * missing or the index is out of range, since the catch swallows the error. E.g. a three-entry
     * row gives entry 0, 1 or 2.
     */
    public static String lookupTile(int index)
    {
        String text = "";
        try {
            text = dialogTexts[index][GameWorld.abs(random.nextInt(dialogTexts[index].length))];
        }catch (Exception ex) {
        }
        return text;
    }

    public static String titleText;
    public static String subtitleText;
    public static String messageText;
    public static Vector levelList;
    public static Vector spriteList;
    public static Vector itemList;
    /**
     * Indexed by MapData.pendingCommand in getCurrentLevel; no loader in this class fills it, and
     * clears sets it to null.
     */
    public static MapData levelData[];
    /**
     * Frame sheets by cache level and screen, filled by loadSpriteFrames and emptied by
     * clearFrameCaches.
     */
    public static SpriteFrames[][] tileCache;
    public static byte emptyBytes[];
    public static WorkerThread cacheState;
    public static SpriteSheet3 gridCells[];
    /**
     * Five Hashtables from page-id strings to NetChannel entries, one per layer group.
     */
    public static Vector pageCaches;
    /**
     * The three bars are created by initLayerCaches and drawn by drawDialogContent.
     */
    private static NetChannel topBar;
    private static NetChannel bottomBar;
    private static NetChannel sideBar;
    /**
     * Item entries by key string, created on demand by getItemEntry and emptied by clearAllCaches.
     */
    private static Hashtable spriteCache;
    public static ShortPair slotArray[];
    public static int borderColors[];
    private static int dashLength;
    /**
     * A 0 to 3 counter advanced on each drawMarchingBorder call.
     */
    private static int dashPhase;
    public static String emptyLabel;
    // the names of the shop currencies after a price (hidden texts: empty)
    public static String currencyLabel = "";
    public static String suffix = "";
    public static String unitSuffix = "";
    /**
     * Unseeded source for randomRange, randomInt, randomIndex, randomChoice and randomNonZero.
     */
    private static Random rng;
    public static short shortGrid[][];
    public static String stringGrid[][];
    public static String stringCube[][][];
    public static short shortCube[][][];
    public static String statLabels[];
    public static byte dataBlock[];
    public static String tipTexts[];
    public static String hintTexts[];
    private static String dialogTexts[][];
    /**
     * Time-seeded source used only by lookupTile.
     */
    private static Random random;
    public static String buttonLabels[];
    public static Image digitImages[];
    public static Image backgroundImage;
    public static Image titleImage;
    public static Image panelImage;
    public static Image arrowImage;
    public static Image buttonImage;
    public static Image pointerImage;
    public static Image splashImage;
    public static Image loadingImage;
    public static Image logoImage;
    /**
     * 66 slots filled by loadTileSet and read through getTileImage.
     */
    private static Image tileImages[];
    public static Image footerImage;
    public static Image frameImage;
    public static Image scrollImage;
    public static Image gridImage;
    public static Image bigFontImage;
    public static Image cursorImages[];
    /**
     * 18 slots; loadBonusImage fills 7 to 14 and getIconImage reads 0 to 16.
     */
    private static Image bonusImages[];
    public static Image signImages[];
    public static Image menuImage;
    public static Image frameCornerImage;
    public static Image ringImages[];
    public static Image borderImages[];
    public static Image bottomImage;
    public static Image barImage;
    public static Image arrowImages[];
    public static Image dialogImage;
    public static SpriteSheet4 tileSheet;
    // the strip of tile colours that the map image is drawn from; while it is missing, a blank placeholder
    public static Image tileImage = ResourceArchive.blank();
    public static SpriteSheet4 specialTileSheet;
    public static SpriteSheet4 gemSheet;
    public static SpriteSheet4 coinSheet;
    public static Image resourceImage;
    /**
     * Loaded on demand by getOverlayImage and dropped by releaseOverlayImage.
     */
    private static Image overlayImage;
    public static Image selectorImage;
    /**
     * Source of barImage in buildStripeOverlay.
     */
    private static Image stripeImage;
    public static Image emptyImage;
    public static Image hudImage;
    /**
     * 30 with pointer events, 20 without; cinitclone also copies it into cellSize and tileWidth.
     */
    public static int pointerOffset;
   public static Vector allItems;
   public static Image bannerImage;
   public static int cellSize;
   public static SpriteSheet4 checkboxSprite;
   public static Image cursorFrame;
   public static byte[] digitBytes;
   public static Image effectImage;
   public static int[] elementNames;
   public static int frameDeltaMs;
   public static short[][] groupOptionIds;
   public static String[][] groupOptions;
   public static String[] menuLabels;
   public static Image projectileImage;
   public static Image selectionMarker;
   public static Image slotImage;
   public static int[] statIds;
   public static Image statusIcons;
   public static int[] subLabels;
   public static Image tabArrow;
   public static Image tickImage;
   public static int tileWidth;
   public static Image topStripe;
   // a map's reset (MapData.resetGame): the first commit's cache clears under the names it calls them by
   public static void clearSpriteCache() {
      // Only the grid cells are cleared; spriteCache stays, unlike in clearAllCaches.
      clearGridCache();
   }
   public static void clearTileCache() {
      // Clears both frameCache and tileCache through clearFrameCaches.
      clearFrameCaches();
   }
   public static void closeOverlay() {
   }
   public static Image createImageFromBytes(byte[] data) {
      return imageFromBytes(data);
   }
   // the running border of a cell (a colour, a dash colour): the marching border, as game.ui2's drawAnimatedBorder
   public static void drawAnimatedFrame(Graphics graphics, int x, int y, int width, int height, int phase, int frame, int color) {
      // Arguments pass through in order, so frame becomes the box colour color1 and color the dash
      // colour color2.
      drawMarchingBorder(graphics, x, y, width, height, phase, frame, color);
   }
   // an item's or a digit's icon: the icon (game.ui2's drawFace)
   public static void drawAnimation(Graphics graphics, int frame, int x, int y) {
      // The frame number is the icon index, drawn centred from key frame + 6500.
      drawIcon(graphics, frame, x, y);
   }
   public static void drawBonus(Graphics graphics, int icon, int x, int y, int anchor) {
      // drawIcon centres the icon with its own fixed anchor.
      drawIcon(graphics, icon, x, y);
   }
   // the character page's border: the frame
   public static void drawBorder(Graphics graphics, int x, int y) {
      // Draws the fixed-width frame at (x, y); its height follows the current screen as in
      // drawFrame.
      drawFrame(graphics, x, y);
   }
   // the in-game menu's panel: the tiled box (game.ui2's drawTiledPanel)
   public static void drawBorder(Graphics graphics, int x, int y, int boxWidth, int boxHeight) {
      drawTiledBox(graphics, x, y, boxWidth, boxHeight);
   }
   // the login screen's box: the tiled box
   public static void drawBox(Graphics graphics, int x, int y, int boxWidth, int boxHeight) {
      drawTiledBox(graphics, x, y, boxWidth, boxHeight);
   }
   /**
    * The digit byte is widened to int, so digit 3 draws icon key 6503.
    */
   public static void drawDigit(Graphics graphics, byte digit, int x, int y) {
      drawIcon(graphics, digit, x, y);
   }
   public static void drawFrame(Graphics graphics, int x, int y, int boxWidth, int boxHeight) {
      // the framed box of a list: the tiled box
      drawTiledBox(graphics, x, y, boxWidth, boxHeight);
   }
   // a list's or a pop-up's panel with its title: the text panel
   public static void drawFrame(Graphics graphics, int x, int y, int boxWidth, int boxHeight, int textAreaHeight, String title, boolean showBottomLine, int padding) {
      drawTextPanel(graphics, x, y, boxWidth, boxHeight, textAreaHeight, title, showBottomLine, padding);
   }
   // a frame of a sprite sheet (index, offset, size, position, anchor): the tile region
   public static void drawFrame(Graphics g, int index, int bonus, int offs, int width, int height, int x, int y, int anchor) {
      drawTileRegion(g, index, bonus, offs, width, height, x, y, anchor);
   }
   /**
    * Another name for drawTextPanel with the same argument order.
    */
   public static void drawFramedPanel(Graphics graphics, int x, int y, int boxWidth, int boxHeight, int textAreaHeight, String title, boolean showBottomLine, int padding) {
      drawTextPanel(graphics, x, y, boxWidth, boxHeight, textAreaHeight, title, showBottomLine, padding);
   }
   // an icon with its anchor: the sprite
   public static void drawIcon(Graphics graphics, int index, int x, int y, int anchor) {
      // Unlike the four-argument drawIcon, this draws sprite key index + 5500 with the caller's
      // anchor.
      drawSprite(graphics, index, x, y, anchor);
   }
   /**
    * A byte icon number is sign-extended, so (byte) -1 draws key 6499.
    */
   public static void drawIconAt(Graphics graphics, byte icon, int x, int y) {
      drawIcon(graphics, icon, x, y);
   }
   public static void drawIconImage(Graphics graphics, int index, int x, int y) {
      drawItemIcon(graphics, index, x, y);
   }
   /**
    * The short x widens to int unchanged.
    */
   public static void drawItemImage(Graphics graphics, int index, short x, int y) {
      drawItemIcon(graphics, index, x, y);
   }
   public static void drawItemSprite(Graphics graphics, int index, int x, int y) {
      drawItemIcon(graphics, index, x, y);
   }
   // the text pages' panel (help, the message log, the add-on modes): the panel with its title bar
   public static void drawPanel(Graphics graphics, int x, int y, int boxWidth, int boxHeight) {
      drawTitleBarPanel(graphics, x, y, boxWidth, boxHeight);
   }
   public static void drawPanel(Graphics graphics, int x, int y, int boxWidth, int boxHeight, int textAreaHeight, String title, boolean showBottomLine, int padding) {
      drawTextPanel(graphics, x, y, boxWidth, boxHeight, textAreaHeight, title, showBottomLine, padding);
   }
   // the help page's panel: its size is kept in shorts
   public static void drawPanel(Graphics graphics, int x, int y, short boxWidth, short boxHeight) {
      // The shorts widen to int, so sizes above 32767 cannot be passed through this overload.
      drawTitleBarPanel(graphics, x, y, boxWidth, boxHeight);
   }
   // the cursor's box of a list or grid (the in-game menu, Player's list, the item-grid pop-up): drawHighlight, as game.ui's drawBox
   public static void drawSelection(Graphics graphics, int x, int y, int width, int height) {
      drawHighlight(graphics, x, y, width, height);
   }
   /**
    * angle is used as the dash's position along the perimeter, in pixels, not as degrees.
    */
   public static void drawSpinner(Graphics graphics, int x, int y, int width, int height, int angle, int color, int borderColor) {
      drawMarchingBorder(graphics, x, y, width, height, angle, color, borderColor);
   }
   /**
    * Forwards exactly as drawAnimatedFrame does.
    */
   public static void drawSpriteFrame(Graphics graphics, int x, int y, int width, int height, int phase, int frame, int color) {
      drawMarchingBorder(graphics, x, y, width, height, phase, frame, color);
   }
   /**
    * Forwards exactly as the nine-argument drawFrame does.
    */
   public static void drawSpriteFrame(Graphics g, int index, int bonus, int offs, int width, int height, int x, int y, int anchor) {
      drawTileRegion(g, index, bonus, offs, width, height, x, y, anchor);
   }
   /**
    * The byte key widens to the same short value, e.g. -1 stays -1.
    */
   public static Animation findItemByByte(byte key) {
      return findItemByKey(key);
   }
   /**
    * The int key is cast to short, keeping only its low 16 bits: 70000 looks up key 4464.
    */
   public static Animation findItemByShort(int key) {
      return findItemByKey((short) key);
   }
   // the effects', shots' and units' pictures by index: the first commit's getIconImage (game.ui2's getExtraImage)
   public static Image getEffectImage(int index) {
      return getIconImage(index);
   }
   /**
    * getEffectImage, getIcon, getImage, getProjectileImage and getSpriteImage all read the same
    * bonus slots and 10000-key range.
    */
   public static Image getIcon(int index) {
      return getIconImage(index);
   }
   public static Image getImage(int index) {
      return getIconImage(index);
   }
   public static Animation getItemAnimation(short key) {
      return findItemByKey(key);
   }
   /**
    * Returns null for every id, so callers must test the result.
    */
   public static ItemInfo getItemInfo(int id) {
      return null;
   }
   public static Image getProjectileImage(int index) {
      return getIconImage(index);
   }
   public static Image getSpriteImage(int index) {
      return getIconImage(index);
   }
   /**
    * The level number picks the resource set by loadTitleImage's thresholds (below 110, 110 to
    * 200, above 200), and nothing loads while titleImage is set.
    */
   public static void loadLevelGraphics(int level) {
      // the level's graphics are its title image and tile index
      loadTitleImage(level);
   }
   // the names other callers give randomInt
   public static int nextRandom(int bound) {
      return randomInt(bound);
   }
   /**
    * Draws from the same rng as nextRandom, so both advance one shared sequence.
    */
   public static int nextRandomAlt(int bound) {
      return randomInt(bound);
   }
   /**
    * Same argument order as rectsOverlap: both horizontal spans first, then both vertical ones.
    */
   public static boolean overlaps(int left1, int right1, int left2, int right2, int top1, int bottom1, int top2, int bottom2) {
      return rectsOverlap(left1, right1, left2, right2, top1, bottom1, top2, bottom2);
   }
   // a map trip's radar screen lets the overlay image go (SelectItemAction4's resetOverlay at the same step)
   public static void refreshCache() {
      releaseOverlayImage();
   }
   /**
    * Only the overlay image is released, as in refreshCache and resetOverlay.
    */
   public static void refreshCaches() {
      releaseOverlayImage();
   }
   /**
    * Clears the grid cells and empties spriteCache, a wider reset than clearSpriteCache.
    */
   public static void resetCaches() {
      clearAllCaches();
   }
   public static void resetOverlay() {
      releaseOverlayImage();
   }
   // a unit kind's sheet data (its grid cell): the first commit's setupGridCell
   public static void setTileData(short id, byte[] data) {
      // The short id widens to the grid index; data needs nine bytes, since setupGridCell reads
      // data[0] to data[8].
      setupGridCell(id, data);
   }
}
