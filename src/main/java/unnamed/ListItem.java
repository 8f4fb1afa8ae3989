package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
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
