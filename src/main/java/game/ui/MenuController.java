/*
 * Builds and sends spell requests for the spell screen from the static selections held on
 * SpellScreen. execute runs a ServerActionTask with action 0. refreshMenu branches on the screen's
 * mode: modes 0, 2, 3 and 4 send a packet for the selected item and spell at once. Any other mode,
 * like loadMenu, collects code and pinned-flag strings for the selected, equipped and linked
 * spells into parallel vectors and offers them as numbered WorkerThread entries through
 * MainCanvas.loader. Both menu builders first reset focusArea to -1 and store the selected item's
 * level in SpellScreen.pendingId.
 */
package game.ui;

import java.util.Vector;

public final class MenuController implements Command2 {
   final SpellScreen screen;

   MenuController(SpellScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void execute() {
      // Any exception from the server task is printed and swallowed, so the caller never sees the
      // failure.
      try {
         (new ServerActionTask(this.screen, 0)).execute();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * An empty spell list, or a missing selected item, shows a text and clears
    * AppState.showingHints before anything is sent.
    */
   public void refreshMenu() {
      this.screen.focusArea = -1;
      if (SpellScreen.spellList.size() <= 0) {
         MainCanvas.showTextIfAllowed(Strings.D(""));
         AppState.showingHints = false;
      } else {
         if (SpellScreen.selectedItem != null) {
            // Modes 0, 2, 3 and 4 act on the spells directly; every other mode falls to the else
            // branch, which builds a choice menu instead.
            if (this.screen.mode == 0 || this.screen.mode == 2 || this.screen.mode == 3 || this.screen.mode == 4) {
               if (SpellScreen.selectedSpell == null) {
                  // This early return leaves showingHints as it is, unlike the other early returns
                  // in this method.
                  MainCanvas.showTextIfAllowed(this.screen.mode == 4 ? Strings.D("") : Strings.D(""));
                  return;
               }

               // The second field of sendFourFieldsB follows the mode: 1 for mode 0, 2 for mode 2
               // and 3 for mode 3, then the spell code and 1 or 0 for pinned.
               if (this.screen.mode == 0) {
                  PacketSender.getInstance().sendFourFieldsB(SpellScreen.selectedItem.level, 1, SpellScreen.selectedSpell.code, SpellScreen.selectedSpell.pinned ? 1 : 0);
                  // Every sending branch copies the current dropButton into pendingDrop after it
                  // sends.
                  this.screen.pendingDrop = this.screen.dropButton;
                  // Only mode 0 goes on to enterSpellSelection after sending.
                  this.screen.enterSpellSelection();
               } else if (this.screen.mode == 2) {
                  PacketSender.getInstance().sendFourFieldsB(SpellScreen.selectedItem.level, 2, SpellScreen.selectedSpell.code, SpellScreen.selectedSpell.pinned ? 1 : 0);
                  this.screen.pendingDrop = this.screen.dropButton;
               } else if (this.screen.mode == 4) {
                  // Mode 4 packs two spells into one packet, so an equipped spell is also
                  // required.
                  if (SpellScreen.equippedSpell == null) {
                     MainCanvas.showTextIfAllowed(Strings.D(""));
                     AppState.showingHints = false;
                     return;
                  }

                  int equippedPinned = SpellScreen.equippedSpell.pinned ? 1 : 0;
                  short equippedCode = SpellScreen.equippedSpell.code;
                  int selectedPinned = SpellScreen.selectedSpell.pinned ? 1 : 0;
                  short selectedCode = SpellScreen.selectedSpell.code;
                  short level = SpellScreen.selectedItem.level;
                  PacketSender sender = PacketSender.getInstance();
                  // Mode 4 writes its own packet of type -68: sub-action 5, the item level, the
                  // selected spell's code and pinned byte, then the equipped spell's code and
                  // pinned byte.
                  PacketStream packet = new PacketStream((byte)-68);

                  try {
                     packet.getDataOutput().writeByte(5);
                     packet.getDataOutput().writeShort(level);
                     packet.getDataOutput().writeShort(selectedCode);
                     packet.getDataOutput().writeByte(selectedPinned);
                     packet.getDataOutput().writeShort(equippedCode);
                     packet.getDataOutput().writeByte(equippedPinned);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  sender.connection.send(packet);
                  this.screen.pendingDrop = this.screen.dropButton;
               } else {
                  // Given the outer condition, this branch runs only for mode 3.
                  PacketSender.getInstance().sendFourFieldsB(SpellScreen.selectedItem.level, 3, SpellScreen.selectedSpell.code, SpellScreen.selectedSpell.pinned ? 1 : 0);
                  this.screen.pendingDrop = this.screen.dropButton;
               }

            } else {
               if (SpellScreen.selectedSpell == null) {
                  MainCanvas.showTextIfAllowed(Strings.D(""));
                  AppState.showingHints = false;
                  return;
               }

               // codes and flags are parallel: index 0 is the selected spell, 1 the equipped and 2
               // the linked, with a Strings.D placeholder for a missing spell so each position
               // stays fixed.
               Vector codes = new Vector();
               Vector flags = new Vector();
               codes.addElement(String.valueOf(SpellScreen.selectedSpell.code));
               flags.addElement(String.valueOf(SpellScreen.selectedSpell.pinned ? 1 : 0));
               SpellScreen.spellLockA = SpellScreen.selectedSpell.pinned;
               // pinnedSpellA is always 11 here, while B and C take their spell's own code.
               SpellScreen.pinnedSpellA = 11;

               if (SpellScreen.equippedSpell != null) {
                  codes.addElement(String.valueOf(SpellScreen.equippedSpell.code));
                  flags.addElement(String.valueOf(SpellScreen.equippedSpell.pinned ? 1 : 0));
                  SpellScreen.spellLockB = SpellScreen.equippedSpell.pinned;
                  SpellScreen.pinnedSpellB = SpellScreen.equippedSpell.code;
               } else {
                  codes.addElement(Strings.D(""));
                  flags.addElement(Strings.D(""));
                  SpellScreen.spellLockB = false;
                  // With no equipped or linked spell, the pinned code falls back to -1 here;
                  // loadMenu uses other fallbacks.
                  SpellScreen.pinnedSpellB = -1;
               }

               if (SpellScreen.linkedSpell != null) {
                  codes.addElement(String.valueOf(SpellScreen.linkedSpell.code));
                  flags.addElement(String.valueOf(SpellScreen.linkedSpell.pinned ? 1 : 0));
                  SpellScreen.spellLockC = SpellScreen.linkedSpell.pinned;
                  SpellScreen.pinnedSpellC = SpellScreen.linkedSpell.code;
               } else {
                  codes.addElement(Strings.D(""));
                  flags.addElement(Strings.D(""));
                  SpellScreen.spellLockC = false;
                  SpellScreen.pinnedSpellC = -1;
               }

               SpellScreen.pendingId = SpellScreen.selectedItem.level;
               Vector entries = new Vector();

               // Offers four entries numbered 12 to 15; each WorkerThread gets the same codes and
               // flags vectors plus its own number.
               for(int i = 12; i <= 15; ++i) {
                  entries.addElement(new MenuItem2(Strings.D("") + i, new WorkerThread(this, codes, i, flags)));
               }

               MainCanvas.loader.showItems(entries, 3);
               // The active layer is cleared only on this path, after the loader has received the
               // entries.
               MainCanvas.activeLayer = null;
            }
         } else {
            MainCanvas.showTextIfAllowed(Strings.D(""));
            AppState.showingHints = false;
         }

      }
   }

   /**
    * Unlike refreshMenu, this does not require a selected spell and offers six entries instead of
    * four.
    */
   public void loadMenu() {
      // After server action 998 the selection is rebuilt: the first entry of itemList becomes the
      // selected item, and spells are matched by key tests and mirrored into WorkerThread's shared
      // fields.
      if (ServerActionTask.lastAction == 998) {
         // Vector.elementAt(0) throws if itemList is empty at this point.
         SpellScreen.selectedItem = ServerActionTask.currentEntry = (Item2)SpellScreen.itemList.elementAt(0);

         for(int i = 0; i < SpellScreen.spellList.size(); ++i) {
            Profile spell = (Profile)SpellScreen.spellList.elementAt(i);
            // The three key tests are independent, so one spell can fill several roles, and a
            // later match replaces an earlier one.
            if (SpellScreen.isActionKey(spell.code)) {
               SpellScreen.linkedSpell = spell;
               WorkerThread.sharedA = spell;
            }

            if (SpellScreen.isGroupOneKey(spell.code)) {
               SpellScreen.equippedSpell = spell;
               WorkerThread.sharedB = spell;
            }

            if (SpellScreen.isNumericKey(spell.code)) {
               SpellScreen.selectedSpell = spell;
               WorkerThread.sharedC = spell;
            }
         }
      }

      this.screen.focusArea = -1;
      // Without a selected item nothing is offered, and showingHints is left as it is.
      if (SpellScreen.selectedItem == null) {
         MainCanvas.showTextIfAllowed(Strings.D(""));
         return;
      }
      Vector codes = new Vector();
      Vector flags = new Vector();
      // Same slot layout as refreshMenu, but a missing selected spell gets a placeholder instead
      // of ending the method.
      if (SpellScreen.selectedSpell == null) {
         codes.addElement(Strings.D(""));
         flags.addElement(Strings.D(""));
         SpellScreen.spellLockA = false;
         SpellScreen.pinnedSpellA = 11;
      } else {
         codes.addElement(String.valueOf(SpellScreen.selectedSpell.code));
         flags.addElement(String.valueOf(SpellScreen.selectedSpell.pinned ? 1 : 0));
         SpellScreen.spellLockA = SpellScreen.selectedSpell.pinned;
         SpellScreen.pinnedSpellA = 11;
      }

      if (SpellScreen.equippedSpell != null) {
         codes.addElement(String.valueOf(SpellScreen.equippedSpell.code));
         flags.addElement(String.valueOf(SpellScreen.equippedSpell.pinned ? 1 : 0));
         SpellScreen.spellLockB = SpellScreen.equippedSpell.pinned;
         SpellScreen.pinnedSpellB = SpellScreen.equippedSpell.code;
      } else {
         codes.addElement(Strings.D(""));
         flags.addElement(Strings.D(""));
         SpellScreen.spellLockB = false;
         // The fallback codes here are 156 for B and 4 for C, where refreshMenu uses -1 for both.
         SpellScreen.pinnedSpellB = 156;
      }

      if (SpellScreen.linkedSpell != null) {
         codes.addElement(String.valueOf(SpellScreen.linkedSpell.code));
         flags.addElement(String.valueOf(SpellScreen.linkedSpell.pinned ? 1 : 0));
         SpellScreen.spellLockC = SpellScreen.linkedSpell.pinned;
         SpellScreen.pinnedSpellC = SpellScreen.linkedSpell.code;
      } else {
         codes.addElement(Strings.D(""));
         flags.addElement(Strings.D(""));
         SpellScreen.spellLockC = false;
         SpellScreen.pinnedSpellC = 4;
      }

      SpellScreen.pendingId = SpellScreen.selectedItem.level;
      Vector entries = new Vector();

      // Six entries, numbered 10 to 15.
      for(int i = 10; i <= 15; ++i) {
         entries.addElement(new MenuItem2(Strings.D("") + i, new WorkerThread(this, codes, i, flags)));
      }

      // The active layer is left unchanged here, unlike the menu path of refreshMenu.
      MainCanvas.loader.showItems(entries, 3);
   }

    public ActionMenu actionMenu;
    public ActionMenu menu;
    public SpellScreen spellScreen;
}
