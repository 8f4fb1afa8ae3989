package game.ui2;

/** confirm-input button: read the dialog's TextField, send it, store it
* as the current scroll message and close the dialog. No-op when the input is empty. */
public final class ConfirmInputAction implements Action {

    /** Prompt that opened the input dialog. */
    private PromptInputAction owner;

    ConfirmInputAction(PromptInputAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        String value;
        if ((value = GameCanvas.shop.textField.getText()).equals("")) {
            return;
        }
        PacketSender.getInstance().sendString(value);
        MessageBox.setScrollText(owner.panel.panel, value);
        // the input box closes, as its twins' refresh (game.ui MainCanvas.refresh) closes the layer and repaints
        GameCanvas.clearOverlay();
        GameCanvas.instance.repaint();
        owner.panel.panel.textOffset = 0;
        owner.panel.panel.textDirection = 1;
    }
}
