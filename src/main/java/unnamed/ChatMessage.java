package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ChatMessage {
   public String label;
   public String lowerKey;
   public ChatMessage(String arg0, String arg1) {
   }
}
