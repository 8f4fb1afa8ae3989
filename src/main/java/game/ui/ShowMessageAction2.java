/*
 * Command that opens a MainCanvas choice prompt carrying a RemoveItemCommand for the stored item
 * id, passing this action to that command.
 */
package game.ui;

public final class ShowMessageAction2 implements Command2 {
      
      final MenuScreen4 owner;
      private final int itemId;
      
      ShowMessageAction2(MenuScreen4 parent, int itemId) {
            owner = parent;
            this.itemId = itemId;
      }
      
      public final void execute() {
            MainCanvas.showChoice(Strings.get(""), new RemoveItemCommand(this, itemId));
      }
}
