package unnamed;

public final class BagEntry {

    public BagEntry(short ident) {
        count = 0;
        itemId = ident;
    }

    public BagEntry() {
        count = 0;
    }

    public short itemId;
    public int count;
    public short level;
}
