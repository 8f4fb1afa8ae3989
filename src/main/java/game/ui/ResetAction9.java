/*
 * Command that sends a byte message through the battle screen loader and clears the canvas layer.
 * It then returns the dialog's level screen to its starting state: flags, key bindings, selection,
 * scroll and text.
 */
package game.ui;

public final class ResetAction9 implements Command2 {

    private ShowDialogAction dialogAction;

    ResetAction9(ShowDialogAction dialogAction) {
        this.dialogAction = dialogAction;
    }

    public final void execute() {
        MainCanvas.battleScreen.loader.sendByteOptional((byte) 2, (byte) 100);
        MainCanvas.clearLayer();
        MenuScreen2.clearSelectedIndex(this.dialogAction.level, 0);
        MenuScreen2.clearOpened(this.dialogAction.level, false);
        MenuScreen2.clearReady(this.dialogAction.level, false);
        MenuScreen2.setTimerArmed(this.dialogAction.level, false);
        // Puts the default bindings back: centre key to the primary button, right key to the back
        // button.
        this.dialogAction.level.centerButton = this.dialogAction.level.primaryButton;
        this.dialogAction.level.rightButton = this.dialogAction.level.backButton;
        this.dialogAction.level.selectedIndex = 0;
        this.dialogAction.level.scrollOffset = this.dialogAction.level.targetY = 0;
        // Lines and labels are blanked in place, keeping the arrays and their lengths; a null
        // array is skipped, whereas items is emptied with no null check.
        if (this.dialogAction.level.lines != null) {
            for (byte i = 0; i < this.dialogAction.level.lines.length; ++i) {
                this.dialogAction.level.lines[i] = "";
            }
        }

        this.dialogAction.level.items.removeAllElements();
        if (this.dialogAction.level.labels != null) {
            for (byte i = 0; i < this.dialogAction.level.labels.length; ++i) {
                this.dialogAction.level.labels[i] = "";
            }
        }
    }
}
