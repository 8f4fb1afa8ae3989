/*
 * Polls the player every half second while AutomationThread2.running holds. When the player
 * carries no effects, or is in mode 2, it sends sendFourFields requests with a sprite id picked
 * from the mode, then waits another half second. In mode 2 it alternates ids 23 and 25: with no
 * effect active it sends 25 and then 23, and with one active it sends whichever id that effect
 * does not have. Exceptions are printed and the loop carries on.
 */
package game.ui2;

public class ScriptWorker implements Runnable {
    public void run() {
        while (AutomationThread2.running) {
            try {
                NetUtil.sleep(500L);
                PathFollower player = GameCanvas.playScreen.player;
                if (player.effects.size() < 1 || player.mode == 2) {
                    if (player.mode == 2) {
                        if (player.effects.size() == 0) {
                            PacketSender.getInstance().sendFourFields(player.subtype, (byte) 0, (byte) (spriteForMode() + 2), (short) 0);
                            PacketSender.getInstance().sendFourFields(player.subtype, (byte) 0, (byte) spriteForMode(), (short) 0);
                        }
                        if (player.effects.size() == 1)
                            PacketSender.getInstance().sendFourFields(player.subtype, (byte) 0,
                                    (byte) (((AnimatedSprite5) player.effects.elementAt(0)).spriteId == 23 ? 25 : 23), (short) 0);
                    } else PacketSender.getInstance().sendFourFields(player.subtype, (byte) 0, (byte) spriteForMode(), (short) 0);
                    NetUtil.sleep(500L);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    /**
     * Maps player.mode 0 to 4 onto a sprite id; any other mode leaves -1, which the sends above
     * cast to a byte.
     */
    private int spriteForMode() {
        int sprite = -1;
        switch (GameCanvas.playScreen.player.mode) {
            case 0:
                sprite = 24;
                break;
            case 1:
                sprite = 20;
                break;
            case 2:
                sprite = 23;
                break;
            case 3:
                sprite = 19;
                break;
            case 4:
                sprite = 22;
                break;
        }
        return sprite;
    }
}
