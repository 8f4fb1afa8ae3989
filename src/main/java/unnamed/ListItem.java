package unnamed;

public class ListItem {
   public int author;
   public int details;
   public short groupId;
   public short id;
   public int kind;
   public int state;
   public int timestamp;
   public String title;
}
