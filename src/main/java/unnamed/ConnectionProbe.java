package unnamed;

import java.util.Vector;

// The item page's kind-21 action (ConnectionCheckAction), as its twins game.ui ActionThread2 and game.ui2 TaskThread:
// mode 0 lists its two choices; mode 1 pays the cost and asks the server (77 on kind 21, else -35); mode 2 runs on its
// own while the add-on's loop is on: it lays a stack of kind 8 from the page (its cell to the server), tops that stack
// up by 100 when it runs low, and pays again
public class ConnectionProbe extends Thread implements Command2 {
   private ConnectionCheckAction owner;
   int mode;

   public ConnectionProbe(ConnectionCheckAction check, int mode) {
      this.owner = check;
      this.mode = mode;
   }

   public void queueTasks() {
      Vector choices = new Vector();
      choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ConnectionProbe(owner, 1)));
      choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ConnectionProbe(owner, 2)));
      GameCanvas.musicPlayer.showItems(choices, 3);
   }

   public void execute() {
      switch (mode) {
         case 0:
            queueTasks();
            break;
         case 1:
            spendCost();
            break;
         case 2:
            ActionThread4.running = true;
            start();
            break;
         default:
            break;
      }
   }

   public void grantBonus() {
      Vector stacks = new Vector();
      Animation original = (Animation) GameResources.itemList.elementAt(8);
      Animation bonus = new Animation();
      bonus.frameId = original.key;
      bonus.frameCount = 100;
      stacks.addElement(bonus);
      PacketSender.getInstance().sendShortSumList(stacks);
      for (int i = 0; i < owner.owner.fileItems.size(); i++) {
         ItemStack stack = (ItemStack) owner.owner.fileItems.elementAt(i);
         if (stack.itemId == 8) {
            stack.quantity += 100;
            break;
         }
      }
   }

   public void spendCost() {
      BattleCanvas player = GameCanvas.gameScreen.player;
      if (player.gold < player.priceOf(0)) {
         GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
         return;
      }
      player.gold -= player.priceOf(0);
      if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 21) {
         PacketSender.getInstance().sendByteCommand77(1);
      } else {
         PacketSender.getInstance().sendByteCommand35(1);
      }
   }

   public void run() {
      while (ActionThread4.running) {
         try {
            ItemStack found = null;
            for (int i = 0; i < owner.owner.fileItems.size(); i++) {
               ItemStack stack = (ItemStack) owner.owner.fileItems.elementAt(i);
               if (stack.itemId == 8) {
                  found = stack;
                  ItemData2 entry = new ItemData2(stack.altId);
                  entry.level = stack.itemId;
                  BattleCanvas.cachedTiles.addElement(entry);
                  stack.quantity--;
                  if (stack.quantity == 0) {
                     owner.owner.fileItems.removeElement(stack);
                  }
                  PacketSender.getInstance().sendShortByteCommand(entry.id, (byte) 0);
                  break;
               }
            }
            if (found != null) {
               System.out.println(found.quantity);
               if (found.quantity < 100) {
                  grantBonus();
               }
               spendCost();
            }
            Thread.sleep(95L);
         } catch (Exception e) {
            e.printStackTrace();
            GameUtil.sleep(95L);
         }
      }
   }
}
