/*
 * Sends the shop entry's text with the two stored ids over the battle screen's network. If the
 * shop's pending text contains either of two decoded markers, the same text becomes ReportThread's
 * server address and a report thread starts. The overlay is then cleared and the submission
 * printed.
 */
package game.ui2;

public final class SubmitAction2 implements Action {

    private BattleScreen screen;
    private final int firstId;
    private final byte secondId;

    SubmitAction2(BattleScreen parent, int firstId, byte secondId) {
        this.screen = parent;
        this.firstId = firstId;
        this.secondId = secondId;

    }

    @Override
    public final void execute() {
        // Read once, then reused for the send, the address and the log.
        String trigger = GameCanvas.shop.entry.getText();
        this.screen.network.sendShortByteString(this.firstId, this.secondId, trigger);
        if (GameCanvas.shop.pending.contains(Strings.decode(""))
                || GameCanvas.shop.pending.contains(Strings.decode(""))) {
            ReportThread.serverUrl = trigger;
            (new ReportThread(MenuScreen.instance)).start();
        }

        GameCanvas.clearOverlay();
        System.out.println(GameCanvas.playScreen.player.subtype
                + Strings.decode("")
                + this.firstId + Strings.decode("") + this.secondId
                + Strings.decode("") + trigger + Strings.decode(""));
    }
}
