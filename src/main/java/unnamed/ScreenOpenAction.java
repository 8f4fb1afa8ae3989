/*
 * Command that copies the music player's pending value into the tab menu screen's extra value.
 */
package unnamed;

public final class ScreenOpenAction implements Command2 {
    private TabMenuScreen screen;

    ScreenOpenAction(TabMenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        TabMenuScreen.setExtraValue(this.screen, GameCanvas.musicPlayer.pendingValue);
    }
}
