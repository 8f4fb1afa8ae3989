// MenuSetupAction: the yes of ConfirmExitAction's box, written from its twin game.ui2 SettingsAction (the yes of
// ShowDialogAction2's box): the player's shop is closed, the box goes, and the item page's left soft key does nothing.
// The twin's request (sendClose) has no body there and no id in the code: none is sent here.
package game.ui;

public class MenuSetupAction implements Command2 {
    public MenuSetupAction(ConfirmExitAction confirmExitAction) {
    }
    public void execute() {
        MainCanvas.battleScreen.player.shopOpen = false;
        MainCanvas.refresh();
        MenuScreen4.getInstance().leftButton = new MenuItem2("", new EmptyAction2(this));
    }
}
