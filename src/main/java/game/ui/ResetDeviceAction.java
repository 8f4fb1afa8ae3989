/*
 * Command that sends sendConditionalList with 0 and null, then clears the canvas layer.
 */
package game.ui;

public final class ResetDeviceAction implements Command2 {
    ResetDeviceAction(BattleScreen battleScreen) {
    }

    public final void execute() {
        PacketSender.getInstance().sendConditionalList(0, null);
        MainCanvas.clearLayer();
    }
}
