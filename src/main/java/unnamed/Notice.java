package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Notice {
   public short index;
   public String text;
   public Notice(short arg0, String arg1, int arg2, byte arg3) {
   }
   public Notice(short arg0, String arg1, byte arg2, byte arg3) {
   }
}
