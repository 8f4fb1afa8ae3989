package game.ui2;

public final class DrawAction implements Action {
   private GridMapScreen screen;

   DrawAction(GridMapScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if(!GridMapScreen.current.name.equals("")) {
         GridMapScreen.showAt(this.screen, Unit2.joinWithPrefix(GridMapScreen.current.name, Strings.key("")), 80, 120);
      }

   }
}
