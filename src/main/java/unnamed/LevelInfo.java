package unnamed;

public class LevelInfo {
   public int count;
   public short kind;
   public int level;
   public String[] options;
   public String text;
   public String title;
   // a row of the list (ListMenu), blank until its message's fields are read in, as game.ui2's RecordData
   public LevelInfo(ListMenu listMenu) {
      title = "";
      options = new String[] { "" };
      text = "";
   }
}
