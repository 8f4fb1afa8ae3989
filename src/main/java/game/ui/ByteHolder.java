/*
 * Public mutable holder: the constructor sets data; frames and parts start null.
 */
package game.ui;

public final class ByteHolder {
    public byte[] data;

    public ByteHolder(byte[] buffer) {
        this.data = buffer;
    }

    public int[] frames;
    public int[] parts;
}
