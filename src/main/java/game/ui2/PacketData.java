/*
 * Holds a packet's raw bytes; the constructor stores the given array as is, without copying it.
 */
package game.ui2;

public final class PacketData {
   public byte[] data;

   public PacketData(byte[] data) {
      this.data = data;
   }
}
