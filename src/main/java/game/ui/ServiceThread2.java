/*
 * A Thread subclass whose execute asks the battle screen to use item 19 on the calling thread.
 */
package game.ui;

public class ServiceThread2 extends Thread implements Command2 {
   @Override
   public final void execute() {
      MainCanvas.battleScreen.useItem(19);
   }
}
