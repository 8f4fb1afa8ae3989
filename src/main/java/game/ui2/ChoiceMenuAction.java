/*
 * Runs the choice step of an ItemMenu. It reads the menu's shared static selections (entry, item,
 * slot and hovered records) and either sends a request straight away or opens a board submenu.
 * execute only hands off to a WorkerTask with code 0. submit sends a packet for modes 0, 2, 3 and
 * 4, and for any other mode builds four ServerSearchTask choices. reload can first fill the
 * selections itself when WorkerTask.lastAction is 998, then always builds six choices. Both submit
 * and reload leave entryId, entryFlag and pendingId values on ItemMenu as static state.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class ChoiceMenuAction implements Action {
    /**
     * The menu whose tab, mode, lastResult and resultValue fields this action reads and writes.
     */
    final ItemMenu owner;

    ChoiceMenuAction(ItemMenu menu) {
        this.owner = menu;
    }

    public final void execute() {
        try {
            // Any exception from the worker is printed and swallowed, so execute never throws to
            // its caller.
            new WorkerTask(owner, 0).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submit() {
        // The tab is reset before any check, so even the early-return failure paths below leave it
        // at -1.
        this.owner.tab = -1;
        // An empty item list or a missing entry both show a dialog, clear AppState.active and stop
        // before anything is sent.
        if (ItemMenu.items.size() <= 0) {
            GameCanvas.showDialogSafe(Strings.get(""));
            AppState.active = false;
            return;
        }

        if (ItemMenu.selectedEntryRef == null) {
            GameCanvas.showDialogSafe(Strings.get(""));
            AppState.active = false;
            return;
        }

        // The direct-send modes. Every other mode value falls through to the submenu branch
        // further down.
        if (this.owner.mode == 0 || this.owner.mode == 2 || this.owner.mode == 3 || this.owner.mode == 4) {
            if (ItemMenu.selectedItemRef != null) {
                PacketSender sender;
                if (this.owner.mode == 0) {
                    sender = PacketSender.getInstance();
                    // The arguments are the entry's xPos, action code 1, the item id and equipped
                    // as 0 or 1. For example, entry xPos 7 with equipped item 40 sends (7, 1, 40,
                    // 1). Only mode 0 refreshes the list afterwards with showItems.
                    sender.sendFourValues(ItemMenu.selectedEntryRef.xPos, 1, ItemMenu.selectedItemRef.id,
                            ItemMenu.selectedItemRef.equipped ? 1 : 0);
                    this.owner.lastResult = this.owner.resultValue;
                    this.owner.showItems();
                } else if (this.owner.mode == 2) {
                    sender = PacketSender.getInstance();
                    // Mode 2 uses action code 2 with the same other arguments and does not call
                    // showItems.
                    sender.sendFourValues(ItemMenu.selectedEntryRef.xPos, 2, ItemMenu.selectedItemRef.id,
                            ItemMenu.selectedItemRef.equipped ? 1 : 0);
                    this.owner.lastResult = this.owner.resultValue;
                } else if (this.owner.mode == 4) {
                    if (ItemMenu.selectedSlotRef != null) {
                        boolean slotEquipped = ItemMenu.selectedSlotRef.equipped;
                        short slotId = ItemMenu.selectedSlotRef.id;
                        boolean itemEquipped = ItemMenu.selectedItemRef.equipped;
                        short itemId = ItemMenu.selectedItemRef.id;
                        int commandCode = 5;
                        short entryX = ItemMenu.selectedEntryRef.xPos;
                        sender = PacketSender.getInstance();
                        // Mode 4 carries two records, so the packet of type -68 is written by
                        // hand. It holds byte 5, short entry xPos, short item id, byte item flag,
                        // short slot id and byte slot flag, 9 payload bytes in that order.
                        DataStream packet = new DataStream((byte) -68);

                        try {
                            packet.getOutput().writeByte(5);
                            packet.getOutput().writeShort(entryX);
                            packet.getOutput().writeShort(itemId);
                            packet.getOutput().writeByte(itemEquipped ? 1 : 0);
                            packet.getOutput().writeShort(slotId);
                            packet.getOutput().writeByte(slotEquipped ? 1 : 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        sender.connection.send(packet);
                        this.owner.lastResult = this.owner.resultValue;
                    } else {
                        GameCanvas.showDialogSafe(Strings.get(""));
                        AppState.active = false;
                    }
                } else {
                    sender = PacketSender.getInstance();
                    sender.sendFourValues(ItemMenu.selectedEntryRef.xPos, 3, ItemMenu.selectedItemRef.id,
                            ItemMenu.selectedItemRef.equipped ? 1 : 0);
                    this.owner.lastResult = this.owner.resultValue;
                }
            } else {
                // A missing item in a direct mode only shows a dialog and leaves AppState.active
                // unchanged, unlike the other failure paths.
                if (this.owner.mode == 4) {
                    GameCanvas.showDialogSafe(Strings.get(""));
                } else {
                    GameCanvas.showDialogSafe(Strings.get(""));
                }
            }
        } else if (ItemMenu.selectedItemRef == null) {
            GameCanvas.showDialogSafe(Strings.get(""));
            AppState.active = false;
            return;
        } else {
            // The id list and the flag list run in parallel: index 0 is the item, 1 the slot and 2
            // the hovered record. Placeholders fill absent records so both lists always hold three
            // entries at matching positions.
            Vector charList = new Vector();
            Vector slotList = new Vector();
            charList.addElement(String.valueOf(ItemMenu.selectedItemRef.id));
            slotList.addElement(String.valueOf(ItemMenu.selectedItemRef.equipped ? 1 : 0));
            ItemMenu.entryFlagA = ItemMenu.selectedItemRef.equipped;
            // entryIdA is set to the fixed value 11, not to the item's id, while entryFlagA takes
            // the item's equipped flag.
            ItemMenu.entryIdA = 11;

            if (ItemMenu.selectedSlotRef != null) {
                charList.addElement(String.valueOf(ItemMenu.selectedSlotRef.id));
                slotList.addElement(String.valueOf(ItemMenu.selectedSlotRef.equipped ? 1 : 0));
                ItemMenu.entryFlagC = ItemMenu.selectedSlotRef.equipped;
                ItemMenu.entryIdC = ItemMenu.selectedSlotRef.id;
            } else {
                charList.addElement(Strings.get(""));
                slotList.addElement(Strings.get(""));
                ItemMenu.entryFlagC = false;
                // A missing slot record is stored as id -1 with flag false. A missing hovered
                // record gets the same pair below.
                ItemMenu.entryIdC = -1;
            }

            if (ItemMenu.hoveredRef != null) {
                charList.addElement(String.valueOf(ItemMenu.hoveredRef.id));
                slotList.addElement(String.valueOf(ItemMenu.hoveredRef.equipped ? 1 : 0));
                ItemMenu.entryFlagB = ItemMenu.hoveredRef.equipped;
                ItemMenu.entryIdB = ItemMenu.hoveredRef.id;
            } else {
                charList.addElement(Strings.get(""));
                slotList.addElement(Strings.get(""));
                ItemMenu.entryFlagB = false;
                ItemMenu.entryIdB = -1;
            }

            // The entry's xPos is kept as pendingId alongside the per-record ids.
            ItemMenu.pendingId = ItemMenu.selectedEntryRef.xPos;
            Vector menu = new Vector();

            // Builds four choices numbered 12 to 15. Each label is a string followed by its
            // number, and each ServerSearchTask gets both lists and that number.
            for (int i = 12; i <= 15; ++i) {
                menu.addElement(new MenuItem(Strings.get("") + i,
                        new ServerSearchTask(this, charList, i, slotList)));
            }

            GameCanvas.board.setItems(menu, 3);
            // The overlay is cleared so the board with the new choices is what shows. reload does
            // not do this.
            GameCanvas.overlay = null;
            return;
        }
    }

    public void reload() {
        // Code 998 makes reload pick its own selections. The first entry becomes both the selected
        // entry and WorkerTask.currentServer, so entries must not be empty, since
        // Vector.elementAt(0) throws on an empty Vector. Every item is then tested against three
        // predicates. Each role keeps the last matching item, and one item may fill several roles.
        if (WorkerTask.lastAction == 998) {
            ItemMenu.selectedEntryRef = WorkerTask.currentServer = (Unit2) ItemMenu.entries.elementAt(0);

            for (int i = 0; i < ItemMenu.items.size(); ++i) {
                ItemRecord item = (ItemRecord) ItemMenu.items.elementAt(i);
                if (ItemMenu.isSoftKey(item.id)) {
                    ItemMenu.hoveredRef = item;
                    ServerSearchTask.cachedFirst = item;
                }

                if (ItemMenu.isLowDigit(item.id)) {
                    ItemMenu.selectedSlotRef = item;
                    ServerSearchTask.cachedSecond = item;
                }

                if (ItemMenu.isHighDigit(item.id)) {
                    ItemMenu.selectedItemRef = item;
                    ServerSearchTask.cachedThird = item;
                }
            }
        }

        this.owner.tab = -1;
        // Unlike submit, a missing entry here only shows a dialog and does not clear
        // AppState.active.
        if (ItemMenu.selectedEntryRef == null) {
            GameCanvas.showDialogSafe(Strings.get(""));
            return;
        }
        Vector items = new Vector();
        Vector slotList = new Vector();
        // reload accepts a missing item and puts a placeholder at index 0, where submit refuses.
        // entryIdA is 11 either way.
        if (ItemMenu.selectedItemRef == null) {
            items.addElement(CipherWorker.decrypt(""));
            slotList.addElement(CipherWorker.decrypt(""));
            ItemMenu.entryFlagA = false;
            ItemMenu.entryIdA = 11;
        } else {
            items.addElement(String.valueOf(ItemMenu.selectedItemRef.id));
            slotList.addElement(String.valueOf(ItemMenu.selectedItemRef.equipped ? 1 : 0));
            ItemMenu.entryFlagA = ItemMenu.selectedItemRef.equipped;
            ItemMenu.entryIdA = 11;
        }

        if (ItemMenu.selectedSlotRef != null) {
            items.addElement(String.valueOf(ItemMenu.selectedSlotRef.id));
            slotList.addElement(String.valueOf(ItemMenu.selectedSlotRef.equipped ? 1 : 0));
            ItemMenu.entryFlagC = ItemMenu.selectedSlotRef.equipped;
            ItemMenu.entryIdC = ItemMenu.selectedSlotRef.id;
        } else {
            items.addElement(CipherWorker.decrypt(""));
            slotList.addElement(CipherWorker.decrypt(""));
            ItemMenu.entryFlagC = false;
            // The fallback ids here are 156 for a missing slot and 4 for a missing hovered record,
            // where submit uses -1 for both.
            ItemMenu.entryIdC = 156;
        }

        if (ItemMenu.hoveredRef != null) {
            items.addElement(String.valueOf(ItemMenu.hoveredRef.id));
            slotList.addElement(String.valueOf(ItemMenu.hoveredRef.equipped ? 1 : 0));
            ItemMenu.entryFlagB = ItemMenu.hoveredRef.equipped;
            ItemMenu.entryIdB = ItemMenu.hoveredRef.id;
        } else {
            items.addElement(CipherWorker.decrypt(""));
            slotList.addElement(CipherWorker.decrypt(""));
            ItemMenu.entryFlagB = false;
            ItemMenu.entryIdB = 4;
        }

        ItemMenu.pendingId = ItemMenu.selectedEntryRef.xPos;
        Vector menu = new Vector();

        // Six choices numbered 10 to 15, two more than submit offers, built the same way from the
        // parallel lists.
        for (int i = 10; i <= 15; ++i) {
            menu.addElement(new MenuItem(CipherWorker.decrypt("") + i,
                    new ServerSearchTask(this, items, i, slotList)));
        }

        GameCanvas.board.setItems(menu, 3);
    }
}
