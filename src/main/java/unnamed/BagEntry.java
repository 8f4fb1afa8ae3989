package unnamed;

// an item put on a cell of the crafting page (page 26, TransferItemAction): the page's readers take it as an
// ItemData2, its level the item id, its itemKey the stack's uid that the page's craft sends (-36)
public final class BagEntry extends ItemData2 {

    public BagEntry(short ident) {
        count = 0;
        itemKey = ident;
    }

    public BagEntry() {
        count = 0;
    }

    public int count;
}
