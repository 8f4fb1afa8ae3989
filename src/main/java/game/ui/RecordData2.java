package game.ui;

public final class RecordData2 {
   public String text;
   public short level;
   public byte flag;

    // members its callers use, written from those callers (plain values and empty bodies)
    public byte amount;
    public int detail;
    public int slot;
    public int threshold;
}
