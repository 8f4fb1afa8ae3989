/*
 * Sends the screen's pending items as a type list of kind 1 and shows a help message. It then
 * empties the list so the same items are not sent again.
 */
package unnamed;

public final class ClearListAction implements Command2 {
    private ShowMessageAction showAction;

    ClearListAction(ShowMessageAction showMessageAction) {
        this.showAction = showMessageAction;
    }

    public final void execute() {
        ShowMessageAction msg = this.showAction;
        PacketSender.getInstance().sendTypeList(1, msg.screen.pendingItems);
        GameCanvas.showHelp(CipherTableWorker.decryptString(""), false);
        ShowMessageAction msg2 = this.showAction;
        msg2.screen.pendingItems.removeAllElements();
    }
}
