package game.ui;

/**
 * Plain mutable record for an item at posX, posY; slot starts at -1, sortKey at -1000 and rank at
 * 1 until assigned, and the constructors set only position and optionally quantity.
 */
public final class ItemData {

    public short slot = -1;
    public int posX;
    public int posY;
    public byte state = 0;
    public short entityId;
    public byte quantity;
    public int sortKey = -1000;
    public byte rank = 1;

    public ItemData(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public ItemData(int posX, int posY, int quantity) {
        this.posX = posX;
        this.posY = posY;
        // The cast keeps only the low byte, so 200 becomes -56.
        this.quantity = (byte) quantity;
    }

    public ItemData() {
    }

    public int age;
    public int animFrame;
    public int life;
    public int link;
}
