/*
 * Holds one inventory entry and searches the shared BattleCanvas.inventory list for entries by id
 * or alternate id.
 */
package unnamed;

public final class ItemStack {

    public ItemStack() {
	itemId = 0;
	quantity = 0;
	flags = 0;
	altId = 0;
	used = false;
    }

    public ItemStack(int itemid) {
	itemId = 0;
	quantity = 0;
	flags = 0;
	altId = 0;
	used = false;
	// Only the low 8 bits survive, sign-extended through byte, so 200 becomes -56.
	itemId = (short) (byte) itemid;
    }

    /**
     * Linear scan that returns the first matching entry, or null when none matches.
     */
    public static ItemStack findById(short itemId) {
	for(int i = 0; i < BattleCanvas.inventory.size(); i++) {
	    ItemStack itemStack = (ItemStack) BattleCanvas.inventory.elementAt(i);
	    if(itemStack.itemId == itemId) return itemStack;
	}

	return null;
    }

    public static ItemStack findByAltId(short altId) {
	for(int i = 0; i < BattleCanvas.inventory.size(); i++) {
	    ItemStack itemStack = (ItemStack) BattleCanvas.inventory.elementAt(i);
	    if(itemStack.altId == altId) return itemStack;
	}

	return null;
    }

    /**
     * Copies the id, quantity, flags and alternate id but not used; returns target so the call can
     * be chained.
     */
    public static ItemStack copyInto(ItemStack source, ItemStack target) {
	target.itemId = source.itemId;
	target.quantity = source.quantity;
	target.flags = source.flags;
	target.altId = source.altId;
	return target;
    }

    public short itemId;

    public int quantity;

    /**
     * Only read or written by the constructors and copyInto.
     */
    private int flags;

    public short altId;

    public boolean used;
   public int amount;
   public int c;
   public int count;
   public boolean equipped;
   public short id;
   public short itemKey;
   public boolean marked;
   public int slotPos;
   public int stackCount;
   public int stock;
   public boolean stored;
   public int tier;
   public int timeLeft;
}
