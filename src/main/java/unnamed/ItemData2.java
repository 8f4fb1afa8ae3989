package unnamed;

public class ItemData2 {
   public short altId;
   public short id;
   public short entryId;
   public short imageId;
   public int itemKey;
   public short level;
   public int quantity;
   public byte slotIndex;
   public ItemData2(short id) {
      this.altId = this.id = id;
   }
   public ItemData2() {
   }
}
