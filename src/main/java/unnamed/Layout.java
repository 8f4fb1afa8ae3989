package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Layout implements Command2 {
   public static String text;
   public Layout(int arg0) {
   }
   public void execute() {
   }
}
