/*
 * Fills the shared menu for a chat view. A removal entry comes first, but only when the view's tab
 * index is not 0, and a DelegateTask entry always follows.
 */
package unnamed;

import java.util.Vector;

public final class MenuOpenAction2 implements Command2 {
   final ChatView owner;

   MenuOpenAction2(ChatView owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector items = new Vector();
      if (ChatView.getTabIndex(this.owner) != 0) {
         items.addElement(new MenuItem(Messages.text(""), new RemoveSlotAction3(this)));
      }

      items.addElement(new MenuItem(Messages.text(""), new DelegateTask(this)));
      GameCanvas.menu.setItems(items, 0);
   }
}
