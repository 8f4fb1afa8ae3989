package game.ui2;

/** confirm-input button: read the dialog's TextField, send it and store it
* as the current scroll message. No-op when the input is empty. */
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
        GameCanvas.instance.repaint();
        owner.panel.panel.textOffset = 0;
        owner.panel.panel.textDirection = 1;
    }
}
