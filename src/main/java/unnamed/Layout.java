package unnamed;

public class Layout implements Command2 {
   public static String text;
   public Layout(int value) {
   }
   public void execute() {
   }
}
