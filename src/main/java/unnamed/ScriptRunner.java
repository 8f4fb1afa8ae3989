/*
 * Walks a filtered list of units and resends command 12 or 13 for each one until that unit's
 * combined modifier text contains the texts required by the chosen mode. execute does one of three
 * things: it builds the option menu, flips a flag, or marks GameOverlay active and starts this
 * runner on a thread. run loads the shared static items list and steps through it in runLoop,
 * which polls GameCanvas and GameOverlay fields to tell when a reply has been shown. When
 * TaskThread.enabled is set, checkResult, tryReopen and sendReset check and refill the needed
 * stock between attempts.
 */
package unnamed;

import java.util.Vector;

public class ScriptRunner extends Thread implements Command2 {
   /**
    * The shown code reads and writes only element 0 of these arrays: checkResult fills names[0]
    * and counts[0] from the first history item, and positions[0] feeds sendReset.
    */
   public String[] names = new String[2];

   public int[] counts = new int[2];

   public int[] positions = new int[2];

   /**
    * Position in items of the unit being worked on; runLoop advances it only after
    * hasMatchingOutput reports a match.
    */
   private int index = 0;

   /**
    * In execute, 0 builds the menu, 2 and 5 to 8 start the loop, 9 and 10 flip a flag, and
    * anything else shows a message. In runLoop, 2 sends command 12 and higher modes send command
    * 13.
    */
   private int mode;

   private static boolean dirty = false;

   /**
    * Shared by every instance; loadItems rebuilds it and getItem indexes it.
    */
   private static Vector items = null;

   private static boolean useAltMode = false;

   public static boolean showAllLevels = false;

   /**
    * Set when a selection reply contains a given text; the next checkResult consumes it and fails
    * once.
    */
   private static boolean retryRequested = false;

   /**
    * Thread handle returned by GameUtil.startOnce and passed back to it on the next start.
    */
   private static Thread loop;

   static {
      Loader.load(59);
      // Gives items an empty Vector so that loadItems can clear it on first use.
      cinitclone();
   }

   ScriptRunner(int mode) {
      this.mode = mode;
   }

   /**
    * Each entry carries a fresh ScriptRunner whose mode decides what execute does when the entry
    * is picked. The labels for modes 9 and 10 and the TaskThread entry append one of two texts
    * based on the current flag, so toggling a flag rebuilds the menu.
    */
   public void buildMenu() {
      Vector menuItems = new Vector();
      menuItems.addElement(new MenuItem(Messages.text(""), new ScriptRunner(5)));
      menuItems.addElement(new MenuItem(Messages.text(""), new ScriptRunner(6)));
      menuItems.addElement(new MenuItem(Messages.text(""), new ScriptRunner(7)));
      menuItems.addElement(new MenuItem(Messages.text(""), new ScriptRunner(8)));
      menuItems.addElement(new MenuItem(Messages.text(""), new ActionThread3(0)));
      menuItems.addElement(new MenuItem(Messages.text(""), new ScriptRunner(2)));
      menuItems.addElement(new MenuItem(Messages.text("") + (useAltMode? Messages.text("") : Messages.text("")), new ScriptRunner(9)));
      menuItems.addElement(new MenuItem(Messages.text("") + (showAllLevels? Messages.text("") : Messages.text("")), new ScriptRunner(10)));
      menuItems.addElement(new MenuItem(Messages.text("") + (TaskThread.enabled? Messages.text("") : Messages.text("")), new TaskThread(1998)));
      GameCanvas.menu.setItems(menuItems, 2);
   }

   @Override
   public final void execute() {
      switch(this.mode) {
      case 0:
         this.buildMenu();
         break;
      case 2:
      case 5:
      case 6:
      case 7:
      case 8:
         // While GameOverlay.active stays true, runLoop keeps going; clearing it stops the loop at
         // its next check.
         GameOverlay.statusText = CipherTableWorker.decryptString("");
         GameOverlay.active = true;
         loop = GameUtil.startOnce(loop, this);
         break;
      case 9:
         useAltMode = !useAltMode;
         this.buildMenu();
         break;
      case 10:
         showAllLevels = !showAllLevels;
         this.buildMenu();
         break;
      default:
         GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
      }

   }

   @Override
   public final void run() {
      // The list is reloaded before index is reset, so each run starts at the first unit of
      // current data.
      this.loadItems();
      this.index = 0;
      this.runLoop();
   }

   // Collects the units in state 1 whose level lies in 3..9, or all of them when every level is shown.
   private void loadItems() {
      // Clearing first keeps units from an earlier pass out of the new list.
      items.removeAllElements();
      (new ItemList()).open((byte)5, false);

      for(int i = 0; i < ItemList.leftPanelItems.size(); ++i) {
         Unit unit = (Unit)ItemList.leftPanelItems.elementAt(i);
         if (unit.state == 1) {
            ItemInfo info = GameResources.findLevel(unit.levelId);
            if (showAllLevels || info.level >= 3 && info.level <= 9) {
               items.addElement(unit);
            }
         }
      }

   }

   /**
    * Keeps retrying the unit at index until it matches, then moves on. Once index reaches
    * items.size() the session ends and the loop breaks. Any exception, including reading past the
    * end of an empty list, only sleeps 75 ms and tries again while the overlay stays active.
    */
   private void runLoop() {
      while(GameOverlay.active) {
         try {
            System.out.println(this.index);
            Unit unit = this.getItem(this.index);
            ItemInfo levelProc = GameResources.findLevel(unit.levelId);
            GameOverlay.line3Text = CipherTableWorker.decryptString("") + levelProc.label;
            if (!this.hasMatchingOutput()) {
               // These are reset before sending so that the wait below ends only when one of them
               // changes again.
               GameCanvas.menu.done = false;
               GameCanvas.overlay = null;
               GameOverlay.lastOutput = "";
               if (this.mode == 2) {
                  PacketSender.getInstance().sendIntShortCommand(12, unit.rowIndex);
               }

               if (this.mode > 2) {
                  PacketSender.getInstance().sendIntShortCommand(13, unit.rowIndex);
               }

               PacketSender.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

               // Polls every 75 ms until a menu completes, an overlay appears, or the session is
               // stopped.
               while(GameOverlay.active && !GameCanvas.menu.done && GameCanvas.overlay == null) {
                  sleepMillis(75L);
               }

               TaskThread.pause(75L);
               GameCanvas.menu.done = false;
               GameCanvas.overlay = null;
               // With stock checking on, a failed check triggers a refill and the same unit is
               // retried without sending a selection.
               if (TaskThread.enabled && !this.checkResult()) {
                  this.tryReopen();
                  continue;
               }

               this.sendSelection();

               while(GameOverlay.active && GameCanvas.overlay == null) {
                  sleepMillis(75L);
               }

               if (GameOverlay.lastOutput.contains(CipherTableWorker.decryptString(""))) {
                  retryRequested = true;
               }

               Thread.sleep(75L);
               // Index is not advanced here, so the next pass re-reads the unit and
               // hasMatchingOutput decides again.
               continue;
            }

            ++this.index;
            if (this.index < items.size()) {
               continue;
            }

            GameOverlay.endSession();
         } catch (Exception e) {
            sleepMillis(75L);
            continue;
         }

         break;
      }

      // The text picked by mode is appended to the final message; other modes leave it empty.
      String summary = "";
      if (this.mode == 2) {
         if (useAltMode) {
            CipherTableWorker.decryptString("");
         }

         summary = CipherTableWorker.decryptString("");
      }

      if (this.mode == 5) {
         summary = CipherTableWorker.decryptString("");
      }

      if (this.mode == 6) {
         summary = CipherTableWorker.decryptString("");
      }

      if (this.mode == 7) {
         summary = CipherTableWorker.decryptString("");
      }

      if (this.mode == 8) {
         summary = CipherTableWorker.decryptString("");
      }

      GameOverlay.endSession();
      GameCanvas.showMessageQuiet(CipherTableWorker.decryptString("") + summary);
   }

   /**
    * Reloads items so that the unit at index reflects current data. It then joins every modifier
    * into one string: the label, the value text and a suffix for toggles, all passed through
    * Unit.formatParts with the modifier kind. Mode 2 needs one text in alternate mode, or either
    * of two texts otherwise. Modes 5 to 8 each need both of their two texts, and any other mode
    * gives false.
    */
   private boolean hasMatchingOutput() {
      boolean result = false;
      this.loadItems();
      Unit unit = this.getItem(this.index);
      GameResources.findLevel(unit.levelId);
      String text = "";

      for(byte i = 0; i < unit.modifiers.size(); ++i) {
         Stat stat = (Stat)unit.modifiers.elementAt(i);
         String part = String.valueOf(stat.getLabel(unit.labelIndex)) + stat.getValueText() + (stat.isToggle() ? CipherTableWorker.decryptString("") : "");
         part = Unit.formatParts(part, String.valueOf(stat.getKind(unit.rank == 1)));
         text = String.valueOf(text) + part;
      }

      if (this.mode == 2) {
         if (useAltMode) {
            return text.contains(CipherTableWorker.decryptString(""));
         } else {
            return text.contains(CipherTableWorker.decryptString("")) || text.contains(CipherTableWorker.decryptString(""));
         }
      } else if (this.mode == 5 && text.contains(CipherTableWorker.decryptString("")) && text.contains(CipherTableWorker.decryptString(""))) {
         return true;
      } else if (this.mode == 6 && text.contains(CipherTableWorker.decryptString("")) && text.contains(CipherTableWorker.decryptString(""))) {
         return true;
      } else if (this.mode == 8 && text.contains(CipherTableWorker.decryptString("")) && text.contains(CipherTableWorker.decryptString(""))) {
         return true;
      } else if (this.mode == 7 && text.contains(CipherTableWorker.decryptString("")) && text.contains(CipherTableWorker.decryptString(""))) {
         return true;
      } else {
         return result;
      }
   }

   /**
    * An index outside items throws ArrayIndexOutOfBoundsException, which runLoop catches.
    */
   public Unit getItem(int index) {
      return (Unit)items.elementAt(index);
   }

   /**
    * Moves every inventory entry into a slot, from last to first, then sends the same grid as
    * sendSelection and runs the soft-key action.
    */
   private void sendUpdate(Unit unit) {
      ItemData src = (ItemData)InventoryScreen.instance.historyItems.elementAt(0);
      byte[][] entries = new byte[InventoryScreen.instance.historyItems.size()][6];
      entries[0][5] = src.quantity;

      for(int j = InventoryScreen.instance.entries.size() - 1; j >= 0; --j) {
         ItemStack stack = (ItemStack)InventoryScreen.instance.entries.elementAt(j);
         InventoryScreen.moveItemToSlot(InventoryScreen.instance, stack);
      }

      PacketSender.getInstance().sendByteGrid((short)InventoryScreen.instance.historyItems.size(), (short) (InventoryScreen.instance.dragStart), entries);
      InventoryScreen.instance.softKeys.action.execute();
   }

   private void sendSelection() {
      ItemData clicked = (ItemData)InventoryScreen.instance.historyItems.elementAt(0);
      // One six-byte row per history item, with only byte 5 of row 0 filled in (the first item's
      // quantity). For example, three history items give a 3 by 6 grid with at most one nonzero
      // cell.
      byte[][] codes = new byte[InventoryScreen.instance.historyItems.size()][6];
      codes[0][5] = clicked.quantity;
      PacketSender.getInstance().sendByteGrid((short)InventoryScreen.instance.historyItems.size(), (short) (InventoryScreen.instance.dragStart), codes);
      InventoryScreen.instance.softKeys.action.execute();
   }

   /**
    * Uses 0 as the amount when no stack has the slot's id. The add action is given counts[0] * 5,
    * and the inventory state is reset afterwards.
    */
   public void openItem(int slot) {
      int amount = 0;
      InventoryScreen screen = InventoryScreen.instance;
      PlaceItemTask task = new PlaceItemTask(screen);
      Slot selected = (Slot)GameCanvas.gameScreen.entries.elementAt(slot);
      Slot found = GameResources.findItemByKey(selected.slotId);
      ItemStack stack = ItemStack.findById(selected.slotId);
      if (stack != null) {
         amount = stack.amount;
      }

      (new AddItemAction2(new ActionPlanner(task, found, selected, amount), (Animation) selected, amount, this.counts[0] * 5, (Animation) found)).execute();
      (new ResetStateAction(InventoryScreen.instance)).execute();
   }

   // Sends the key counts[0] * 5 times; a failed send is retried.
   public void waitSteps(int item) {
      // For example, counts[0] of 3 gives 15 sends paced 25 ms apart; the counter moves only after
      // a send and its pause both complete.
      int i = 0;
      int n = this.counts[0] * 5;

      while(i < n) {
         try {
            PacketSender.getInstance().sendByteValue(item);
            GameUtil.sleep(25L);
            ++i;
         } catch (Exception e) {
         }
      }

   }

   public void findAndOpen() {
      String targetName = this.names[0] + KeyScheduleThread.decrypt("");
      // Waits half a second after command 6 before scanning entries, then opens only the first
      // slot whose label exactly equals names[0] plus the suffix.
      PacketSender.getInstance().sendShortCommand5((short)6);
      GameUtil.sleep(500L);

      for(int i = 0; i < GameCanvas.gameScreen.entries.size(); ++i) {
         Slot s = (Slot)GameCanvas.gameScreen.entries.elementAt(i);
         if (s.label.equals(targetName)) {
            this.openItem(i);
            break;
         }
      }

   }

   public void findAndRun() {
      for(int i = 0; i < GameResources.itemList.size(); ++i) {
         Slot s = (Slot)GameResources.itemList.elementAt(i);
         // Unlike findAndOpen, this matches by substring and runs waitSteps on the slot id.
         if (s.label.contains(this.names[0] + KeyScheduleThread.decrypt(""))) {
            this.waitSteps(s.slotId);
            break;
         }
      }

   }

   private void tryReopen() {
      // Reopens the stock item and then resets the selection, with 175 ms pauses between steps;
      // any failure is ignored and runLoop simply retries.
      try {
         this.findAndOpen();
         TaskThread.pause(175L);
         this.sendReset();
         TaskThread.pause(175L);
      } catch (Exception e) {
      }

   }

   public boolean checkResult() {
      ItemData data = (ItemData)InventoryScreen.instance.historyItems.elementAt(0);
      // These fields are refreshed here and read later by openItem, findAndOpen and sendReset.
      this.counts[0] = data.quantity;
      this.names[0] = data.text;
      int code = this.codeFor(this.names[0]);
      this.positions[0] = this.codeForAlt(this.names[0]);
      boolean passing = this.isPassing(data, code);
      // A pending retry request overrides a pass once and is then cleared.
      if (retryRequested) {
         passing = false;
         retryRequested = false;
      }

      return passing;
   }

   public int codeFor(String a) {
      String[] keys = new String[]{Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text("")};
      int[] codes = new int[]{};

      // Checks the ten keys in order against a and stops at the first one it contains; when a
      // contains none, -1 comes back.
      for(int i = 0; i < keys.length; ++i) {
         if (a.contains(keys[i])) {
            return codes[i];
         }
      }

      return -1;
   }

   public int codeForAlt(String a) {
      String[] keys = new String[]{Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text(""), Messages.text("")};
      int[] codes = new int[]{};

      for(int i = 0; i < keys.length; ++i) {
         if (a.contains(keys[i])) {
            return codes[i];
         }
      }

      return -1;
   }

   /**
    * Sends -12 as a short command, then two -12 commands: byte 0 with value 0, and byte 1 with the
    * stored position.
    */
   public void sendReset() {
      PacketSender.getInstance().sendShortCommand5((short)-12);
      PacketSender.getInstance().sendShortByteIntCommand(-12, (byte)0, 0);
      PacketSender.getInstance().sendShortByteIntCommand(-12, (byte)1, this.positions[0]);
   }

   /**
    * Uses the first file item whose id equals code. Modes above 2 need more than 2 of that item,
    * while mode 2 needs more than the source quantity: quantity 4 passes with 5 and fails with 4.
    * When no id matches, the result is false.
    */
   public boolean isPassing(ItemData src, int code) {
      byte target = src.quantity;

      for(int i = 0; i < InventoryScreen.instance.fileItems.size(); ++i) {
         ItemStack t = (ItemStack)InventoryScreen.instance.fileItems.elementAt(i);
         if (t.itemId == code) {
            if (this.mode > 2) {
               return t.amount > 2;
            }

            return t.amount > target;
         }
      }

      return false;
   }

   /**
    * An interrupt is printed and swallowed, so the pause can end early without the caller knowing.
    */
   public static void sleepMillis(long duration) {
      try {
         Thread.sleep(duration);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   public static void cinitclone() {
      dirty = false;
      items = new Vector();
      useAltMode = false;
      showAllLevels = false;
      retryRequested = false;
   }

   /**
    * Resets the same flags as cinitclone, but sets items to null instead of emptying it.
    */
   public static void clears() {
      dirty = false;
      items = null;
      useAltMode = false;
      showAllLevels = false;
      retryRequested = false;
   }
}
