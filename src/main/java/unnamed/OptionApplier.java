package unnamed;

public final class OptionApplier implements Action {

   private TabMenuScreen owner;


   OptionApplier(TabMenuScreen screen) {
      this.owner = screen;
   }

   public final void execute() {
      int selected = Game.menu.selected;
      TabMenuScreen.setOptionIndex(this.owner, selected);
   }
}
