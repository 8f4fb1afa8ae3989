/*
 * Menu action for an auto-repeat feature that dispatches on its action id. Id 0 rebuilds the menu,
 * ids 1 and 4 start a background loop, ids 5 and 7 parse a number typed into the shop text field,
 * and ids 6 and 8 open those input prompts. The loop sends the chosen option's action while the
 * HUD flag is set and the player's gamma is above targetGamma, pausing sleepMillis between rounds.
 * Both limits are static and shared by every instance.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class SyncTask extends Thread implements Action {

  private ItemMenu2 owner;
   private int actionId;

   SyncTask(ItemMenu2 owner, int action) {
      this.owner = owner;
      this.actionId = action;
   }

   @Override
   public final void execute() {
      switch(this.actionId) {
      case 0:
        this.buildMenu();
        break;
      case 1:
      case 4:
        // This flag is the loop's run condition, so it is set before the thread starts.
        HudRenderer.messagesShown = true;
        HudRenderer.statusLine3 = Strings.get("");
        HudRenderer.statusLine1 = Strings.get("");
        HudRenderer.statusLine2 = Strings.get("");
        HudRenderer.statusLine4 = Strings.get("");
        this.start();
        break;
      case 5:
        int value;
        try {
          value = Integer.parseInt(GameCanvas.shop.textField.getText());
          // Accepts 0 to 2100000000. For example, "5000" becomes the threshold, while "-1" shows
          // an error and leaves the old value.
          if(value > 2100000000 || value < 0) {
            GameCanvas.showDialogSafe(Strings.get(""));
            return;
          }

          targetGamma = value;
          GameCanvas.overlay = null;
        } catch (Exception e) {
          GameCanvas.showDialogSafe(Strings.get(""));
          return;
        }

        this.buildMenu();
        break;
      case 6:
        this.promptStopAt();
         break;
      case 7:
        try {
           value = Integer.parseInt(GameCanvas.shop.textField.getText());
           // The pause must lie between 10 and 5000. For example, 100 passes and 5 is rejected.
           if(value > 5000 || value < 10) {
              GameCanvas.showDialogSafe(Strings.get(""));
              return;
           }

           sleepMillis = value;
           GameCanvas.overlay = null;
        } catch (Exception e) {
           GameCanvas.showDialogSafe(Strings.get(""));
           return;
        }

        this.buildMenu();
        break;
      case 8:
        this.promptSleepMillis();
      }

   }

   public void promptStopAt() {
      // Confirming the input runs a new SyncTask with id 5, which stores the threshold.
      GameCanvas.shop.showInput(LabelText.decode(""), new SyncTask(this.owner, 5), 1, 10, true);
      GameCanvas.overlay = GameCanvas.shop;
   }

   public void promptSleepMillis() {
      GameCanvas.shop.showInput(Strings.get(""), new SyncTask(this.owner, 7), 1, 10, true);
      GameCanvas.overlay = GameCanvas.shop;
   }

   // Repeats the selected action until the player's value drops to the threshold or the run is stopped.
   @Override
   public final void run() {
      // With the default threshold of 5000, a gamma of 5000 stops the loop before its first pass.
      while(HudRenderer.messagesShown && GameCanvas.playScreen.player.gamma > targetGamma) {
         // An exception is swallowed and also skips the sleep, so the next pass follows at once.
         try {
            DialogOption task = (DialogOption)this.owner.items.elementAt(this.actionId);
            if(task.type == 0) {
               // The action id also indexes the owner's items. For a type-0 option, the resource
               // count at index 8 (for id 4) or 13 (otherwise) is checked first; below 1, key
               // presses are sent instead.
               if(GameCanvas.playScreen.player.resourceCounts[this.actionId == 4?8:13] < 1) {
                  this.pressKeyRepeatedly();
               } else {
                  PacketSender.getInstance().sendReverseBytes(this.actionId, 2);
               }
            } else if(task.type == 2 || task.type == 3) {
               PacketSender.getInstance().sendReverseBytes(this.actionId, 3);
            }

            NetUtil.sleep(sleepMillis);
          } catch (Exception e) {
          }
       }

       GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
       HudRenderer.resetStatus();
   }

   private void pressKeyRepeatedly() {
      // Key 109 is the default and 108 is used for id 1. The key is sent five times.
      int keyCode = 109;
      if(this.actionId == 1) {
         keyCode = 108;
      }

      for(int count = 0; count < 5; ++count) {
         PacketSender.getInstance().sendByteFlush(keyCode);
         NetUtil.sleep(50L);
      }

   }

   /**
    * Does nothing when the owner has no items. Otherwise it adds cancel for type 0 or up for types
    * 2 and 3. When flag 20 is set, it adds both loops and both prompts, whose labels show the
    * current limits.
    */
   public final void buildMenu() {
      Vector menuItems = new Vector();
      if (this.owner.items.size() > 0) {
         DialogOption selectedItem = (DialogOption) this.owner.items.elementAt(ItemMenu2.getSelectedIndex(this.owner));
         if (selectedItem.type == 0) {
            menuItems.addElement(this.owner.cancelCommand);
         } else if (selectedItem.type == 2 || selectedItem.type == 3) {
            menuItems.addElement(this.owner.upCommand);
         }

         if (NetworkConfig.flags[20]) {
            menuItems.addElement(new MenuItem(LabelText.decode(""), new SyncTask(this.owner, 4)));
            menuItems.addElement(new MenuItem(LabelText.decode(""), new SyncTask(this.owner, 1)));
            menuItems.addElement(new MenuItem(LabelText.decode("") + GameCanvas.formatNumber(targetGamma), new SyncTask(this.owner, 6)));
            menuItems.addElement(new MenuItem(LabelText.decode("") + GameCanvas.formatNumber(sleepMillis) + LabelText.decode(""), new SyncTask(this.owner, 8)));
         }

         GameCanvas.board.setItems(menuItems, 0);
      }
   }

   /**
    * Static init sets 5000 and 100, and clears() sets both to zero.
    */
   private static int targetGamma;
   private static int sleepMillis;

    static {
        Bootstrap.init(84);
        SyncTask.cinitclone();
    }

    public static void cinitclone() {
        SyncTask.targetGamma = 5000;
        SyncTask.sleepMillis = 100;
    }

    public static void clears() {
        SyncTask.targetGamma = 0;
        SyncTask.sleepMillis = 0;
    }

}
