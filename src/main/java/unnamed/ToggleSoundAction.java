/*
 * Command that returns to the game screen and sends a sound toggle. It shows a message chosen
 * before GameState.soundOn flips, so the text reflects the state being left, then refreshes the
 * menu.
 */
package unnamed;

public final class ToggleSoundAction implements Command2 {

    private GameMenu menu;

    ToggleSoundAction(GameMenu menu2) {
        menu = menu2;
    }

    public final void execute() {
        GameCanvas.gameScreen.show();
        PacketSender.getInstance().sendSoundToggle();
        GameCanvas.showMessageQuiet(GameState.soundOn ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt(""));
        GameState.soundOn = !GameState.soundOn;
        menu.updateItems();

    }

}
