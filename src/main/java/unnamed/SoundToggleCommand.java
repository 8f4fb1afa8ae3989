/*
 * Sends the stored mode for the item currently selected in the owning menu's nested owner chain,
 * then refreshes the canvas.
 */
package unnamed;

public final class SoundToggleCommand implements Command2 {

    private SettingsMenu owner;    private final int mode;
    SoundToggleCommand(final SettingsMenu menu, int n) {
        this.owner = menu;
        mode = n;
    }//end constructor

    public final void execute() {
        // A negative selection means nothing is selected, so nothing is sent.
        if (owner.alert.owner.owner.selectedItem < 0) {
            return;
        } else {
            PacketSender.getInstance().sendByte6IntCommand(owner.alert.owner.owner.selectedItem, 1, mode);
            GameCanvas.refresh();
        }
    }//end method

}
