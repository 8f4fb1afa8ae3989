/*
 * Reads a number typed into the map screen's text input and sends it with the owner's selected
 * entry, then clears the layer.
 */
package game.ui;

public final class QuantityInputAction implements Command2 {

    private MenuScreen4 owner;

    QuantityInputAction(MenuScreen4 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        String inputText;
        // Empty input returns without any message.
        if ((inputText = MainCanvas.mapScreen.textInput.getText()).equals("")) {
            return;
        }
        // Text that is not a number makes parseInt throw, which is caught here to show an error
        // message.
        try {
            int compValue;
            // A value equal to the limit is accepted; only larger ones are refused with a message
            // quoting the limit.
            if ((compValue = Integer.parseInt(inputText)) > MainCanvas.battleScreen.player.limit) {
                MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + MainCanvas.battleScreen.player.limit + CipherWorker.decrypt(""));
                return;
            } else {
                PacketSender.getInstance().sendByteShortB(this.owner.selected, compValue);
                MainCanvas.clearLayer();
                return;
            }
        } catch (Exception ex) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        }
    }
}
