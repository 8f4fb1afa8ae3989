/*
 * Thread and Action whose execute does nothing and whose run only checks HudRenderer.messagesShown
 * before returning; the static shake method separately places four slot entries above the player's
 * actor.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public class AnimationThread extends Thread implements Action {

    public final void execute() {
    }

    public final void run() {
        if (HudRenderer.messagesShown) {
            return;
        }
    }

    // Adds four entries above the player with alternating offsets and short pauses between them
    public static void shake() {
        Actor actor = (Actor) GameCanvas.playScreen.findWidget(GameCanvas.playScreen.player.id);
        GameCanvas.playScreen.addSlotEntry(CipherWorker.decrypt(""), 3, actor.x, actor.y - 30, -1, 1);
        // The sleeps run on the calling thread, so shake blocks its caller for about 135 ms (three
        // pauses of 45 ms).
        NetUtil.sleep(45L);
        GameCanvas.playScreen.addSlotEntry(CipherWorker.decrypt(""), 3, actor.x, actor.y - 30, 1, -1);
        NetUtil.sleep(45L);
        GameCanvas.playScreen.addSlotEntry(CipherWorker.decrypt(""), 3, actor.x, actor.y - 30, -1, -1);
        NetUtil.sleep(45L);
        GameCanvas.playScreen.addSlotEntry(CipherWorker.decrypt(""), 3, actor.x, actor.y - 30, 1, 1);
    }
}
