/*
 * Mutable item record with public fields; both constructors rely only on field initializers, so
 * title and text start as empty strings and flag starts at 0.
 */
package unnamed;

public class Slot {

	public int	posX;
	public int	posY;
	public int	 count;
	
	public byte flag = 0;
	public String title = "";
	public String text = "";

	
	
	/**
	 * The menu argument is not used, so the result matches the no-argument constructor.
	 */
	public Slot(ItemMenuScreen menu) {
		
	}
	
   // the item kinds of the bag's three filtered lists (ItemList modes 0, 2, 3), as the twin game.ui GameConstants.colorA..C
   public static int CATEGORY_BASIC = 6;
   /**
    * These statics are not final, so a change made through any reference is seen everywhere.
    */
   public static int CATEGORY_OTHER = 8;
   public static int CATEGORY_SPECIAL = 7;
   public int actionCode;
   public short altId;
   public int amount;
   public int category;
   public int cellIndex;
   public String description;
   public String detail;
   public int enabledFlag;
   public short itemKey;
   public int kind;
   public String label;
   public int level;
   public int[] names;
   public String prefix;
   public short slotId;
   public int state;
   public String suffix;
   public int type;
   public int typeId;
   public int unitPrice;
   public short value;
   public int x;
   public int y;
   public Slot() {
   }
}
