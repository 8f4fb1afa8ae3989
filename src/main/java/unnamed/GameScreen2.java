package unnamed;

import java.util.Vector;

// The add-on list's right soft key (ItemList.buildButton; game.ui's ShowMenuAction4), built as ItemMenu's ShowShopMenuAction. Its rows are
// the two actions that take it: put the highlighted item in the focused slot (ItemUseAction2) and go on with the list (ScreenStateAction)
public class GameScreen2 implements Command2 {
   public ItemList state;
   public GameScreen2(ItemList list) {
      this.state = list;
   }
   public void execute() {
      Vector rows = new Vector();
      rows.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ItemUseAction2(this)));
      rows.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ScreenStateAction(this)));
      GameCanvas.menu.setOptions(rows, 3);
      GameCanvas.overlay = null;
   }
}
