/*
 * Holds three public byte arrays and has no behaviour of its own.
 */
package game.ui2;

public final class ImageBuffers {
   public byte[] primary;
   public byte[] secondary;
   public byte[] tertiary;
}
