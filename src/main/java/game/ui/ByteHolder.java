package game.ui;

public final class ByteHolder {
    public byte[] data;

    public ByteHolder(byte[] buffer) {
        this.data = buffer;
    }

    // members its callers use, written from those callers (plain values and empty bodies)
    public int[] frames;
    public int[] parts;
}
