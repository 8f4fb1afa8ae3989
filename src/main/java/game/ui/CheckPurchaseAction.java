/*
 * Acts only while the player's dialog box is open. A special actor starts an ActionThread2 with
 * this action and 0. Anyone else gets a decrypted notice, which differs when the current tab's
 * cell kind is 21.
 */
package game.ui;

public final class CheckPurchaseAction implements Command2 {

    final MenuScreen4 owner;

    CheckPurchaseAction(MenuScreen4 menuScreen) {
        owner = menuScreen;
    }

    @Override
    public final void execute() {
        if (MainCanvas.battleScreen.player.dialogBox != null) {
            if (Actor.isSpecial()) {
                new ActionThread2(this, 0).execute();
            } else {
                MainCanvas.showTextIfAllowed(
                        MenuScreen4.cellKinds[MenuScreen4.currentTab] != 21 ? CipherWorker.decrypt("")
                                : CipherWorker.decrypt(""));
            }
        }
    }
}
