package game.ui;

public final class ByteHolder {
    public byte[] data;

    public ByteHolder(byte[] buffer) {
        this.data = buffer;
    }
}
