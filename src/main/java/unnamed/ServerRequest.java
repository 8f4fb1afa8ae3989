/*
 * Serves both as a menu command and, for actions 1 and 3, as its own worker thread. execute()
 * switches on the action code to build menus, change shared settings or start the thread, and
 * run() then loops: it sends a request for the selected unit and item record, waits for the
 * overlay to reappear, pauses for the delay and checks the result against the chosen target.
 * Target, delay, alternate mode and unit position live in static fields, so every instance made
 * for a menu entry shares them. The loops run only while GameOverlay.messageMode is true, so
 * clearing that flag stops them.
 */
package unnamed;

import java.util.Vector;

/**
 * Each instance carries just its action code and menu; menus build a fresh instance per entry, and
 * all choices made through those entries go into the static fields below.
 */
public class ServerRequest extends Thread implements Command2 {
   private int action;
   private ItemMenu menu;
   /**
    * Label of the chosen target, shown in the mode 0 menu and searched for by unitMatches when
    * targetIndex is 0 to 3.
    */
   private static String targetText;
   /**
    * Index of the chosen target, 0 to 7; cinitclone starts it at -1, and execute refuses action 1
    * in mode 0 until a target sets it to 0 or more.
    */
   private static int targetIndex;
   /**
    * Set by the constructor together with savedExtraRecord, and only when both ItemMenu records
    * are non-null, so the pair is never stored half-filled.
    */
   private static ItemStack savedRecord;
   private static ItemStack savedExtraRecord;
   /**
    * Milliseconds slept after each answer before checking it; cinitclone sets 250, and action 888
    * accepts 10 to 9999.
    */
   private static long delay;
   public static Unit currentUnit;
   public static boolean active;
   /**
    * Toggled by action 1992; in modes 2 and 3 it picks which text the matchers look for and which
    * label is reported.
    */
   private static boolean altMode;
   /**
    * Toggled by action 997; switching it on starts a new SampleThread each time.
    */
   public static boolean autoEnabled;
   /**
    * Holds 998 or 999 just before MenuTask2.onEnter runs, so that task can tell which entry
    * started it.
    */
   public static int selectedAction;
   /**
    * Position in ItemMenu.units for runAllUnits; being static, it survives between attempts and is
    * reset to 0 when a walk ends.
    */
   private static int unitIndex;
   public Thread worker;

   /**
    * Copies the menu's current selection into the shared fields at creation time; a null selection
    * leaves the earlier values in place, so a later run still has a unit to use.
    */
   ServerRequest(ItemMenu menu, int action) {
      this.action = action;
      this.menu = menu;
      if (ItemMenu.secondRecord != null && ItemMenu.selectedItemRecord != null) {
         savedExtraRecord = ItemMenu.secondRecord;
         savedRecord = ItemMenu.selectedItemRecord;
      }

      if (ItemMenu.selectedUnit != null) {
         currentUnit = ItemMenu.selectedUnit;
      }

   }

   @Override
   public final void execute() {
      // Codes 0 to 3 come from the main menu, 666 and 777 open sub-screens, 888 submits the delay
      // field, 997 to 1000 and 1992 are toggles and sub-tasks, and 1993 to 2000 pick target 7 down
      // to 0.
      switch(this.action) {
      case 0:
         this.showMenu();
         break;
      case 1:
         // A single-unit run needs a remembered unit and a currently selected unit, and in mode 0
         // also a chosen target, because targetIndex stays -1 until one of 1993 to 2000 runs.
         if (currentUnit != null && ItemMenu.selectedUnit != null && (this.menu.mode != 0 || targetIndex >= 0)) {
            GameOverlay.line1Text = TextCipher.decode("");
            // messageMode is set before start() because the run loops test it first; if the order
            // were reversed, the thread could end at once.
            GameOverlay.messageMode = true;
            this.start();
         } else {
            GameCanvas.showMessageQuiet(TextCipher.decode(""));
         }
         break;
      case 2:
         (new SoundSettingsForm(this.menu)).show();
         break;
      case 3:
         // Action 3 starts without selection checks, since runAllUnits takes each unit from
         // ItemMenu.units itself.
         GameOverlay.line1Text = TextCipher.decode("");
         GameOverlay.messageMode = true;
         this.start();
         break;
      case 666:
         this.showTargets();
         break;
      case 777:
         this.showDelayInput();
         break;
      case 888:
         try {
            // Input that is not a number throws and shows a message; an out-of-range number such
            // as 5 returns silently, leaving the field open and the delay unchanged.
            int value = Integer.parseInt(GameCanvas.fieldScreen.input.getText());
            // the delay is accepted only between 10 and 9999 milliseconds
            if (value < 10 || value > 9999) {
               return;
            }

            delay = (long)value;
            GameCanvas.clearOverlay();
            return;
         } catch (Exception e) {
            GameCanvas.showMessageQuiet(TextCipher.decode(""));
            return;
         }
      case 997:
         // The menu is rebuilt after the toggle so its entry label shows the new state.
         autoEnabled = !autoEnabled;
         if (autoEnabled) {
            (new SampleThread()).start();
         }

         this.showMenu();
         break;
      case 998:
      case 999:
         // Both codes share one path; only the stored code tells them apart.
         selectedAction = this.action;
         (new MenuTask2(this.menu)).onEnter();
         break;
      case 1000:
         (new MenuTask2(this.menu)).submitSelection();
         break;
      case 1992:
         altMode = !altMode;
         this.showMenu();
         break;
      case 1993:
         // Each case stores a label and an index, 1993 giving 7 down to 2000 giving 0, which
         // matches the 2000 - i codes built by showTargets.
         targetText = TextCipher.decode("");
         targetIndex = 7;
         break;
      case 1994:
         targetText = TextCipher.decode("");
         targetIndex = 6;
         break;
      case 1995:
         targetText = TextCipher.decode("");
         targetIndex = 5;
         break;
      case 1996:
         targetText = TextCipher.decode("");
         targetIndex = 4;
         break;
      case 1997:
         targetText = TextCipher.decode("");
         targetIndex = 3;
         break;
      case 1998:
         targetText = TextCipher.decode("");
         targetIndex = 2;
         break;
      case 1999:
         targetText = TextCipher.decode("");
         targetIndex = 1;
         break;
      case 2000:
         targetText = TextCipher.decode("");
         targetIndex = 0;
         break;
      default:
         break;
      }

   }

   @Override
   public final void run() {
      // Only codes 1 and 3 ever call start(), so these two branches cover every thread that runs.
      if (this.action == 1) {
         this.runCurrentUnit();
      }

      if (this.action == 3) {
         this.runAllUnits();
      }

   }

   // repeats the request for the selected unit until the output matches the chosen target
   private void runCurrentUnit() {
      // Each pass clears the overlay, sends one request, polls every 32 ms until an overlay
      // appears or the run is stopped, sleeps the delay and then checks the output; exceptions are
      // swallowed and the loop tries again.
      while(GameOverlay.messageMode) {
         try {
            GameCanvas.overlay = null;
            this.sendRequest();

            while(GameOverlay.messageMode && GameCanvas.overlay == null) {
               Thread.sleep(32L);
            }

            Thread.sleep(delay);
            if (!this.matchesTarget()) {
               // On a miss the state is stored and the mode re-entered with true before the next
               // attempt; runAllUnits follows each send with the same steps.
               this.menu.savedState = this.menu.state;
               this.menu.setMode(this.menu.mode, true);
               GameCanvas.overlay = null;
               continue;
            }

            // A match stops the loop before the message is shown, so later passes never send
            // again.
            GameOverlay.messageMode = false;
            // Modes 2 and 3 report one of two texts chosen by altMode; other modes report
            // targetLabel().
            GameCanvas.showMessageQuiet(TextCipher.decode("") + (this.menu.mode != 2 && this.menu.mode != 3 ? this.targetLabel() : (altMode ? TextCipher.decode("") : TextCipher.decode(""))));
            GameOverlay.line1Text = "";
            return;
         } catch (Exception e) {
         }
      }

   }

   // walks through all units, repeating the request on each until it matches the chosen target
   private void runAllUnits() {
      while(GameOverlay.messageMode) {
         try {
            // The unit at unitIndex becomes both selected and current, so sendRequest and the
            // matchers act on it.
            ItemMenu.selectedUnit = currentUnit = (Unit)ItemMenu.units.elementAt(unitIndex);
            // A unit not yet matching is sent again and the same index is checked on the next
            // pass; units whose kind is not 1 count as matching, so for kinds 1, 2, 1 only the
            // first and third are ever sent.
            if (!this.unitMatches(currentUnit)) {
               this.sendRequest();

               while(GameOverlay.messageMode && GameCanvas.overlay == null) {
                  Thread.sleep(32L);
               }

               Thread.sleep(delay);
               this.menu.savedState = this.menu.state;
               this.menu.setMode(this.menu.mode, true);
               GameCanvas.overlay = null;
               continue;
            }

            // After a match the walk moves on; once it passes the last unit, it resets and
            // reports.
            if (++unitIndex < ItemMenu.units.size()) {
               continue;
            }

            unitIndex = 0;
            GameOverlay.messageMode = false;
            GameOverlay.line1Text = "";
            String prefix = KeyScheduleThread.decrypt("");
            String suffix = "";
            // The reported suffix depends on mode: 0 uses the target label, 2 and 3 an altMode
            // text, and 4 the two selected codes joined by a separator.
            if (this.menu.mode == 0) {
               suffix = targetText;
            }

            if (this.menu.mode == 2 || this.menu.mode == 3) {
               String label = altMode ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt("");
               suffix = label;
            }

            if (this.menu.mode == 4) {
               suffix = SoundSettingsForm.selectedCodes[0] + KeyScheduleThread.decrypt("") + SoundSettingsForm.selectedCodes[1];
            }

            GameCanvas.showMessageQuiet(prefix + suffix);
            return;
         } catch (Exception e) {
            // Sleeping the delay after a failure keeps a repeating exception from spinning the
            // loop without a pause.
            GameUtil.sleep(delay);
         }
      }

      // Reached when messageMode is cleared from outside; the reset makes the next walk begin at
      // the first unit.
      unitIndex = 0;
      GameOverlay.line1Text = "";
      GameOverlay.messageMode = false;
   }

   /**
    * Tests key codes 0 to 13 with consumeKey and stops at the first one pressed, so keys after it
    * are left unconsumed.
    */
   private boolean anyKeyPressed() {
      boolean pressed = false;

      for(int i = 0; i < 14; ++i) {
         if (GameCanvas.consumeKey(i)) {
            pressed = true;
            break;
         }
      }

      return pressed;
   }

   private boolean matchesTarget() {
      // If the last output contains either of two messages, the run is stopped and false returned;
      // runCurrentUnit then takes its miss branch and leaves the loop because messageMode is now
      // false.
      if (!GameOverlay.lastOutput.contains(Messages.get("")) && !GameOverlay.lastOutput.contains(Messages.get(""))) {
         String text;
         // Mode 0 searches the last output, modes 2 and 3 search the unit's modifier text, mode 4
         // accepts either selected name, and any other mode never matches.
         if (this.menu.mode != 0) {
            if (this.menu.mode != 2 && this.menu.mode != 3) {
               if (this.menu.mode == 4) {
                  return GameOverlay.lastOutput.contains(SoundSettingsForm.selectedNames[0]) || GameOverlay.lastOutput.contains(SoundSettingsForm.selectedNames[1]);
               } else {
                  return false;
               }
            } else {
               // The unit comes from the menu's selectedIndex, not from currentUnit.
               Unit unit = (Unit)ItemMenu.units.elementAt(this.menu.selectedIndex);
               GameResources.findLevel(unit.levelId);
               text = "";

               // Each modifier adds its label at the unit's level, its value text and, for a
               // toggle, an extra suffix, formatted together with its kind for rank 1.
               for(byte i = 0; i < unit.modifiers.size(); ++i) {
                  Stat stat = (Stat)unit.modifiers.elementAt(i);
                  String line = String.valueOf(stat.getLabel(unit.level)) + stat.getValueText() + (stat.isToggle() ? Messages.get("") : "");
                  text = text + Unit.formatParts(line, String.valueOf(stat.getKind(unit.rank == 1)));
               }

               return text == null ? false : (altMode ? text.contains(Messages.get("")) : text.contains(Messages.get("")) || text.contains(Messages.get("")));
            }
         } else {
            String[] targets = new String[]{Messages.get(""), Messages.get(""), Messages.get(""), Messages.get("")};
            // Indexes 4 to 7 each accept any of three texts, while 0 to 3 look for one entry of
            // the targets array.
            switch(targetIndex) {
            case 4:
               text = GameOverlay.lastOutput;
               return text.contains(Messages.get("")) || text.contains(Messages.get("")) || text.contains(Messages.get(""));
            case 5:
               text = GameOverlay.lastOutput;
               return text.contains(Messages.get("")) || text.contains(Messages.get("")) || text.contains(Messages.get(""));
            case 6:
               text = GameOverlay.lastOutput;
               return text.contains(Messages.get("")) || text.contains(Messages.get("")) || text.contains(Messages.get(""));
            case 7:
               text = GameOverlay.lastOutput;
               return text.contains(Messages.get("")) || text.contains(Messages.get("")) || text.contains(Messages.get(""));
            default:
               return GameOverlay.lastOutput.contains(targets[targetIndex]);
            }
         }
      } else {
         GameOverlay.messageMode = false;
         GameOverlay.line1Text = "";
         GameCanvas.showMessageQuiet(Messages.get(""));
         return false;
      }
   }

   /**
    * Like matchesTarget, but it always searches the unit's modifier text, mode 4 needs both
    * selected codes rather than either name, and mode 0 with indexes 0 to 3 looks for targetText.
    */
   private boolean unitMatches(Unit unit) {
      if (unit.kind != 1) {
         return true;
      } else if (!GameOverlay.lastOutput.contains(Messages.get("")) && !GameOverlay.lastOutput.contains(Messages.get(""))) {
         GameResources.findLevel(unit.levelId);
         String text = "";

         for(byte i = 0; i < unit.modifiers.size(); ++i) {
            Stat stat = (Stat)unit.modifiers.elementAt(i);
            String line = String.valueOf(stat.getLabel(unit.level)) + stat.getValueText() + (stat.isToggle() ? Messages.get("") : "");
            text = text + Unit.formatParts(line, String.valueOf(stat.getKind(unit.rank == 1)));
         }

         if (this.menu.mode != 2 && this.menu.mode != 3) {
            if (this.menu.mode == 4) {
               boolean found = false;
               if (text.contains(SoundSettingsForm.selectedCodes[0]) && text.contains(SoundSettingsForm.selectedCodes[1])) {
                  found = true;
               }

               return found;
            } else {
               if (this.menu.mode == 0) {
                  String output = text;
                  switch(targetIndex) {
                  case 4:
                     return output.contains(Messages.get("")) || output.contains(Messages.get("")) || output.contains(Messages.get(""));
                  case 5:
                     return output.contains(Messages.get("")) || output.contains(Messages.get("")) || output.contains(Messages.get(""));
                  case 6:
                     return output.contains(Messages.get("")) || output.contains(Messages.get("")) || output.contains(Messages.get(""));
                  case 7:
                     return output.contains(Messages.get("")) || output.contains(Messages.get("")) || output.contains(Messages.get(""));
                  default:
                     return output.contains(targetText);
                  }
               } else {
                  return false;
               }
            }
         } else if (text == null) {
            return false;
         } else {
            String output = text;
            return altMode ? output.contains(Messages.get("")) : output.contains(Messages.get("")) || output.contains(Messages.get(""));
         }
      } else {
         // After either message the overlay is reset and true returned, so runAllUnits moves to
         // the next unit instead of sending again.
         GameOverlay.reset();
         GameCanvas.showMessageQuiet(Messages.get(""));
         return true;
      }
   }

   /**
    * Mode 4 joins the two selected codes with a separator and ignores targetIndex; other modes
    * index the labels by targetIndex.
    */
   private String targetLabel() {
      String[] labels = new String[]{Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get("")};
      return this.menu.mode == 4 ? SoundSettingsForm.selectedCodes[0] + Messages.get("") + SoundSettingsForm.selectedCodes[1] : labels[targetIndex];
   }

   /**
    * Mode 1 offers 999, and with feature flag 17 also 998 and the 997 toggle; the other modes
    * offer 1000, 1, 1992 in modes 2 and 3, 3 with flag 17, 2 in mode 4, 666 in mode 0, and 777
    * always.
    */
   private void showMenu() {
      Vector items = new Vector();
      if (this.menu.mode == 1) {
         items.addElement(new MenuItem(this.menu.mode != 2 && this.menu.mode != 3 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""), new ServerRequest(this.menu, 999)));
         if (Features.flags[17]) {
            items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ServerRequest(this.menu, 998)));
            items.addElement(new MenuItem(CipherTableWorker.decryptString("") + (autoEnabled ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString("")), new ServerRequest(this.menu, 997)));
         }
      }

      if (this.menu.mode != 1) {
         items.addElement(new MenuItem(this.menu.mode != 2 && this.menu.mode != 3 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""), new ServerRequest(this.menu, 1000)));
         items.addElement(new MenuItem(this.menu.mode != 2 && this.menu.mode != 3 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""), new ServerRequest(this.menu, 1)));
         if (this.menu.mode == 2 || this.menu.mode == 3) {
            items.addElement(new MenuItem(CipherTableWorker.decryptString("") + (altMode ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString("")), new ServerRequest(this.menu, 1992)));
         }

         if (Features.flags[17]) {
            items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ServerRequest(this.menu, 3)));
         }

         if (this.menu.mode != 1 && this.menu.mode == 4) {
            items.addElement(new MenuItem(CipherTableWorker.decryptString("") + this.targetLabel(), new ServerRequest(this.menu, 2)));
         }

         if (this.menu.mode == 0) {
            // An empty targetText shows a placeholder instead of a blank label.
            items.addElement(new MenuItem(CipherTableWorker.decryptString("") + (targetText.equals("") ? CipherTableWorker.decryptString("") : targetText), new ServerRequest(this.menu, 666)));
         }

         items.addElement(new MenuItem(CipherTableWorker.decryptString("") + delay + CipherTableWorker.decryptString(""), new ServerRequest(this.menu, 777)));
      }

      GameCanvas.musicPlayer.showList(items, 0);
   }

   public void showTargets() {
      String[] targets = new String[]{Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get("")};
      Vector items = new Vector();

      // target i is selected by action 2000 - i
      for(int i = 0; i < targets.length; ++i) {
         // Entry i gets code 2000 - i, so with eight targets the codes run from 2000 down to 1993.
         items.addElement(new MenuItem(targets[i], new ServerRequest(this.menu, 2000 - i)));
      }

      GameCanvas.musicPlayer.showList(items, 3);
   }

   public final void showDelayInput() {
      // Action 888 is the field's submit command, and it clears the overlay only after an accepted
      // value.
      GameCanvas.fieldScreen.open(KeyScheduleThread.decrypt(""), new ServerRequest(this.menu, 888), 1, 4, true);
      GameCanvas.overlay = GameCanvas.fieldScreen;
   }

   /**
    * Sends nothing once the run is stopped; otherwise it needs at least one record, a selected
    * unit and a selected item record, and picks the message by mode.
    */
   public void sendRequest() {
      if (!GameOverlay.messageMode) {
         return;
      }

      this.menu.focus = -1;
      if (ItemMenu.records.size() <= 0) {
         GameCanvas.showMessageQuiet(TextCipher.decode(""));
         return;
      }

      if (ItemMenu.selectedUnit != null) {
         if (this.menu.mode == 0 || this.menu.mode == 2 || this.menu.mode == 3 || this.menu.mode == 4) {
            if (ItemMenu.selectedItemRecord != null) {
               if (this.menu.mode == 0) {
                  // The second argument is the sub-code for the mode, 1, 2 or 3, and the last is
                  // the record's marked flag as 1 or 0.
                  PacketSender.getInstance().sendShortIntIntCommand(ItemMenu.selectedUnit.rowIndex, 1, ItemMenu.selectedItemRecord.id, ItemMenu.selectedItemRecord.marked ? 1 : 0);
                  this.menu.savedState = this.menu.state;
                  // Only mode 0 also refreshes the menu straight after sending.
                  this.menu.refresh();
                  return;
               }

               if (this.menu.mode == 2) {
                  PacketSender.getInstance().sendShortIntIntCommand(ItemMenu.selectedUnit.rowIndex, 2, ItemMenu.selectedItemRecord.id, ItemMenu.selectedItemRecord.marked ? 1 : 0);
                  this.menu.savedState = this.menu.state;
                  return;
               }

               if (this.menu.mode == 4) {
                  if (ItemMenu.secondRecord != null) {
                     int extraMarked = ItemMenu.secondRecord.marked ? 1 : 0;
                     short extraId = ItemMenu.secondRecord.id;
                     int marked = ItemMenu.selectedItemRecord.marked ? 1 : 0;
                     short recordId = ItemMenu.selectedItemRecord.id;
                     short rowIndex = ItemMenu.selectedUnit.rowIndex;
                     PacketSender sender = PacketSender.getInstance();
                     // message -68, sub-type 5: unit row followed by both item records
                     Packet packet = new Packet((byte)-68);
                     try {
                        packet.writer().writeByte(5);
                        packet.writer().writeShort(rowIndex);
                        packet.writer().writeShort(recordId);
                        packet.writer().writeByte(marked);
                        packet.writer().writeShort(extraId);
                        packet.writer().writeByte(extraMarked);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     sender.connection.send(packet);
                     this.menu.savedState = this.menu.state;
                     return;
                  }

                  GameCanvas.showMessageQuiet(TextCipher.decode(""));
                  return;
               }

               // Mode 3 reaches here after the checks for modes 0, 2 and 4, using sub-code 3.
               PacketSender.getInstance().sendShortIntIntCommand(ItemMenu.selectedUnit.rowIndex, 3, ItemMenu.selectedItemRecord.id, ItemMenu.selectedItemRecord.marked ? 1 : 0);
               this.menu.savedState = this.menu.state;
               return;
            }

            GameCanvas.showMessageQuiet(this.menu.mode == 4 ? TextCipher.decode("") : TextCipher.decode(""));
            return;
         }

         // Reached only for modes other than 0, 2, 3 and 4; with a record present it falls through
         // to the final message below.
         if (ItemMenu.selectedItemRecord == null) {
            GameCanvas.showMessageQuiet(TextCipher.decode(""));
            return;
         }
      }

      GameCanvas.showMessageQuiet(TextCipher.decode(""));
   }

   /**
    * Defaults for a fresh session, run by the static initializer.
    */
   public static void cinitclone() {
      active = false;
      altMode = false;
      autoEnabled = false;
      targetText = "";
      targetIndex = -1;
      selectedAction = 0;
      unitIndex = 0;
      delay = 250L;
   }

   /**
    * Unlike cinitclone, delay becomes 0 so the loop sleeps return at once, and targetIndex becomes
    * 0, so a mode 0 run no longer waits for a target to be chosen.
    */
   public static void clears() {
      active = false;
      currentUnit = null;
      delay = 0L;
      savedRecord = null;
      savedExtraRecord = null;
      unitIndex = 0;
      selectedAction = 0;
      targetText = null;
      targetIndex = 0;
      autoEnabled = false;
      altMode = false;
   }

   static {
      // Bootstrap.init(51) runs before the defaults are set.
      Bootstrap.init(51);
      cinitclone();
   }
   public static Unit currentEntry;
}
