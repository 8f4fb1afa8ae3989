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
        if (Actor.counts[menu.selected] > 0) {
            MainCanvas.loader.running = false;
            byte actionCode = CodeTables.blocks[MainCanvas.mainMenu.player.typeId][(menu.selected - 4)];
            cost = CodeTables.getTableValueB(menu.selected, Actor.counts[(menu.selected - 4)]);
            if (cost > MainCanvas.mainMenu.player.currentValue) {
                if (!menu.pagingEnabled) {
                    MainCanvas.mainMenu.addLogEntry(new ChatMessage("", Strings.text("")));
                    menu.pagingEnabled = true;
                }
                return;
            }
            menu.pagingEnabled = false;
            if (MainCanvas.mainMenu.target != null && ((Unit) MainCanvas.mainMenu.target).type == 0) {
                if (menu.selected == 6) {
                    PacketSender.getInstance().sendFourFields(MainCanvas.mainMenu.target.typeCode, (byte) 0, actionCode, (short) 0);
                    MainCanvas.mainMenu.player.currentValue -= cost;
                } else {
                    MainCanvas.mainMenu.player.currentValue -= cost;
                    if (markTarget) {
                        if (MainCanvas.mainMenu.lastTarget == -1
                                || MainCanvas.mainMenu.lastTarget == menu.selected) {
                            MainCanvas.mainMenu.lastTarget = menu.selected;
                        }
                    }
                    menu.showUnitMenu(MainCanvas.mainMenu.player, MainCanvas.mainMenu.target, actionCode,
                            CodeTables.masks[MainCanvas.mainMenu.player.typeId][(menu.selected - 4)] == 1);
                }
            } else if (menu.selected == 6) {
                MainCanvas.showTextIfAllowed(Strings.text(""));
            } else {
                MainCanvas.mainMenu.player.currentValue -= cost;
                if (markTarget) {
                    if (MainCanvas.mainMenu.lastTarget == -1
                            || MainCanvas.mainMenu.lastTarget == menu.selected) {
                        MainCanvas.mainMenu.lastTarget = menu.selected;
                    }
                }
                PacketSender.getInstance().sendFourFields(MainCanvas.mainMenu.player.typeCode, (byte) 0, actionCode, (short) 0);
                System.out.println(markTarget + Strings.text("") + actionCode);
            }
        } else {
            MainCanvas.showTextIfAllowed(Strings.text(""));
        }
    }
}
