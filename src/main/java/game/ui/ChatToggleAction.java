/*
 * Shows the battle screen, sends a chat-toggle packet and a message picked from the old state,
 * flips Actor.chatEnabled, then refreshes the chat screen's items.
 */
package game.ui;

public final class ChatToggleAction implements Command2 {
   private MainMenuScreen chatScreen;

   ChatToggleAction(MainMenuScreen chatScreen) {
      this.chatScreen = chatScreen;
   }

   public final void execute() {
      MainCanvas.battleScreen.show();
      PacketSender.getInstance().sendChatToggle();
      MainCanvas.showTextIfAllowed(Actor.chatEnabled ? Labels.get("") : Labels.get(""));
      Actor.chatEnabled = !Actor.chatEnabled;
      this.chatScreen.refreshItems();
   }
}
