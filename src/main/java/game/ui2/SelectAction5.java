/*
 * Copies the menu's current recipe index into the tab menu screen it was built for.
 */
package game.ui2;

public final class SelectAction5 implements Action {
   private TabMenuScreen screen;

   SelectAction5(TabMenuScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      TabMenuScreen.setRecipeIndex(this.screen, GameCanvas.menu.recipeIndex);
   }
}
