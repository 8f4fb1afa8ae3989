package game.ui2;

// The add-on menu's buff row (MenuScreen2), as the twins game.ui AutoMover and unnamed BlinkThread: it switches on and
// off, and while the add-on's main loop (AutomationThread2) runs, it casts the player's class buff whenever the player
// holds none (the fourth class keeps its two, 23 and 25, one after the other)
public class ToggleThread extends Thread implements Action {
    public static boolean running;
    private static Thread loop;

    public void execute() {
        running = !running;
        if (running) {
            loop = NetUtil.startOnce(loop, this);
        }
    }

    public void run() {
        while (running && AutomationThread2.running) {
            try {
                NetUtil.sleep(500L);
                PathFollower player = GameCanvas.playScreen.player;
                if (player.particles.size() >= 1 && player.characterClass != 2) {
                    continue;
                }
                if (player.characterClass == 2) {
                    if (player.particles.size() == 0) {
                        PacketSender.getInstance().sendFourFields(player.subtype, (byte) 0, (byte) (buffFor(player) + 2), (short) 0);
                        PacketSender.getInstance().sendFourFields(player.subtype, (byte) 0, (byte) buffFor(player), (short) 0);
                    }
                    if (player.particles.size() == 1) {
                        PacketSender.getInstance().sendFourFields(player.subtype, (byte) 0,
                                (byte) (((EffectSprite2) player.particles.elementAt(0)).id == 23 ? 25 : 23), (short) 0);
                    }
                } else {
                    PacketSender.getInstance().sendFourFields(player.subtype, (byte) 0, (byte) buffFor(player), (short) 0);
                }
                NetUtil.sleep(500L);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private int buffFor(PathFollower player) {
        switch (player.characterClass) {
            case 0: return 24;
            case 1: return 20;
            case 2: return 23;
            case 3: return 19;
            case 4: return 22;
        }
        return -1;
    }
}
