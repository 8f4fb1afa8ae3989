package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public abstract class DisplayHelper extends BaseScreen {
   public int spareByte;
   public static void openSettings(DisplayHelper arg0) {
   }
   public static void toggleOption(DisplayHelper arg0) {
   }
}
