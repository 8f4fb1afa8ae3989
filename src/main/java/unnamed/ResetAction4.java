package unnamed;

public final class ResetAction4 implements Command2 {
   private ItemMenu menu;

   ResetAction4(ItemMenu menu) {
      this.menu = menu;
   }

   public final void execute() {
      if(menu.dropActive) {
         menu.dropActive = false;
         ((SoftKeyScreen)menu).rightItem = menu.dropButton;
         menu.equipNavigator.reset();
         menu.detailLines = new String[]{""};
         if(menu.panelWidth) {
            ((SoftKeyScreen)menu).leftItem = menu.cancelButton;
         } else {
            ((SoftKeyScreen)menu).leftItem = menu.actionButton;
         }
      } else {
         menu.updateButtons();
         menu.parentScreen.show();
      }

   }
}
