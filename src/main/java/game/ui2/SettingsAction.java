/*
 * Sends a close packet and clears the player's pageId flag and the overlay. It then replaces the
 * grid screen's left and centre soft items with menu items bound to NoOpAction4 and IdleAction.
 */
package game.ui2;

public final class SettingsAction implements Action {

    SettingsAction(ShowDialogAction2 dialog) {
        // dialog reference is ignored
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendClose();
        GameCanvas.playScreen.player.pageId = false;
        GameCanvas.clearOverlay();
        ((BaseScreen2) ItemGridScreen2.getInstance()).leftItem = new MenuItem("", new NoOpAction4(this));
        ((BaseScreen2) ItemGridScreen2.getInstance()).centerItem = new MenuItem(Strings.text(""), new IdleAction(this));
    }
}
