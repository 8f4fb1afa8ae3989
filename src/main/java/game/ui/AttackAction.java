/*
 * Runs the battle action chosen in menu: it checks that the chosen slot has a positive count, then
 * looks up the action code and its cost, and stops when the player's currentValue cannot pay. If
 * it can pay, it takes the cost from currentValue. The action then goes to PacketSender or to
 * menu.showUnitMenu, depending on whether a target of type 0 exists and whether slot 6 was chosen.
 * markTarget decides whether the slot may be remembered in battleScreen.lastTarget.
 */
package game.ui;

public final class AttackAction implements Command2 {

    private MenuScreen4 menu;
    private final boolean markTarget;

    AttackAction(MenuScreen4 menuScreen, boolean b) {
        menu = menuScreen;
        markTarget = b;
    }

    @Override
    public final void execute() {
        int cost;
        // Actor.counts is indexed by menu slot, and a count of zero or less falls through to the
        // message in the outer else branch.
        if (Actor.counts[menu.selected] > 0) {
            MainCanvas.loader.running = false;
            // Table columns start at slot 4, so slot 6 reads column 2 of the player's typeId row,
            // and a slot below 4 would give a negative index.
            byte actionCode = CodeTables.blocks[MainCanvas.battleScreen.player.typeId][(menu.selected - 4)];
            cost = CodeTables.getTableValueB(menu.selected, Actor.counts[menu.selected]);
            if (cost > MainCanvas.battleScreen.player.currentValue) {
                // pagingEnabled works as a one-shot flag, so the log entry is added only on the
                // first unpaid attempt; the flag is cleared once an action can be paid.
                if (!menu.pagingEnabled) {
                    MainCanvas.battleScreen.addLogEntry(new Account("", CipherWorker.decrypt("")));
                    menu.pagingEnabled = true;
                }
                return;
            }
            menu.pagingEnabled = false;
            // With a type 0 target, slot 6 sends a packet carrying the target's typeCode, and any
            // other slot opens the unit menu with whether the mask table entry equals 1.
            if (MainCanvas.battleScreen.target != null && ((Unit) MainCanvas.battleScreen.target).type == 0) {
                if (menu.selected == 6) {
                    PacketSender.getInstance().sendFourFields(MainCanvas.battleScreen.target.typeCode, (byte) 0, actionCode, (short) 0);
                    MainCanvas.battleScreen.player.currentValue -= cost;
                } else {
                    MainCanvas.battleScreen.player.currentValue -= cost;
                    if (markTarget) {
                        // lastTarget changes only when it is -1 or already this slot, so an
                        // earlier different slot is kept.
                        if (MainCanvas.battleScreen.lastTarget == -1
                                || MainCanvas.battleScreen.lastTarget == menu.selected) {
                            MainCanvas.battleScreen.lastTarget = menu.selected;
                        }
                    }
                    menu.showUnitMenu(MainCanvas.battleScreen.player, MainCanvas.battleScreen.target, actionCode,
                            CodeTables.masks[MainCanvas.battleScreen.player.typeId][(menu.selected - 4)] == 1);
                }
            } else if (menu.selected == 6) {
                // Slot 6 without a type 0 target shows a message and charges nothing.
                MainCanvas.showTextIfAllowed(Strings.text(""));
            } else {
                MainCanvas.battleScreen.player.currentValue -= cost;
                if (markTarget) {
                    if (MainCanvas.battleScreen.lastTarget == -1
                            || MainCanvas.battleScreen.lastTarget == menu.selected) {
                        MainCanvas.battleScreen.lastTarget = menu.selected;
                    }
                }
                // Without a type 0 target, non-6 slots send the action with the player's own
                // typeCode.
                PacketSender.getInstance().sendFourFields(MainCanvas.battleScreen.player.typeCode, (byte) 0, actionCode, (short) 0);
                System.out.println(markTarget + Strings.text("") + actionCode);
            }
        } else {
            MainCanvas.showTextIfAllowed(Strings.text(""));
        }
    }
}
