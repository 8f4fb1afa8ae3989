package unnamed;

import java.util.Vector;

// Tab 1's menu of the server's option tabs (TabMenuScreen.updateBottomButton), as its
// twin in game.ui2 builds it: on another player's entry its details (ShowInfoAction2) and, when usable, its number box
// (ShowAlertAction); back to the tab's top (ResumeAction8) while on it, the first sub-tab (ConfirmTask), leaving the list
// (ToggleAction2), and the tab's next and previous page (StatIncrementTask, ReleaseCountCommand)
public class ActionMenuBuilder implements Command2 {
   // the tab screen it was built for, which its actions read back as owner
   public TabMenuScreen owner;
   public ActionMenuBuilder(TabMenuScreen owner) {
      this.owner = owner;
   }
   public void execute() {
      this.owner.tabFocused = false;
      Vector items = new Vector();
      Vector entries = (Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.owner));
      if (entries.size() > 0 && this.owner.selectedItem > -1 && this.owner.selectedItem < entries.size()) {
         Unit entry = (Unit)entries.elementAt(this.owner.selectedItem);
         if (!entry.ownerName.equals(GameCanvas.gameScreen.player.playerName)) {
            items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ShowInfoAction2(this, entry)));
            if (this.owner.canUseSelectedItem()) {
               items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ShowAlertAction(this, entry)));
            }
         }
      }
      if (TabMenuScreen.isTopLevel(this.owner)) {
         items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ResumeAction8(this)));
      }
      if (TabMenuScreen.getSubTab(this.owner) != 0) {
         items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ConfirmTask(this)));
      }
      if (entries.size() > 0) {
         items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ToggleAction2(this)));
      }
      int tab = TabMenuScreen.getTabIndex(this.owner);
      if (TabMenuScreen.tabWidths[tab] > 0) {
         if (TabMenuScreen.tabHeights[tab] < TabMenuScreen.tabWidths[tab] - 1) {
            items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new StatIncrementTask(this)));
         }
         if (TabMenuScreen.tabHeights[tab] > 0) {
            items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ReleaseCountCommand(this)));
         }
      }
      GameCanvas.menu.showList(items, 0);
   }
}
