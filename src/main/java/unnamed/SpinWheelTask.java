package unnamed;

// The add-on's spin (MenuActionItem, MenuThread; its twin game.ui2 LaunchTask): while the add-on's message mode is on, it
// closes any box and sends the board's cell to the wheel, then shows the world again
public class SpinWheelTask implements Runnable {
   private final SpinWheelScene screen;

   public SpinWheelTask(SpinWheelScene screen) {
      this.screen = screen;
   }

   public void run() {
      while (GameOverlay.messageMode) {
         try {
            for (int i = 0; i < 3; ++i) {
               GameCanvas.overlay = null;
               PacketSender.getInstance().sendByteCommand87(BoardScreen.cursor);
               Thread.sleep(35L);
            }
         } catch (Exception e) {
         }
      }
      try {
         Thread.sleep(350L);
         GameCanvas.overlay = null;
         GameCanvas.currentScreen = GameCanvas.gameScreen;
      } catch (Exception e) {
      }
   }
}
