/*
 * Mutable record for a positioned slot, with counters, ids, prices and a label. Defaults are
 * status 0, level 1, index -1 and minValue -1000; the other fields start at Java defaults.
 */
package game.ui2;

public final class Slot {
    public byte group;
    public byte status = 0;
    public byte level = 1;
    public short index = -1;
    public short count;
    public int x;
    public int y;
    public int minValue = -1000;
    
    public Slot(int posX, int posY) {
        this.x = posX;
        this.y = posY;
    }
    
    public Slot(int posX, int posY, int grp) {
        this.x = posX;
        this.y = posY;
        // The group is narrowed to a byte, so 300 is stored as 44 and 200 as -56.
        this.group = (byte)grp;
    }
    
    public Slot() {}
    public int age;
    public byte category;
    public int currency;
    public boolean enabled;
    public short itemId;
    public String label;
    public int quantity;
    public int slotIndex;
    public int unitPrice;
}
