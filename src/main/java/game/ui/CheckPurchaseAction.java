package game.ui;

public final class CheckPurchaseAction implements Command2 {

    final MenuScreen4 owner;

    CheckPurchaseAction(MenuScreen4 menuScreen) {
        owner = menuScreen;
    }

    @Override
    public final void execute() {
        if (MainCanvas.mainMenu.player.dialogBox != null) {
            if (Actor.isSpecial()) {
                new ActionThread2(this, 0).execute();
            } else {
                MainCanvas.showTextIfAllowed(
                        MenuScreen4.cellKinds[MenuScreen4.currentTab] != 21 ? Strings
                                .get("")
                                : Strings.get(""));
            }
        }
    }
}
