package unnamed;

// A log line (label and text), as LowerKeyEntry, under the name GameWorld.addLogEntry(ChatMessage) takes
public class ChatMessage {
   public String label;
   public String lowerKey;
   public ChatMessage(String label, String text) {
      this.label = label;
      this.lowerKey = text;
   }
}
