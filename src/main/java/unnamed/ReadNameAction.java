/*
 * Command that copies the input field's text into the owner's inputText and closes the overlay. A
 * quiet message is shown only when the text is empty, and any exception ends it silently.
 */
package unnamed;

public final class ReadNameAction implements Command2 {
    private TabMenuScreen owner;

    ReadNameAction(TabMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        try {
            this.owner.inputText = GameCanvas.input.style.getText();
            GameCanvas.clearOverlay();
            // The overlay is already cleared here, so it closes whether or not the text is empty.
            if (!this.owner.inputText.equals("")) {
                return;
            }

            GameCanvas.showMessageQuiet(Strings.KeySelectMenuCmd.decrypt(""));
        } catch (Exception e) {
            return;
        }

    }
}
