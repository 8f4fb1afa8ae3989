/*
 * Mutable record describing one item for display; MessageBox.showItem reads its name, description,
 * stats, extra text and icon fields.
 */
package game.ui2;
import java.util.Vector;

public final class ItemInfo {
    public short id;
    public String name;
    public String attack;
    public String rank;
    public String description;
    public String extraText;
    public byte defense;
    public short count;
    public long cost;
    public long range;
    public boolean hasExtraText;
    public long power;
    public byte iconIndex;

    public ItemInfo() {
        this.hasExtraText = false;
        // -1 means no sign icon; MessageBox draws one only for values above -1.
        this.iconIndex = -1;
    }
    public byte category;
    public int iconId;
    public short itemId;
    public int kindCode;
    public Vector label;
    public short slotIndex;
    public int[] slots;
    public int spriteId;
}
