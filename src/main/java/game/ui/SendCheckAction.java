/*
 * Command that checks how many extra items the session holds before asking for confirmation.
 */
package game.ui;

public final class SendCheckAction implements Command2 {
    final MenuScreen4 session;

    SendCheckAction(MenuScreen4 session) {
        this.session = session;
    }

    public final void execute() {
        // With fewer than three items, for example two, only a message is shown; with three or
        // more, a choice that shows the formatted choice value runs ClearListAction2.
        if (this.session.extraItems.size() < 3) {
            MainCanvas.showTextIfAllowed(Labels.decode(""));
            return;
        }
        MainCanvas.showChoice(new StringBuffer(Labels.decode("")).append(MainCanvas.formatNumber(this.session.choice)).append(Labels.decode("")).toString(), new ClearListAction2(this));
    }
}
