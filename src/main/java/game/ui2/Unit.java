/*
 * Unit is a map sprite drawn from a base image and an optional overlay, both picked by its type
 * through shared static tables. The static block builds those tables once when the class loads.
 * The constructor, describe and paint all index these tables, so clears() must come only after
 * their last use. updateBubble advances the overlay animation each call, and paint reads it to bob
 * the overlay.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Unit extends Widget2
{

	public int type2;
	public int serial;
	/**
	 * Index 1 is the base image and is drawn first; index 0 is the optional overlay.
	 */
	private Image[] images;
	public String customName;
	public byte cursorPos = 0;
	
	private static String[] names;
	/**
	 * Maps a unit type (0 to 31) to the index used in image names and in offsetX and offsetY; each
	 * value stays below 18.
	 */
	private static byte[] typeIds;
	
	/**
	 * While the cursor is near, this steps 0, -1, -2 and then resets to 0.
	 */
	private int idleCounter = 0;
	/**
	 * Cycles from 0 to 9, and divided by 5 it shifts the overlay down one pixel for half of each
	 * cycle.
	 */
	private int animFrame = 0; 

	private static byte[] offsetX;
	private static byte[] offsetY;
	
	/**
	 * Runs once on class load, so the tables exist before any Unit is built or painted.
	 */
	static
	{
		Loader.load(111);
		initTables();
	}
	
	public static void initTables()
	{
		names = new String[] {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")
		};

		// Several types share an index, so they also share images and offsets.
		typeIds = new byte[32];
		typeIds[1] = (byte) 1;
		typeIds[2] = (byte) 2;
		typeIds[3] = (byte) 3;
		typeIds[4] = (byte) 4;
		typeIds[5] = (byte) 5;
		typeIds[6] = (byte) 6;
		typeIds[7] = (byte) 7;
		typeIds[8] = (byte) 8;
		typeIds[9] = (byte) 9;
		typeIds[10] = (byte) 10;
		typeIds[11] = (byte) 11;
		typeIds[12] = (byte) 11;
		typeIds[13] = (byte) 11;
		typeIds[14] = (byte) 11;
		typeIds[15] = (byte) 11;
		typeIds[16] = (byte) 12;
		typeIds[17] = (byte) 12;
		typeIds[18] = (byte) 12;
		typeIds[19] = (byte) 12;
		typeIds[20] = (byte) 12;
		typeIds[21] = (byte) 14;
		typeIds[22] = (byte) 13;
		typeIds[23] = (byte) 15;
		typeIds[24] = (byte) 16;
		typeIds[25] = (byte) 17;
		typeIds[26] = (byte) 1;
		typeIds[27] = (byte) 3;
		typeIds[28] = (byte) 2;
		typeIds[29] = (byte) 6;
		typeIds[30] = (byte) 9;
		typeIds[31] = (byte) 13;

		// Entries left unset stay 0 and mean no offset.
		offsetX = new byte[18];
		offsetX[2] = 2;
		offsetX[4] = 1;
		offsetX[7] = 2;

		offsetY = new byte[18];
		offsetY[0] = -7;
		offsetY[1] = -4;
		offsetY[2] = -5;
		offsetY[3] = -5;
		offsetY[4] = -5;
		offsetY[5] = -9;
		offsetY[6] = -9;
		offsetY[7] = -10;
		offsetY[8] = -7;
		offsetY[10] = -11;
		offsetY[11] = -10;
		offsetY[12] = -9;
		offsetY[13] = -10;
		offsetY[15] = -5;
		offsetY[16] = -9;
		offsetY[17] = -5;
	}
	
	public Unit () { }
	
	public Unit (int mapX, int mapY, int id, PackedResources res)
	{
		super.type = 2;

		// Tile coordinates times 16 plus 8 give the tile centre, so mapX 3 gives scrollX 56.
		scrollX = (short) ((mapX << 4) + 8);
		scrollY = (short) ((mapY << 4) + 8);
		viewHeight = 30;
		contentWidth = 40;
		type2 = id;
		images = new Image[2];
		// Both image names use the same type index, so types sharing an index get the same images.
		images[0] = res.getImage (new StringBuffer(Strings.decode("")).append(typeIds[id]).append(Strings.decode("")).append(Strings.decode("")).toString());
		images[1] = res.getImage(new StringBuffer(Strings.decode("")).append(typeIds[id]).append(Strings.decode("")).append(Strings.decode("")).toString());
		// Only type 4 gets a serial, which is the shared MapLoader counter after it is
		// incremented.
		if (id == 4)
		{
			MapLoader.unitCount ++;
			serial = MapLoader.unitCount;
		}
	}
	
	public final String describe ()
	{
		// A custom name overrides the table entry for the type.
		if (customName != null)
			return customName;
		return names[type2];
	}
	
	public void paint (Graphics g)
	{
		// Bottom-centre anchoring puts scrollX and scrollY at the sprite's feet.
		g.drawImage (images[1], scrollX, scrollY,
				(Graphics.BOTTOM|Graphics.HCENTER));
		if (images[0] != null)
			g.drawImage (images[0], scrollX + offsetX[typeIds[type2]], scrollY + offsetY[typeIds[type2]] + animFrame / 5,
					(Graphics.BOTTOM|Graphics.HCENTER));

		Image icon;
		// The icon is skipped when getIconFor returns the shared button image; otherwise it is
		// drawn 5 pixels above the unit's height.
		if (!(icon = BattleScreen.getIconFor(type2)).equals(GameAssets.buttonImage))
			g.drawImage (icon, scrollX, scrollY - (viewHeight + 5),
					(Graphics.BOTTOM|Graphics.HCENTER));
	}
	
	public void paintAt (Graphics g, int x, int y)
	{
		// Clips to a 20 by 22 box centred on x, and this clip stays in force after return.
		g.setClip(x-10,32-viewHeight,20,22);
		// Prefers the overlay image and falls back to the base.
		if (images[0] != null)
			g.drawImage (images[0], x, 32-viewHeight,
					(Graphics.TOP|Graphics.HCENTER));
		else if (images[1] != null)
			g.drawImage (images[1], x, 32-viewHeight,
					(Graphics.TOP|Graphics.HCENTER));	
	}
	
	public void layout (short x, short y)
	{
		scrollX = x;
		scrollY = y;
	}

	public void updateBubble ()
	{ 
		super.updateBubble();
		// The bubble is kept only while this unit is the play screen's target.
		if (bubble != null)
		{
			if (this != GameCanvas.playScreen.target)
				bubble = null;
		}
		// Only units with an overlay animate.
		if (images[0] != null)
		{
			animFrame++;
			if (animFrame > 9)
				animFrame = 0;	
		}

		// cursor within one tile of this unit
		if (GameCanvas.playScreen.cursorSprite != null)
		{
			// Integer division by 16 turns pixels into tiles; both axes within 1 means the cursor
			// is in the surrounding 3 by 3 tiles.
			if (MathUtil.abs(scrollX/16 - GameCanvas.playScreen.cursorSprite.posX/16) <= 1)
				if ((MathUtil.abs(scrollY/16 - GameCanvas.playScreen.cursorSprite.posY/16) <= 1))
				{
					if (idleCounter > -2)
					{
						idleCounter-- ;
						return;
					}
	
					idleCounter = 0;
				}
		}
	
	}
	
	public boolean isSelectable ()
	{
		return true;
	}
	
	public int getCursorPos ()
	{
		return cursorPos;
	}
	
	public final int getDefaultId ()
	{
		return type2;
	}    
	
	/**
	 * Releases the static tables, which come back only if initTables is called again.
	 */
	public static void clears ()
	{
		names = null;
		typeIds = null;
		offsetX = null;
		offsetY = null;
	}
	public int contentWidth;
	public short posX;
	public short posY;
	/**
	 * Pixel anchor used by paint and the proximity check, set by the constructor and by layout.
	 */
	public short scrollX;
	public short scrollY;
	public int viewHeight;
}
