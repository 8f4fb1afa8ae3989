package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class LevelInfo {
   public int count;
   public short kind;
   public int level;
   public String[] options;
   public String text;
   public String title;
   public LevelInfo(ListMenu arg0) {
   }
}
