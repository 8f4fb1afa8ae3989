/*
 * Holds the game's shared images, text tables, lookup lists and caches as static fields, and
 * provides the loaders, lookups and drawing helpers that use them. The static block calls
 * Bootstrap.configure and then cinitclone. cinitclone opens packed resource bundles one at a time
 * and releases each one before opening the next. The tile, extra-image and cell getters never load
 * anything themselves: when an entry is missing they write the request into loadQueue's pending
 * fields, and separate load methods fill the arrays. The panel drawing helpers share hudImages,
 * borderColors and the screen size from GameCanvas. clears nulls every field, so cinitclone must
 * run again before anything here is used.
 */
package game.ui2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every member is static and shared by the whole program. No instance state exists, so the static
 * fields are the only storage.
 */
public final class GameAssets
{
   public static String        statusText;
   public static String        activeTarget;
   public static String        infoText;
   public static Vector        unitTemplates;
   public static Vector        skillList;
   public static Vector        itemList;
   /**
    * currentLevel indexes this by MapLoader.menuState. Nothing in this class assigns it, so it
    * stays null unless it is set elsewhere.
    */
   public static IntArrays[]   levels;
   /**
    * Each row holds one or three entries, and getLabel chooses one entry within the row it is
    * given.
    */
   private static String       labelTable[][];
   /**
    * Seeded with the current time in cinitclone and used only by getLabel. The other random
    * helpers draw from randomGen instead.
    */
   private static Random       random;
   public static String        shortNames[];
   public static Image         smallIcons[];
   public static Image         backgroundImage;
   public static Image         panelImage;
   public static Image         buttonImage;
   public static Image         buttonPressedImage;
   public static Image         scrollImage;
   public static Image         pointerHintImage;
   public static Image         logoImage;
   public static Image         splashImage;
   public static Image         fontImage;
   /**
    * 66 slots, filled by loadTileImages and read through getTileImage, which queues a load when a
    * slot is empty.
    */
   private static Image        tileImages[];
   public static Image         mapImage;
   public static Image         frameImage;
   public static Image         coinImage;
   public static Image         heartImage;
   public static Image         bannerImage;
   public static Image         arrowImages[];
   /**
    * 18 slots, of which loadExtraImage can fill only indices 7 to 14.
    */
   private static Image        extraImages[];
   public static Image         iconImages[];
   public static Image         cursorImage;
   public static Image         gaugeImage;
   public static Image         digitImages[];
   public static Image         hudImages[];
   public static Image         doorImage;
   public static Image         gradientImage;
   public static Image         buttonImages[];
   public static Image         keyImage;
   public static TileSprite    smallSprite;
   public static TileSprite    itemSprite;
   public static TileSprite    cursorSprite;
   public static TileSprite    pointerSprite;
   public static Image         resourceImage;
   public static Image        stripImage;
   public static Image         wallImage;
   /**
    * Source strip that buildBackgroundStrip repeats across the screen, so it must be loaded before
    * that call.
    */
   private static Image        tileStripImage;
   public static Image         toolImage;
   public static Image         signImage;
   /**
    * Set in cinitclone: 30 when the canvas reports pointer events, 20 otherwise.
    */
   public static int           cursorOffsetY;
   /**
    * Five types by three groups, filled by loadCellData and emptied by resetGrids. An entry is
    * null until it is loaded, and again after a failed read.
    */
   public static FrameBuffers  cellTable[][];
   /**
    * Percent bonus per level read by scaledStats. It starts as an empty array, so it must hold an
    * entry for the level before a unit of a non-special kind is scaled.
    */
   public static byte          bonusPercents[];
   /**
    * Its pending fields act as one-slot request mailboxes: a getter writes an index only while the
    * field still holds -1.
    */
   public static AsyncWorker   loadQueue;
   /**
    * 115 slots. updatePanel calls setup on an existing entry, and clearPanels drops each entry's
    * image and renderer but keeps the entry itself.
    */
   public static SpriteSet     panels[];
   /**
    * Five Hashtables, one for each cacheIndex accepted by getPanel, each keyed by the decimal text
    * of the id.
    */
   public static Vector        hashCaches;
   private static DataChannel  bottomPanel;
   private static DataChannel  leftPanel;
   private static DataChannel  rightPanel;
   /**
    * SpriteInfo records keyed by the decimal text of the id. getSpriteInfo fills it and
    * clearCaches empties it.
    */
   private static Hashtable    unitCache;
   public static TilePos       monsterTypes[];
   public static int           borderColors[];
   /**
    * Length in pixels of the moving dash drawn by drawAnimatedBorder.
    */
   private static int          dashLength;
   /**
    * Counts 0 to 3 and wraps, advancing once per drawAnimatedBorder call.
    */
   private static int          animTick;
   public static String        defaultText;
   private static Random       randomGen;
   public static short         tileFlags[][];
   public static String        textTable[][];
   public static String        textBanks[][][];
   public static short         shortBanks[][][];
   public static String        menuLabels[];
   public static byte          rawData[];
   public static String        dialogLabels[];
   public static String        helpLabels[];

   /**
    * Fills every static field in a fixed order. Each PackedResources.load is followed by loadImage
    * calls and then a release, so each image comes from whichever bundle is open at that moment.
    * Runs from the static block, and again only when called explicitly, for example after clears.
    */
   public static void cinitclone()
   {
      statusText = "";
      activeTarget = "";
      infoText = "";
      unitTemplates = new Vector();
      skillList = new Vector();
      itemList = new Vector();
      labelTable = new String[][]
      {
               { StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { "" },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt("") }, { StringTable.decrypt("") },
               { StringTable.decrypt("") }, { StringTable.decrypt("") },
               { StringTable.decrypt("") }, { StringTable.decrypt("") },
               { StringTable.decrypt("") }, { StringTable.decrypt("") },
               { StringTable.decrypt("") }, { StringTable.decrypt("") },
               { StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt("") }, { StringTable.decrypt("") },
               { StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") },
               { StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("") } };
      String localLabels[] =
      {
               StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt(""),
               StringTable.decrypt(""), StringTable.decrypt(""),
               StringTable.decrypt(""), "", StringTable.decrypt(""), StringTable.decrypt("") };
      String localTitles[] = {StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt("")};
      // Time-seeded, so getLabel's choices differ from run to run.
      random = new Random(System.currentTimeMillis());
      shortNames = new String[]
      { StringTable.decrypt(""),
               StringTable.decrypt(""),
               StringTable.decrypt("") };
      // These sizes set the index ranges that getTileImage, getExtraImage and loadTileImages check
      // later.
      tileImages = new Image[66];
      arrowImages = new Image[3];
      extraImages = new Image[18];
      buttonImages = new Image[2];
      // This first bundle stays open across TerrainTile.init and Fonts.init below and is released
      // right after Fonts.init.
      PackedResources.load(StringTable.decrypt(""));
      pointerSprite = new TileSprite(PackedResources.loadImage(StringTable.decrypt("")), 10, 10);
      wallImage = PackedResources.loadImage(StringTable.decrypt(""));
      keyImage = PackedResources.loadImage(StringTable.decrypt(""));
      cursorImage = PackedResources.loadImage(StringTable.decrypt(""));
      doorImage = PackedResources.loadImage(StringTable.decrypt(""));
      tileStripImage = PackedResources.loadImage(StringTable.decrypt(""));
      SpriteHolder.sprite = TileSprite.load(StringTable.decrypt(""), 11, 9);
      // Must come after tileStripImage is loaded above, since buildBackgroundStrip reads that
      // image's height and draws it.
      buildBackgroundStrip();
      hudImages = new Image[3];

      for (int index = 0; index < 3; ++index)
      {
         // Each name is one base text with 0, 1 or 2 appended. The drawing helpers below use
         // hudImages[0] as the corner piece, [1] as the top badge and [2] as the background tile.
         hudImages[index] = PackedResources.loadImage((new StringBuffer(StringTable.decrypt(""))).append(index).toString());
      }

      // A touch-capable canvas gets its own hint image and a larger cursor offset.
      if (((game.ui.view.device.TouchCanvas) GameCanvas.instance).hasPointerEvents())
      {
         pointerHintImage = PackedResources.loadImage(StringTable.decrypt(""));
         cursorOffsetY = 30;
      }
      else
      {
         pointerHintImage = PackedResources.loadImage(StringTable.decrypt(""));
         cursorOffsetY = 20;
      }

      toolImage = PackedResources.loadImage(StringTable.decrypt(""));
      coinImage = PackedResources.loadImage(StringTable.decrypt(""));
      heartImage = PackedResources.loadImage(StringTable.decrypt(""));
      // The returned image is discarded; this call only reads it from the open bundle.
      PackedResources.loadImage(StringTable.decrypt(""));
      backgroundImage = PackedResources.loadImage(StringTable.decrypt(""));
      frameImage = PackedResources.loadImage(StringTable.decrypt(""));
      iconImages = new Image[2];

      for (int index = 0; index < iconImages.length; ++index)
      {
         iconImages[index] = PackedResources.loadImage((new StringBuffer(StringTable.decrypt(""))).append(index).toString());
      }

      MessageBox2.iconImage = PackedResources.loadImage(StringTable.decrypt(""));
      MessageBox2.bgImage = PackedResources.loadImage(StringTable.decrypt(""));
      TerrainTile.init();
      smallSprite = new TileSprite(PackedResources.loadImage(StringTable.decrypt("")), 14, 15);
      cursorSprite = new TileSprite(PackedResources.loadImage(StringTable.decrypt("")), 10, 10);
      Fonts.init();
      // Four more bundles follow, each opened for one to three images and released straight away.
      PackedResources.release();
      PackedResources.load(StringTable.decrypt(""));
      mapImage = PackedResources.loadImage(StringTable.decrypt(""));
      PackedResources.release();
      PackedResources.load(StringTable.decrypt(""));
      arrowImages[0] = PackedResources.loadImage(StringTable.decrypt(""));
      arrowImages[1] = PackedResources.loadImage(StringTable.decrypt(""));
      arrowImages[2] = PackedResources.loadImage(StringTable.decrypt(""));
      PackedResources.release();
      PackedResources.load(StringTable.decrypt(""));
      signImage = PackedResources.loadImage(StringTable.decrypt(""));
      PackedResources.release();
      PackedResources.load(StringTable.decrypt(""));
      buttonImages[0] = PackedResources.loadImage(StringTable.decrypt(""));
      buttonImages[1] = PackedResources.loadImage(StringTable.decrypt(""));
      PackedResources.release();

      try
      {
         // fontImage and logoImage load only while still null, but splashImage is reloaded every
         // time. A failure stops the remaining loads in this block, and the exception text is
         // built into a string that is then dropped.
         if (fontImage == null)
         {
            fontImage = Image.createImage(StringTable.decrypt(""));
         }

         if (logoImage == null)
         {
            logoImage = Image.createImage(StringTable.decrypt(""));
         }

         splashImage = Image.createImage(StringTable.decrypt(""));
      }
      catch (Exception e)
      {
         (new StringBuffer(StringTable.decrypt(""))).append(e.toString()).toString();
      }

      try
      {
         // Any failure here skips the remaining loads and is ignored, so the later BattleScreen
         // images can stay null.
         bannerImage = Image.createImage(StringTable.decrypt(""));
         BattleScreen.panelImage = Image.createImage(StringTable.decrypt(""));
         BattleScreen.labelImage = Image.createImage(StringTable.decrypt(""));
         (BattleScreen.effectImages = new Image[2])[0] = Image.createImage(StringTable.decrypt(""));
         BattleScreen.effectImages[1] = Image.createImage(StringTable.decrypt(""));
      }
      catch (Exception e)
      {
         ;
      }

      // Actor.tileFrames gets 256 slots per type and group, the index range that getOrLoadTile and
      // loadCellImage work within.
      cellTable = new FrameBuffers[5][3];
      Actor.tileFrames = new TileFrame[5][3][256];
      bonusPercents = new byte[] {};
      loadQueue = new AsyncWorker();
      // Created and immediately discarded.
      new Hashtable();
      panels = new SpriteSet[115];
      // The five tables added below correspond to cacheIndex 0 to 4 in getPanel.
      hashCaches = new Vector();
      hashCaches.addElement(new Hashtable());
      hashCaches.addElement(new Hashtable());
      hashCaches.addElement(new Hashtable());
      hashCaches.addElement(new Hashtable());
      hashCaches.addElement(new Hashtable());
      unitCache = new Hashtable();
      // Sized by Actor.count, so that value must already be set when this runs.
      monsterTypes = new TilePos[Actor.count];
      // the panel's three frame lines (the first commit's colours were emptied)
      borderColors = new int[] {0x202020, 0x808080, 0x404040};
      dashLength = 6;
      defaultText = StringTable.decrypt("");
      // Unseeded generator shared by randomRange, randomBelow, randomChoice, randomUpTo and
      // randomNonZero.
      randomGen = new Random();
      dialogLabels = new String[]
      {
               StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt(""),
               StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt(""),
               StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt(""),
               StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt(""),
               StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt(""),
               StringTable.decrypt(""), StringTable.decrypt("") };
      helpLabels = new String[]
      {
               StringTable.decrypt(""), StringTable.decrypt(""), StringTable.decrypt(""),
               StringTable.decrypt(""), StringTable.decrypt(""), "" };
   }

   /**
    * Returns one entry from row index. An index out of range, or any other exception, leaves label
    * at the value it starts with.
    */
   public static String getLabel(int index)
   {
      String label = "";

      try
      {
         // random.nextInt yields 0 up to the row length minus one. That value passes through
         // BattleScreen.randomBelow, and the result selects the entry in the row.
         label = labelTable[index][BattleScreen.randomBelow(random.nextInt(labelTable[index].length))];
      }
      catch (Exception e)
      {
         ;
      }

      return label;
   }

   /**
    * Builds gradientImage, as wide as the screen and as tall as the strip, by drawing the strip
    * every 2 pixels from x 0. count = width / 2 + 1 puts the last copy at or past the right edge:
    * a width of 240 gives 121 copies, the last at x 240.
    */
   public static void buildBackgroundStrip()
   {
      int count = GameCanvas.screenWidth / 2 + 1;
      Graphics graphics = (gradientImage = Image.createImage(GameCanvas.screenWidth, tileStripImage.getHeight())).getGraphics();

      for (int index = 0; index < count; ++index)
      {
         // index << 1 is index * 2, the 2-pixel step between copies.
         graphics.drawImage(tileStripImage, index << 1, 0, 0);
      }

   }

   /**
    * Reads a pack from bytes instead of by name, replaces mapImage with the image it holds, then
    * releases the pack.
    */
   public static void loadMapImage(byte[] data)
   {
      PackedResources.loadFromBytes(data);
      mapImage = PackedResources.loadImage(Strings.text(""));
      PackedResources.release();
   }

   /**
    * Runs only while buttonImage is null. Once it is set the call returns at once, and clears
    * resets it so that a later call loads again.
    */
   public static void loadButtonImages()
   {
      if (buttonImage != null)
      {
         return;
      }

      PackedResources.load(LabelText.text(""));
      buttonImage = PackedResources.loadImage(LabelText.text(""));
      buttonPressedImage = PackedResources.loadImage(LabelText.text(""));
      scrollImage = PackedResources.loadImage(LabelText.text(""));
      BattleScreen.icons = new Image[2];

      int index;
      for (index = 0; index < 2; ++index)
      {
         // These names end in 1 and 2, while the smallIcons and digitImages loops below append 0
         // and 1.
         BattleScreen.icons[index] = PackedResources.loadImage((new StringBuffer(LabelText.text(""))).append(index + 1).toString());
      }

      // BattleScreen.background and cursorImage keep any image already set, while the other
      // targets are overwritten on every run.
      if (BattleScreen.background == null)
      {
         BattleScreen.background = PackedResources.loadImage(LabelText.text(""));
      }

      if (BattleScreen.cursorImage == null)
      {
         BattleScreen.cursorImage = PackedResources.loadImage(LabelText.text(""));
      }

      BattleUnit.overlayImage = PackedResources.loadImage(LabelText.text(""));
      Actor.shadowImage = PackedResources.loadImage(LabelText.text(""));
      Actor.outlineImage = PackedResources.loadImage(LabelText.text(""));
      smallIcons = new Image[2];

      for (index = 0; index < 2; ++index)
      {
         smallIcons[index] = PackedResources.loadImage(new StringBuffer(LabelText.text("")).append(index).toString());
      }

      gaugeImage = PackedResources.loadImage(LabelText.text(""));
      // An existing digitImages array is reused and its two slots are overwritten.
      if (digitImages == null)
      {
         digitImages = new Image[2];
      }

      for (index = 0; index < 2; ++index)
      {
         digitImages[index] = PackedResources.loadImage(new StringBuffer(LabelText.text("")).append(index).toString());
      }

      PackedResources.release();
   }

   /**
    * Scans skillList in order and returns the first Palette whose power equals id, or null if none
    * does. Every element must be a Palette, or the cast throws ClassCastException.
    */
   public static Palette findSkill(short id)
   {
      for (int index = 0; index < skillList.size(); ++index)
      {
         Palette skill;
         if ((skill = (Palette)skillList.elementAt(index)).power == id)
         {
            return skill;
         }
      }

      return null;
   }

   /**
    * Returns a value from min up to max minus one. For example, min 3 and max 7 gives 3 +
    * nextInt(4), so 3 to 6. max must exceed min, since nextInt throws IllegalArgumentException for
    * a bound of zero or less.
    */
   public static int randomRange(int min, int max)
   {
      return min + randomGen.nextInt(max - min);
   }

   /**
    * Arguments come as both horizontal spans first, then both vertical spans. The comparisons are
    * inclusive, so touching edges count as overlap: right1 10 with left2 10 returns true when the
    * vertical spans also meet.
    */
   public static boolean rectsOverlap(int left1, int right1, int left2, int right2, int top1, int bottom1, int top2, int bottom2)
   {
      return left1 <= right2 && right1 >= left2 && top1 <= bottom2 && bottom1 >= top2;
   }

   /**
    * Builds ten stats from template templateIndex of the array held in unitTemplates element 0.
    * Only slots 1 to 3 get the level bonus. For example, a base of 200 with a 15 percent bonus
    * gives 200 + 200 * 15 / 100 = 230.
    */
   public static int[] scaledStats(int level, int templateIndex, int kind)
   {
      int[] stats = new int[10];
      ItemData2 template = ((ItemData2[])unitTemplates.elementAt(0))[templateIndex];
      stats[0] = template.slots[0];

      int slot;
      for (slot = 1; slot < 4; ++slot)
      {
         // For a special kind the ternary yields 0 without touching bonusPercents. The (short)
         // cast keeps only the low 16 bits before the value widens back to int.
         stats[slot] = (short)(template.slots[slot] + (Unit2.isSpecialKind(kind) ? 0 : template.slots[slot] * bonusPercents[level] / 100));
      }

      for (slot = 4; slot < 10; ++slot)
      {
         stats[slot] = template.slots[slot];
      }

      return stats;
   }

   /**
    * Searches only the array in unitTemplates element 0, skipping null entries, and returns the
    * first template with a matching itemId, or null.
    */
   public static ItemData2 findUnitTemplate(int itemId)
   {
      ItemData2[] templates = (ItemData2[])unitTemplates.elementAt(0);

      for (int index = 0; index < templates.length; ++index)
      {
         if (templates[index] != null && templates[index].itemId == itemId)
         {
            return templates[index];
         }
      }

      return null;
   }

   /**
    * Same search as findSkill, over itemList: first Palette whose power equals id, or null.
    */
   public static Palette findItem(short id)
   {
      for (int index = 0; index < itemList.size(); ++index)
      {
         Palette item;
         if ((item = (Palette)itemList.elementAt(index)).power == id)
         {
            return item;
         }
      }

      return null;
   }

   /**
    * A negative MapLoader.menuState means no level is selected; otherwise it indexes levels
    * directly.
    */
   public static IntArrays currentLevel()
   {
      return MapLoader.menuState >= 0 ? levels[MapLoader.menuState] : null;
   }

   /**
    * Joins head and tail into one buffer and decodes it as a single image. loadCellImage passes
    * per-frame head bytes and a shared tail. Bytes that do not decode make createImage throw.
    */
   public static Image concatImage(byte[] head, byte[] tail)
   {
      byte[] data = new byte[head.length + tail.length];
      System.arraycopy(head, 0, data, 0, head.length);
      System.arraycopy(tail, 0, data, head.length, tail.length);
      return Image.createImage(data, 0, data.length);
   }

   /**
    * Nulls every tile frame and cell entry, so the next getOrLoadTile queues again and
    * loadCellData rebuilds. The cellTable loop's fixed 5 by 3 bounds match its allocation in
    * cinitclone.
    */
   public static void resetGrids()
   {
      int first;
      for (first = 0; first < Actor.tileFrames.length; ++first)
      {
         for (int second = 0; second < Actor.tileFrames[first].length; ++second)
         {
            for (int third = 0; third < Actor.tileFrames[first][second].length; ++third)
            {
               Actor.tileFrames[first][second][third] = null;
            }
         }
      }

      for (first = 0; first < 5; ++first)
      {
         for (int second = 0; second < 3; ++second)
         {
            cellTable[first][second] = null;
         }
      }

   }

   /**
    * Returns the cached frame, or null while it is absent. An absent frame is queued only when no
    * type and group request is pending, so a second missing frame asked for meanwhile is not
    * recorded and has to be requested again on a later call.
    */
   public static TileFrame getOrLoadTile(int type, int group, int index)
   {
      if (Actor.tileFrames[type][group][index] == null)
      {
         // queue the tile for loading unless another request is pending
         AsyncWorker worker = loadQueue;
         if (worker.pendingType == -1 && worker.pendingGroup == -1)
         {
            worker.pendingType = type;
            worker.pendingGroup = group;
            worker.pendingIndex = index;
         }
      }

      return Actor.tileFrames[type][group][index];
   }

   /**
    * For indices 0 to 16 a missing slot is queued when pendingImage is free, and a loaded slot is
    * returned. Otherwise, and for every higher index, the result comes from IconCache under key
    * index + 10000, or is null if that has no image.
    */
   public static Image getExtraImage(int index)
   {
      Image image;
      SpriteFrame holder;
      if (index < extraImages.length - 1)
      {
         if (extraImages[index] == null && extraImages[index] == null && loadQueue.pendingImage == -1)
         {
            loadQueue.pendingImage = index;
         }

         if ((image = extraImages[index]) != null)
         {
            return image;
         }
      }

      if ((holder = IconCache.getSprite((short)(index + 10000))) != null && holder.image != null)
      {
         return holder.image;
      }
      else
      {
         return null;
      }
   }

   /**
    * Covers indices 0 to 65. If index 5 is empty, for example, pendingTile becomes 5 when it held
    * -1, and the image for IconCache key 9005 is returned if one exists.
    */
   public static Image getTileImage(int index)
   {
      Image image;
      SpriteFrame holder;
      if (index <= tileImages.length - 1)
      {
         if (tileImages[index] == null)
         {
            AsyncWorker worker = loadQueue;
            if (worker.pendingTile == -1)
            {
               worker.pendingTile = index;
            }
         }

         if ((image = tileImages[index]) != null)
         {
            return image;
         }
      }

      if ((holder = IconCache.getSprite((short)(index + 9000))) != null && holder.image != null)
      {
         return holder.image;
      }
      else
      {
         return null;
      }
   }

   /**
    * Only indices 7 to 14 have image names. Any other index leaves its slot unchanged. A creation
    * failure is swallowed and leaves the slot null, so getExtraImage queues it again on a later
    * read.
    */
   public static void loadExtraImage(int index)
   {
      PackedResources.load(LabelText.text(""));

      try
      {
         if (index == 7)
         {
            extraImages[index] = Image.createImage(LabelText.text(""));
         }
         else if (index == 8)
         {
            extraImages[index] = Image.createImage(LabelText.text(""));
         }
         else if (index == 9)
         {
            extraImages[index] = Image.createImage(LabelText.text(""));
         }
         else if (index == 10)
         {
            extraImages[10] = Image.createImage(LabelText.text(""));
         }
         else if (index == 11)
         {
            extraImages[11] = Image.createImage(LabelText.text(""));
         }
         else if (index == 12)
         {
            extraImages[12] = Image.createImage(LabelText.text(""));
         }
         else if (index == 13)
         {
            extraImages[index] = Image.createImage(LabelText.text(""));
         }
         else if (index == 14)
         {
            extraImages[index] = Image.createImage(LabelText.text(""));
         }
      }
      catch (Exception e)
      {
         ;
      }

      PackedResources.release();
   }

   /**
    * Source x is fixed at 0 and srcX is passed as the source y offset. A missing image draws
    * nothing, and exceptions from drawRegion, such as a region outside the image, are ignored.
    */
   public static void drawTileRegion(Graphics graphics, int index, int srcX, int width, int height, int transform, int x, int y, int anchor)
   {
      try
      {
         Image image;
         if ((image = getTileImage(index)) == null)
         {
            return;
         }

         graphics.drawRegion(image, 0, srcX, width, height, transform, x, y, anchor);
      }
      catch (Exception e)
      {
         ;
      }
   }

   /**
    * Reads only IconCache key index + 9000, never tileImages. For index 32 it also rebuilds
    * itemSprite from that image with 12 and 13, as loadTileImages does for slot 32.
    */
   public static Image getIconImage(int index)
   {
      SpriteFrame holder;
      if ((holder = IconCache.getSprite((short)(index + 9000))) != null && holder.image != null)
      {
         if (index == 32)
         {
            itemSprite = new TileSprite(holder.image, 12, 13);
         }

         return holder.image;
      }
      else
      {
         return null;
      }
   }

   /**
    * Loads the requested slot on its own unless it lies in 25 to 33. Those slots belong to a fixed
    * group (25 to 33, 41 to 55, 63 to 65) that loads together while slot 26 is empty.
    */
   public static void loadTileImages(int index) throws java.io.IOException
   {
      PackedResources.load(StringTable.decrypt(""));
      if (index < 25 || index > 33)
      {
         try
         {
            // Name is a base text followed by the index. A failure leaves the slot null, so
            // getTileImage queues it again.
            tileImages[index] = PackedResources.loadImage((new StringBuffer(StringTable.decrypt(""))).append(index).toString());
         }
         catch (Exception e)
         {
            ;
         }
      }

      // Slot 26 marks the group: once it is set, later calls skip the whole block.
      if (tileImages[26] == null)
      {
         tileImages[25] = PackedResources.loadImage(StringTable.decrypt(""));
         tileImages[26] = PackedResources.loadImage(StringTable.decrypt(""));
         // Slot 27 is an immutable copy of slot 25 rather than a separate resource.
         tileImages[27] = Image.createImage(tileImages[25]);
         tileImages[28] = PackedResources.loadImage(StringTable.decrypt(""));
         tileImages[29] = PackedResources.loadImage(StringTable.decrypt(""));
         tileImages[30] = PackedResources.loadImage(StringTable.decrypt(""));
         tileImages[31] = PackedResources.loadImage(StringTable.decrypt(""));
         tileImages[32] = PackedResources.loadImage(StringTable.decrypt(""));
         tileImages[33] = PackedResources.loadImage(StringTable.decrypt(""));
         // These slots use Image.createImage by resource name, not the open bundle.
         tileImages[41] = Image.createImage(StringTable.decrypt(""));
         tileImages[42] = Image.createImage(StringTable.decrypt(""));
         tileImages[43] = Image.createImage(StringTable.decrypt(""));
         tileImages[44] = Image.createImage(StringTable.decrypt(""));
         tileImages[45] = Image.createImage(StringTable.decrypt(""));
         tileImages[46] = Image.createImage(StringTable.decrypt(""));
         tileImages[47] = Image.createImage(StringTable.decrypt(""));
         tileImages[48] = Image.createImage(StringTable.decrypt(""));
         tileImages[49] = Image.createImage(StringTable.decrypt(""));
         tileImages[50] = Image.createImage(StringTable.decrypt(""));
         tileImages[51] = Image.createImage(StringTable.decrypt(""));
         tileImages[52] = Image.createImage(StringTable.decrypt(""));
         tileImages[53] = Image.createImage(StringTable.decrypt(""));
         tileImages[54] = Image.createImage(StringTable.decrypt(""));
         tileImages[55] = Image.createImage(StringTable.decrypt(""));
         tileImages[63] = Image.createImage(StringTable.decrypt(""));
         tileImages[64] = Image.createImage(StringTable.decrypt(""));
         tileImages[65] = Image.createImage(StringTable.decrypt(""));
         // Matches the sprite getIconImage builds for index 32.
         itemSprite = new TileSprite(tileImages[32], 12, 13);
      }

      PackedResources.release();
   }

   /**
    * Opens the bundle named from the type's folder and the group, then decodes frame index from
    * its own head bytes joined with a shared tail. type must be 0 to 4 to pick a folder.
    */
   public static void loadCellImage(int type, int group, int index)
   {
      String[] folders = new String[]
      {  LabelText.text(""),
               LabelText.text(""),
               LabelText.text(""),
               LabelText.text(""),
               LabelText.text("") };

      PackedResources.load(new StringBuffer(LabelText.text("")).append(folders[type]).append(LabelText.text("")).append(group).toString());
      // The frame is created before decoding, so the entry is non-null even when decoding fails.
      // getOrLoadTile then stops queuing it, and its image stays null.
      Actor.tileFrames[type][group][index] = new TileFrame();

      try
      {
         byte[] head = PackedResources.instance.getBytes((new StringBuffer(String.valueOf(index))).append(LabelText.text("")).toString());
         byte[] tail = PackedResources.instance.getBytes(LabelText.text(""));
         Actor.tileFrames[type][group][index].image = concatImage(head, tail);
      }
      catch (Exception e)
      {
         // The failure is printed, and the bundle is still released below.
         e.printStackTrace();
      }

      PackedResources.release();
   }

   /**
    * Builds the cell data for a type and group from a pack named by type. variant picks which
    * files inside the pack to read.
    */
   public static FrameBuffers loadCellData(int type, int group)
   {
      try
      {
         cellTable[type][group] = new FrameBuffers();
         int variant = group;
         // Types 3 and 4, and type 2 with group 1, use variant 0. Types 0 and 1 with group 2 use
         // variant 1. Every other case keeps the group: type 1 with group 2 gives 1, type 2 with
         // group 2 gives 2.
         if (type != 3 && type != 4 && (type != 2 || variant != 1))
         {
            if ((type == 0 || type == 1) && variant == 2)
            {
               variant = 1;
            }
         }
         else
         {
            variant = 0;
         }

         PackedResources pack = new PackedResources(new StringBuffer(Strings.text("")).append(type).append(Strings.text("")).toString(), null);
         cellTable[type][group].backImage = pack.getImage((new StringBuffer()).append(variant).append(Strings.text("")).toString());
         InputStream stream;
         // Without the stream the grids keep their initial values, though backImage is already
         // set.
         if ((stream = pack.getStream((new StringBuffer(String.valueOf(variant))).append(Strings.text("")).toString())) != null)
         {
            // Reads 4 rows of 8 cells with six values each, 192 bytes in all. read() gives 0 to
            // 255, or -1 at the end of the stream, while readByte gives a signed -128 to 127.
            for (int row = 0; row < 4; ++row)
            {
               for (int column = 0; column < 8; ++column)
               {
                  cellTable[type][group].grid0[row][column] = stream.read();
                  cellTable[type][group].grid1[row][column] = stream.read();
                  cellTable[type][group].grid2[row][column] = readByte(stream);
                  cellTable[type][group].grid3[row][column] = readByte(stream);
                  cellTable[type][group].grid4[row][column] = stream.read();
                  cellTable[type][group].grid5[row][column] = stream.read();
               }
            }
         }

         PackedResources.release();
      }
      catch (IOException e)
      {
         // A read failure discards the entry, so the method returns null.
         cellTable[type][group] = null;
      }

      return cellTable[type][group];
   }

   public static void clearStripImage()
   {
      stripImage = null;
   }

   /**
    * data needs at least nine bytes, and panels[index] must already exist or setup throws
    * NullPointerException. The string built on the next line is dropped.
    */
   public static void updatePanel(int index, byte[] data)
   {
      SpriteSet panel = panels[index];
      (new StringBuffer(StringTable.decrypt(""))).append(index).toString();
      panel.setup(index, "", data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8]);
   }

   /**
    * Keeps the SpriteSet objects and drops only their image and renderer, so updatePanel can set
    * them up again.
    */
   public static void clearPanels()
   {
      if (panels != null)
      {
         for (int index = 0; index < panels.length; ++index)
         {
            if (panels[index] != null)
            {
               panels[index].image = null;
               panels[index].renderer = null;
            }
         }

      }
   }

   /**
    * Drops the panel images and every cached SpriteInfo, so getSpriteInfo starts again with fresh
    * records.
    */
   public static void clearCaches()
   {
      clearPanels();
      unitCache.clear();
   }

   /**
    * Returns the channel for id in table cacheIndex (0 to 4), creating and caching one on first
    * use. A channel whose payload is still null triggers a request through PacketSender.
    */
   public static DataChannel getPanel(int cacheIndex, int id)
   {
      Hashtable cache;
      DataChannel channel;
      if ((channel = (DataChannel)(cache = (Hashtable)hashCaches.elementAt(cacheIndex)).get((new StringBuffer(String.valueOf(id))).toString()))
               == null)
      {
         (channel = new DataChannel(cacheIndex, id)).fetchTime = (int)(System.currentTimeMillis() / 1000L);
         if (channel.payload == null)
         {
            PacketSender.getInstance().sendConditionalBytes(-1, cacheIndex, id);
         }

         cache.put((new StringBuffer(String.valueOf(id))).toString(), channel);
      }

      // request the data again when it has not arrived after 15 seconds
      if (channel.payload == null && System.currentTimeMillis() / 1000L - channel.fetchTime == 15L)
      {
         PacketSender.getInstance().sendConditionalBytes(-1, cacheIndex, id);
         // Resetting fetchTime restarts the wait. Because the test is for exactly 15 whole
         // seconds, a resend happens only on a call made during that second.
         channel.fetchTime = (int)(System.currentTimeMillis() / 1000L);
      }

      // Updated on every call, cache hits included.
      channel.lastAccess = (int)(System.currentTimeMillis() / 1000L);
      return channel;
   }

   /**
    * side 0 draws the left panel, 1 the bottom and 2 the right; any other value draws nothing.
    * side is also forwarded to draw as its third argument.
    */
   public static void drawPanels(Graphics graphics, int x, int y, int anchor, int side)
   {
      if (side == 1 && bottomPanel != null)
      {
         bottomPanel.draw(graphics, x, side, y, anchor);
      }

      if (side == 0 && leftPanel != null)
      {
         leftPanel.draw(graphics, x, side, y, anchor);
      }

      if (side == 2 && rightPanel != null)
      {
         rightPanel.draw(graphics, x, side, y, anchor);
      }

   }

   /**
    * Fetches only the panels still null, with fixed ids, so repeated calls reuse the same
    * channels.
    */
   public static void initPanels()
   {
      if (bottomPanel == null)
      {
         bottomPanel = getPanel(1, 54);
      }

      if (leftPanel == null)
      {
         leftPanel = getPanel(0, 54);
      }

      if (rightPanel == null)
      {
         rightPanel = getPanel(2, 27);
      }

   }

   /**
    * Never returns null. A new record has only flags set to the id, so its image stays null until
    * something else fills it.
    */
   public static SpriteInfo getSpriteInfo(int id)
   {
      SpriteInfo info;
      if ((info = (SpriteInfo)unitCache.get((new StringBuffer()).append(id).toString())) == null)
      {
         (info = new SpriteInfo()).flags = (short)id;
         unitCache.put((new StringBuffer()).append(id).toString(), info);
      }

      return info;
   }

   /**
    * Since getSpriteInfo never returns null, this gives 0 only while the record has no image;
    * getSpriteWidth works the same way.
    */
   public static int getSpriteHeight(int id)
   {
      SpriteInfo info;
      return (info = getSpriteInfo(id)) != null && info.image != null ? info.image.getHeight() : 0;
   }

   public static int getSpriteWidth(int id)
   {
      SpriteInfo info;
      return (info = getSpriteInfo(id)) != null && info.image != null ? info.image.getWidth() : 0;
   }

   /**
    * Returns the record's offsetY field, which is whatever value that field holds in a fresh
    * record until set elsewhere.
    */
   public static int getSpriteFrames(int id)
   {
      SpriteInfo info;
      return (info = getSpriteInfo(id)) != null ? info.offsetY : 0;
   }

   /**
    * Returns the next byte as a signed value, so 0xF0 gives -16. At the end of the stream the
    * buffer stays zero and 0 is returned; an IOException is printed and also gives 0.
    */
   public static int readByte(InputStream stream)
   {
      byte[] buffer = new byte[1];

      try
      {
         stream.read(buffer, 0, 1);
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }

      return buffer[0];
   }

   /**
    * Does nothing once panelImage is set. Otherwise level picks one of three sets: above 200,
    * below 110, or 110 to 200. Level 150, for example, takes the last branch.
    */
   public static final void loadLevelImages(int level)
   {
      if (panelImage != null)
      {
         return;
      }

      try
      {
         InputStream indexStream;
         if (level > 200)
         {
            try
            {
               panelImage = Image.createImage(LabelText.text(""));
            }
            catch (Exception e)
            {
               // fall back to the copy kept in the record store
               byte[] data;
               // A level above 200 falls back to record store record 1, and the 110 to 200 branch
               // to record 0.
               panelImage = Image.createImage(data = RecordStoreHelper.readRecord(GameCanvas.recordNames[1]), 0, data.length);
            }

            // getResourceAsStream returns null when the resource is missing. The read below then
            // fails and is ignored, which leaves tileImageIndex null.
            indexStream = "".getClass().getResourceAsStream(LabelText.text(""));
            resourceImage = Image.createImage(LabelText.text(""));
         }
         else if (level < 110)
         {
            // In this range imageOrBlank gives a blank image instead of throwing.
            panelImage = imageOrBlank(LabelText.text(""));
            indexStream = "".getClass().getResourceAsStream(LabelText.text(""));
            resourceImage = imageOrBlank(LabelText.text(""));
         }
         else
         {
            try
            {
               panelImage = Image.createImage(LabelText.text(""));
            }
            catch (Exception e)
            {
               byte[] data;
               panelImage = Image.createImage(data = RecordStoreHelper.readRecord(GameCanvas.recordNames[0]), 0, data.length);
            }

            indexStream = "".getClass().getResourceAsStream(LabelText.text(""));
            resourceImage = Image.createImage(LabelText.text(""));
         }

         try
         {
            MapLoader.tileImageIndex = null;
            // available() is taken as the whole length, and each entry gets one byte, from 0 to
            // 255.
            MapLoader.tileImageIndex = new int[indexStream.available()];

            for (int index = 0; index < MapLoader.tileImageIndex.length; ++index)
            {
               MapLoader.tileImageIndex[index] = indexStream.read();
            }
         }
         catch (Exception e)
         {
            ;
         }
      }
      catch (Exception e)
      {
         ;
      }

   }

   /**
    * x is shifted 10 left first, so every offset below is relative to that. Tiles sit 70 apart
    * across and 46 apart down, and the ItemMenuScreen3 layout is shorter.
    */
   public static void drawFrame(Graphics graphics, int x, int y)
   {
      x -= 10;
      int top = y + 14;
      graphics.drawImage(hudImages[2], x + 15, top, 20);
      graphics.drawImage(hudImages[2], x + 85, top, 20);
      graphics.drawImage(hudImages[2], x + 15, top + 46, 20);
      graphics.drawImage(hudImages[2], x + 85, top + 46, 20);
      if (GameCanvas.screen == ItemMenuScreen3.getInstance())
      {
         // The shorter layout raises the third row by 10. The other layout adds a row 5 lower to
         // cover its taller frame.
         graphics.drawImage(hudImages[2], x + 15, top + 92 - 10, 20);
         graphics.drawImage(hudImages[2], x + 85, top + 92 - 10, 20);
      }
      else
      {
         graphics.drawImage(hudImages[2], x + 15, top + 92, 20);
         graphics.drawImage(hudImages[2], x + 85, top + 92, 20);
         graphics.drawImage(hudImages[2], x + 15, top + 92 + 5, 20);
         graphics.drawImage(hudImages[2], x + 85, top + 92 + 5, 20);
      }

      int frameLeft = x + 12;
      int frameTop = y + 11;
      int frameHeight = 144;
      if (GameCanvas.screen == ItemMenuScreen3.getInstance())
      {
         frameHeight = 129;
      }

      for (int line = 0; line < 3; ++line)
      {
         graphics.setColor(borderColors[line]);
         graphics.drawRect(frameLeft + line, frameTop + line, 144 - (line << 1), frameHeight - (line << 1) + 5);
      }

      // Anchors are Graphics constants: 20 top-left, 24 top-right, 36 bottom-left, 40
      // bottom-right. Transforms 2, 6 and 3 are the Sprite mirror, 270-degree and 180-degree turns
      // of the 18 by 19 corner piece.
      graphics.drawImage(hudImages[0], x + 10, y + 9, 20);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 2, x + 159, y + 9, 24);
      if (GameCanvas.screen == ItemMenuScreen3.getInstance())
      {
         graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 6, x + 10, y + 148, 36);
         graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 3, x + 159, y + 148, 40);
         return;
      }

      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 6, x + 10, y + 163, 36);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 3, x + 159, y + 163, 40);
   }

   /**
    * drawRect covers width + 1 by height + 1 pixels, so the outline reaches one pixel past the
    * fill on the right and bottom.
    */
   public static void drawHighlightBox(Graphics graphics, int x, int y, int width, int height)
   {
      graphics.setColor(16733440);
      graphics.fillRect(x, y, width, height);
      graphics.setColor(16776960);
      graphics.drawRect(x, y, width, height);
   }

   /**
    * Tiles 70 by 47 images with one extra column and row. Width 150 and height 100 give 3 by 3
    * tiles covering 210 by 141, clipped to the box. The clip is then reset to the full screen,
    * which drops any clip the caller had set.
    */
   public static void drawTiledPanel(Graphics graphics, int x, int y, int width, int height)
   {
      int columns = width / 70 + 1;
      int rows = height / 47 + 1;
      graphics.setClip(x, y, width, height);

      int column;
      for (column = 0; column < columns; ++column)
      {
         for (int row = 0; row < rows; ++row)
         {
            graphics.drawImage(hudImages[2], x + column * 70, y + row * 47, 0);
         }
      }

      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

      for (int line = 0; line < 3; ++line)
      {
         graphics.setColor(borderColors[line]);
         graphics.drawRect(x + line, y + line, width - (line << 1), height - (line << 1));
      }

      // Corners sit 2 pixels outside the box. hudImages[1] is centred horizontally on the top
      // edge, 4 pixels above it.
      graphics.drawImage(hudImages[0], x - 2, y - 2, 0);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 2, x + width - 15, y - 2, 0);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 6, x - 2, y + height - 15, 0);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 3, x + width - 15, y + height - 16, 0);
      graphics.drawImage(hudImages[1], x + width / 2, y - 4, 3);
   }

   /**
    * position counts pixels clockwise around the rectangle from its top-left corner. Each branch
    * shortens the dash at the end of its edge: width 40 with position 36 gives a 4-pixel dash at x
    * + 36.
    */
   public static void drawAnimatedBorder(Graphics graphics, int x, int y, int width, int height, int position, int frameColor, int dashColor)
   {
      graphics.setColor(frameColor);
      graphics.drawRect(x, y, width, height);
      graphics.setColor(dashColor);
      int dash;
      // the dash runs along the top, right, bottom and left edges in turn
      if (position < width)
      {
         if ((dash = dashLength) + position >= width)
         {
            dash = width - position;
         }

         graphics.fillRect(x + position, y, dash, 1);
      }
      else if (position < width + height)
      {
         if ((dash = dashLength) + (position - width) >= height)
         {
            dash = height - (position - width);
         }

         // Right edge, running downward.
         graphics.fillRect(x + width, y + (position - width), 1, dash);
      }
      else if (position < (width << 1) + height)
      {
         if ((dash = dashLength) + (position - width - height) >= width)
         {
            dash = width - (position - width - height);
         }

         // Bottom edge, running right to left: the dash ends position - width - height pixels in
         // from the right corner.
         graphics.fillRect(x + (width - (position - width - height)) - dash, y + height, dash, 1);
      }
      else if (position < width * height << 1)
      {
         if ((dash = dashLength) + (position - (width << 1) - height) >= height)
         {
            dash = height - (position - (width << 1) - height);
         }

         // Left edge, running upward from the bottom corner.
         graphics.fillRect(x, y + (height - (position - (width << 1) - height)) - dash, 1, dash);
      }

      // Wraps at 4 and is advanced on every call.
      if (++animTick >= 4)
      {
         animTick = 0;
      }

   }

   /**
    * Tiles only the top strip. Everything from y + 25 down is filled solid, and the outlines are
    * one pixel smaller, so they stay inside width by height. The divider is drawn in every pass,
    * so its final colour is borderColors[2].
    */
   public static void drawHeaderPanel(Graphics graphics, int x, int y, int width, int height)
   {
      int columns = width / 70 + 1;
      graphics.setClip(x, y, width, height);

      int index;
      for (index = 0; index < columns; ++index)
      {
         graphics.drawImage(hudImages[2], x + index * 70, y, 0);
      }

      graphics.setColor(13131);
      graphics.fillRect(x, y + 25, width, height);
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

      for (index = 0; index < 3; ++index)
      {
         graphics.setColor(borderColors[index]);
         graphics.drawRect(x + index, y + index, width - (index << 1) - 1, height - (index << 1) - 1);
         graphics.fillRect(x + 3, y + 25, width - 6, 1);
      }

      graphics.drawImage(hudImages[0], x - 2, y - 2, 0);
      // Corners are anchored 2 pixels outside the box, using the same anchors and transforms as
      // drawFrame.
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
   }

   /**
    * Same frame as drawHeaderPanel plus a centred title. The lower divider sits listHeight +
    * offset below the header line, and doubleLine adds a second divider 27 pixels above it.
    */
   public static void drawTitledPanel(Graphics graphics, int x, int y, int width, int height, int listHeight, String title, boolean doubleLine, int offset)
   {
      int columns = width / 70 + 1;
      graphics.setClip(x, y, width, height);

      int index;
      for (index = 0; index < columns; ++index)
      {
         graphics.drawImage(hudImages[2], x + index * 70, y, 0);
      }

      graphics.setColor(277044);
      graphics.fillRect(x, y + 25, width, height);
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

      for (index = 0; index < 3; ++index)
      {
         graphics.setColor(borderColors[index]);
         graphics.drawRect(x + index, y + index, width - (index << 1) - 1, height - (index << 1) - 1);
      }

      // Uses the colour left by the last border pass, borderColors[2].
      graphics.fillRect(x + 3, y + 25, width - 6, 1);
      if (!doubleLine)
      {
         graphics.fillRect(x + 3, y + 25 + listHeight + offset, width - 6, 1);
      }
      else
      {
         graphics.fillRect(x + 3, y + 25 + listHeight + offset, width - 6, 1);
         graphics.fillRect(x + 3, y + listHeight + offset - 2, width - 6, 1);
      }

      Fonts.fonts[0].drawText(graphics, title, x + width / 2, y + 8, 2);
      graphics.drawImage(hudImages[0], x - 2, y - 2, 0);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
      graphics.drawRegion(hudImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
   }

   /**
    * Adding 5500 moves id into its own IconCache key range, and the result is cast to short.
    */
   public static void drawSpriteAt(Graphics graphics, int id, int x, int y, int anchor)
   {
      IconCache.drawIcon(graphics, (short)(id + 5500), x, y, anchor);
   }

   /**
    * drawFace and drawBadge both use key id + 6500 and centre the icon with anchor 3.
    */
   public static void drawFace(Graphics graphics, int id, int x, int y)
   {
      IconCache.drawIcon(graphics, (short)(id + 6500), x, y, 3);
   }

   public static void drawBadge(Graphics graphics, int id, int x, int y)
   {
      IconCache.drawIcon(graphics, (short)(id + 6500), x, y, 3);
   }

   public static Image createImageFromBytes(byte[] data)
   {
      return Image.createImage(data, 0, data.length);
   }

   /**
    * Returns 0 to bound minus one; bound must be positive. randomUpTo below behaves identically.
    */
   public static int randomBelow(int bound)
   {
      return randomGen.nextInt(bound);
   }

   /**
    * Returns either argument with equal odds.
    */
   public static int randomChoice(int first, int second)
   {
      return randomGen.nextInt(2) == 0 ? first : second;
   }

   /**
    * A missing bank, a missing index or a null table is printed and returns null.
    */
   public static String[] getTextBank(int bank, int index)
   {
      try
      {
         return textBanks[bank][index];
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Same lookup as getTextBank, but failures return null without printing.
    */
   public static short[] getShortBank(int bank, int index)
   {
      try
      {
         return shortBanks[bank][index];
      }
      catch (Exception e)
      {
         return null;
      }
   }

   /**
    * Loads the strip on first use and caches it; after clearStripImage the next call loads it
    * again.
    */
   public static Image getStripImage()
   {
      if (stripImage == null)
      {
         PackedResources.load(LabelText.text(""));
         stripImage = PackedResources.loadImage(LabelText.text(""));
         PackedResources.release();
      }

      return stripImage;
   }

   /**
    * Copies every ARGB pixel and replaces each exact match of the key value, alpha included, with
    * 16777215. That value has zero alpha, and createRGBImage with processAlpha true makes those
    * pixels transparent.
    */
   public static Image recolorImage(Image source)
   {
      int width = source.getWidth();
      int height = source.getHeight();
      int[] pixels = new int[width * height];
      source.getRGB(pixels, 0, width, 0, 0, width, height);

      for (int index = 0; index < pixels.length; ++index)
      {
         if (pixels[index] == -65315)
         {
            pixels[index] = 16777215;
         }
      }

      return Image.createRGBImage(pixels, width, height, true);
   }

   public static int randomUpTo(int bound)
   {
      return randomGen.nextInt(bound);
   }

   /**
    * Returns the floor of the distance. For (3, 4) against (0, 0), squared is 25 and the estimates
    * run 13, 7, 5, 5, so 5 is returned.
    */
   public static int euclideanDistance(int x1, int y1, int x2, int y2)
   {
      x1 -= x2;
      y1 -= y2;
      int squared;
      if ((squared = x1 * x1 + y1 * y1) <= 0)
      {
         return 0;
      }
      else
      {
         // integer square root by Newton's method
         int estimate = (squared + 1) / 2;

         do
         {
            int previous = estimate;
            estimate = (previous + squared / previous) / 2;
            // The estimate stops decreasing once it reaches the floor of the root, so previous is
            // that floor.
            if (estimate >= previous)
            {
               return previous;
            }
         }
         while (true);
      }
   }

   /**
    * Ignores its argument. nextInt() % 3 ranges from -2 to 2, and a 0 is drawn again, so the
    * result is -2, -1, 1 or 2.
    */
   public static int randomNonZero(int unused)
   {
      int value;
      for (value = 0; value == 0; value = randomGen.nextInt() % 3)
      {
         ;
      }

      return value;
   }

   /**
    * Takes both x values first, then both y values.
    */
   public static int manhattanDistance(int x1, int x2, int y1, int y2)
   {
      return Math.abs(x1 - x2) + Math.abs(y1 - y2);
   }

   /**
    * Afterwards every method that reads these fields throws NullPointerException until cinitclone
    * runs again. The static block does not rerun, and the fields declared after it are not reset
    * here.
    */
   public static void clears()
   {
      statusText = null;
      activeTarget = null;
      infoText = null;
      unitTemplates = null;
      skillList = null;
      itemList = null;
      levels = null;
      labelTable = null;
      random = null;
      shortNames = null;
      smallIcons = null;
      backgroundImage = null;
      panelImage = null;
      buttonImage = null;
      buttonPressedImage = null;
      scrollImage = null;
      pointerHintImage = null;
      logoImage = null;
      splashImage = null;
      fontImage = null;
      tileImages = null;
      mapImage = null;
      frameImage = null;
      coinImage = null;
      heartImage = null;
      bannerImage = null;
      arrowImages = null;
      extraImages = null;
      iconImages = null;
      cursorImage = null;
      gaugeImage = null;
      digitImages = null;
      hudImages = null;
      doorImage = null;
      gradientImage = null;
      buttonImages = null;
      keyImage = null;
      smallSprite = null;
      itemSprite = null;
      cursorSprite = null;
      pointerSprite = null;
      resourceImage = null;
      stripImage = null;
      wallImage = null;
      tileStripImage = null;
      toolImage = null;
      signImage = null;
      cursorOffsetY = 0;
      cellTable = null;
      bonusPercents = null;
      loadQueue = null;
      panels = null;
      hashCaches = null;
      bottomPanel = null;
      leftPanel = null;
      rightPanel = null;
      unitCache = null;
      monsterTypes = null;
      borderColors = null;
      dashLength = 0;
      animTick = 0;
      defaultText = null;
      randomGen = null;
      tileFlags = null;
      textTable = null;
      textBanks = null;
      shortBanks = null;
      menuLabels = null;
      rawData = null;
      dialogLabels = null;
      helpLabels = null;
   }

   /**
    * Runs once, on first use of the class, and calls configure before cinitclone. The fields
    * declared below get their initial values after this block, in textual order, so arrowImage,
    * titleText and hintText are still null while cinitclone runs.
    */
   static
   {
      Bootstrap.configure(149);
      cinitclone();
   }
    public static String confirmSuffix;
    public static String currency;
    public static int[] ItemTypeLabels;
    // hidden images (the item grid's tab arrows and panels): the blank placeholder
    public static Image arrowImage = PackedResources.blankImage();
    public static byte[] codeMap;
    public static String[] columnNames;
    public static byte[] iconMap;
    public static int[] speedNames;
    public static String suffix;
    // texts of the ground items (ItemSprite) and the item grid's labels: hidden texts, empty
    public static String titleText = "", hintText = "";
    /**
     * Forwards with anchor 0, which Graphics treats as top-left. Here x is the tile index, y the
     * source offset, value the transform, and value2 and value3 the destination.
     */
    public static void drawTileRegion(Graphics g, int x, int y, int width, int height, int value, int value2, int value3) { drawTileRegion(g, x, y, width, height, value, value2, value3, 0); }
    /**
     * Any failure to create the image returns the blank image instead of throwing.
     */
    public static Image imageOrBlank(String text) { try { return Image.createImage(text); } catch (Exception e) { return PackedResources.blankImage(); } }
    /**
     * Forwards to loadLevelImages, so it does nothing once panelImage is set.
     */
    public static void selectMap(int value) { loadLevelImages(value); }
}
