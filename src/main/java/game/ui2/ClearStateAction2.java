/*
 * Switches an item menu between two states. When the menu is dirty, it clears the flag, restores
 * the extra item to the center, and resets the item list and text lines. When it is not dirty, it
 * rebuilds the menu and then runs its refresh action.
 */
package game.ui2;

public final class ClearStateAction2 implements Action {
   private ItemMenu owner;


   ClearStateAction2(ItemMenu owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(this.owner.dirty) {
         this.owner.dirty = false;
         ((BaseScreen2)this.owner).centerItem = this.owner.extraItem;
         this.owner.itemList.reset();
         this.owner.lines = new String[]{""};
         // The left item becomes the dialog list or the banners, depending on showDialogs.
         if(this.owner.showDialogs) {
            ((BaseScreen2)this.owner).leftItem = this.owner.dialogList;
         } else {
            ((BaseScreen2)this.owner).leftItem = this.owner.banners;
         }
      } else {
         this.owner.rebuild();
         this.owner.refreshAction.execute();
      }

   }
}
