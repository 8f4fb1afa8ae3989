/*
 * Command that forwards execution to its menu's submitSynthesis.
 */
package game.ui;

public final class RefreshAction2 implements Command2 {
   private GridScreen menu;

   RefreshAction2(GridScreen menu) {
      this.menu = menu;
   }

   public final void execute() {
      this.menu.submitSynthesis();
   }
}
