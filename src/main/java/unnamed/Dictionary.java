package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Dictionary {
   public static byte[] readRecord(String arg0) {
      return null;
   }
   public static void saveSettings() {
   }
}
