/*
 * Opens a popup on the grid screen labelled with the selected actor's name plus a prefix, but only
 * when that name is non-empty.
 */
package game.ui2;

public final class DrawAction implements Action {
   private GridMapScreen screen;

   DrawAction(GridMapScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if(!GridMapScreen.selectedActor.name.equals("")) {
         GridMapScreen.openPopup(this.screen, Unit2.joinWithPrefix(GridMapScreen.selectedActor.name, Strings.key("")), 80, 120);
      }

   }
}
