/*
 * Plain holder of public mutable fields: text, level, flag, amount and three ints.
 */
package game.ui;

public final class RecordData2 {
   public String text;
   public short level;
   public byte flag;

    public byte amount;
    public int detail;
    public int slot;
    public int threshold;
}
