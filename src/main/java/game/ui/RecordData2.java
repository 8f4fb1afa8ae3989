package game.ui;

public final class RecordData2 {
   public String text;
   public short level;
   public byte flag;
}
