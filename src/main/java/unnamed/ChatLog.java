package unnamed;

// The chat view under the name GameWorld.showMessage uses for it
public class ChatLog {
   public static ChatView getInstance() {
      return ChatView.getInstance();
   }
}
