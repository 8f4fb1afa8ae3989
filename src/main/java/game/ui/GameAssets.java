/*
 * Holds the game's shared images, text tables, lookup lists and small caches as static fields, and
 * provides the loaders and drawing helpers built on them. The static initializer runs
 * Bootstrap.init and then cinitclone. cinitclone fills the startup images by opening one archive
 * at a time with ResourceArchive.open, loading from it, and calling release before the next is
 * opened. Other images load on demand: getImage, getOverlayImage and getCachedSprite return what
 * is already present and otherwise leave a request in tileCache's fields, with fallbacks to
 * SpriteCache entries at fixed id offsets. The frame and panel routines draw from frameParts and
 * colors, and clears drops every reference.
 */
package game.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.crypto2.Settings;

public final class GameAssets
{
    /**
     * Element 0 is a StringTable[] indexed by item id; computeStats reads it by position and
     * findTemplate searches it by itemId.
     */
    public static Vector itemTemplates;

    /**
     * GameConstants entries searched linearly by findSprite; the first entry whose id matches
     * wins.
     */
    public static Vector spriteList;

    /**
     * GameConstants entries searched linearly by findItem, which uses the same first-match rule as
     * spriteList.
     */
    public static Vector itemList;

    /**
     * Indexed by MapLoader.mode in currentStage; nothing in this class fills it.
     */
    public static Stages[] stages;

    static
    {
        // Bootstrap.init runs before cinitclone, so anything cinitclone needs from it is ready
        // when the asset loading begins.
        Bootstrap. init ( 149 );
        cinitclone ();
    }

    /**
     * Fields declared after this static block have no initializers. Static initializers run in
     * text order, so an added "= null" here would run after cinitclone and wipe the value it set.
     * Each row of this table is one category for pickString, holding one or three entries.
     */
    private static String[][] stringTable;

    /**
     * Seeded from the clock in cinitclone and used only by pickString; the other random helpers
     * use rng.
     */
    private static Random random;

    public static String titleText;

    public static String[] titleStrings;

    public static String subtitleText;
    public static String infoText;
    /**
     * Two images that loadMenuImages loads under the shared name with suffixes 0 and 1.
     */
    public static Image[] images;

    public static Image bgImage;

    public static Image frameImage;

    public static Image buttonImage;

    public static Image buttonPressedImage;

    public static Image iconImage;

    public static Image iconImage2;

    public static Image cardImage;

    public static Image cardBackImage;

    public static Image logoImage;

    /**
     * 66 slots. loadTileImages fills them, and getImage reads them, queueing a tileRequest for any
     * slot that is still empty.
     */
    private static Image[] tileImages;

    public static Image fieldImage;

    public static Image boardImage;

    public static Image rowImage;

    public static Image columnImage;

    public static Image wideImage;

    public static Image[] arrowImages;

    /**
     * 18 slots. loadSpecialImage fills slots 7 to 14, and getOverlayImage consults only ids below
     * length - 1, that is 0 to 16.
     */
    private static Image[] specialImages;

    public static Image[] pressImages;

    public static Image sliderImage;

    public static Image barImage;

    public static Image[] iconImages;

    /**
     * Three pieces used by every frame routine. Index 0 supplies an 18x19 region that is mirrored
     * or rotated into four positions, index 1 is centred on the top edge of drawTiledPanel, and
     * index 2 is the repeated fill tile.
     */
    public static Image[] frameParts;

    public static Image titleImage;

    public static Image scrollImage;

    public static Image[] hudImages;

    public static Image menuImage;

    public static RegionSprite cursorRegion;

    public static RegionSprite selectRegion;

    public static RegionSprite markerRegion;

    public static RegionSprite pointerRegion;

    public static Image levelImage;

    /**
     * Loaded once by getLazyImage; resetCache and clears set it back to null so the next call
     * reloads it.
     */
    private static Image lazyImage;

    public static Image gaugeImage;

    /**
     * Source strip that tileBackground repeats across scrollImage; cinitclone loads it before it
     * calls tileBackground.
     */
    private static Image tileStripImage;

    public static Image okImage;

    public static Image shadowImage;

    /**
     * 30 when the canvas reports pointer events, otherwise 20, as set in cinitclone.
     */
    public static int buttonSpacing;

    /**
     * Indexed [type][flag] with 5 types and 3 flags. loadSpriteSheet fills an entry, or leaves it
     * null after an IOException, and clearCaches empties the whole grid.
     */
    public static AnimationData[][] spriteSheets;

    /**
     * Per-stat percentage bonuses read by computeStats as defaultBytes[stat]. cinitclone leaves it
     * as an empty array.
     */
    public static byte[] defaultBytes;

    /**
     * Carries pending load requests in requestA/B/C, tileRequest and specialRequest, where -1
     * means no request is pending.
     */
    public static WorkerThread2 tileCache;

    public static ImageSet[] itemInfos;

    /**
     * Five Hashtables, one per cacheType 0 to 4, that getCachedEntry keys by the decimal string of
     * the key.
     */
    public static Vector cacheTables;

    /**
     * Filled once each by initPanels and painted by drawPanel; panelA answers index 1, panelB
     * index 0 and panelC index 2.
     */
    private static NetChannel panelA;

    private static NetChannel panelB;

    private static NetChannel panelC;

    /**
     * SpriteSheet4 entries keyed by the decimal string of the id; getItemInfo adds to it and
     * clearAllCaches empties it.
     */
    private static Hashtable infoCache;

    public static ShortPoint[] itemData;

    /**
     * Three outline colours, outermost first, that the frame routines draw as nested rectangles
     * inset by 0, 1 and 2 pixels.
     */
    public static int[] colors;

    /**
     * Length in pixels of the moving dash in drawProgressBar, set to 6 in cinitclone.
     */
    private static int dashLength;

    /**
     * Counts 0, 1, 2, 3 and back to 0, advancing once per drawProgressBar call.
     */
    private static int dashPhase;

    public static String defaultText;

    /**
     * Created without a seed; shared by randomRange, randomInt, pickEither, randomIndex and
     * randomNonZero.
     */
    private static Random rng;

    public static short[][] shortTable;

    public static String[][] stringTable2;

    public static String[][][] stringArrays3d;

    public static short[][][] shortArrays3d;

    public static String[] optionNames;

    public static byte[] cachedBytes;

    // the waypoint box's titles by the player's avatar (MainMenuScreen; the twin unnamed GameResources.tipTexts)
    public static String[] numberNames;

    public static String[] hintNames;

    /**
     * Sets up every startup asset, and can be called again after clears to repopulate the fields
     * it sets. A failure inside ResourceArchive propagates out of here; only the Image.createImage
     * groups further down catch their exceptions.
     */
    public static void cinitclone ()
    {
        titleText = "";
        subtitleText = "";
        infoText = "";
        itemTemplates =  new Vector ();
        spriteList =  new Vector ();
        itemList =  new Vector ();
        stringTable = new String[][]
        {
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { "" },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) },
            { Strings.decode ( "" ) , Strings.decode ( "" ) , Strings.decode ( "" ) }
        };
        String[] captions =
        {
            Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) , "" ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" )
        };
        String[] shortCaptions =
        {
            Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" )
        };
        // Seeded with the current time so that pickString gives different choices on each run.
        random =  new Random  ( System. currentTimeMillis ()  );
        titleStrings =  new String []
        {
            Strings.decode ( "" ) ,
                Strings.decode ( "" ) ,
                Strings.decode ( "" )
        };
        // Array sizes matter to the readers: getImage checks ids up to 65, and getOverlayImage
        // checks ids up to 16 against specialImages.
        tileImages =  new Image [ 66 ];
        arrowImages =  new Image [ 3 ];
        specialImages =  new Image [ 18 ];
        hudImages =  new Image [ 2 ];

        // Each open below is paired with a release; the loadImage calls in between read from
        // whichever archive is open at that moment.
        ResourceArchive. open ( Strings.decode ( "" )  );

        pointerRegion =  new RegionSprite  ( ResourceArchive. loadImage ( Strings.decode ( "" ) ) , 10 , 10 );

        gaugeImage = ResourceArchive. loadImage( Strings.decode ( "" ) );
        menuImage = ResourceArchive. loadImage( Strings.decode ( "" ) );
        sliderImage = ResourceArchive. loadImage( Strings.decode ( "" ) );
        titleImage = ResourceArchive.loadImage( Strings.decode ( "" ) );
        tileStripImage = ResourceArchive. loadImage( Strings.decode ( "" ) );
        Overlay. regionSprite = RegionSprite. load ( Strings.decode ( "" ) , 11 , 9 );

        // Needs tileStripImage, loaded just above, and MainCanvas.screenWidth, so it cannot move
        // earlier.
        tileBackground ();

        frameParts =  new Image [ 3];

        // Piece names are the shared base with 0, 1 and 2 appended, which gives the three
        // frameParts indexes.
        for( int i =0; i < 3; i ++ ){
                    frameParts [ i] = ResourceArchive. loadImage (
                    new StringBuffer (Strings.decode("")).append(i).toString());
        }

        // A touch-capable canvas gets its own icon and the wider spacing of 30 rather than 20.
        if ( ( (Settings) MainCanvas. instance ). hasPointerEvents () )
        {
            iconImage2 = ResourceArchive. loadImage ( Strings.decode ( "" ) );
            buttonSpacing = 30;
        }
        else
        {
            iconImage2 = ResourceArchive. loadImage ( Strings.decode ( "" ) );
            buttonSpacing = 20;
        }

        okImage = ResourceArchive. loadImage ( Strings.decode ( "" ) );
        rowImage = ResourceArchive. loadImage  ( Strings.decode ( "" ) );
        columnImage = ResourceArchive. loadImage  ( Strings.decode ( "" ) );

        ResourceArchive. loadImage ( Strings.decode ( "" ) );

        bgImage = ResourceArchive. loadImage  ( Strings.decode ( "" ) );
        boardImage = ResourceArchive. loadImage ( Strings.decode ( "" ) );

        pressImages =  new Image [ 2];

        // The loop bound comes from the array length (2), so the names end in 0 and 1.
        for( int i =0; i < pressImages.length; i ++ ){
            pressImages [ i] = ResourceArchive. loadImage (
            new StringBuffer (Strings.decode("")).append(i).toString());
        }

        MenuItem.iconImage = ResourceArchive. loadImage ( Strings.decode ( "" ) );
        MenuItem.cursorImage = ResourceArchive. loadImage ( Strings.decode ( "" ) );

        StatusIcon. loadImage ();

        cursorRegion =  new RegionSprite (  ResourceArchive. loadImage ( Strings.decode ( "" ) ) , 14 , 15 );
        markerRegion =  new RegionSprite  ( ResourceArchive. loadImage ( Strings.decode ( "" ) ) , 10 , 10 );

        // Fonts load while the first archive is still open, before its release.
        Fonts. load (  );
        ResourceArchive. release (  );

        ResourceArchive. open ( Strings.decode ( "" )  );
        fieldImage = ResourceArchive. loadImage  ( Strings.decode ( "" ) );

        ResourceArchive. release (  );

        ResourceArchive. open ( Strings.decode ( "" )  );
        arrowImages [ 0] = ResourceArchive. loadImage  ( Strings.decode ( "" ) );
        arrowImages [ 1] = ResourceArchive. loadImage  ( Strings.decode ( "" ) );
        arrowImages [ 2] = ResourceArchive. loadImage  ( Strings.decode ( "" ) );

        ResourceArchive. release (  );

        ResourceArchive. open ( Strings.decode ( "" )  );
        shadowImage = ResourceArchive. loadImage  ( Strings.decode ( "" ) );
        ResourceArchive. release (  );

        ResourceArchive. open ( Strings.decode ( "" )  );
        hudImages [ 0] = ResourceArchive. loadImage  ( Strings.decode ( "" ) );
        hudImages [ 1] = ResourceArchive. loadImage  ( Strings.decode ( "" ) );
        ResourceArchive. release (  );

        // These images come from Image.createImage by resource name, not from an archive.
        // logoImage and cardImage are created only if still null, and a failure on one skips the
        // rest of this group.
        try
        {
            if ( logoImage == null  )
            {
                logoImage = Image. createImage ( Strings.decode ( "" )  );
            }

            if ( cardImage == null  )
            {
                cardImage = Image. createImage ( Strings.decode ( "" )  );
            }

            cardBackImage = Image. createImage ( Strings.decode ( "" )  );
        }
        catch ( Exception ex )
        {
            new StringBuffer ( Strings.decode("") ). append ( ex. toString ()  ). toString (  );
        }

        // If any image in this group fails, the remaining BattleScreen images are left unset; the
        // exception is dropped.
        try
        {
            wideImage = Image. createImage ( Strings.decode ( "" )  );

            BattleScreen.imgLogo = Image.createImage( Strings.decode ( "" ) );
            BattleScreen.imgPanel = Image.createImage( Strings.decode ( "" ) );

            BattleScreen.portraits = new Image[2];
            BattleScreen.portraits[0] = Image.createImage( Strings.decode ( "" ) );
            BattleScreen.portraits[1] = Image.createImage( Strings.decode ( "" ) );
        }
        catch ( Exception ex_1 )
        {
        }

        // 5 types by 3 flags, matching the ranges that loadSpriteSheet indexes.
        spriteSheets =  new AnimationData [ 5] [ 3];

        defaultBytes =  new byte []
        {}
        ;
        tileCache =  new WorkerThread2 (  );
        new Hashtable (  );
        itemInfos =  new ImageSet[ 115 ];
        cacheTables =  new Vector (  );
        // Five tables are added, so getCachedEntry accepts cacheType 0 to 4; any other value makes
        // elementAt throw.
        cacheTables. addElement (
                new Hashtable (  )
                 );
        cacheTables. addElement (
                new Hashtable (  )
                 );
        cacheTables. addElement (
                new Hashtable (  )
                 );
        cacheTables. addElement (
                new Hashtable (  )
                 );
        cacheTables. addElement (
                new Hashtable (  )
                 );
        infoCache = new Hashtable (  );
        // One ShortPoint slot per possible actor, sized by Actor.maxCount.
        itemData =  new ShortPoint [ Actor. maxCount ];
        // Outer, middle and inner outline shades, in the order the nested rectangle loops use
        // them.
        colors = new int[] {0x202020, 0x808080, 0x404040};
        dashLength = 6;
        defaultText = Strings.decode ( "" );
        rng =  new Random (  );

        numberNames = new String[]
        {
            Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" )
        }
        ;

        hintNames = new String[]
        {
            Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) ,
                    Strings.decode ( "" ) , ""
        }
        ;
    }

    /**
     * Returns a random entry of the given category row, or "" when anything fails, such as a
     * category outside the table or a table cleared by clears. The index actually used is
     * BattleScreen.randomInt(index), where index is drawn from the row length.
     */
    public static String pickString ( int category )
    {
        String str =  "";

        try
        {
            int index = random. nextInt ( stringTable [ category ]. length  );
            str = stringTable [ category ] [ BattleScreen.randomInt ( index )];
        }
        catch ( Exception ex )
        {
        }

        return str;
    }

    /**
     * Builds scrollImage as a mutable image that is screen-wide and one strip tall, then stamps
     * tileStripImage at every even x. For example, a width of 240 gives 121 draws at x = 0, 2,
     * ..., 240, so the last one reaches the right edge.
     */
    public static void tileBackground ()
            {
                int count = MainCanvas. screenWidth/2+1;
                scrollImage = Image.createImage( MainCanvas.screenWidth ,tileStripImage.getHeight());
                Graphics g = scrollImage. getGraphics();

        for( int  i =0; i < count; i ++ ){
            g. drawImage ( tileStripImage ,  i << 1 ,0 ,0 );
        }
    }

    /**
     * Replaces fieldImage from an archive held in memory instead of one opened by name; the
     * archive is released before returning.
     */
    public static void loadBackground ( byte[] resource )

            {
                ResourceArchive. openFromBytes ( resource );
                fieldImage = ResourceArchive. loadImage ( CipherWorker. decrypt ( "" ) );
                ResourceArchive. release();
    }

    /**
     * Runs its body only while buttonImage is null, so repeated calls cost nothing until the
     * references are cleared. It also fills image fields on BattleScreen, MenuFrame and Actor from
     * the same archive.
     */
    public static void loadMenuImages ()
            {
        if ( buttonImage == null  )
        {
            ResourceArchive. open ( CipherWorker. decrypt ( "" )  );
            buttonImage = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );
            buttonPressedImage = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );
            iconImage = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );

            BattleScreen. frameImages =  new Image [ 2];

            for( int i =0; i < 2; i ++ ){
                        // Names end in i + 1, giving suffixes 1 and 2, while the images and
                        // iconImages loops below use suffixes 0 and 1.
                        BattleScreen. frameImages [ i] = ResourceArchive. loadImage ( new StringBuffer (  CipherWorker.decrypt( "" )
                        ).append ( i +1 ). toString (  )
                        );
            }

            if ( BattleScreen. cursorImage == null  )
            {
                BattleScreen. cursorImage = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );
            }

            if ( BattleScreen. costIcon == null  )
            {
                BattleScreen. costIcon = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );
            }

            MenuFrame. frameImage = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );
            Actor. statusImage = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );
            Actor. markerImage = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );
            images =  new Image [ 2];
            for( int i =0; i <2; i ++ ){
                        images [ i] = ResourceArchive. loadImage (
                        new StringBuffer ( CipherWorker. decrypt ( "" )
                        ). append ( i ). toString (  )
                        );
            }

            barImage = ResourceArchive.   loadImage ( CipherWorker. decrypt ( "" ) );

            // An existing iconImages array is reused, but both of its elements are reloaded every
            // time this block runs.
            if ( iconImages == null  )
            {
                iconImages =  new Image[ 2];
            }

            for( int i =0; i <  2; i ++){
                   iconImages[i]        = ResourceArchive.   loadImage ( new StringBuffer ( CipherWorker.decrypt ("" ) ). append ( i ). toString (  ) );
               }

            ResourceArchive. release (  );
        }
    }

    /**
     * Linear scan of spriteList that returns the first GameConstants with a matching id, or null
     * when none matches or the list is empty.
     */
    public static GameConstants findSprite ( short id )
            {
                GameConstants slot;
                for( int i =0; i < spriteList. size (  ); i ++ ){
                        slot = (GameConstants) spriteList. elementAt ( i );
            if ( slot. id == id )
            {
                return slot;
            }
        }
        return null;
    }

    /**
     * Returns a value from min inclusive to max exclusive; for example, (5, 10) gives 5 to 9. max
     * must be greater than min, because Random.nextInt throws IllegalArgumentException for a bound
     * of zero or less.
     */
    public static int randomRange ( int min ,  int max )
            {
                return min +  rng. nextInt ( max - min );
    }

    /**
     * Tests two boxes for overlap with inclusive edges on both axes, so boxes that only touch
     * count as overlapping. For example, aRight 10 and bLeft 10 passes the horizontal test. Note
     * the argument order: all four horizontal edges come first, then the vertical ones.
     */
    public static boolean rectOverlaps ( int aLeft ,  int aRight ,  int bLeft ,  int
             bRight ,  int aTop ,  int aBottom ,  int bTop ,  int
             bBottom )
            {
                return aLeft <= bRight && aRight >= bLeft && aTop <= bBottom && aBottom >= bTop;
    }

    /**
     * Builds a 10-value stat array from template id in itemTemplates element 0. Slot 0 and slots 4
     * to 9 are copied as they are. Slots 1 to 3 gain a percentage bonus from defaultBytes[stat]
     * unless Item2.isRangedType(flag) holds.
     */
    public static int[] computeStats ( int stat ,  int id ,  int flag )
            {
                StringTable template;
                int[] stats =  new int [ 10];
                template = (  (StringTable[]) itemTemplates. elementAt ( 0 )
                ) [ id ];

                stats [ 0 ] = template. slots [ 0 ];
                for( int i =1; i < 4; i ++ ){

            // The multiplication happens before the division, so a base of 50 with a 20 percent
            // entry gives 50 + 50*20/100 = 60. The short cast truncates sums that do not fit in 16
            // bits.
            stats [ i ] =  (short) ( template. slots [ i ] +
                    ( Item2.isRangedType ( flag )
                            ? 0   : template. slots [ i ]*
                            defaultBytes [ stat ]/100 ) );
        }
        for( int i =4; i < 10; i ++ ){
            stats [ i ] = template. slots [ i ];
        }
        return stats;
    }

    /**
     * Scans itemTemplates element 0 for the first non-null template whose itemId matches, skipping
     * null slots; returns null when none matches.
     */
    public static StringTable findTemplate ( int battItemId )
            {
                StringTable[] tmpTmpls;
                tmpTmpls = (StringTable[]) itemTemplates. elementAt ( 0 );
                for( int i =0; i < tmpTmpls. length; i ++ ){
            if ( tmpTmpls [ i] != null && tmpTmpls [ i ].   itemId == battItemId )
            {
                return tmpTmpls [ i];
            }
        }
        return null;
    }

    /**
     * Same first-match linear scan as findSprite, run over itemList.
     */
    public static GameConstants findItem ( short id )
            {
        GameConstants slot;
        for( int i =0; i < itemList. size (  ); i ++ ){
            slot = (GameConstants) itemList. elementAt ( i );
            if ( slot. id == id )
            {
                return slot;
            }
        }
        return null;
    }

    /**
     * Returns the stage for MapLoader.mode, or null while the mode is negative.
     */
    public static Stages currentStage ()
            {
        Stages map = null;
        if ( MapLoader.mode >= 0 )
        {
            map = stages [ MapLoader.mode];
        }
        return map;
    }

    /**
     * Joins two byte arrays and decodes the result as one image. For example, lengths 100 and 40
     * give a 140-byte buffer with part2 starting at offset 100. Image.createImage throws if the
     * joined bytes are not a decodable image.
     */
    public static Image concatImage ( byte[] part1 ,  byte[] part2 )

            {
                byte[] full =  new byte[part1.length + part2. length];
                System. arraycopy ( part1 , 0 , full , 0 , part1. length );
                System. arraycopy ( part2 , 0 , full , part1. length , part2. length );

                return Image. createImage ( full , 0 , full. length );
            }

    /**
     * Drops every loaded actor sprite and every sprite sheet. Afterwards getCachedSprite sees null
     * slots and queues loads again, and spriteSheets entries need loadSpriteSheet again.
     */
    public static void clearCaches ()
            {

        for( int  i =0; i < Actor. sprites. length; i ++ ){
            for( int  f =0; f < Actor. sprites[i]. length; f ++ ){
                for( int j =0; j < Actor. sprites[i][f]. length; j ++ ){
                    Actor. sprites[i][f][j] = null;
                }
            }
        }

        for( int i =0; i < 5; i ++ ){
            for( int j =0; j < 3; j ++ ){
                        spriteSheets [ i ] [ j ] = null;
            }
        }
    }

    /**
     * Returns the cached sprite holder or null. On a miss it records id, stat and flag in
     * tileCache, but only when no earlier request is pending (requestA and requestB both -1), so a
     * second miss in the same frame waits for a later call.
     */
    public static ImageHolder getCachedSprite ( int id , int stat ,  int
            flag )
            {

        if ( Actor. sprites [ id ] [ stat ] [ flag ] == null )
        {
            // queue a load request unless one is already pending
            if ( tileCache. requestA == -1 && tileCache. requestB == -1 )
            {
                tileCache. requestA = id;
                tileCache. requestB = stat;
                tileCache. requestC = flag;
            }
        }
        return Actor. sprites [ id ] [ stat ] [ flag ];
    }

    /**
     * Looks in specialImages first for ids 0 to 16, recording a specialRequest on an empty slot if
     * none is pending. After that it tries SpriteCache id + 10000. It returns null when neither
     * source has an image. A negative id makes the array access throw.
     */
    public static Image getOverlayImage ( int id )
            {

        Image item =  null;

        SpriteData2 slot =  null;

        if ( id <  ( specialImages. length  - 1 ) )
        {
            if ( specialImages [ id ] == null && specialImages
                    [ id ] == null )
            {
                if ( tileCache. specialRequest == -1 )
                {
                    tileCache. specialRequest = id;
                }
            }
            if ( ( item =  specialImages [ id ] ) != null )
            {
                return item;
            }
        }

        if ( ( slot =  SpriteCache.getSprite( (short)(id+10000)  ) )!=null ){
            if ( slot. image != null )
            {
                return slot. image;
            }
        }

        return null;
    }

    /**
     * Works like getOverlayImage but uses tileImages for ids 0 to 65, records tileRequest on a
     * miss, and falls back to SpriteCache id + 9000.
     */
    public static Image getImage ( int id )
            {

                Image item =  null;
                SpriteData2 idName =  null;

        if ( id <=  ( tileImages. length  - 1 ) )
        {
            if ( tileImages [ id ] == null )
            {
                if ( tileCache. tileRequest == -1 )
                {
                    tileCache. tileRequest = id;
                }
            }
            if ( ( item =  tileImages [ id ] ) != null )
            {
                return item;
            }
        }
        if ( ( idName =  SpriteCache.getSprite( (short)(id+9000)  ) )!=null ){

            if ( idName. image != null )
            {
                return idName. image;
            }
        }

        return null;
    }

    /**
     * Loads one special image for mod 7 to 14 by resource name. Any other mod only opens and
     * releases the archive, and a failed load is dropped, leaving the slot null.
     */
    public static void loadSpecialImage ( int mod )
            {
        ResourceArchive. open ( CipherWorker. decrypt ( "" )  );
        try
        {
            if ( mod == 7 )
            {
                specialImages [ mod] = Image. createImage  (  CipherWorker.decrypt ( "" ) );
            }
            else
            if ( mod == 8 )
            {
                specialImages [ mod] = Image. createImage  (  CipherWorker.decrypt ( "" ) );
            }
            else
            if ( mod == 9 )
            {
                specialImages [ mod] = Image. createImage  (  CipherWorker.decrypt ( "" ) );
            }
            else
            if ( mod == 10 )
            {
                specialImages [ 10 ] = Image. createImage  (  CipherWorker.decrypt ( "" ) );
            }
            else
            if ( mod == 11 )
            {
                specialImages [ 11 ] = Image. createImage  (  CipherWorker.decrypt ( "" ) );
            }
            else
            if ( mod == 12 )
            {
                specialImages [ 12 ] = Image. createImage  (  CipherWorker.decrypt ( "" ) );
            }
            else
            if ( mod == 13 )
            {
                specialImages [ mod] = Image. createImage  (  CipherWorker.decrypt ( "" ) );
            }
            else
            if ( mod == 14 )
            {
                specialImages [ mod] = Image. createImage  (  CipherWorker.decrypt ( "" ) );
            }

        }
        catch ( Exception ex )
        {
        }
        ResourceArchive. release (  );
    }

    /**
     * Draws a strip of the image for index starting at source x 0 and row srcY, with no transform.
     * It draws nothing when getImage has no image yet. Exceptions are swallowed, including the
     * IllegalArgumentException that drawRegion throws for a region outside the image.
     */
    public static void drawImageRegion ( Graphics g ,  int index ,  int
             frame ,  int srcY ,  int width ,  int height ,  int destX
            , int destY , int anchor )
            {
        try
        {
            Image img =  getImage ( index );
            if ( img == null  )
            {
                return;
            }
            g. drawRegion ( img ,  0, srcY , width , height , 0 , destX , destY
                    , anchor );
        }
        catch ( Exception ex )
        {
        }
    }

    /**
     * Reads only the SpriteCache entry at id + 9000. When id 32 is present it also rebuilds
     * selectRegion with the same 12, 13 arguments that loadTileImages uses.
     */
    public static Image getImageByIndex ( int id )

    {
        SpriteData2 sprite;
        if ( ( sprite =  SpriteCache.getSprite( (short)(id
                +9000)  ) )!=null ){
            if ( sprite. image != null )
            {
                if ( id == 32 )
                {
                    selectRegion = new RegionSprite ( sprite.image, 12 , 13
                    );
                }
                return sprite. image;
            }
        }
        return null;
    }

    /**
     * Loads tile slot index on its own when it lies outside 25 to 33. The first call that finds
     * slot 26 empty also fills the fixed group: 25 to 33 from the archive, and 41 to 55 and 63 to
     * 65 by resource name.
     */
    public static void loadTileImages ( int index ) throws IOException
            {
        ResourceArchive. open ( Labels. decode ( "" ) );

        if ( index < 25 || index > 33 )
        {
            try
            {
                tileImages [ index ] = ResourceArchive. loadImage  (
                 new StringBuffer (Labels.decode("")). append ( index ). toString (  )
                );
            }
            catch ( Exception ex )
            {
            }

        }

        if ( tileImages [ 26 ]  == null  )
        {
            tileImages [ 25 ] = ResourceArchive. loadImage  ( Labels.decode ( "" ) );
            tileImages [ 26 ] = ResourceArchive. loadImage  ( Labels.decode ( "" ) );
            // Slot 27 is an immutable copy of slot 25 made with Image.createImage(Image), not a
            // separate resource.
            tileImages [ 27 ] = Image. createImage ( tileImages [ 25 ]  );
            tileImages [ 28 ] = ResourceArchive. loadImage  ( Labels.decode ( "" ) );
            tileImages [ 29 ] = ResourceArchive. loadImage  ( Labels.decode ( "" ) );
            tileImages [ 30 ] = ResourceArchive. loadImage  ( Labels.decode ( "" ) );
            tileImages [ 31 ] = ResourceArchive. loadImage  ( Labels.decode ( "" ) );
            tileImages [ 32 ] = ResourceArchive. loadImage  ( Labels.decode ( "" ) );
            tileImages [ 33 ] = ResourceArchive. loadImage  ( Labels.decode ( "" ) );
            tileImages [ 41 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 42 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 43 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 44 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 45 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 46 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 47 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 48 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 49 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 50 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 51 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 52 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 53 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 54 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 55 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 63 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 64 ] = Image.createImage( Labels.decode ( "" ) );
            tileImages [ 65 ] = Image.createImage( Labels.decode ( "" ) );
            // selectRegion is rebuilt here from slot 32; getImageByIndex can also rebuild it from
            // the SpriteCache copy.
            selectRegion = new RegionSprite  ( tileImages [ 32 ], 12, 13  );
        }

        ResourceArchive. release (  );
    }

    /**
     * Opens the archive named from the prefix, character[type], a separator and sub, then builds
     * actor sprite [type][sub][id] from two byte parts. type must be 0 to 4 to index character.
     */
    public static void loadSprite ( int type ,  int sub ,  int id )

            {
                String[] character =
                {
                    CipherWorker. decrypt ( "" ) ,
                    CipherWorker. decrypt ( "" ) ,
                    CipherWorker. decrypt ( "" ) ,CipherWorker. decrypt ( "" ) ,
                    CipherWorker. decrypt ( "" )
                };

                ResourceArchive. open (  new StringBuffer ( CipherWorker. decrypt ( "" )
                ).append ( character [ type ]). append (  CipherWorker.decrypt(""))
                 .append ( sub ).  toString ( )
                );
                // The holder is stored before its image is read, so after a failed read the slot
                // is non-null with no image. getCachedSprite then stops requesting it until
                // clearCaches runs.
                Actor. sprites [ type ] [ sub ] [ id ] = new ImageHolder (  );
                try
                {
                    byte[] part1 = ResourceArchive. instance. getBytes (  new StringBuffer ( String. valueOf ( id
                            )   ).  append (  CipherWorker.decrypt("")).toString()
                    );
                    byte[] part2 = ResourceArchive. instance. getBytes (   CipherWorker.decrypt( "" ) );
                    Actor. sprites [ type ] [ sub ] [ id ].image = concatImage ( part1 ,
                            part2
                    );
                }
                catch ( Exception ex )
                {
                    ex. printStackTrace (  );
                }
                ResourceArchive. release (  );
    }

    /**
     * Creates and fills spriteSheets[type][flag], or leaves it null after an IOException. Each
     * sheet holds a 4 by 8 frame table read from a stream, with six values per frame.
     */
    public static AnimationData loadSpriteSheet ( int type ,  int flag )
    {
        try
        {
            spriteSheets [ type ] [ flag ] = new AnimationData  (  );
            int id;
            // Chooses which entry id in the archive to read. Types 3 and 4 always use 0, type 2
            // with flag 1 uses 0, types 0 and 1 with flag 2 use 1, and every other case uses flag
            // itself. For example, type 2 with flag 2 reads entry 2.
            if ( type != 3 && type != 4  )
            {
                if ( type == 2 && flag == 1 )
                {
                    id = 0;
                }
                else if ( ( type == 0 || type == 1 ) && flag ==
                        2 )
                {
                    id = 1;
                }
                else
                {
                    id = flag;
                }
            }
            else
            {
                id = 0;
            }
            ResourceArchive rms;
            InputStream in;
            // A separate ResourceArchive instance named by type, rather than the shared one opened
            // by ResourceArchive.open.
            rms = new ResourceArchive (  new StringBuffer ( CipherWorker.decrypt ( "") ).append (
                        type ).append ( CipherWorker.decrypt("")).toString() , null  );

            spriteSheets [ type ] [ flag ].spriteImage =
                    rms.getImage( new StringBuffer().append( id )
                    .append( CipherWorker. decrypt ( "" ) )
                            .toString()
                    );

            if ( ( in =  rms.getStream( new StringBuffer (String.valueOf(id )).append( CipherWorker. decrypt ( "" )
                    )   .  toString (  )   ) )!=null ){

                // 32 frames of 6 bytes each, 192 bytes in all. X, Y, delay and flags come from
                // read(), which gives 0 to 255, or -1 once the stream ends. Width and height come
                // from readByte, which keeps the byte signed.
                for( int  i =0; i < 4; i ++ ){
                    for( int j =0; j < 8; j ++ ){
                                spriteSheets [ type ] [ flag ].frameX [ i
                        ] [ j] = in. read (  );

               spriteSheets [ type ] [ flag ].frameY [ i] [ j] = in.
                       read (  );
               spriteSheets [ type ] [ flag ].frameW [ i] [ j] =
                       readByte ( in );
               spriteSheets [ type ] [ flag ].frameH [ i] [ j] =
                       readByte ( in );
               spriteSheets [ type ] [ flag ].frameDelay [ i] [ j] =
                       in. read (  );
               spriteSheets [ type ] [ flag ].frameFlags [ i] [ j] =
                       in. read (  );
            }
        }

    }

            ResourceArchive. release (  );
    }
        catch ( IOException ex_1 )
        {
            spriteSheets [ type] [ flag] = null;
        }
        return spriteSheets [ type] [ flag];
    }

    public static void resetCache ()
            {
        lazyImage = null;
    }

    /**
     * Passes id, an empty name and the first nine bytes of data to configure. itemInfos[id] must
     * already be set and data must hold at least 9 bytes, or this throws.
     */
    public static void setItemData ( int id ,  byte[] data )
            {
        ImageSet info = itemInfos [ id ];
        new StringBuffer (Labels.decode("" )). append ( id ). toString (  );

        info.configure( id , "" , data [ 0 ] , data [ 1 ]
                ,
         data [ 2 ] , data [ 3] , data [ 4 ] ,
         data [ 5] , data [ 6 ] , data [ 7 ] , data [ 8
         ] );
    }

    /**
     * Drops the image and frames of every present ImageSet but keeps the entries themselves; null
     * slots and a null array are skipped.
     */
    public static void clearItemCache ()
            {

        if ( itemInfos != null  )
        {
            for( int i =0; i < itemInfos. length; i ++ ){
                if ( itemInfos [ i] != null  )
                {
                    itemInfos [ i ]. image = null;
                    itemInfos [ i ].   frames = null;
                }
            }
        }
    }

    /**
     * Does everything clearItemCache does and also forgets every SpriteSheet4 held in infoCache.
     */
    public static void clearAllCaches ()
            {
        clearItemCache (  );
        infoCache. clear (  );
    }

    /**
     * Returns the NetChannel for key in table cacheType, creating and storing it on first use. A
     * new entry is stamped with requestTime in whole seconds and, while its data is null,
     * PacketSender is asked for the bytes.
     */
    public static NetChannel getCachedEntry ( int cacheType ,
            int key )

    {
        NetChannel entry =  null;
        Hashtable cache = (Hashtable) cacheTables. elementAt (
                cacheType
                 );
        entry = (NetChannel) cache. get ( new StringBuffer (String.valueOf( key )).toString() );
        if ( entry == null  )
        {
            entry =  new NetChannel (  cacheType , key );
            entry. requestTime = (int) (System. currentTimeMillis (   )/1000  );
            if ( entry. data == null  )
            {
                PacketSender. getInstance (  ).sendConditionalBytes(-1 , cacheType, key  );
            }
            cache. put ( new StringBuffer (String.valueOf( key )).toString() , entry );
        }
        // Repeats the request while data is still missing. The test is an equality, so a retry
        // fires only on a call made in the fifteenth second after the last request. For example,
        // requestTime 1000 and a call at second 1015 resend and restamp the entry.
        if ( entry. data == null && System. currentTimeMillis (   )/1000 - entry.requestTime == 15  )
        {
            PacketSender. getInstance (  ).sendConditionalBytes(-1 , cacheType, key  );
            entry. requestTime = (int) (System. currentTimeMillis (   )/1000  );
        }
        // lastAccess is refreshed on every call, whether the entry was a hit or a miss.
        entry. lastAccess = ( int ) (System. currentTimeMillis (   )/1000  );

        return entry;
    }

    /**
     * Paints one of the three panels fetched by initPanels, passing index through to paint. An
     * index other than 0 to 2, or a panel not yet fetched, draws nothing.
     */
    public static void drawPanel ( Graphics g ,  int left ,  int top
             ,  int width ,  int index )

            {
        if ( index == 1 && panelA != null  )
        {
            panelA. paint ( g , left ,  index,  top, width  );
        }
        if ( index == 0 && panelB != null  )
        {
            panelB. paint ( g , left ,  index, top, width  );
        }
        if ( index == 2 && panelC != null  )
        {
            panelC. paint ( g , left , index,  top , width  );
        }
    }

    /**
     * Fetches each panel once, from table 1 key 54, table 0 key 54 and table 2 key 27. A field
     * that is already set is not refreshed.
     */
    public static void initPanels ()

            {
        if ( panelA == null  )
        {
            panelA = getCachedEntry ( 1 , 54 );
        }
        if ( panelB == null  )
        {
            panelB = getCachedEntry ( 0 , 54 );
        }
        if ( panelC == null  )
        {
            panelC = getCachedEntry ( 2 , 27 );
        }
    }

    /**
     * Returns the SpriteSheet4 for id, creating an empty one with flags set to id on first use, so
     * the result is never null. The short cast wraps ids above 32767.
     */
    public static SpriteSheet4 getItemInfo ( int id )

    {
        SpriteSheet4 entry = (SpriteSheet4) infoCache. get (
                new StringBuffer  ().append(id).toString()
                 );
        if ( entry == null  )
        {
            entry =  new SpriteSheet4 (  );
            entry. flags = (short) id;
            infoCache. put ( new StringBuffer  ().append(id  ). toString (  ) ,  entry );
        }
        return entry;
    }

    /**
     * Gives 0 until the entry has an image. Calling it creates a cache entry as a side effect.
     */
    public static int getInfoHeight ( int id )

    {
        SpriteSheet4 entry;

        if ( ( entry =  getItemInfo ( id )) != null  )
        {
            if ( entry. image != null  )
            {
                return entry. image. getHeight (  );
            }
            return 0;
        }
        return 0;

    }

    /**
     * Same as getInfoHeight but for the image width; it also creates the entry if missing.
     */
    public static int getInfoWidth ( int id )

    {
        SpriteSheet4 entry;

        if ( ( entry =  getItemInfo ( id )) != null  )
        {
            if ( entry. image != null  )
            {
                return entry. image. getWidth (  );
            }
            return 0;
        }
        return 0;
    }

    /**
     * Returns the entry's offsetY, which an entry just created by getItemInfo reads with whatever
     * SpriteSheet4 starts it at.
     */
    public static int getInfoValue ( int id )

    {
        SpriteSheet4 entry;

        if ( ( entry =  getItemInfo ( id )) != null  )
        {
            return entry. offsetY;
        }
        return 0;
    }

    /**
     * Reads one byte and returns it sign-extended, -128 to 127, unlike InputStream.read. At end of
     * stream or on an IOException it returns 0 from the fresh buffer.
     */
    public static int readByte ( InputStream in )
            {
                       byte[] b;
        b =  new byte[ 1];
        try
        {
            in. read ( b , 0 , 1 );
        }
        catch ( IOException ex )
        {
            ex. printStackTrace (  );
        }
        return b [ 0 ];
    }

    // the name the map loader uses for loadLevelImages
    public static void loadMapAssets ( int level )
    {
        loadLevelImages ( level );
    }

    // an image that can't be had is a blank placeholder
    public static Image imageOrBlank ( String name )
    {
        try
        {
            return Image. createImage ( name );
        }
        catch ( Exception ex )
        {
            return ResourceArchive. blankImage (  );
        }
    }

    /**
     * Fills frameImage, levelImage and MapLoader.tileIndex once, while frameImage is still null.
     * The source depends on level: above 200, below 110, or 110 to 200 inclusive. For example,
     * 250, 50 and 150 each pick a different branch.
     */
    public static final void loadLevelImages ( int level  )
            {

        if ( frameImage == null  )
        {
            try
            {

                InputStream in;

                byte[] recordBuff =  null;
                if ( level > 200 )
                {
                    try
                    {
                        frameImage = Image. createImage ( Strings.decode ( "" )  );
                    }
                    catch ( Exception ex )
                    {
                        // When the resource image fails, the image is decoded from the save record
                        // under saveKeys[1]; the 110 to 200 branch uses saveKeys[0].
                        frameImage = Image. createImage  ( recordBuff =
                                SaveStore. readRecord ( MainCanvas. saveKeys
                                [ 1 ]), 0 , recordBuff. length
                        );
                    }

                    in = "". getClass (  ).
                                getResourceAsStream(Strings.decode("" )    );
                    levelImage = Image. createImage ( Strings.decode ( "" )  );
                }
                else
                if ( level <  110 )
                {
                    // This branch goes through imageOrBlank, so a missing resource gives a blank
                    // image instead of an exception.
                    frameImage = imageOrBlank ( CipherWorker.decrypt("")  );

                    in = "". getClass (  ).
                                getResourceAsStream(Strings.decode("" )    );
                    levelImage = imageOrBlank ( CipherWorker.decrypt("")  );
                }
                else
                {
                    try
                    {
                        frameImage = Image. createImage ( Strings.decode ( "" )  );
                    }
                    catch ( Exception ex_1 )
                    {
                        frameImage = Image. createImage  ( recordBuff =
                                SaveStore. readRecord ( MainCanvas. saveKeys
                                [ 0 ]), 0 , recordBuff. length
                        );
                    }

                    in = "". getClass (  ).
                                getResourceAsStream(Strings.decode("" )    );
                    levelImage = Image. createImage ( Strings.decode ( "" )  );
                }
                try
                {
                    MapLoader.tileIndex =  null;
                    // Sizes the table by available() and fills it with one unsigned byte per slot.
                    // Any failure leaves the table partly filled, or null if the size call itself
                    // failed.
                    MapLoader.tileIndex =  new int [ in. available (  )];
                    for( int i =0; i < MapLoader.tileIndex. length;
                         i ++
                            ){
                        MapLoader.tileIndex [ i ] =  in. read
                                (  );
                    }
                }
                catch ( Exception ex_3 )
                {
                }
            }
            catch ( Exception ex_4 )
            {
            }
        }
    }

    /**
     * Draws the fixed 144-pixel-wide frame after shifting the origin 10 left and 14 down. When
     * OptionsScreen2 is the current screen, the frame is 15 pixels shorter: fewer filler tiles, h
     * reduced by 15, and the bottom pieces at top+134 instead of top+149.
     */
    public static void drawFrame ( Graphics g , int left , int top )

    {
        left -=  10;
        top +=  14;
        int h =  144;
        // Anchor 20 is TOP|LEFT in MIDP Graphics.
        g. drawImage ( frameParts [ 2 ] , left + 15 , top , 20 );
        g. drawImage ( frameParts [ 2 ] , left + 85 , top , 20 );
        g. drawImage ( frameParts [ 2 ] , left + 15 , top + 46 , 20 );
        g. drawImage ( frameParts [ 2 ] , left + 85 , top + 46 , 20 );
        if ( MainCanvas. currentScreen == OptionsScreen2.
                getInstance (  )
                 )
        {
            g. drawImage ( frameParts [ 2 ] , left + 15 , top + 92 - 10 ,
                    20
            );
            g. drawImage ( frameParts [ 2 ] , left + 85 , top + 92 - 10 ,
                    20
            );
        }
        else
        {
            g. drawImage ( frameParts [ 2 ] , left + 15 , top + 92 , 20 );
            g. drawImage ( frameParts [ 2 ] , left + 85 , top + 92 , 20 );
            g. drawImage ( frameParts [ 2 ] , left + 15 , top + 92 + 5 , 20
            );
            g. drawImage ( frameParts [ 2 ] , left + 85 , top + 92 + 5 , 20
            );
        }
        int x =  left + 12;
        int y =  top - 3;
        if ( MainCanvas. currentScreen == OptionsScreen2.
                getInstance (  )
                 )
        {
            h -=  15;
        }
        for( int  i =0; i < 3; i ++ ){
            g. setColor ( colors [ i ] );
            // Three nested rectangles inset by i pixels, each 2 pixels smaller per step and 5
            // taller than h. With the default h of 144, the outer one is 144 by 149.
            g. drawRect ( x +  i, y + i, 144 -  ( i << 1 ), h -  ( i << 1 ) + 5
            );
        }
        g. drawImage ( frameParts [ 0 ] , left + 10 , top - 5 , 20 );
        // The 18x19 region of frameParts[0] is reused for the other positions through MIDP
        // transforms: 2 mirrors it, 6 rotates it 270 degrees and 3 rotates it 180. Anchors 24, 36
        // and 40 are TOP|RIGHT, BOTTOM|LEFT and BOTTOM|RIGHT.
        g. drawRegion ( frameParts [ 0 ] , 0 , 0 , 18 , 19 , 2 , left + 159
                ,
         top - 5 , 24 );
        if ( MainCanvas. currentScreen == OptionsScreen2.
                getInstance (  )
                 )
        {
            g. drawRegion ( frameParts [ 0 ] , 0 , 0 , 18 , 19 , 6 , left +
                    10 , top + 134 , 36
                    );
            g. drawRegion ( frameParts [ 0 ] , 0 , 0 , 18 , 19 , 3 , left +
                    159
                    , top + 134 , 40 );
        }
        else
        {
            g. drawRegion ( frameParts [ 0 ] , 0 , 0 , 18 , 19 , 6 , left +
                    10 , top + 149 , 36
                    );
            g. drawRegion ( frameParts [ 0 ] , 0 , 0 , 18 , 19 , 3 , left +
                    159
                    , top + 149 , 40
                    );
        }
    }

    /**
     * Fills orange and outlines yellow. MIDP drawRect covers width + 1 by height + 1 pixels, so
     * the outline extends one pixel past the fill on the right and bottom.
     */
    public static void drawBox ( Graphics g , int left , int top ,
            int width ,  int height )

    {
        g. setColor ( 0xFF5500 );
        g. fillRect ( left , top , width , height );
        g. setColor ( 0xFFFF00 );
        g. drawRect ( left , top , width , height );
    }

    public static void drawTiledPanel ( Graphics g , int left , int top
             , int width , int height )

    {
        // One extra tile covers any remainder, so a width of 150 draws 3 tiles (210 pixels), and
        // the clip trims the overflow.
        int tilesX =  width/70 + 1;
        int tilesY =  height/47 + 1;
        g.setClip(left, top, width, height);
        for( int  tx =0; tx < tilesX; tx ++ ){
            for( int  ty =0; ty < tilesY; ty ++ ){
                g. drawImage ( frameParts [ 2 ] , left + tx * 70 , top + ty
                        * 47 , 0
                );
            }
        }
        // The clip is reset to the whole screen rather than restored, so any clip the caller had
        // set is lost after this call.
        g.setClip( 0, 0,MainCanvas. screenWidth,  MainCanvas. screenHeight);
        for( int  i =0; i < 3; i ++ ){
            g. setColor ( colors [ i ] );
            g. drawRect ( left + i, top + i, width - ( i <<1 ), height -  ( i <<1 )
            );

        }
        g. drawImage ( frameParts [ 0 ] , left - 2 , top - 2 , 0 );
        g. drawRegion ( frameParts [ 0 ] , 0 , 0 , 18 , 19 , 2 , left +
                width - 15
                ,
         top - 2 , 0 );
        g. drawRegion ( frameParts [ 0 ] , 0 , 0 , 18 , 19 , 6 , left - 2
                ,
         top + height - 15 , 0 );
        g. drawRegion ( frameParts [ 0 ] , 0 , 0 , 18 , 19 , 3 , left +
        width  - 15, top + height - 16, 0 );

        // frameParts[1] is centred both ways on the top edge, 4 pixels above it.
        g. drawImage (frameParts[1] ,
            left + width/2 ,
            top - 4,
            Graphics. VCENTER | Graphics. HCENTER  );
    }

    /**
     * Draws an outlined rectangle and a dash of up to dashLength pixels at perimeter position pos.
     * The dash runs left to right on the top edge, then down the right edge, then right to left on
     * the bottom, then up the left edge. A pos past the last bound draws only the outline.
     */
    public static void drawProgressBar ( Graphics g , int left , int top
             ,  int width , int height , int pos , int color

            ,
     int dotColor )
    {
        g. setColor ( color );
        g. drawRect ( left, top , width , height );
        g. setColor ( dotColor );
        if ( pos < width )
        {
            int len = dashLength;
            // A dash that would pass the edge's end is cut short. For example, width 100 and pos
            // 97 give len 3, filling x 97 to 99.
            if ( pos + len >= width )
            {
                len = width - pos;
            }
            g. fillRect ( left + pos, top, len, 1 );
        }
        else
        if (pos < width + height)
        {
            int len = dashLength;
            if (pos - width + len >= height)
            {
                len = height - (pos - width);
            }
            g.fillRect( left + width,top + (pos - width),1,len );
        }
        else
        if (pos < ((width << 1) + height))
        {
            int len = dashLength;
            if (pos - width - height + len >= width)
            {
                len = width - (pos - width - height);
            }
            // The bottom edge runs right to left: an offset of 0 past width + height puts the dash
            // at the right end, ending at left + width.
            g.fillRect(left + ((width - (pos - width - height)) -
                    len), top + height,
                    len, 1);
        }
        else
        if (pos < ((width * height) << 1))
        {
            int len = dashLength;
            if (pos - (width << 1) - height + len >= height)
            {
                len = height - (pos - (width << 1) -
                        height);
            }
            g.fillRect(left, top + (
                    height - (pos - (width << 1) - height)) -
                    len, 1, len);
        }
        dashPhase++;
        if (dashPhase >= 4)
        {
            dashPhase = 0;
        }
    }

    public static void drawHeaderPanel ( Graphics g , int left , int top
            ,  int width , int height )
    {

        // Tiles only the top row, then fills from top+25 down with a dark blue that the clip
        // trims. The outline widths are reduced by one so the outer edge lands on left + width -
        // 1.
        int tilesX =  width/70 + 1;
        g. setClip ( left, top, width, height );
        for( int tx =0; tx < tilesX; tx ++ ){
                g.drawImage(frameParts [ 2],
                        left + tx * 70,
                        top,
                        0
                );
        }
        g. setColor ( 0x00334B );
        g. fillRect ( left, top+25, width, height);

        g.setClip(0, 0, MainCanvas. screenWidth,  MainCanvas. screenHeight );
        for( int  i =0; i < 3; i ++ ){
            g. setColor ( colors[ i]);
            g.drawRect ( left + i, top + i, width - (i<<1)-1, height - (i<< 1)-1 )
            ;
            // This separator is redrawn on each pass of the loop, so it ends in colors[2], the
            // last colour set.
            g. fillRect(left + 3,  top + 25, width -  6,  1);
        }
        g.drawImage( frameParts [ 0],  left - 2,  top - 2, 0);
        // The corner pieces are anchored 2 pixels outside the box on every side.
        g.drawRegion( frameParts [ 0 ],0 ,0 ,18 ,19 , 2, left + width + 2,
                top - 2, 24);
        g.drawRegion( frameParts [ 0 ],0 ,0,18, 19, 6, left - 2, top + height
                + 2,36);
        g.drawRegion( frameParts [ 0],0,0,18,19,3,  left + width + 2,
                top + height + 2, 40);


    }

    /**
     * Draws a dialog with a header band 25 pixels deep, a dark green body, the title centred in
     * the header using font 0, and separator lines. When isSP is false there is one extra line at
     * top + 25 + lineOffset + pos. When it is true, a second line is also drawn at top +
     * lineOffset + pos - 2.
     */
    public static void drawDialog( Graphics g,int left,int top,int width,
            int height,
     int lineOffset, String title,boolean isSP,int pos)
    {

        int tilesX =  width/70 + 1;
        g. setClip( left, top, width, height);
        for( int tx =0; tx < tilesX; tx ++ ){
                    g.drawImage(frameParts[2], left + tx * 70, top, 0);
        }
        g.setColor( 0x043A34 );
        g. fillRect( left, top+25, width, height);

        g.setClip(0, 0,MainCanvas. screenWidth, MainCanvas. screenHeight);
        for( int  i =0; i < 3; i ++ ){
            g.setColor(colors[i]);
            g. drawRect(left+i, top + i,width -(i<<1)-1,height-(i<<1)-1);
        }

        // Drawn after the outline loop, so it uses the colour left set, colors[2].
        g. fillRect( left + 3, top + 25, width - 6, 1);

        if(!isSP) g.fillRect( left + 3, top + 25 + lineOffset + pos, width - 6, 1);
        else{
        g. fillRect( left + 3, top + 25 + lineOffset + pos, width - 6, 1);
        g.fillRect( left + 3, top + lineOffset + pos - 2, width - 6, 1);
        }
        Fonts.fonts[0].drawText( g, title, left + width/2, top + 7 + 1,2);

        g. drawImage( frameParts[0],  left - 2,  top - 2, 0);
        g. drawRegion( frameParts[0],0,0,18,19,2,  left + width+2,    top - 2, 24);
        g. drawRegion( frameParts[0],0,0,18,19,6,  left - 2,    top + height+2,36);
        g. drawRegion( frameParts[0],0,0,18,19,3,  left + width + 2, top + height+2, 40);


    }

    /**
     * Draws SpriteCache item id + 5500 with the caller's anchor.
     */
    public static void drawSpecialA(Graphics g, int id, int x, int y, int
            anchor)

    {
        SpriteCache.drawItemAnchored(g, (short) (id + 5500), x, y, anchor);
    }

    /**
     * Draws SpriteCache item id + 6500 with anchor 3. drawSpecialC below does exactly the same.
     */
    public static void drawSpecialB( Graphics g, int id, int x, int y)
    {
        SpriteCache.drawItemAnchored(g, (short)(id + 6500), x, y, 3);
    }

    public static void drawSpecialC(Graphics g, int id, int x, int y)
    {
        SpriteCache.drawItemAnchored(g, (short)(id + 6500), x, y, 3);
    }
    /**
     * Decodes the whole array as one image; Image.createImage throws for bytes it cannot decode.
     */
    public static Image createImageFromBytes(byte[] data) {
        return Image.createImage(data, 0, data.length);
    }

    public static int randomInt( int bound ) {
        return rng.nextInt( bound );
    }
    /**
     * Returns a or b with equal odds from rng.
     */
    public static int pickEither(int a, int b) {
        int choice = rng.nextInt(2);
        if (choice == 0) return a;
        return b;
    }

    /**
     * Returns the string row at [d1][d2], or prints the exception and returns null when an index
     * is out of range or a level is null.
     */
    public static String[] getStringArray(int d1, int d2) {
        try {
            return stringArrays3d[d1][d2];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same lookup as getStringArray for the short table, but returns null without printing.
     */
    public static short[] getShortArray(int d1, int d2) {
        try {
            return shortArrays3d[d1][d2];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads the image from its archive on first use and then returns the same object until
     * resetCache or clears drops it.
     */
    public static Image getLazyImage( ){
        if(lazyImage==null){
            ResourceArchive.open( Strings.decode(""));
            lazyImage = ResourceArchive.loadImage( Strings.decode(""));

            ResourceArchive.release();
        }
        return lazyImage;
    }
    /**
     * Makes a new image in which every pixel equal to the opaque ARGB value 0xFFFF00DD becomes
     * fully transparent. Only exact matches change. createRGBImage is given processAlpha true so
     * that the alpha is kept.
     */
    public static Image recolorImage(Image img) {
        int w = img.getWidth();
        int h = img.getHeight();
        int[] pixels = new int[w * h];
        img.getRGB(pixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0xFFFF00DD) {
                pixels[i] = 0x00FFFFFF;
            }
        }

        return Image.createRGBImage(pixels, w, h, true);
    }

    public static int randomIndex( int bound) {
        return rng.nextInt( bound );
    }
    /**
     * Returns the Euclidean distance rounded down, using an integer square root. For example,
     * (0,0) to (3,4) gives d = 25 and guesses 13, 7, 5, 5, and the loop stops at 5. A sum that
     * overflows to a negative value returns 0.
     */
    public static int distance( int x1, int y1, int x2, int y2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        int d = dx * dx + dy * dy;
        if (d <= 0) {
            return 0;
        }
        // integer square root by Newton's method
        int x = (d + 1) / 2;
        int prev;
        do {
            prev = x;
            // Guesses shrink on each step until one no longer drops, and the previous guess is
            // then floor(sqrt(d)). d = 2 gives 1.
            x = (prev + d / prev) / 2;
        } while (x < prev);
        return prev;
    }
    /**
     * Java's % keeps the sign, so nextInt() % 3 is in -2..2. The loop rejects 0, so the result is
     * -2, -1, 1 or 2.
     */
    public static int randomNonZero( int bound ) {
        int n = 0;
        while (n == 0) {
            n = rng.nextInt() % 3;
        }
        return n;
    }
    /**
     * Note the argument order: both x values come first, then both y values.
     */
    public static int manhattanDistance( int x1, int x2, int y1, int y2) {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }
    /**
     * Drops every static reference and resets the counters to 0. Until cinitclone runs again, most
     * methods here hit a null field and throw, including the random helpers, which need rng.
     */
    public static void clears( ) {

        titleText = null;
        subtitleText = null;
        infoText = null;
        itemTemplates = null;
        spriteList = null;
        itemList = null;
        stages = null;
        stringTable = null;
        random = null;
        titleStrings = null;
        images = null;
        bgImage = null;
        frameImage = null;
        buttonImage = null;
        buttonPressedImage = null;
        iconImage = null;
        iconImage2 = null;
        cardImage = null;
        cardBackImage = null;
        logoImage = null;
        tileImages = null;
        fieldImage = null;
        boardImage = null;
        rowImage = null;
        columnImage = null;
        wideImage = null;
        arrowImages = null;
        specialImages = null;
        pressImages = null;
        sliderImage = null;
        barImage = null;
        iconImages = null;
        frameParts = null;
        titleImage = null;
        scrollImage = null;
        hudImages = null;
        menuImage = null;
        cursorRegion = null;
        selectRegion = null;
        markerRegion = null;
        pointerRegion = null;
        levelImage = null;
        lazyImage = null;
        gaugeImage = null;
        tileStripImage = null;
        okImage = null;
        shadowImage = null;
        buttonSpacing = 0;
        spriteSheets = null;
        defaultBytes = null;
        tileCache = null;
        itemInfos = null;
        cacheTables = null;
        panelA = null;
        panelB = null;
        panelC = null;
        infoCache = null;
        itemData = null;
        colors = null;
        dashLength = 0;
        dashPhase = 0;
        defaultText = null;
        rng = null;
        shortTable = null;
        stringTable2 = null;
        stringArrays3d = null;
        shortArrays3d = null;
        optionNames = null;
        cachedBytes = null;
        numberNames = null;
        hintNames = null;

    }

    public static byte[] gemIcons;
    public static int goldLabel;
    public static String[] portraits;
    public static int[] rarityTexts;
    public static byte[] statIconCodes;
    public static byte[] statIcons;
    public static int unitSuffix;
    public static int[] widthLabels;
    public static void clearCache() {
    }
}
