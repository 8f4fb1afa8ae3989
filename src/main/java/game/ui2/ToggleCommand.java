/*
 * Activates the play screen, notifies the server, then flips the sound flag and refreshes the
 * submenu.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ToggleCommand implements Action {
  private MenuScreen page;

  ToggleCommand(MenuScreen menuScreen) {
    page = menuScreen;
  }

  public final void execute() {
    GameCanvas.playScreen.activate();
    PacketSender.getInstance().sendToggleSound();
    // The message is chosen before the flag flips, so it reflects the setting being left.
    GameCanvas.showDialogSafe(Actor.soundOn
        ? CipherWorker.decrypt("")
        : CipherWorker.decrypt(""));
    Actor.soundOn = !Actor.soundOn;
    page.updateSubMenu();
  }
}
