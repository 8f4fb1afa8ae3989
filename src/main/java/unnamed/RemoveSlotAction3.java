package unnamed;

// The chat view's menu on a private tab: closes that tab; the tab before it is shown
public class RemoveSlotAction3 implements Command2 {
   private ChatView owner;

   public RemoveSlotAction3(MenuOpenAction2 menu) {
      this.owner = menu.owner;
   }

   public void execute() {
      int index = ChatView.getTabIndex(this.owner);
      ChatView.getTabs(this.owner).removeElementAt(index);
      ChatView.setTabIndex(this.owner, index - 1);
      ChatView.reloadTab(this.owner);
      this.owner.layoutTabs();
   }
}
