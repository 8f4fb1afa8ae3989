/*
 * Sends the session's id and channel after a zero byte, marks the trade session closed, then
 * clears the layer.
 */
package game.ui;

public final class SaveAction2 implements Command2 {

    /** 對應的交易表單 */
    private TradeSession form;

    SaveAction2(TradeSession form) {
        this.form = form;
    }


    public final void execute() {
        PacketSender.getInstance().sendByteShortByte(0, form.sessionId, form.channel);
        form.open = false;
        MainCanvas.clearLayer();
    }
}
